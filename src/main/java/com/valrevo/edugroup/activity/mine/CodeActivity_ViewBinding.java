/*
 * Binds CodeActivity's thirteen view fields to views found by id and clears them again in unbind,
 * under the ButterKnife Unbinder contract. The binding keeps a reference to the activity only from
 * construction until unbind.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    @UiThread
    public CodeActivity_ViewBinding(CodeActivity target) {
        // The window's decor view is the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeActivity_ViewBinding(CodeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // is not of the given class. Every bound id must therefore exist in the layout the
        // activity sets.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // iv_more is declared as a TextView in CodeActivity, so the expected class here is
        // TextView despite the field's prefix. Changing the field's type means changing this class
        // argument as well.
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.ll_code_layout = Utils.findRequiredViewAsType(source, R.id.ll_code_layout, "field 'll_code_layout'", LinearLayout.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rl_code_layout = Utils.findRequiredViewAsType(source, R.id.rl_code_layout, "field 'rl_code_layout'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeActivity target = this.target;
        // Unbinding twice throws. target is cleared before the fields, so the binding drops its
        // reference to the activity, and nulling the fields releases the activity's references to
        // its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.iv_head_icon = null;
        target.tv_name = null;
        target.tv_common_title = null;
        target.tv_address = null;
        target.iv_more = null;
        target.iv_code = null;
        target.ll_code_layout = null;
        target.tv_hint = null;
        target.rl_code_layout = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.iv_head = null;
    }
}
