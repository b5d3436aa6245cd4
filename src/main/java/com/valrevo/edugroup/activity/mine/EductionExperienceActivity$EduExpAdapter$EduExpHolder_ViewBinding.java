/*
 * Binds one education-experience row: the constructor looks up the school and time text views and
 * the clickable row layout inside the item view and stores them on the holder, and unbind()
 * releases them. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EductionExperienceActivity$EduExpAdapter$EduExpHolder_ViewBinding implements Unbinder {
  private EductionExperienceActivity.EduExpAdapter.EduExpHolder target;

  @UiThread
  public EductionExperienceActivity$EduExpAdapter$EduExpHolder_ViewBinding(EductionExperienceActivity.EduExpAdapter.EduExpHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is absent from the row layout or the view
    // has another type, so a layout change shows up here instead of at first use.
    target.tv_edu_school = Utils.findRequiredViewAsType(source, R.id.tv_edu_school, "field 'tv_edu_school'", TextView.class);
    target.tv_edu_time = Utils.findRequiredViewAsType(source, R.id.tv_edu_time, "field 'tv_edu_time'", TextView.class);
    target.edu_exp_layout = Utils.findRequiredView(source, R.id.edu_exp_layout, "field 'edu_exp_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EductionExperienceActivity.EduExpAdapter.EduExpHolder target = this.target;
    // After the first unbind() target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edu_school = null;
    target.tv_edu_time = null;
    target.edu_exp_layout = null;
  }
}
