/*
 * Connects the activity's annotated view fields to the views of its layout and disconnects them
 * again. A constructor looks up each field by id under a source view, and unbind clears them. The
 * activity's listeners and watchers rely on these fields being non-null between the two calls.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CoursePackageCoursePriceActivity_ViewBinding implements Unbinder {
    private CoursePackageCoursePriceActivity target;

    @UiThread
    public CoursePackageCoursePriceActivity_ViewBinding(CoursePackageCoursePriceActivity target) {
        // Without an explicit source view, the window's decor view is searched, so the activity's
        // content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePackageCoursePriceActivity_ViewBinding(CoursePackageCoursePriceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has a different type, so a layout that drops one of these ids fails at bind time.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete_gray = Utils.findRequiredViewAsType(source, R.id.tv_complete_gray, "field 'tv_complete_gray'", TextView.class);
        target.tv_complete_green = Utils.findRequiredViewAsType(source, R.id.tv_complete_green, "field 'tv_complete_green'", TextView.class);
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.et_course_name = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'et_course_name'", EditText.class);
        target.et_course_time = Utils.findRequiredViewAsType(source, R.id.et_course_time, "field 'et_course_time'", EditText.class);
        target.et_course_amount = Utils.findRequiredViewAsType(source, R.id.et_course_amount, "field 'et_course_amount'", EditText.class);
        target.et_course_price_original = Utils.findRequiredViewAsType(source, R.id.et_course_price_original, "field 'et_course_price_original'", EditText.class);
        target.et_course_price_current = Utils.findRequiredViewAsType(source, R.id.et_course_price_current, "field 'et_course_price_current'", EditText.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePackageCoursePriceActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; any callback that
        // reads a field after this point gets null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete_gray = null;
        target.tv_complete_green = null;
        target.rl_type = null;
        target.tv_type = null;
        target.et_course_name = null;
        target.et_course_time = null;
        target.et_course_amount = null;
        target.et_course_price_original = null;
        target.et_course_price_current = null;
        target.tv_discount = null;
        target.tv_delete = null;
    }
}
