/*
 * Wires each student row of the sign-in list into the matching fields of its StudentViewHolder,
 * and releases them later. ButterKnife.bind on the holder builds this object. Its constructor
 * looks up each view by id inside the row and stores it on the holder, and unbind nulls the same
 * seven fields. A second unbind throws, because the first call clears the holder reference.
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

public class SignInFragment$StudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private SignInFragment.StudentAdapter.StudentViewHolder holder;

    @UiThread
    public SignInFragment$StudentAdapter$StudentViewHolder_ViewBinding(SignInFragment.StudentAdapter.StudentViewHolder holder,
            View source) {
        this.holder = holder;

        // Each lookup passes a field description for the error message, used if the id is absent
        // from the row or the view has another type. The student row layout must therefore contain
        // all seven ids with these types.
        holder.rl_student = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
        holder.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        holder.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        holder.tv_student_no = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tv_student_no'", TextView.class);
        holder.tv_class_text = Utils.findRequiredViewAsType(source, R.id.tv_class_text, "field 'tv_class_text'", TextView.class);
        holder.tv_class_residue = Utils.findRequiredViewAsType(source, R.id.tv_class_residue, "field 'tv_class_residue'", TextView.class);
        holder.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment.StudentAdapter.StudentViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind hits the check above instead of nulling
        // fields twice.
        this.holder = null;

        holder.rl_student = null;
        holder.civ_portrait = null;
        holder.tv_student_name = null;
        holder.tv_student_no = null;
        holder.tv_class_text = null;
        holder.tv_class_residue = null;
        holder.iv_student = null;
    }
}
