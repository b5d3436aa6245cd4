/*
 * Fills the view fields of a price-list row holder inside CourseDetailActivity's PriceAdapter.
 * Each field is found under the row's own root view passed in as source, not under a window. Typed
 * fields are cast to their class, and a missing view throws with the quoted field description.
 * unbind nulls the same nine fields and fails if called twice.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseDetailActivity$PriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private CourseDetailActivity.PriceAdapter.PriceViewHolder target;

  @UiThread
  public CourseDetailActivity$PriceAdapter$PriceViewHolder_ViewBinding(CourseDetailActivity.PriceAdapter.PriceViewHolder target,
      View source) {
    // Kept so unbind can clear this holder's fields later.
    this.target = target;

    target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_course_price_original = Utils.findRequiredViewAsType(source, R.id.tv_course_price_original, "field 'tv_course_price_original'", TextView.class);
    // v_original_price is a plain View field, so no cast is applied.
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
    CourseDetailActivity.PriceAdapter.PriceViewHolder target = this.target;
    // Guards against a second unbind on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references so the row's views are no longer held through this holder.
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
