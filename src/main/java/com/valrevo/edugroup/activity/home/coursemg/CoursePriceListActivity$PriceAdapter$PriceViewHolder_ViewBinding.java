/*
 * Binds the five views of one price row to the holder's fields and releases them again. The
 * constructor looks up each id under the given row view and stores the cast result in the holder.
 * unbind nulls those fields and drops the holder, so it can be called only once per binding.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CoursePriceListActivity$PriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
    private CoursePriceListActivity.PriceAdapter.PriceViewHolder target;

    @UiThread
    public CoursePriceListActivity$PriceAdapter$PriceViewHolder_ViewBinding(CoursePriceListActivity.PriceAdapter.PriceViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent under source, or the view has another type,
        // the call throws, and the quoted field name goes into that error message.
        target.rl_course_price_item = Utils.findRequiredViewAsType(source, R.id.rl_course_price_item, "field 'rl_course_price_item'", RelativeLayout.class);
        target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
        target.tv_price_duration = Utils.findRequiredViewAsType(source, R.id.tv_price_duration, "field 'tv_price_duration'", TextView.class);
        target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
        target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind on the same binding
        // finds null and throws instead of running twice.
        CoursePriceListActivity.PriceAdapter.PriceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_course_price_item = null;
        target.tv_price_name = null;
        target.tv_price_duration = null;
        target.tv_integer = null;
        target.tv_decimal = null;
    }
}
