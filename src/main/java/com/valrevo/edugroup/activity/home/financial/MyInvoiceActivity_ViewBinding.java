/*
 * Fills and clears MyInvoiceActivity's header and list view fields. The one-argument constructor
 * searches the window's decor view, so it needs the content view in place. Each of the four
 * lookups throws, naming the field, if the id is absent or the view is of another type. unbind
 * nulls the fields and the target, and throws if called again.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the single allowed unbind.
     */
    private MyInvoiceActivity target;

    @UiThread
    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.rv_my_invoice = Utils.findRequiredViewAsType(source, R.id.rv_my_invoice, "field 'rv_my_invoice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.rv_my_invoice = null;
    }
}
