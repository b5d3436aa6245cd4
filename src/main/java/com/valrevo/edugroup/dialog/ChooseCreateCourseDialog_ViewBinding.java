/*
 * Assigns and later clears the dialog's two choice text views, tv_single_course and
 * tv_group_course. ButterKnife.bind(dialog) finds this class by the dialog's class name; its
 * one-argument constructor searches the window's decor view, which holds the content set just
 * before binding.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseCreateCourseDialog_ViewBinding implements Unbinder {
    private ChooseCreateCourseDialog target;

    @UiThread
    public ChooseCreateCourseDialog_ViewBinding(ChooseCreateCourseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCreateCourseDialog_ViewBinding(ChooseCreateCourseDialog target, View source) {
        this.target = target;

        // Each lookup checks both the id and the TextView type; the quoted field name labels the
        // exception if either is wrong.
        target.tv_single_course = Utils.findRequiredViewAsType(source, R.id.tv_single_course, "field 'tv_single_course'", TextView.class);
        target.tv_group_course = Utils.findRequiredViewAsType(source, R.id.tv_group_course, "field 'tv_group_course'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseCreateCourseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_single_course = null;
        target.tv_group_course = null;
    }
}
