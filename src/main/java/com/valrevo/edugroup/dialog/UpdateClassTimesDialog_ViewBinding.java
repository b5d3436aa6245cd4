/*
 * Finds the dialog's add and give text views by id and stores them in its fields, then clears
 * those fields on unbind. Both lookups require a TextView with the expected id.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class UpdateClassTimesDialog_ViewBinding implements Unbinder {
    private UpdateClassTimesDialog target;

    @UiThread
    public UpdateClassTimesDialog_ViewBinding(UpdateClassTimesDialog target) {
        // Searches from the decor view, which covers the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateClassTimesDialog_ViewBinding(UpdateClassTimesDialog target, View source) {
        this.target = target;

        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateClassTimesDialog target = this.target;
        // A second call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.tv_give = null;
    }
}
