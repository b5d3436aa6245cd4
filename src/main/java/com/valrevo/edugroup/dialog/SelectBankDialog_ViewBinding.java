/*
 * Connects the dialog's four bound fields to views in its layout and disconnects them again. The
 * one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. Each lookup requires the id to exist with the expected widget type. unbind nulls
 * all four fields and can run only once.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.weigan.loopview.LoopView;

public class SelectBankDialog_ViewBinding implements Unbinder {
    private SelectBankDialog target;

    @UiThread
    public SelectBankDialog_ViewBinding(SelectBankDialog target) {
        // The decor view is the root of the window, so the search covers the layout given to
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBankDialog_ViewBinding(SelectBankDialog target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.rv_bank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rv_bank'", RecyclerView.class);
        target.lp_view = Utils.findRequiredViewAsType(source, R.id.lp_view, "field 'lp_view'", LoopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankDialog target = this.target;
        // Because target is cleared just below, a later unbind throws here instead of nulling the
        // fields of a released dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.tv_sure = null;
        target.rv_bank = null;
        target.lp_view = null;
    }
}
