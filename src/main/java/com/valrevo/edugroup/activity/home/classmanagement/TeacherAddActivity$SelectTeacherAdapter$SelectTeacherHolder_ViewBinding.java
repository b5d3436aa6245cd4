/*
 * Binds the six views of one selectable teacher row onto its holder's fields by view id, and
 * clears those fields again in unbind. The constructor looks up each id under the given row view
 * and casts it to the field's type. unbind may run only once per binding: it nulls the stored
 * target first, so a second call finds null and throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAddActivity$SelectTeacherAdapter$SelectTeacherHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null in unbind so a repeated unbind can be detected.
     */
    private TeacherAddActivity.SelectTeacherAdapter.SelectTeacherHolder target;

    @UiThread
    public TeacherAddActivity$SelectTeacherAdapter$SelectTeacherHolder_ViewBinding(TeacherAddActivity.SelectTeacherAdapter.SelectTeacherHolder target, View source) {
        this.target = target;

        // Each lookup searches only under source, so source must be the inflated row; a missing id
        // or a view of another type fails with an exception that names the field.
        target.civ_teacher_portrait = Utils.findRequiredViewAsType(source, R.id.civ_teacher_portrait, "field 'civ_teacher_portrait'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
        target.cb_teacher_select = Utils.findRequiredViewAsType(source, R.id.cb_teacher_select, "field 'cb_teacher_select'", CheckBox.class);
        // rl_staff_item is declared as a plain View, so no cast type is passed.
        target.rl_staff_item = Utils.findRequiredView(source, R.id.rl_staff_item, "field 'rl_staff_item'");
        target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherAddActivity.SelectTeacherAdapter.SelectTeacherHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_teacher_portrait = null;
        target.tv_teacher_name = null;
        target.tv_letter = null;
        target.cb_teacher_select = null;
        target.rl_staff_item = null;
        target.iv_xuanze = null;
    }
}
