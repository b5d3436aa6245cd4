/*
 * Wires the five month-header views of a ConsumeTopHolder from an inflated consume_top_item layout
 * and drops them on unbind. The constructor runs once per header holder, on the UI thread, before
 * the adapter reads the fields. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.valrevo.edugroup.fragment.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CapitalDetailFragment$ConsumeAdapter$ConsumeTopHolder_ViewBinding implements Unbinder {
    private CapitalDetailFragment.ConsumeAdapter.ConsumeTopHolder target;

    @UiThread
    public CapitalDetailFragment$ConsumeAdapter$ConsumeTopHolder_ViewBinding(CapitalDetailFragment.ConsumeAdapter.ConsumeTopHolder target, View source) {
        this.target = target;

        // Views are looked up by id under source and cast to the named class. A missing id makes
        // ButterKnife throw, naming the field, so the header layout must hold all five ids.
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        target.tv_expenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tv_expenditure'", TextView.class);
        target.tv_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
        target.ll_money_layout = Utils.findRequiredViewAsType(source, R.id.ll_money_layout, "field 'll_money_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CapitalDetailFragment.ConsumeAdapter.ConsumeTopHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields lets a repeated unbind fail at the check above rather
        // than clear an already cleared holder.
        this.target = null;

        target.tv_month = null;
        target.tv_income = null;
        target.tv_expenditure = null;
        target.tv_withdrawal = null;
        target.ll_money_layout = null;
    }
}
