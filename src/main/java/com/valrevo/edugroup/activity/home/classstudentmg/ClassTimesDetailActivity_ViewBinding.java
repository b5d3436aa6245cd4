/*
 * Assigns each view field of ClassTimesDetailActivity from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Every lookup goes through butterknife's Utils, which fails with the
 * quoted field name when an id is missing or the view has the wrong type. unbind nulls the same
 * fields and may be called only once.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassTimesDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private ClassTimesDetailActivity target;

    @UiThread
    public ClassTimesDetailActivity_ViewBinding(ClassTimesDetailActivity target) {
        // Searching the decor view requires the activity's content view to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassTimesDetailActivity_ViewBinding(ClassTimesDetailActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_school_branch = Utils.findRequiredViewAsType(source, R.id.tv_school_branch, "field 'tv_school_branch'", TextView.class);
        target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
        target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
        target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
        // Bound as a plain View without a type check, so any view class with this id is accepted.
        target.rl_remark_layout = Utils.findRequiredView(source, R.id.rl_remark_layout, "field 'rl_remark_layout'");
        // The field rl_loading is found by the id rl_loading_gray, not by an id matching its name.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled before the views are released, so a
        // second call finds null and throws.
        ClassTimesDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the activity's view fields are null, so any later code that reads them sees
        // null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_school_name = null;
        target.tv_school_branch = null;
        target.tv_class_times = null;
        target.tv_class_type = null;
        target.tv_student_name = null;
        target.tv_className = null;
        target.tv_class_time = null;
        target.tv_operation = null;
        target.tv_remarks = null;
        target.rl_remark_layout = null;
        target.rl_loading = null;
        target.rl_top_layout = null;
    }
}
