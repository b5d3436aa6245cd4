/*
 * Binds and releases the three child views of one bank list row. The constructor looks up the
 * icon, the name text and the row layout inside the row view and stores them on the holder, and
 * unbind clears them again. Each lookup throws if the id is missing or the view has another widget
 * type.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SelectBankDialog$BankAdapter$BankHolder_ViewBinding implements Unbinder {
    private SelectBankDialog.BankAdapter.BankHolder target;

    @UiThread
    public SelectBankDialog$BankAdapter$BankHolder_ViewBinding(SelectBankDialog.BankAdapter.BankHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankDialog.BankAdapter.BankHolder target = this.target;
        // Because target is cleared just below, a second unbind finds null here and throws instead
        // of clearing the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_bank = null;
        target.ll_layout = null;
    }
}
