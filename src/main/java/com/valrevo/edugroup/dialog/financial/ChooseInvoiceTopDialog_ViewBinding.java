/*
 * Finds the dialog's RecyclerView by id and assigns it to the dialog's field, then sets that field
 * back to null on unbind.
 */
package com.valrevo.edugroup.dialog.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseInvoiceTopDialog_ViewBinding implements Unbinder {
  private ChooseInvoiceTopDialog target;

  @UiThread
  public ChooseInvoiceTopDialog_ViewBinding(ChooseInvoiceTopDialog target) {
    // With no source view supplied, the search starts at the dialog window's decor view, so the
    // dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInvoiceTopDialog_ViewBinding(ChooseInvoiceTopDialog target, View source) {
    this.target = target;

    target.rv_invoice_top = Utils.findRequiredViewAsType(source, R.id.rv_invoice_top, "field 'rv_invoice_top'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChooseInvoiceTopDialog target = this.target;
    // Because the first call cleared target, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_invoice_top = null;
  }
}
