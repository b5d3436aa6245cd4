/*
 * Connects the five views of one customer row to the fields of its view holder, and disconnects
 * them again. The constructor finds each view by id inside the row's root view and checks its
 * type. Unbind clears the same fields, so it can run only once after construction.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerManagerActivity$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding implements Unbinder {
  private CustomerManagerActivity.CustomerManagerAdapter.CustomerManagerViewHolder target;

  @UiThread
  public CustomerManagerActivity$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding(CustomerManagerActivity.CustomerManagerAdapter.CustomerManagerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has a
    // different type, so the row layout must contain all five ids.
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rl_customer_manager = Utils.findRequiredViewAsType(source, R.id.rl_customer_manager, "field 'rl_customer_manager'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", de.hdodenhof.circleimageview.CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagerActivity.CustomerManagerAdapter.CustomerManagerViewHolder target = this.target;
    // A second call to unbind finds the reference already null and throws, because the reference
    // is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rl_customer_manager = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_interaction = null;
  }
}
