/*
 * Fills the three view fields of one invoice-title row holder from that row's item view and clears
 * them on unbind. There is only the two-argument constructor, so the caller supplies the item view
 * to search, which here is the row inflated from item_invoice_top.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InvoiceMgActivity$InvoiceTopListAdapter$InvoiceTopListViewHolder_ViewBinding implements Unbinder {
  private InvoiceMgActivity.InvoiceTopListAdapter.InvoiceTopListViewHolder target;

  @UiThread
  public InvoiceMgActivity$InvoiceTopListAdapter$InvoiceTopListViewHolder_ViewBinding(InvoiceMgActivity.InvoiceTopListAdapter.InvoiceTopListViewHolder target,
      View source) {
    this.target = target;
    
    // Every id looked up here must exist in the row layout with the matching type, or construction
    // throws and the holder is never built.
    target.ll_invoice_top = Utils.findRequiredViewAsType(source, R.id.ll_invoice_top, "field \'ll_invoice_top\'", LinearLayout.class);
    target.tv_invoice_name = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field \'tv_invoice_name\'", TextView.class);
    target.tv_invoice_code = Utils.findRequiredViewAsType(source, R.id.tv_invoice_code, "field \'tv_invoice_code\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMgActivity.InvoiceTopListAdapter.InvoiceTopListViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind on the same holder throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.ll_invoice_top = null;
    target.tv_invoice_name = null;
    target.tv_invoice_code = null;
  }
}
