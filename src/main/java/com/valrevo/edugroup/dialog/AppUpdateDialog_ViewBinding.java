/*
 * Fills and clears the dialog's annotated tv_confirm field; ButterKnife.bind(dialog) finds this
 * class by the dialog's class name and runs its one-argument constructor, which searches the
 * window's decor view.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
    private AppUpdateDialog target;

    @UiThread
    public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
        this.target = target;

        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppUpdateDialog target = this.target;
        // A second unbind() call throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_confirm = null;
    }
}
