/*
 * Wires the fragment's customer list, letter bar, loading overlay, no-network image and no-record
 * text to their views by id, and clears them again. The constructor casts each view it finds to
 * its field's type. unbind sets every field back to null and may run only once.
 */
package com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord;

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

public class HistoryRecordCustomerFragment_ViewBinding implements Unbinder {
  private HistoryRecordCustomerFragment target;

  @UiThread
  public HistoryRecordCustomerFragment_ViewBinding(HistoryRecordCustomerFragment target, View source) {
    this.target = target;
    // Each lookup fails with an exception naming the field if its id is missing from the view, so
    // the layout must contain all five views.
    target.rv_customer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rv_customer'", RecyclerView.class);
    target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.iv_no_record = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'iv_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordCustomerFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv_customer = null;
    target.pbs_letter = null;
    target.rl_loading_gray = null;
    target.iv_no_net = null;
    target.iv_no_record = null;
  }
}
