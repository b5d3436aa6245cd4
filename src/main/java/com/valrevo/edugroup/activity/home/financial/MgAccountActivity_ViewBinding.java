/*
 * Wires the views of MgAccountActivity's layout into its fields and clears them again. The
 * two-argument constructor looks up each view by id in source and casts it to the field's type.
 * The one-argument form uses the activity window's decor view as source, so it must run after the
 * activity's content view is set. unbind nulls the fields and the stored target, and can run only
 * once per binding.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgAccountActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is null once unbind has run, which marks this
     * binding as spent.
     */
    private MgAccountActivity target;

    @UiThread
    public MgAccountActivity_ViewBinding(MgAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MgAccountActivity_ViewBinding(MgAccountActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from source or the
        // view is of another type, so the layout must hold all nine ids with matching view
        // classes.
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rl_derivative_layout = Utils.findRequiredViewAsType(source, R.id.rl_derivative_layout, "field 'rl_derivative_layout'", RelativeLayout.class);
        target.rl_individual_layout = Utils.findRequiredViewAsType(source, R.id.rl_individual_layout, "field 'rl_individual_layout'", RelativeLayout.class);
        target.rl_enterprise_layout = Utils.findRequiredViewAsType(source, R.id.rl_enterprise_layout, "field 'rl_enterprise_layout'", RelativeLayout.class);
        target.rl_open_layout = Utils.findRequiredViewAsType(source, R.id.rl_open_layout, "field 'rl_open_layout'", RelativeLayout.class);
        target.iv_enterprise_select = Utils.findRequiredViewAsType(source, R.id.iv_enterprise_select, "field 'iv_enterprise_select'", ImageView.class);
        target.iv_individual_select = Utils.findRequiredViewAsType(source, R.id.iv_individual_select, "field 'iv_individual_select'", ImageView.class);
        target.iv_derivative_select = Utils.findRequiredViewAsType(source, R.id.iv_derivative_select, "field 'iv_derivative_select'", ImageView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MgAccountActivity target = this.target;
        // A second call finds target already null and throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_title = null;
        target.rl_derivative_layout = null;
        target.rl_individual_layout = null;
        target.rl_enterprise_layout = null;
        target.rl_open_layout = null;
        target.iv_enterprise_select = null;
        target.iv_individual_select = null;
        target.iv_derivative_select = null;
        target.iv_common_back = null;
    }
}
