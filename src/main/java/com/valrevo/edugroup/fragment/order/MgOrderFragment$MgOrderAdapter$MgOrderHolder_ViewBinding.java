/*
 * Connects the views of one order row to the fields of an MgOrderHolder and releases them again,
 * using ButterKnife's Unbinder contract. The constructor finds each view by id under the row's
 * root view and stores it in the holder. unbind clears the same seventeen fields, and it may
 * succeed only once, because it nulls its own target first. Adding or removing a field means
 * changing both the constructor and unbind.
 */
package com.valrevo.edugroup.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgOrderFragment$MgOrderAdapter$MgOrderHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MgOrderFragment.MgOrderAdapter.MgOrderHolder target;

  @UiThread
  public MgOrderFragment$MgOrderAdapter$MgOrderHolder_ViewBinding(MgOrderFragment.MgOrderAdapter.MgOrderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the found view has a different class,
    // naming the field in the message.
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    // rl_add_group is declared as a plain View, so it is found without a type check and any view
    // class with this id is accepted.
    target.rl_add_group = Utils.findRequiredView(source, R.id.rl_add_group, "field 'rl_add_group'");
    target.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.ll_count_layout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'll_count_layout'", LinearLayout.class);
    target.ll_order_layout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'll_order_layout'", LinearLayout.class);
    target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated call throw
    // IllegalStateException.
    MgOrderFragment.MgOrderAdapter.MgOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping views alive after release.
    target.tv_order_no = null;
    target.tv_status = null;
    target.tv_people_count = null;
    target.tv_course_name = null;
    target.tv_course_subheading = null;
    target.tv_price_name = null;
    target.tv_money = null;
    target.tv_remark = null;
    target.tv_total_money = null;
    target.tv_total_number_unit = null;
    target.tv_number_unit = null;
    target.rl_add_group = null;
    target.tv_purchase_count = null;
    target.iv_course_icon = null;
    target.ll_count_layout = null;
    target.ll_order_layout = null;
    target.rl_remark_layout = null;
  }
}
