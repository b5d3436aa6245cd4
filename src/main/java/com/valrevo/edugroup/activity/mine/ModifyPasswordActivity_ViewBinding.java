/*
 * Connects the activity's annotated view fields to views in a layout and later releases them. The
 * one-argument constructor looks them up under the window's decor view, the two-argument one under
 * any given root, and each lookup needs the id to resolve to a view of the stated type, with the
 * field name passed for the error text. unbind drops the target and nulls each field, and a second
 * call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; nulling it is what makes a repeated unbind throw.
     */
    private ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // The ids must already be in the window's hierarchy, so this runs after the content layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_common_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_common_forget_password, "field 'tv_common_forget_password'", TextView.class);
        target.mine_modify_password_interact = Utils.findRequiredViewAsType(source, R.id.mine_modify_password_interact, "field 'mine_modify_password_interact'", TextView.class);
        target.edit_used_password = Utils.findRequiredViewAsType(source, R.id.edit_used_password, "field 'edit_used_password'", EditText.class);
        target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", EditText.class);
        target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", EditText.class);
        target.modify_password_submit = Utils.findRequiredViewAsType(source, R.id.modify_password_submit, "field 'modify_password_submit'", Button.class);
        target.ll_old_passWord_layout = Utils.findRequiredViewAsType(source, R.id.ll_old_passWord_layout, "field 'll_old_passWord_layout'", LinearLayout.class);
        // view_line is declared as a plain View, so it is found without a type check.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_common_forget_password = null;
        target.mine_modify_password_interact = null;
        target.edit_used_password = null;
        target.edit_new_password = null;
        target.edit_confirm_password = null;
        target.modify_password_submit = null;
        target.ll_old_passWord_layout = null;
        target.view_line = null;
    }
}
