/*
 * Connects the five annotated view fields of the cancel dialog to views found in its window, and
 * clears them again on unbind. ButterKnife.bind(dialog) reaches this class by the dialog's class
 * name and calls the one-argument constructor, which searches the decor view.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CancelAppointDialog_ViewBinding implements Unbinder {
    private CancelAppointDialog target;

    @UiThread
    public CancelAppointDialog_ViewBinding(CancelAppointDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAppointDialog_ViewBinding(CancelAppointDialog target, View source) {
        this.target = target;

        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        // view_line1 is bound as a plain View, so no type check is made beyond View.
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CancelAppointDialog target = this.target;
        // Clearing target first makes any repeat call throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_text = null;
        target.tv_title = null;
        target.tv_cancel = null;
        target.tv_sure = null;
        target.view_line1 = null;
    }
}
