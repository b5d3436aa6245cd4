/*
 * Finds the one text view of an invoice-title row inside that row's inflated view and stores it on
 * the view holder, then clears the reference again on unbind. The constructor must run before the
 * holder's field is read, and unbind can succeed only once for each binding.
 */
package com.valrevo.edugroup.dialog.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseInvoiceTopDialog$ChooseInvoiceTopAdapter$ChooseInvoiceTopViewHolder_ViewBinding implements Unbinder {
  private ChooseInvoiceTopDialog.ChooseInvoiceTopAdapter.ChooseInvoiceTopViewHolder target;

  @UiThread
  public ChooseInvoiceTopDialog$ChooseInvoiceTopAdapter$ChooseInvoiceTopViewHolder_ViewBinding(ChooseInvoiceTopDialog.ChooseInvoiceTopAdapter.ChooseInvoiceTopViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the row layout lacks this id or the view
    // is not a TextView, so a mismatched item layout fails as soon as the holder is created.
    target.tv_choose_invoice_top = Utils.findRequiredViewAsType(source, R.id.tv_choose_invoice_top, "field 'tv_choose_invoice_top'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChooseInvoiceTopDialog.ChooseInvoiceTopAdapter.ChooseInvoiceTopViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_invoice_top = null;
  }
}
