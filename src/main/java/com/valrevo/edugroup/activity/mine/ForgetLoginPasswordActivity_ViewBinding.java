/*
 * Connects ForgetLoginPasswordActivity's six annotated view fields to views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor takes the activity
 * window's decor view as that root, so it is meant for use once the content view is set. Each
 * lookup passes the field's name so ButterKnife can name it in its error when a required view is
 * missing.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ForgetLoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private ForgetLoginPasswordActivity target;

    @UiThread
    public ForgetLoginPasswordActivity_ViewBinding(ForgetLoginPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetLoginPasswordActivity_ViewBinding(ForgetLoginPasswordActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.mine_modify_password_interact = Utils.findRequiredViewAsType(source, R.id.mine_modify_password_interact, "field 'mine_modify_password_interact'", TextView.class);
        target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", EditText.class);
        target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", EditText.class);
        target.modify_password_submit = Utils.findRequiredViewAsType(source, R.id.modify_password_submit, "field 'modify_password_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetLoginPasswordActivity target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.mine_modify_password_interact = null;
        target.edit_new_password = null;
        target.edit_confirm_password = null;
        target.modify_password_submit = null;
    }
}
