/*
 * Fills and clears the view fields of one invoice row holder. The constructor takes the row's root
 * view as source and looks up seven child views by id, each cast to its field's type. There is no
 * window-based constructor, so a caller must always pass the row view. unbind clears the fields
 * and the target, and may be called once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInvoiceActivity$MyInvoiceAdapter$MyInvoiceViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null so that a repeated call can be detected.
     */
    private MyInvoiceActivity.MyInvoiceAdapter.MyInvoiceViewHolder target;

    @UiThread
    public MyInvoiceActivity$MyInvoiceAdapter$MyInvoiceViewHolder_ViewBinding(MyInvoiceActivity.MyInvoiceAdapter.MyInvoiceViewHolder target, View source) {
        this.target = target;

        target.rl_my_invoice_item = Utils.findRequiredViewAsType(source, R.id.rl_my_invoice_item, "field 'rl_my_invoice_item'", RelativeLayout.class);
        // The icon field is a CircleImageView, so the view with this id must be that class or a
        // subclass, or the lookup throws naming the field.
        target.civ_get_money_icon = Utils.findRequiredViewAsType(source, R.id.civ_get_money_icon, "field 'civ_get_money_icon'", CircleImageView.class);
        target.tv_get_money_name = Utils.findRequiredViewAsType(source, R.id.tv_get_money_name, "field 'tv_get_money_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.iv_invoice_state = Utils.findRequiredViewAsType(source, R.id.iv_invoice_state, "field 'iv_invoice_state'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceActivity.MyInvoiceAdapter.MyInvoiceViewHolder target = this.target;
        // Throws on a second unbind rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_my_invoice_item = null;
        target.civ_get_money_icon = null;
        target.tv_get_money_name = null;
        target.tv_money = null;
        target.tv_date = null;
        target.tv_pay_money = null;
        target.iv_invoice_state = null;
    }
}
