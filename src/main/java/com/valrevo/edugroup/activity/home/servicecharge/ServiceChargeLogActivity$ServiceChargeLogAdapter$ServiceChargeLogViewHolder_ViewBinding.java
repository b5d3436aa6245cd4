/*
 * Finds the eight views of one record row by id inside the row's view and stores them on the row
 * holder's fields, so the adapter can fill them without searching again. The constructor does all
 * the lookups at once, and unbind clears them. Utils.findRequiredViewAsType throws if an id is
 * missing from the layout or the view has a different type.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceChargeLogActivity$ServiceChargeLogAdapter$ServiceChargeLogViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is set to null in unbind, which is how a second
     * unbind is detected.
     */
    private ServiceChargeLogActivity.ServiceChargeLogAdapter.ServiceChargeLogViewHolder target;

    @UiThread
    public ServiceChargeLogActivity$ServiceChargeLogAdapter$ServiceChargeLogViewHolder_ViewBinding(ServiceChargeLogActivity.ServiceChargeLogAdapter.ServiceChargeLogViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only `source`, the inflated row view. The quoted field name appears
        // in the error message if the view is missing or has the wrong type.
        target.ll_service_charge_log = Utils.findRequiredViewAsType(source, R.id.ll_service_charge_log, "field 'll_service_charge_log'", LinearLayout.class);
        target.iv_service_charge_log = Utils.findRequiredViewAsType(source, R.id.iv_service_charge_log, "field 'iv_service_charge_log'", ImageView.class);
        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tv_pay_account'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChargeLogActivity.ServiceChargeLogAdapter.ServiceChargeLogViewHolder target = this.target;
        // Unbinding may happen only once. After the first call target is null, so a repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.ll_service_charge_log = null;
        target.iv_service_charge_log = null;
        target.tv_pay_result = null;
        target.tv_pay_time = null;
        target.tv_pay_money = null;
        target.tv_pay_type = null;
        target.tv_pay_account = null;
        target.tv_service_time = null;
    }
}
