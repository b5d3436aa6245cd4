/*
 * Binds the activity's views by id into its package-visible fields and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given view. Each lookup through ButterKnife's Utils.findRequiredViewAsType throws
 * when the id is absent or the view has another type, naming the field in the message. unbind
 * nulls the same thirty-six fields and drops the target, so any later call to it fails.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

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

public class SchoolDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private SchoolDetailActivity target;

    /**
     * Searches the window's decor view, so the activity's layout must already be set when this
     * runs.
     */
    @UiThread
    public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in this order, and a lookup that throws stops the constructor and leaves
     * the later fields unset.
     */
    @UiThread
    public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the error message when the view is missing or of
        // the wrong class.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_school_info = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tv_school_info'", TextView.class);
        target.iv_school_icon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'iv_school_icon'", ImageView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_school_campus = Utils.findRequiredViewAsType(source, R.id.tv_school_campus, "field 'tv_school_campus'", TextView.class);
        target.tv_school_index = Utils.findRequiredViewAsType(source, R.id.tv_school_index, "field 'tv_school_index'", TextView.class);
        target.ll_choose_date = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'll_choose_date'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.ll_school_data = Utils.findRequiredViewAsType(source, R.id.ll_school_data, "field 'll_school_data'", LinearLayout.class);
        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.tv_student_amount = Utils.findRequiredViewAsType(source, R.id.tv_student_amount, "field 'tv_student_amount'", TextView.class);
        target.tv_student_add = Utils.findRequiredViewAsType(source, R.id.tv_student_add, "field 'tv_student_add'", TextView.class);
        target.tv_student_renewal = Utils.findRequiredViewAsType(source, R.id.tv_student_renewal, "field 'tv_student_renewal'", TextView.class);
        target.tv_student_close = Utils.findRequiredViewAsType(source, R.id.tv_student_close, "field 'tv_student_close'", TextView.class);
        target.tv_student_add_text = Utils.findRequiredViewAsType(source, R.id.tv_student_add_text, "field 'tv_student_add_text'", TextView.class);
        target.tv_student_renewal_text = Utils.findRequiredViewAsType(source, R.id.tv_student_renewal_text, "field 'tv_student_renewal_text'", TextView.class);
        target.tv_student_close_text = Utils.findRequiredViewAsType(source, R.id.tv_student_close_text, "field 'tv_student_close_text'", TextView.class);
        target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
        target.tv_class_open = Utils.findRequiredViewAsType(source, R.id.tv_class_open, "field 'tv_class_open'", TextView.class);
        target.tv_class_report = Utils.findRequiredViewAsType(source, R.id.tv_class_report, "field 'tv_class_report'", TextView.class);
        target.tv_class_close = Utils.findRequiredViewAsType(source, R.id.tv_class_close, "field 'tv_class_close'", TextView.class);
        target.tv_class_open_text = Utils.findRequiredViewAsType(source, R.id.tv_class_open_text, "field 'tv_class_open_text'", TextView.class);
        target.tv_class_report_text = Utils.findRequiredViewAsType(source, R.id.tv_class_report_text, "field 'tv_class_report_text'", TextView.class);
        target.tv_class_close_text = Utils.findRequiredViewAsType(source, R.id.tv_class_close_text, "field 'tv_class_close_text'", TextView.class);
        target.tv_staff_amount = Utils.findRequiredViewAsType(source, R.id.tv_staff_amount, "field 'tv_staff_amount'", TextView.class);
        target.tv_staff_add = Utils.findRequiredViewAsType(source, R.id.tv_staff_add, "field 'tv_staff_add'", TextView.class);
        target.tv_staff_leave = Utils.findRequiredViewAsType(source, R.id.tv_staff_leave, "field 'tv_staff_leave'", TextView.class);
        target.tv_staff_add_text = Utils.findRequiredViewAsType(source, R.id.tv_staff_add_text, "field 'tv_staff_add_text'", TextView.class);
        target.tv_staff_leave_text = Utils.findRequiredViewAsType(source, R.id.tv_staff_leave_text, "field 'tv_staff_leave_text'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        // Each field gets its own independent lookup, so placing these two last does not change
        // the result.
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolDetailActivity target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding itself no longer refers to the activity.
        this.target = null;

        // Nulling drops the view references; any later use of these fields by the activity gets a
        // NullPointerException.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_school_info = null;
        target.iv_school_icon = null;
        target.tv_school_name = null;
        target.tv_school_campus = null;
        target.tv_school_index = null;
        target.ll_choose_date = null;
        target.tv_date = null;
        target.ll_school_data = null;
        target.ll_notice = null;
        target.tv_notice = null;
        target.tv_student_amount = null;
        target.tv_student_add = null;
        target.tv_student_renewal = null;
        target.tv_student_close = null;
        target.tv_student_add_text = null;
        target.tv_student_renewal_text = null;
        target.tv_student_close_text = null;
        target.tv_class_amount = null;
        target.tv_class_open = null;
        target.tv_class_report = null;
        target.tv_class_close = null;
        target.tv_class_open_text = null;
        target.tv_class_report_text = null;
        target.tv_class_close_text = null;
        target.tv_staff_amount = null;
        target.tv_staff_add = null;
        target.tv_staff_leave = null;
        target.tv_staff_add_text = null;
        target.tv_staff_leave_text = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.iv_status = null;
        target.tv_status = null;
    }
}
