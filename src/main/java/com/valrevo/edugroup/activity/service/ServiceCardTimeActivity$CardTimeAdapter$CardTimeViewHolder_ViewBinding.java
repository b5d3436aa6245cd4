/*
 * Binds the four views of one punch-time row to the fields of its holder, and clears them again.
 * Each id is required: a missing or mistyped view makes the constructor throw. unbind may run only
 * once per binding; a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceCardTimeActivity$CardTimeAdapter$CardTimeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind.
   */
  private ServiceCardTimeActivity.CardTimeAdapter.CardTimeViewHolder target;

  @UiThread
  public ServiceCardTimeActivity$CardTimeAdapter$CardTimeViewHolder_ViewBinding(
      ServiceCardTimeActivity.CardTimeAdapter.CardTimeViewHolder target, View source) {
    this.target = target;

    target.fl_date = Utils.findRequiredViewAsType(source, R.id.fl_date, "field 'fl_date'", FrameLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCardTimeActivity.CardTimeAdapter.CardTimeViewHolder target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_date = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_state = null;
  }
}
