/*
 * Connects a service message fragment's fields to the views of its inflated layout. The
 * constructor finds seven views by id in the root view and assigns them to the fragment. They
 * cover a round portrait, name and status texts, a history row, a customer care row and a chat
 * list. unbind() drops the fragment reference and then nulls the same seven fields. The bound
 * fields are usable only between construction and unbind().
 */
package com.valrevo.edugroup.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceMessageFragment_ViewBinding implements Unbinder {
  private ServiceMessageFragment target;

  @UiThread
  public ServiceMessageFragment_ViewBinding(ServiceMessageFragment target, View source) {
    this.target = target;

    // The portrait is a CircleImageView from the hdodenhof library, so the layout must declare
    // that class for this id or the typed lookup throws.
    target.civ_service_portrait = Utils.findRequiredViewAsType(source, R.id.civ_service_portrait, "field 'civ_service_portrait'", CircleImageView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_state_notice = Utils.findRequiredViewAsType(source, R.id.tv_state_notice, "field 'tv_state_notice'", TextView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.rl_history_record = Utils.findRequiredViewAsType(source, R.id.rl_history_record, "field 'rl_history_record'", RelativeLayout.class);
    target.rl_customer_care = Utils.findRequiredViewAsType(source, R.id.rl_customer_care, "field 'rl_customer_care'", RelativeLayout.class);
    // Every lookup is required, so any of these ids missing from the inflated layout makes
    // construction fail before the fragment can run.
    target.rv_chat_record = Utils.findRequiredViewAsType(source, R.id.rv_chat_record, "field 'rv_chat_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMessageFragment target = this.target;
    // Throws on a repeated call because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_service_portrait = null;
    target.tv_service_name = null;
    target.tv_state_notice = null;
    target.tv_net_state = null;
    target.rl_history_record = null;
    target.rl_customer_care = null;
    target.rv_chat_record = null;
  }
}
