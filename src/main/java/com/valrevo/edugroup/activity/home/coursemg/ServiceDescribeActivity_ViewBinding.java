/*
 * Connects the five views of ServiceDescribeActivity to its fields and later releases them. The
 * constructor finds each view by id in source and assigns it to target; unbind nulls those fields
 * and may run only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceDescribeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private ServiceDescribeActivity target;

    @UiThread
    public ServiceDescribeActivity_ViewBinding(ServiceDescribeActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDescribeActivity_ViewBinding(ServiceDescribeActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup fail, and the quoted field name
        // appears in the error.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_can_return = Utils.findRequiredViewAsType(source, R.id.tv_can_return, "field 'tv_can_return'", TextView.class);
        target.tv_can_not_return = Utils.findRequiredViewAsType(source, R.id.tv_can_not_return, "field 'tv_can_not_return'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDescribeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind throws instead of nulling the fields again.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.tv_can_return = null;
        target.tv_can_not_return = null;
    }
}
