/*
 * Connects an AppointHolder to its row views: the constructor looks up tv_time, iv_delete and
 * rl_trial_layout inside the given row view and stores them in the holder, and unbind clears them
 * again.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TrialListDetailsActivity$AppointAdapter$AppointHolder_ViewBinding implements Unbinder {
  private TrialListDetailsActivity.AppointAdapter.AppointHolder target;

  @UiThread
  public TrialListDetailsActivity$AppointAdapter$AppointHolder_ViewBinding(TrialListDetailsActivity.AppointAdapter.AppointHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type, so a layout mismatch fails at bind time.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.rl_trial_layout = Utils.findRequiredViewAsType(source, R.id.rl_trial_layout, "field 'rl_trial_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialListDetailsActivity.AppointAdapter.AppointHolder target = this.target;
    // A second unbind throws because target was already nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_delete = null;
    target.rl_trial_layout = null;
  }
}
