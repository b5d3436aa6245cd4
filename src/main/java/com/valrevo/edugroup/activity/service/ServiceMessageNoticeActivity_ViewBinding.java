/*
 * Connects the notice activity's fields to views in its layout. A constructor finds each view by
 * id under a source view, checks its type and stores it in the matching field, and unbind later
 * clears those fields. The binding holds the activity until unbind runs, and unbind may run only
 * once.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceMessageNoticeActivity_ViewBinding implements Unbinder {
  private ServiceMessageNoticeActivity target;

  @UiThread
  public ServiceMessageNoticeActivity_ViewBinding(ServiceMessageNoticeActivity target) {
    // Without an explicit source, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMessageNoticeActivity_ViewBinding(ServiceMessageNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_get_notice = Utils.findRequiredViewAsType(source, R.id.rl_get_notice, "field 'rl_get_notice'", RelativeLayout.class);
    target.iv_get_notice = Utils.findRequiredViewAsType(source, R.id.iv_get_notice, "field 'iv_get_notice'", ImageView.class);
    target.rl_just_get = Utils.findRequiredViewAsType(source, R.id.rl_just_get, "field 'rl_just_get'", RelativeLayout.class);
    target.iv_just_get = Utils.findRequiredViewAsType(source, R.id.iv_just_get, "field 'iv_just_get'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMessageNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind call meets the null check and
    // throws instead of repeating the work.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rl_get_notice = null;
    target.iv_get_notice = null;
    target.rl_just_get = null;
    target.iv_just_get = null;
  }
}
