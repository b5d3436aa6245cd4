/*
 * Butter Knife view binding for one staff list row: the constructor finds seven child views in the
 * row and stores them on the holder's fields. unbind() clears those fields and drops the holder
 * reference, so a second unbind() call throws instead of running twice.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MgClassTimeActivity$StaffAdapter$StaffViewHolder_ViewBinding implements Unbinder {
	private MgClassTimeActivity.StaffAdapter.StaffViewHolder target;

	@UiThread
	public MgClassTimeActivity$StaffAdapter$StaffViewHolder_ViewBinding(MgClassTimeActivity.StaffAdapter.StaffViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the row layout has no view with that id or the view is of another
		// type, so the item layout and the holder fields must stay in step.
		target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
		target.rl_staff_item = Utils.findRequiredViewAsType(source, R.id.rl_staff_item, "field 'rl_staff_item'", RelativeLayout.class);
		target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
		target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
		target.tv_staff_number = Utils.findRequiredViewAsType(source, R.id.tv_staff_number, "field 'tv_staff_number'", TextView.class);
		target.tv_student_code = Utils.findRequiredViewAsType(source, R.id.tv_student_code, "field 'tv_student_code'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		MgClassTimeActivity.StaffAdapter.StaffViewHolder target = this.target;
		// The target is read once and then nulled, so a second unbind fails here before any field
		// is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_letter = null;
		target.rl_staff_item = null;
		target.civ_portrait = null;
		target.tv_name = null;
		target.iv_gender = null;
		target.tv_staff_number = null;
		target.tv_student_code = null;
	}
}
