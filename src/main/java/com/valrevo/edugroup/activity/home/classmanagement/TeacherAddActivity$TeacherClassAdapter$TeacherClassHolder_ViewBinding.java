/*
 * Binds the portrait and name views of one class-teacher row onto its holder's fields by view id,
 * and nulls both fields in unbind. unbind works only once, because it clears the stored target
 * first and any later call throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAddActivity$TeacherClassAdapter$TeacherClassHolder_ViewBinding implements Unbinder {
    private TeacherAddActivity.TeacherClassAdapter.TeacherClassHolder target;

    @UiThread
    public TeacherAddActivity$TeacherClassAdapter$TeacherClassHolder_ViewBinding(TeacherAddActivity.TeacherClassAdapter.TeacherClassHolder target, View source) {
        // Lookups search under source, so source must be the inflated row view; a missing id or a
        // wrong view type throws.
        this.target = target;

        target.civ_teacher_portrait = Utils.findRequiredViewAsType(source, R.id.civ_teacher_portrait, "field 'civ_teacher_portrait'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherAddActivity.TeacherClassAdapter.TeacherClassHolder target = this.target;
        // A second unbind finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_teacher_portrait = null;
        target.tv_teacher_name = null;
    }
}
