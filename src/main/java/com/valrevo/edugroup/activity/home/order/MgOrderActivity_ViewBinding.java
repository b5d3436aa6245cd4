/*
 * Connects the view fields of MgOrderActivity to views in its layout by id, and detaches them
 * again. The source constructor fills 36 fields, most through findRequiredViewAsType with a class
 * check and a few through findRequiredView as plain views. unbind clears the same 36 fields in the
 * same order. A binding serves one target and may be unbound only once, so any field added to the
 * activity needs a line in both places.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards; the guard in unbind relies on
   * that.
   */
  private MgOrderActivity target;

  @UiThread
  public MgOrderActivity_ViewBinding(MgOrderActivity target) {
    // Defaults the search root to the window's decor view, which covers every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgOrderActivity_ViewBinding(MgOrderActivity target, View source) {
    this.target = target;

    // If an id is absent from the layout, or its view is not of the named class, construction
    // fails with the quoted field name in the message. Layout and fields must therefore stay in
    // step.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tl_group_course = Utils.findRequiredViewAsType(source, R.id.tl_group_course, "field 'tl_group_course'", TabLayout.class);
    target.vp_group_course = Utils.findRequiredViewAsType(source, R.id.vp_group_course, "field 'vp_group_course'", ViewPager.class);
    // Fetched without a class argument, so no type check is done and the field receives the view
    // as a plain View.
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
    // Checked only as TextView, so any TextView subclass placed under this id passes.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", TextView.class);
    target.rl_all_order_layout = Utils.findRequiredViewAsType(source, R.id.rl_all_order_layout, "field 'rl_all_order_layout'", RelativeLayout.class);
    target.rl_order_status_layout = Utils.findRequiredViewAsType(source, R.id.rl_order_status_layout, "field 'rl_order_status_layout'", RelativeLayout.class);
    target.rl_order_type_layout = Utils.findRequiredViewAsType(source, R.id.rl_order_type_layout, "field 'rl_order_type_layout'", RelativeLayout.class);
    // Looked up like every other view here. The binding sets no visibility, so the activity
    // decides when these layouts show.
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_to_be_pay = Utils.findRequiredViewAsType(source, R.id.tv_to_be_pay, "field 'tv_to_be_pay'", TextView.class);
    target.tv_to_be_group = Utils.findRequiredViewAsType(source, R.id.tv_to_be_group, "field 'tv_to_be_group'", TextView.class);
    target.tv_to_be_sure = Utils.findRequiredViewAsType(source, R.id.tv_to_be_sure, "field 'tv_to_be_sure'", TextView.class);
    target.tv_to_be_refund = Utils.findRequiredViewAsType(source, R.id.tv_to_be_refund, "field 'tv_to_be_refund'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_trial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tv_trial'", TextView.class);
    target.iv_order_status = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'iv_order_status'", ImageView.class);
    target.iv_order_type = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'iv_order_type'", ImageView.class);
    // Like ll_student_layout, these three are taken without a type check.
    target.vw_all_order = Utils.findRequiredView(source, R.id.vw_all_order, "field 'vw_all_order'");
    target.vw_order_status = Utils.findRequiredView(source, R.id.vw_order_status, "field 'vw_order_status'");
    target.vw_order_type = Utils.findRequiredView(source, R.id.vw_order_type, "field 'vw_order_type'");
    // Only the lookup happens here. Refresh listeners, adapters and layout managers for the list
    // must be set by the activity after binding.
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.ll_order_status = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'll_order_status'", LinearLayout.class);
    target.ll_order_type = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'll_order_type'", LinearLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.tv_group_fail = Utils.findRequiredViewAsType(source, R.id.tv_group_fail, "field 'tv_group_fail'", TextView.class);
    // This is the last lookup; a failure at any earlier line stops construction and leaves the
    // later fields unset.
    target.tv_refund_apply = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply, "field 'tv_refund_apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgOrderActivity target = this.target;
    // Rejects a second unbind with IllegalStateException, and the next line marks this binding as
    // released before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, so the activity keeps no reference to
    // these views once unbound.
    target.iv_common_back = null;
    target.tl_group_course = null;
    target.vp_group_course = null;
    target.ll_student_layout = null;
    target.et_search_text = null;
    target.rl_all_order_layout = null;
    target.rl_order_status_layout = null;
    target.rl_order_type_layout = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_all_order = null;
    target.tv_order_status = null;
    target.tv_order_type = null;
    target.tv_to_be_pay = null;
    target.tv_to_be_group = null;
    target.tv_to_be_sure = null;
    target.tv_to_be_refund = null;
    target.tv_sure = null;
    target.tv_cancel = null;
    target.tv_refund = null;
    target.tv_common = null;
    target.tv_group = null;
    target.tv_trial = null;
    target.iv_order_status = null;
    target.iv_order_type = null;
    target.vw_all_order = null;
    target.vw_order_status = null;
    target.vw_order_type = null;
    target.swl_layout = null;
    target.rv_order_list = null;
    target.ll_order_status = null;
    target.ll_order_type = null;
    target.tv_empty_view = null;
    target.tv_group_fail = null;
    // Mirrors the last lookup in the constructor; the two lists must stay the same length and
    // cover the same fields.
    target.tv_refund_apply = null;
  }
}
