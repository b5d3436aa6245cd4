/*
 * Binds MessageFragment's eight views from an inflated layout and nulls them in unbind. They are a
 * network-state label, two RelativeLayout rows with their paired labels, and a chat-record
 * RecyclerView.
 */
package com.valrevo.edugroup.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; while it is null, unbind throws, so each binding can be released only once.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is missing from source or the view's type
    // differs from the class passed; for example, rv_chat_record must be a RecyclerView.
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.rl_job_inv_layout = Utils.findRequiredViewAsType(source, R.id.rl_job_inv_layout, "field 'rl_job_inv_layout'", RelativeLayout.class);
    target.tv_job_number = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tv_job_number'", TextView.class);
    target.tv_job_date = Utils.findRequiredViewAsType(source, R.id.tv_job_date, "field 'tv_job_date'", TextView.class);
    target.rl_bind_layout = Utils.findRequiredViewAsType(source, R.id.rl_bind_layout, "field 'rl_bind_layout'", RelativeLayout.class);
    target.tv_bind_number = Utils.findRequiredViewAsType(source, R.id.tv_bind_number, "field 'tv_bind_number'", TextView.class);
    target.tv_school_date = Utils.findRequiredViewAsType(source, R.id.tv_school_date, "field 'tv_school_date'", TextView.class);
    target.rv_chat_record = Utils.findRequiredViewAsType(source, R.id.rv_chat_record, "field 'rv_chat_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before nulling, so the fields below are reset through the
    // local copy.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_net_state = null;
    target.rl_job_inv_layout = null;
    target.tv_job_number = null;
    target.tv_job_date = null;
    target.rl_bind_layout = null;
    target.tv_bind_number = null;
    target.tv_school_date = null;
    target.rv_chat_record = null;
  }
}
