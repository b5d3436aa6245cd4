/*
 * Wires a class row holder's three text fields and its clickable container to views found by id
 * inside the row, and clears those references again on unbind. The constructor fills the fields,
 * so it must run before the holder's fields are read, and a second unbind throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

/**
 * 班级列表ViewHolder
 */
public class SpeedScheduleClassListActivity$ClassListHolder_ViewBinding implements Unbinder {
    private SpeedScheduleClassListActivity.ClassListHolder target;

    @UiThread
    public SpeedScheduleClassListActivity$ClassListHolder_ViewBinding(SpeedScheduleClassListActivity.ClassListHolder target, View source) {
        this.target = target;

        // Each lookup searches only the given row view, not the whole screen, and fails when the
        // id is missing or the view is not the requested type; rl_class_view is taken as a plain
        // View with no type check.
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedScheduleClassListActivity.ClassListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_class_name = null;
        target.tv_class_people_num = null;
        target.tv_course_name = null;
        target.rl_class_view = null;
    }
}
