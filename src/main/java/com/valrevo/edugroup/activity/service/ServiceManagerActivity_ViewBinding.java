/*
 * Binds the activity's eight annotated views to its fields through Butter Knife, looking each one
 * up by id under a root view. unbind clears those fields and the stored activity reference.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class ServiceManagerActivity_ViewBinding implements Unbinder {
  private ServiceManagerActivity target;

  @UiThread
  public ServiceManagerActivity_ViewBinding(ServiceManagerActivity target) {
    // The one-argument form uses the window's decor view as the root, so every view in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceManagerActivity_ViewBinding(ServiceManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from activity_service_manager or
    // has another type. A layout mismatch therefore stops binding here instead of leaving a null
    // field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_service_manager = Utils.findRequiredViewAsType(source, R.id.rv_service_manager, "field 'rv_service_manager'", RecyclerView.class);
    target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.iv_no_record = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'iv_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceManagerActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_service_manager = null;
    target.pbs_letter = null;
    target.rl_loading_gray = null;
    target.iv_no_net = null;
    target.iv_no_record = null;
  }
}
