/*
 * Connects StaffInfoMoreDialog's three action TextViews to their ids and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content view
 * must already be set. findRequiredViewAsType throws when an id is missing or has the wrong type.
 * unbind nulls the fields and works only once; a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.dialog.staffinfoorg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StaffInfoMoreDialog_ViewBinding implements Unbinder {
    private StaffInfoMoreDialog target;

    @UiThread
    public StaffInfoMoreDialog_ViewBinding(StaffInfoMoreDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffInfoMoreDialog_ViewBinding(StaffInfoMoreDialog target, View source) {
        this.target = target;

        target.tv_change_mg = Utils.findRequiredViewAsType(source, R.id.tv_change_mg, "field 'tv_change_mg'", TextView.class);
        target.tv_allot_class = Utils.findRequiredViewAsType(source, R.id.tv_allot_class, "field 'tv_allot_class'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StaffInfoMoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_change_mg = null;
        target.tv_allot_class = null;
        target.tv_delete = null;
    }
}
