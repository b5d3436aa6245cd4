/*
 * Binds the five views of one price row into an
 * EditCoursePriceListActivity.PriceAdapter.PriceViewHolder, and clears them again. The constructor
 * looks up each id inside the row view passed as source. It fails with an exception naming the
 * field if an id is missing or the view has another type. unbind() sets the fields to null and
 * throws if it is called again.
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

public class EditCoursePriceListActivity$PriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It becomes null after unbind() to mark the binding as
   * cleared.
   */
  private EditCoursePriceListActivity.PriceAdapter.PriceViewHolder target;

  @UiThread
  public EditCoursePriceListActivity$PriceAdapter$PriceViewHolder_ViewBinding(EditCoursePriceListActivity.PriceAdapter.PriceViewHolder target,
      View source) {
    this.target = target;

    // Lookups are made in source, the row's own view. The same ids in other rows therefore never
    // collide.
    target.rl_course_price_item = Utils.findRequiredViewAsType(source, R.id.rl_course_price_item, "field 'rl_course_price_item'", RelativeLayout.class);
    target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
    target.tv_price_duration = Utils.findRequiredViewAsType(source, R.id.tv_price_duration, "field 'tv_price_duration'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCoursePriceListActivity.PriceAdapter.PriceViewHolder target = this.target;
    // A repeated unbind() fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five row fields are cleared. The holder's itemView is left untouched.
    target.rl_course_price_item = null;
    target.tv_price_name = null;
    target.tv_price_duration = null;
    target.tv_integer = null;
    target.tv_decimal = null;
  }
}
