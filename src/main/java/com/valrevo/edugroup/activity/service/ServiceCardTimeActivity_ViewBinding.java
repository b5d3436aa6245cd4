/*
 * Connects the punch-time screen's back button, title, complete button and list to the activity's
 * fields, and releases them again. The one-argument form searches from the window's decor view.
 * Each lookup throws if its id is missing or the view has another type. unbind nulls all four
 * fields and throws on a second call.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceCardTimeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as released.
   */
  private ServiceCardTimeActivity target;

  @UiThread
  public ServiceCardTimeActivity_ViewBinding(ServiceCardTimeActivity target) {
    // Delegating with the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCardTimeActivity_ViewBinding(ServiceCardTimeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_card_time = Utils.findRequiredViewAsType(source, R.id.rv_card_time, "field 'rv_card_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCardTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_card_time = null;
  }
}
