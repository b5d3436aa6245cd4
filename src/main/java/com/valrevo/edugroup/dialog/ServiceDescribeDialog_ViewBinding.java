/*
 * Assigns the dialog's two option text views by finding them by id under a source view, and nulls
 * them on unbind. Each lookup requires the id to exist and to be a TextView. unbind works once; a
 * repeat call throws.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceDescribeDialog_ViewBinding implements Unbinder {
    private ServiceDescribeDialog target;

    @UiThread
    public ServiceDescribeDialog_ViewBinding(ServiceDescribeDialog target) {
        // Uses the window's decor view as the search root, which contains the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDescribeDialog_ViewBinding(ServiceDescribeDialog target, View source) {
        this.target = target;

        target.tv_can_return = Utils.findRequiredViewAsType(source, R.id.tv_can_return, "field 'tv_can_return'", TextView.class);
        target.tv_can_not_return = Utils.findRequiredViewAsType(source, R.id.tv_can_not_return, "field 'tv_can_not_return'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDescribeDialog target = this.target;
        // Because target is cleared just below, a second call finds null here and fails instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_can_return = null;
        target.tv_can_not_return = null;
    }
}
