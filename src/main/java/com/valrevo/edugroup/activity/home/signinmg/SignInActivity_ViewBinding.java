/*
 * Binds SignInActivity's view fields to views found by id, and releases them. The one-argument
 * constructor searches the activity window's decor view, so it must run after the content view is
 * set. The two-argument constructor takes any root view. unbind nulls every bound field once and
 * throws if it is called again.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SignInActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; null after unbind.
     */
    private SignInActivity target;


    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Searches the whole window, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the root view has no view with that id, or if the view
        // found has another type; the quoted text names the field in that error.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
        // rl_loading is bound from the id rl_loading_gray and kept as a plain View, so no type is
        // checked.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind call finds null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so even this call leaves the binding unable to reach the
        // activity.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_class = null;
        target.rl_loading = null;
        target.rl_queshengye = null;
        target.tv_empty = null;
        target.iv_empty = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
    }
}
