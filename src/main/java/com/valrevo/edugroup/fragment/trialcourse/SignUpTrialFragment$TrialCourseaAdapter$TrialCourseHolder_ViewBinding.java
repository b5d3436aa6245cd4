/*
 * Connects the nine views of one trial sign-up row to the matching fields of its row holder by
 * looking each one up by id in the row view. unbind clears those fields again. The constructor
 * must run before unbind, and unbind works only once per binding.
 */
package com.valrevo.edugroup.fragment.trialcourse;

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

public class SignUpTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings were already cleared.
   */
  private SignUpTrialFragment.TrialCourseaAdapter.TrialCourseHolder target;

  @UiThread
  public SignUpTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding(SignUpTrialFragment.TrialCourseaAdapter.TrialCourseHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id and this type inside the row, or it fails; the quoted
    // field name goes into the failure message.
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.rl_audition_layout = Utils.findRequiredViewAsType(source, R.id.rl_audition_layout, "field 'rl_audition_layout'", RelativeLayout.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_appointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpTrialFragment.TrialCourseaAdapter.TrialCourseHolder target = this.target;
    // target is checked and then set to null first, so a second unbind throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be freed after unbinding.
    target.tv_course_name = null;
    target.rl_audition_layout = null;
    target.civ_icon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.tv_appointment_time = null;
    target.iv_gender = null;
    target.tv_appointment = null;
  }
}
