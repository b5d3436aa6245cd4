/*
 * ButterKnife view binding for one row holder of the charge-option list. The constructor looks up
 * the row's container, the name and price labels, the original-price label and the original-price
 * line view inside the given row view, and stores them in the holder's fields. unbind clears those
 * fields and forgets the holder, so it can be called only once per binding.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceChargeActivity$ChargeTypeAdapter$ChargeTypeHolder_ViewBinding implements Unbinder {
  private ServiceChargeActivity.ChargeTypeAdapter.ChargeTypeHolder target;

  @UiThread
  public ServiceChargeActivity$ChargeTypeAdapter$ChargeTypeHolder_ViewBinding(ServiceChargeActivity.ChargeTypeAdapter.ChargeTypeHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view is not of
    // the requested class, so the row layout must define all five ids.
    target.ll_time_type = Utils.findRequiredViewAsType(source, R.id.ll_time_type, "field 'll_time_type'", LinearLayout.class);
    target.tv_charge_month = Utils.findRequiredViewAsType(source, R.id.tv_charge_month, "field 'tv_charge_month'", TextView.class);
    target.tv_charge_money = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tv_charge_money'", TextView.class);
    target.tv_original_money = Utils.findRequiredViewAsType(source, R.id.tv_original_money, "field 'tv_original_money'", TextView.class);
    // The original-price line is bound as a plain View, so any view type in the layout is
    // accepted.
    target.v_original_price = Utils.findRequiredView(source, R.id.v_original_price, "field 'v_original_price'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChargeActivity.ChargeTypeAdapter.ChargeTypeHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time_type = null;
    target.tv_charge_month = null;
    target.tv_charge_money = null;
    target.tv_original_money = null;
    target.v_original_price = null;
  }
}
