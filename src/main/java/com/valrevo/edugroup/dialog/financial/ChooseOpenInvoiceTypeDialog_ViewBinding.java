/*
 * Finds the three option text views of the invoice-type dialog by id and stores them in the
 * dialog's fields; unbind clears them again. The one-argument constructor searches from the dialog
 * window's decor view, so the dialog's content must be set first.
 */
package com.valrevo.edugroup.dialog.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseOpenInvoiceTypeDialog_ViewBinding implements Unbinder {
  private ChooseOpenInvoiceTypeDialog target;

  @UiThread
  public ChooseOpenInvoiceTypeDialog_ViewBinding(ChooseOpenInvoiceTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOpenInvoiceTypeDialog_ViewBinding(ChooseOpenInvoiceTypeDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing or the view is not a TextView,
    // so all three views must be present in the layout.
    target.tv_personal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tv_personal'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChooseOpenInvoiceTypeDialog target = this.target;
    // target is already null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_personal = null;
    target.tv_company = null;
    target.tv_cancel = null;
  }
}
