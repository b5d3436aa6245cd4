/*
 * Connects the seven TextViews of a course row to the CourseHolder fields, and later clears them.
 * The constructor looks up each view by id inside the row view and assigns it to the matching
 * field. Utils.findRequiredViewAsType throws if an id is missing or its view has the wrong type,
 * and the quoted field name goes into that message. unbind first drops the held target and then
 * nulls every field, so a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentCourseListActivity$CourseAdapter$CourseHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private StudentCourseListActivity.CourseAdapter.CourseHolder target;

    @UiThread
    public StudentCourseListActivity$CourseAdapter$CourseHolder_ViewBinding(StudentCourseListActivity.CourseAdapter.CourseHolder target, View source) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
        target.tv_operation_time = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tv_operation_time'", TextView.class);
        target.tv_change_course = Utils.findRequiredViewAsType(source, R.id.tv_change_course, "field 'tv_change_course'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCourseListActivity.CourseAdapter.CourseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above stops any repeat call.
        this.target = null;

        target.tv_time = null;
        target.tv_status = null;
        target.tv_class_name = null;
        target.tv_course_name = null;
        target.tv_operation = null;
        target.tv_operation_time = null;
        target.tv_change_course = null;
    }
}
