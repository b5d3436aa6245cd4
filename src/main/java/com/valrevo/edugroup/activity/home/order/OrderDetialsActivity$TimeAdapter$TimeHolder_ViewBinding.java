/*
 * Fills the single text field of an OrderDetialsActivity timeline holder from its item view, and
 * clears it on unbind. The constructor's required lookup throws if tv_appoint_time is absent or is
 * not a TextView. unbind throws on a second call because target is already null.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrderDetialsActivity$TimeAdapter$TimeHolder_ViewBinding implements Unbinder {
    private OrderDetialsActivity.TimeAdapter.TimeHolder target;

    @UiThread
    public OrderDetialsActivity$TimeAdapter$TimeHolder_ViewBinding(OrderDetialsActivity.TimeAdapter.TimeHolder target, View source) {
        this.target = target;

        target.tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetialsActivity.TimeAdapter.TimeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_appoint_time = null;
    }
}
