/*
 * Connects each trial-course list row's holder to the views in its item layout, and later releases
 * them. The constructor looks up nine views by id in the row's root view, casts each to its
 * declared type and stores it in the matching holder field. The holder's ButterKnife.bind call
 * reaches this class through the holder's nested class name plus the _ViewBinding suffix. unbind
 * clears the same nine fields and the stored target, so it works once per binding.
 */
package com.valrevo.edugroup.fragment.trialcourse;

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

public class AppointmentTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding implements Unbinder {
  private AppointmentTrialFragment.TrialCourseaAdapter.TrialCourseHolder target;

  @UiThread
  public AppointmentTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding(
      final AppointmentTrialFragment.TrialCourseaAdapter.TrialCourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the row layout or holds another view type. A layout change that drops or retypes one of
    // these ids therefore breaks row creation instead of leaving a field null.
    target.tv_course_name = Utils.findRequiredViewAsType(source,R.id.tv_course_name,"field 'tv_course_name'",TextView.class);
    target.rl_audition_layout = Utils.findRequiredViewAsType(source,R.id.rl_audition_layout,"field 'rl_audition_layout'",RelativeLayout.class);
    target.civ_icon = Utils.findRequiredViewAsType(source,R.id.civ_icon,"field 'civ_icon'",CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tv_name'",TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source,R.id.tv_phone,"field 'tv_phone'",TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tv_time'",TextView.class);
    target.tv_appointment_time = Utils.findRequiredViewAsType(source,R.id.tv_appointment_time,"field 'tv_appointment_time'",TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source,R.id.iv_gender,"field 'iv_gender'",ImageView.class);
    target.tv_appointment = Utils.findRequiredViewAsType(source,R.id.tv_appointment,"field 'tv_appointment'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTrialFragment.TrialCourseaAdapter.TrialCourseHolder target = this.target;
    // target is cleared before the fields, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
