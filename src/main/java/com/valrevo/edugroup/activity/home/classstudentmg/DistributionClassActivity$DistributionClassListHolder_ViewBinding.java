/*
 * Binds one class-list row's views, found under the row's root view, into a
 * DistributionClassListHolder, and nulls them again on unbind. There is no window-based
 * constructor because a holder has no window; the holder's own constructor supplies its inflated
 * item view. Every lookup is required, so an item layout lacking one of these ids fails as soon as
 * a row holder is created.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class DistributionClassActivity$DistributionClassListHolder_ViewBinding implements Unbinder {
    private DistributionClassActivity.DistributionClassListHolder target;

    @UiThread
    public DistributionClassActivity$DistributionClassListHolder_ViewBinding(DistributionClassActivity.DistributionClassListHolder target, View source) {
        this.target = target;

        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        // Bound as a plain View; the adapter uses it only as the tap target that selects the row's
        // class.
        target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
        target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
        target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionClassActivity.DistributionClassListHolder target = this.target;
        // A second unbind finds target already cleared and throws here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_class_name = null;
        target.tv_class_people_num = null;
        target.tv_course_name = null;
        target.rl_class_view = null;
        target.iv_class_select = null;
        target.iv_class_select_check = null;
    }
}
