/*
 * Looks up each view a trial-course row holder needs in the inflated row by resource id and stores
 * it in the holder's matching field, then clears those fields again on unbind. The constructor has
 * to run with the row view before any holder field is read. unbind works once, because it nulls
 * the stored target and a second call throws.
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

//绑定ButterKnife
public class AllTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it stays set until unbind, and null here means the bindings
   * are already cleared.
   */
  private AllTrialFragment.TrialCourseaAdapter.TrialCourseHolder target;

  @UiThread
  public AllTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding(AllTrialFragment.TrialCourseaAdapter.TrialCourseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view has another type;
    // the quoted field name is only used in that error message.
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
    AllTrialFragment.TrialCourseaAdapter.TrialCourseHolder target = this.target;
    // This check makes unbind single-use: the first call nulls target, so any later call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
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
