/*
 * Assigns and clears the row views of ConclusionListActivity's ConclusionHolder. The constructor
 * looks up each view inside the given row root through butterknife's Utils, checking its type and
 * naming the field in the error if it is missing. unbind nulls the same ten fields and throws if
 * it is called a second time.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ConclusionListActivity$ConclusionHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards means the bindings were cleared.
     */
    private ConclusionListActivity.ConclusionHolder target;

    @UiThread
    public ConclusionListActivity$ConclusionHolder_ViewBinding(ConclusionListActivity.ConclusionHolder target, View source) {
        this.target = target;

        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_add_mode = Utils.findRequiredViewAsType(source, R.id.tv_add_mode, "field 'tv_add_mode'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_invitation_people = Utils.findRequiredViewAsType(source, R.id.tv_invitation_people, "field 'tv_invitation_people'", TextView.class);
        target.tv_conclusion_time = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_time, "field 'tv_conclusion_time'", TextView.class);
        target.tv_conclusion_type = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_type, "field 'tv_conclusion_type'", TextView.class);
        target.tv_operation_people = Utils.findRequiredViewAsType(source, R.id.tv_operation_people, "field 'tv_operation_people'", TextView.class);
        // Checked as a LinearLayout, matching the holder's field type; the adapter only toggles
        // its visibility.
        target.ll_remark_layout = Utils.findRequiredViewAsType(source, R.id.ll_remark_layout, "field 'll_remark_layout'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and nulling the field first makes a repeated unbind fail fast with
        // IllegalStateException.
        ConclusionListActivity.ConclusionHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_class_name = null;
        target.tv_add_mode = null;
        target.tv_add_time = null;
        target.tv_course_name = null;
        target.tv_invitation_people = null;
        target.tv_conclusion_time = null;
        target.tv_conclusion_type = null;
        target.tv_operation_people = null;
        target.ll_remark_layout = null;
        target.tv_remark = null;
    }
}
