/*
 * Fills the two image fields of an OrderDetialsActivity refund-image holder from its item view,
 * and clears them again. The constructor looks each view up by id with a required lookup that
 * throws if the id is missing or the view has the wrong type; unbind nulls both fields.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrderDetialsActivity$ImageAdapter$RefundImageHolder_ViewBinding implements Unbinder {
    private OrderDetialsActivity.ImageAdapter.RefundImageHolder target;

    @UiThread
    public OrderDetialsActivity$ImageAdapter$RefundImageHolder_ViewBinding(OrderDetialsActivity.ImageAdapter.RefundImageHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetialsActivity.ImageAdapter.RefundImageHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.iv_delete = null;
    }
}
