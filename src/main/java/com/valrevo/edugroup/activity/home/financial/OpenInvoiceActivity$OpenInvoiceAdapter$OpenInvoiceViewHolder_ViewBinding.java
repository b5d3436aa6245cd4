/*
 * Fills the view fields of one invoice-order row holder from its inflated row view, and clears
 * them again on unbind. The constructor looks up each view by resource id in the given source view
 * and casts it to the field's type. If the row layout lacks any of the six ids, this fails when
 * the holder is built rather than when the view is first used. unbind drops the holder reference
 * before nulling the fields, so a second call throws instead of touching a holder that was already
 * released.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OpenInvoiceActivity$OpenInvoiceAdapter$OpenInvoiceViewHolder_ViewBinding implements Unbinder {
    private OpenInvoiceActivity.OpenInvoiceAdapter.OpenInvoiceViewHolder target;

    @UiThread
    public OpenInvoiceActivity$OpenInvoiceAdapter$OpenInvoiceViewHolder_ViewBinding(OpenInvoiceActivity.OpenInvoiceAdapter.OpenInvoiceViewHolder target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is missing or
        // the view has another type.
        target.ll_choose_order = Utils.findRequiredViewAsType(source, R.id.ll_choose_order, "field 'll_choose_order'", LinearLayout.class);
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.tv_invoice_cost = Utils.findRequiredViewAsType(source, R.id.tv_invoice_cost, "field 'tv_invoice_cost'", TextView.class);
        target.tv_invoice_order_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_order_type, "field 'tv_invoice_order_type'", TextView.class);
        target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
        target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenInvoiceActivity.OpenInvoiceAdapter.OpenInvoiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_choose_order = null;
        target.iv_choose = null;
        target.tv_invoice_cost = null;
        target.tv_invoice_order_type = null;
        target.tv_invoice_date = null;
        target.tv_invoice_money = null;
    }
}
