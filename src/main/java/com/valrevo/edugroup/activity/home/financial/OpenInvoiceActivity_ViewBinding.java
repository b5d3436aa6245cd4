/*
 * Fills the six view fields of the invoice screen from its window, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so it only finds views after the
 * content layout is set. Each lookup throws if its id is missing or the view has another type.
 * unbind releases the activity before nulling the fields, so a second call throws because the
 * stored reference is already null.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OpenInvoiceActivity_ViewBinding implements Unbinder {
    private OpenInvoiceActivity target;

    @UiThread
    public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target) {
        // The decor view is the window's root, so every view of the content layout lies under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.rl_invoice_top = Utils.findRequiredViewAsType(source, R.id.rl_invoice_top, "field 'rl_invoice_top'", RelativeLayout.class);
        target.tv_invoice_top = Utils.findRequiredViewAsType(source, R.id.tv_invoice_top, "field 'tv_invoice_top'", TextView.class);
        target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.rl_invoice_top = null;
        target.tv_invoice_top = null;
        target.rv_order = null;
    }
}
