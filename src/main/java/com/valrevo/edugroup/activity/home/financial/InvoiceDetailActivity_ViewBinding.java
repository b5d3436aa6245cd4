/*
 * Assigns InvoiceDetailActivity's eight view fields from their layout ids and nulls them again on
 * unbind. Construction looks up each id under a root view. unbind clears the fields and forgets
 * the target, so each binding can be released only once.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;
    
    // The quoted field name is only used in the exception thrown when the id is absent from the
    // root or the view has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'iv_back\'", ImageView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field \'tv_pay_money\'", TextView.class);
    target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field \'tv_get_money\'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field \'tv_money\'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tv_date\'", TextView.class);
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field \'tv_money_type\'", TextView.class);
    target.tv_other_money = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field \'tv_other_money\'", TextView.class);
    target.rl_go_detail = Utils.findRequiredViewAsType(source, R.id.rl_go_detail, "field \'rl_go_detail\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the activity is no longer referenced even while
    // its fields are being nulled.
    this.target = null;
    
    target.iv_back = null;
    target.tv_pay_money = null;
    target.tv_get_money = null;
    target.tv_money = null;
    target.tv_date = null;
    target.tv_money_type = null;
    target.tv_other_money = null;
    target.rl_go_detail = null;
  }
}
