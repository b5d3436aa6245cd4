/*
 * Connects the order-row holder of the search screen to the views of one inflated row, and later
 * releases those references. The constructor looks up each view id inside the given source view
 * and stores the result in the matching holder field. unbind drops the holder link and nulls each
 * of those fields. Calls must go constructor first, then at most one unbind, because a second
 * unbind finds no holder and throws.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PileAvertView;

/**
 * Holds a single holder reference that unbind also uses as its "still bound" marker; null means
 * the bindings are already released.
 */
public class OrderSearchActivity$MgOrderAdapter$MgOrderHolder_ViewBinding implements Unbinder {
  private OrderSearchActivity.MgOrderAdapter.MgOrderHolder target;

  /**
   * Each lookup searches only inside source, so source must be the row root that contains every
   * listed id. A missing id, or a view of another class, stops construction with an exception
   * whose message carries the quoted field description.
   */
  @UiThread
  public OrderSearchActivity$MgOrderAdapter$MgOrderHolder_ViewBinding(OrderSearchActivity.MgOrderAdapter.MgOrderHolder target,
      View source) {
    this.target = target;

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
    // rl_add_group is declared as a plain View on the holder, so it is found without the type
    // check its neighbours get.
    target.rl_add_group = Utils.findRequiredView(source, R.id.rl_add_group, "field 'rl_add_group'");
    target.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.ll_count_layout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'll_count_layout'", LinearLayout.class);
    target.ll_order_layout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'll_order_layout'", LinearLayout.class);
    target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
    target.tv_refund_detail = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail, "field 'tv_refund_detail'", TextView.class);
    target.tv_group_detail = Utils.findRequiredViewAsType(source, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_add_group = Utils.findRequiredViewAsType(source, R.id.tv_add_group, "field 'tv_add_group'", TextView.class);
    target.pav_view = Utils.findRequiredViewAsType(source, R.id.pav_view, "field 'pav_view'", PileAvertView.class);
    target.ll_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'll_time_layout'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_day_text = Utils.findRequiredViewAsType(source, R.id.tv_day_text, "field 'tv_day_text'", TextView.class);
    target.tv_day_dot = Utils.findRequiredViewAsType(source, R.id.tv_day_dot, "field 'tv_day_dot'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  /**
   * Nulls the holder's view fields so the holder no longer refers to the row's views once this
   * binding is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity.MgOrderAdapter.MgOrderHolder target = this.target;
    // Guards against a repeated unbind: the first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, which use the local copy, so this binding cannot reach the
    // holder again.
    this.target = null;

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
    target.tv_refund_detail = null;
    target.tv_group_detail = null;
    target.tv_time = null;
    target.tv_add_group = null;
    target.pav_view = null;
    target.ll_time_layout = null;
    target.tv_day = null;
    target.tv_day_text = null;
    target.tv_day_dot = null;
    target.tv_second = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_service = null;
  }
}
