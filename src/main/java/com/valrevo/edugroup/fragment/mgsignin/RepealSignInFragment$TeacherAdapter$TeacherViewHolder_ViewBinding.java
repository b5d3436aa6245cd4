/*
 * Binds the four views of one teacher row to a TeacherViewHolder. The constructor looks each view
 * up by id in the row and assigns it to the holder, and unbind nulls them all once.
 */
package com.valrevo.edugroup.fragment.mgsignin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepealSignInFragment$TeacherAdapter$TeacherViewHolder_ViewBinding implements Unbinder {
    private RepealSignInFragment.TeacherAdapter.TeacherViewHolder target;

    @UiThread
    public RepealSignInFragment$TeacherAdapter$TeacherViewHolder_ViewBinding(RepealSignInFragment.TeacherAdapter.TeacherViewHolder target, View source) {
        this.target = target;

        // The row layout must contain each of these ids with the matching widget type, or the
        // lookup throws.
        target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
        target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepealSignInFragment.TeacherAdapter.TeacherViewHolder target = this.target;
        // A second unbind finds the target already nulled and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_teacher = null;
        target.civ_portrait = null;
        target.tv_teacher_name = null;
        target.iv_teacher = null;
    }
}
