/*
 * Binds the eight views of one chat-list row into a ChatRecordViewHolder and clears them again.
 * The constructor fills each field from the row view, and unbind sets them all back to null; the
 * two calls are meant to be used once each, in that order.
 */
package com.valrevo.edugroup.fragment.service;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceMessageFragment$ChatRecordAdapter$ChatRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ServiceMessageFragment.ChatRecordAdapter.ChatRecordViewHolder target;

  @UiThread
  public ServiceMessageFragment$ChatRecordAdapter$ChatRecordViewHolder_ViewBinding(ServiceMessageFragment.ChatRecordAdapter.ChatRecordViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not in the row layout or the
    // view is not of the given class, so the layout and the holder's field types must match.
    target.rl_manager_service_item = Utils.findRequiredViewAsType(source, R.id.rl_manager_service_item, "field 'rl_manager_service_item'", RelativeLayout.class);
    target.civ_manager_service_portrait = Utils.findRequiredViewAsType(source, R.id.civ_manager_service_portrait, "field 'civ_manager_service_portrait'", CircleImageView.class);
    target.tv_manager_service_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_name, "field 'tv_manager_service_name'", TextView.class);
    target.tv_no_read = Utils.findRequiredViewAsType(source, R.id.tv_no_read, "field 'tv_no_read'", TextView.class);
    target.iv_sending = Utils.findRequiredViewAsType(source, R.id.iv_sending, "field 'iv_sending'", ImageView.class);
    target.tv_manager_service_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_manager, "field 'tv_manager_service_manager'", TextView.class);
    target.tv_manager_service_date = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_date, "field 'tv_manager_service_date'", TextView.class);
    target.iv_manager_service_top_tag = Utils.findRequiredViewAsType(source, R.id.iv_manager_service_top_tag, "field 'iv_manager_service_top_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMessageFragment.ChatRecordAdapter.ChatRecordViewHolder target = this.target;
    // Calling unbind twice is treated as an error and is not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a bind that fails part-way cannot be unbound
    // again.
    this.target = null;

    target.rl_manager_service_item = null;
    target.civ_manager_service_portrait = null;
    target.tv_manager_service_name = null;
    target.tv_no_read = null;
    target.iv_sending = null;
    target.tv_manager_service_manager = null;
    target.tv_manager_service_date = null;
    target.iv_manager_service_top_tag = null;
  }
}
