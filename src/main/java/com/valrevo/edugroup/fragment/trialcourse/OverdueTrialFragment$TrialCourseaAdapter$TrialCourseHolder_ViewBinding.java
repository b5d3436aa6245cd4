/*
 * Binds the nine child views of one list row to the row holder's fields, and clears them again on
 * unbind. ButterKnife.bind(this, view) in the holder constructor creates this object. It keeps the
 * holder as its target until unbind is called, and the holder fields are set only inside this
 * constructor.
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

public class OverdueTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OverdueTrialFragment.TrialCourseaAdapter.TrialCourseHolder target;

  @UiThread
  public OverdueTrialFragment$TrialCourseaAdapter$TrialCourseHolder_ViewBinding(OverdueTrialFragment.TrialCourseaAdapter.TrialCourseHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A missing or
    // differently typed view makes ButterKnife throw with the quoted field name in its message, so
    // the row layout must contain all nine ids.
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
    OverdueTrialFragment.TrialCourseaAdapter.TrialCourseHolder target = this.target;
    // Calling unbind a second time throws, because the first call already dropped the target.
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
