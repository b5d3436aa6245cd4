/*
 * Binds the nine views of one price row in MoreCoursePriceActivity's list to a PriceViewHolder by
 * looking each up by id under the row's view, and nulls them all in unbind.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MoreCoursePriceActivity$PriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private MoreCoursePriceActivity.PriceAdapter.PriceViewHolder holderTarget;

    /**
     * There is no one-argument form: the lookup root is always the View passed in, which for this
     * holder is the inflated item_course_detail_price row given to ButterKnife.bind.
     */
    @UiThread
    public MoreCoursePriceActivity$PriceAdapter$PriceViewHolder_ViewBinding(MoreCoursePriceActivity.PriceAdapter.PriceViewHolder target, View source) {
        this.holderTarget = target;

        target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_course_price_original = Utils.findRequiredViewAsType(source, R.id.tv_course_price_original, "field 'tv_course_price_original'", TextView.class);
        // v_original_price is only used as a plain View whose width gets adjusted, so it is
        // fetched without a type check.
        target.v_original_price = Utils.findRequiredView(source, R.id.v_original_price, "field 'v_original_price'");
        target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
        target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.tv_original_money_text = Utils.findRequiredViewAsType(source, R.id.tv_original_money_text, "field 'tv_original_money_text'", TextView.class);
        target.tv_group_price_text = Utils.findRequiredViewAsType(source, R.id.tv_group_price_text, "field 'tv_group_price_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws; the first call clears the holder reference and all nine
        // fields.
        MoreCoursePriceActivity.PriceAdapter.PriceViewHolder target = this.holderTarget;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holderTarget = null;

            target.tv_price_name = null;
            target.tv_amount = null;
            target.tv_course_price_original = null;
            target.v_original_price = null;
            target.tv_integer = null;
            target.tv_decimal = null;
            target.tv_number_unit = null;
            target.tv_original_money_text = null;
            target.tv_group_price_text = null;
        }
    }
}
