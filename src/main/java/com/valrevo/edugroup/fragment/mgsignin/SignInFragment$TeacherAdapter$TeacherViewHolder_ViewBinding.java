/*
 * Does for teacher rows what the student binding does for student rows. Its constructor fills the
 * four view fields of a TeacherViewHolder from one inflated row, and unbind clears them again. The
 * holder reference doubles as a flag, so calling unbind a second time throws
 * IllegalStateException.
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

public class SignInFragment$TeacherAdapter$TeacherViewHolder_ViewBinding implements Unbinder {
    private SignInFragment.TeacherAdapter.TeacherViewHolder holder;

    @UiThread
    public SignInFragment$TeacherAdapter$TeacherViewHolder_ViewBinding(SignInFragment.TeacherAdapter.TeacherViewHolder holder,
            View source) {
        this.holder = holder;

        // All four ids must exist in the teacher row layout with the declared view types, or the
        // lookup fails when the holder is built.
        holder.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
        holder.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        holder.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        holder.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment.TeacherAdapter.TeacherViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the null check above catches a repeated unbind.
        this.holder = null;

        holder.rl_teacher = null;
        holder.civ_portrait = null;
        holder.tv_teacher_name = null;
        holder.iv_teacher = null;
    }
}
