/*
 * Finds the four views MgApplyListActivity needs by id under a root view and assigns them to the
 * activity's fields; unbind() nulls them again. Each lookup throws if the id is missing or the
 * view is of another type, so the layout must contain all four.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgApplyListActivity_ViewBinding implements Unbinder {
    private MgApplyListActivity target;

    @UiThread
    public MgApplyListActivity_ViewBinding(MgApplyListActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MgApplyListActivity_ViewBinding(MgApplyListActivity target, View source) {
        // The target is kept so that unbind() can clear the same activity's fields later.
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tl_apply_list_mg = Utils.findRequiredViewAsType(source, R.id.tl_apply_list_mg, "field 'tl_apply_list_mg'", TabLayout.class);
        target.vp_apply_list_mg = Utils.findRequiredViewAsType(source, R.id.vp_apply_list_mg, "field 'vp_apply_list_mg'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MgApplyListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here. Nulling the four
        // fields leaves the activity holding no view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tl_apply_list_mg = null;
        target.vp_apply_list_mg = null;
    }
}
