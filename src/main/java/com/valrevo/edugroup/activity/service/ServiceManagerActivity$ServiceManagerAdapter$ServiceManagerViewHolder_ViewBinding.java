/*
 * Binds the row views of one service manager list item to the fields of a ServiceManagerViewHolder
 * through Butter Knife. The constructor finds seven views under the item view by id and stores
 * them in the holder. unbind then clears those fields and drops the holder reference.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceManagerActivity$ServiceManagerAdapter$ServiceManagerViewHolder_ViewBinding implements Unbinder {
  private ServiceManagerActivity.ServiceManagerAdapter.ServiceManagerViewHolder target;

  @UiThread
  public ServiceManagerActivity$ServiceManagerAdapter$ServiceManagerViewHolder_ViewBinding(ServiceManagerActivity.ServiceManagerAdapter.ServiceManagerViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at once if the id is missing from the row layout or has
    // another view type, so a layout change shows up at bind time rather than as a later null.
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rl_service_manager = Utils.findRequiredViewAsType(source, R.id.rl_service_manager, "field 'rl_service_manager'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.iv_state_tag = Utils.findRequiredViewAsType(source, R.id.iv_state_tag, "field 'iv_state_tag'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceManagerActivity.ServiceManagerAdapter.ServiceManagerViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rl_service_manager = null;
    target.civ_portrait = null;
    target.iv_state_tag = null;
    target.tv_nickname = null;
    target.tv_state = null;
    target.tv_job = null;
  }
}
