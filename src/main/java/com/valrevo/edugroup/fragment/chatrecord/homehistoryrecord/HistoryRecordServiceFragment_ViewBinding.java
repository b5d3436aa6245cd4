/*
 * Attaches the fragment's five layout views (the list, the letter side bar, the loading cover, the
 * no-network image and the no-record text) to its fields when ButterKnife.bind runs in createView,
 * and nulls them on unbind.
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

public class HistoryRecordServiceFragment_ViewBinding implements Unbinder {
  private HistoryRecordServiceFragment target;

  @UiThread
  public HistoryRecordServiceFragment_ViewBinding(HistoryRecordServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or holds another view type,
    // so a layout mismatch fails at bind time.
    target.rv_customer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rv_customer'", RecyclerView.class);
    target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.iv_no_record = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'iv_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordServiceFragment target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_customer = null;
    target.pbs_letter = null;
    target.rl_loading_gray = null;
    target.iv_no_net = null;
    target.iv_no_record = null;
  }
}
