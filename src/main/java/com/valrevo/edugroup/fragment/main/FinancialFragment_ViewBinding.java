/*
 * Fills FinancialFragment's nineteen TextView fields from an inflated layout and empties them
 * again, using the same pairing of constructor lookup and one-shot unbind as the other bindings.
 */
package com.valrevo.edugroup.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FinancialFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a second unbind finds null and
   * throws instead of nulling the fields again.
   */
  private FinancialFragment target;

  @UiThread
  public FinancialFragment_ViewBinding(FinancialFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws at bind time and names the field. A
    // layout change that drops one of these ids therefore fails when the fragment's view is
    // created, not later at a click or status update.
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_open_weChat = Utils.findRequiredViewAsType(source, R.id.tv_open_weChat, "field 'tv_open_weChat'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_money_text = Utils.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tv_money_text'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_canUse_money = Utils.findRequiredViewAsType(source, R.id.tv_canUse_money, "field 'tv_canUse_money'", TextView.class);
    target.tv_no_use = Utils.findRequiredViewAsType(source, R.id.tv_no_use, "field 'tv_no_use'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.tv_capital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tv_capital'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_kaipiao = Utils.findRequiredViewAsType(source, R.id.tv_kaipiao, "field 'tv_kaipiao'", TextView.class);
    target.tv_zhangdan = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan, "field 'tv_zhangdan'", TextView.class);
    target.tv_open_status = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tv_open_status'", TextView.class);
    target.tv_again_sure = Utils.findRequiredViewAsType(source, R.id.tv_again_sure, "field 'tv_again_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the nulling below go ahead while this
    // binding already reads as cleared.
    FinancialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to the view tree, so the views can be collected
    // once the view is destroyed.
    target.tv_sure = null;
    target.tv_status = null;
    target.tv_open_weChat = null;
    target.tv_pay = null;
    target.tv_search = null;
    target.tv_money_text = null;
    target.tv_money = null;
    target.tv_canUse_money = null;
    target.tv_no_use = null;
    target.tv_order = null;
    target.tv_refund = null;
    target.tv_capital = null;
    target.tv_deposit = null;
    target.tv_authentication = null;
    target.tv_bank = null;
    target.tv_kaipiao = null;
    target.tv_zhangdan = null;
    target.tv_open_status = null;
    target.tv_again_sure = null;
  }
}
