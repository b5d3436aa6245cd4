/*
 * Looks up the delete button by its id and assigns it to the dialog's field, then clears that
 * field on unbind. The one-argument constructor starts from the window's decor view, so the layout
 * must already be set.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceChargeLogDialog_ViewBinding implements Unbinder {
    private ServiceChargeLogDialog target;

    @UiThread
    public ServiceChargeLogDialog_ViewBinding(ServiceChargeLogDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceChargeLogDialog_ViewBinding(ServiceChargeLogDialog target, View source) {
        this.target = target;

        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChargeLogDialog target = this.target;
        // Because target is cleared just below, a second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_delete = null;
    }
}
