/*
 * Binds the six views of one consumption bill row into a ConsumeHolder and clears them again.
 * ConsumeHolder's constructor reaches this class through ButterKnife.bind with the inflated row as
 * source, so every id must exist in that row layout. unbind nulls the same six fields and may be
 * called only once.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ConsumptionBillActivity$ConsumeAdapter$ConsumeHolder_ViewBinding implements Unbinder {
    private ConsumptionBillActivity.ConsumeAdapter.ConsumeHolder target;

    /**
     * There is no one-argument form: a holder has no window, so the row view passed in is the only
     * root searched.
     */
    @UiThread
    public ConsumptionBillActivity$ConsumeAdapter$ConsumeHolder_ViewBinding(ConsumptionBillActivity.ConsumeAdapter.ConsumeHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.rl_bill_item = Utils.findRequiredViewAsType(source, R.id.rl_bill_item, "field 'rl_bill_item'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionBillActivity.ConsumeAdapter.ConsumeHolder target = this.target;
        // Throws on a repeated call because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_date = null;
        target.tv_money = null;
        target.rl_bill_item = null;
    }
}
