/*
 * Finds the header, price-entry, discount, delete and hint views of the course-price screen by
 * resource id under a root view and assigns each to the same-named activity field. All lookups
 * happen in the constructor, and each required lookup throws when its id is absent from the root
 * view, so the layout must define every id listed. Calling unbind once afterwards nulls every
 * assigned field, and calling it again throws. The activity's fields are therefore valid only
 * between construction and unbind.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddCoursePriceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private AddCoursePriceActivity target;

  @UiThread
  public AddCoursePriceActivity_ViewBinding(AddCoursePriceActivity target) {
    // Searches from the decor view, which only finds these ids after the activity's content layout
    // has been inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCoursePriceActivity_ViewBinding(AddCoursePriceActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message, and the class argument is the
    // type the found view is cast to, so a view of another type under this id also fails here.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);

    target.et_price_name = Utils.findRequiredViewAsType(source, R.id.et_price_name, "field 'et_price_name'", EditText.class);
    target.et_course_time = Utils.findRequiredViewAsType(source, R.id.et_course_time, "field 'et_course_time'", EditText.class);
    target.et_course_amount = Utils.findRequiredViewAsType(source, R.id.et_course_amount, "field 'et_course_amount'", EditText.class);
    target.et_course_price_original = Utils.findRequiredViewAsType(source, R.id.et_course_price_original, "field 'et_course_price_original'", EditText.class);
    target.et_course_price_current = Utils.findRequiredViewAsType(source, R.id.et_course_price_current, "field 'et_course_price_current'", EditText.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_course_price_current = Utils.findRequiredViewAsType(source, R.id.tv_course_price_current, "field 'tv_course_price_current'", TextView.class);
    // These two layout rows are typed as RelativeLayout, so their ids must point to that view
    // class in the layout.
    target.rl_current_layout = Utils.findRequiredViewAsType(source, R.id.rl_current_layout, "field 'rl_current_layout'", RelativeLayout.class);
    target.rl_group_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_layout, "field 'rl_group_layout'", RelativeLayout.class);
    target.et_course_price_group = Utils.findRequiredViewAsType(source, R.id.et_course_price_group, "field 'et_course_price_group'", EditText.class);
    target.tv_discount_group = Utils.findRequiredViewAsType(source, R.id.tv_discount_group, "field 'tv_discount_group'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCoursePriceActivity target = this.target;
    // Rejects a second unbind, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments, so a field added there must also be nulled here to be
    // released on unbind.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;

    target.et_price_name = null;
    target.et_course_time = null;
    target.et_course_amount = null;
    target.et_course_price_original = null;
    target.et_course_price_current = null;
    target.tv_discount = null;
    target.tv_delete = null;
    target.tv_course_price_current = null;
    target.rl_current_layout = null;
    target.rl_group_layout = null;
    target.et_course_price_group = null;
    target.tv_discount_group = null;
    target.tv_hint = null;
  }
}
