/*
 * Binds the recharge screen's views from a root view onto fields of ServiceReChargeActivity, and
 * clears them again later. The constructor looks up each view by its resource id and assigns it to
 * the matching activity field. unbind sets each of those fields back to null and drops the
 * reference to the activity. Binding has to happen before the activity reads any of these fields,
 * and unbind may run only once per binding object.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceReChargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards; unbind uses this to detect a
   * second call.
   */
  private ServiceReChargeActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be in
   * its window or every lookup below fails.
   */
  @UiThread
  public ServiceReChargeActivity_ViewBinding(ServiceReChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups work when the layout is inflated somewhere other
   * than the window.
   */
  @UiThread
  public ServiceReChargeActivity_ViewBinding(ServiceReChargeActivity target, View source) {
    this.target = target;

    // Butter Knife puts the description string into the exception it throws when the id is missing
    // from source or the view is not of the requested class. A layout change that drops or retypes
    // one of these views therefore fails here at bind time, not later as a null field.
    target.sv_one = Utils.findRequiredViewAsType(source, R.id.sv_one, "field 'sv_one'", ScrollView.class);
    target.rl_weChat_layout = Utils.findRequiredViewAsType(source, R.id.rl_weChat_layout, "field 'rl_weChat_layout'", RelativeLayout.class);
    target.rl_alipay_layout = Utils.findRequiredViewAsType(source, R.id.rl_alipay_layout, "field 'rl_alipay_layout'", RelativeLayout.class);
    target.iv_weChat_check = Utils.findRequiredViewAsType(source, R.id.iv_weChat_check, "field 'iv_weChat_check'", ImageView.class);
    target.iv_aliPay_check = Utils.findRequiredViewAsType(source, R.id.iv_aliPay_check, "field 'iv_aliPay_check'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.iv_back_two = Utils.findRequiredViewAsType(source, R.id.iv_back_two, "field 'iv_back_two'", ImageView.class);
    target.iv_kt_result = Utils.findRequiredViewAsType(source, R.id.iv_kt_result, "field 'iv_kt_result'", ImageView.class);
    target.tv_kt_school_name = Utils.findRequiredViewAsType(source, R.id.tv_kt_school_name, "field 'tv_kt_school_name'", TextView.class);
    target.tv_kt_school_type = Utils.findRequiredViewAsType(source, R.id.tv_kt_school_type, "field 'tv_kt_school_type'", TextView.class);
    target.tv_kt_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_kt_campus_name, "field 'tv_kt_campus_name'", TextView.class);
    target.tv_kt_money = Utils.findRequiredViewAsType(source, R.id.tv_kt_money, "field 'tv_kt_money'", TextView.class);
    target.tv_kt_service_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_service_time, "field 'tv_kt_service_time'", TextView.class);
    target.tv_kt_start_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_start_time, "field 'tv_kt_start_time'", TextView.class);
    target.tv_kt_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_stop_time, "field 'tv_kt_stop_time'", TextView.class);
    target.tv_kt_notice = Utils.findRequiredViewAsType(source, R.id.tv_kt_notice, "field 'tv_kt_notice'", TextView.class);
    target.tv_kt_complete = Utils.findRequiredViewAsType(source, R.id.tv_kt_complete, "field 'tv_kt_complete'", TextView.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    // The shared back icon and title are looked up the same way as the screen-specific views, so
    // they must also exist under source.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_orgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tv_orgName'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the activity
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceReChargeActivity target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulling each field releases the activity's references to the views; code that reads these
    // fields after unbind gets null.
    target.sv_one = null;
    target.rl_weChat_layout = null;
    target.rl_alipay_layout = null;
    target.iv_weChat_check = null;
    target.iv_aliPay_check = null;
    target.rl_loading_gray = null;
    target.tv_notice_gray = null;
    target.ll_two = null;
    target.iv_back_two = null;
    target.iv_kt_result = null;
    target.tv_kt_school_name = null;
    target.tv_kt_school_type = null;
    target.tv_kt_campus_name = null;
    target.tv_kt_money = null;
    target.tv_kt_service_time = null;
    target.tv_kt_start_time = null;
    target.tv_kt_stop_time = null;
    target.tv_kt_notice = null;
    target.tv_kt_complete = null;
    target.rl_bottom_layout = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_orgName = null;
    target.tv_money = null;
    target.tv_type = null;
    target.tv_result = null;
  }
}
