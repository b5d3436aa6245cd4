/*
 * Binds the single month label of a sticky header view into a ConsumeTopHolder, searching only the
 * header view passed as source, and nulls it again on unbind.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ConsumptionBillActivity$ConsumeAdapter$ConsumeTopHolder_ViewBinding implements Unbinder {
    private ConsumptionBillActivity.ConsumeAdapter.ConsumeTopHolder target;

    @UiThread
    public ConsumptionBillActivity$ConsumeAdapter$ConsumeTopHolder_ViewBinding(ConsumptionBillActivity.ConsumeAdapter.ConsumeTopHolder target, View source) {
        this.target = target;

        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionBillActivity.ConsumeAdapter.ConsumeTopHolder target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_month = null;
    }
}
