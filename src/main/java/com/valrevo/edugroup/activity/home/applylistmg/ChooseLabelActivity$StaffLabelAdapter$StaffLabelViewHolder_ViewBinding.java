/*
 * Connects a label row holder to its row views and releases them; the ids are those of the
 * job-list row layout, which the label list also inflates, hence the tv_job and iv_job fields.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseLabelActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding implements Unbinder {
  private ChooseLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target;

  @UiThread
  public ChooseLabelActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding(ChooseLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row lacks the id or the view has another type; the quoted text names the
    // field in the error.
    target.rl_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_teacher_item, "field 'rl_teacher_item'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLabelActivity.StaffLabelAdapter.StaffLabelViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_teacher_item = null;
    target.tv_job = null;
    target.iv_job = null;
  }
}
