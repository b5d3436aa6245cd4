/*
 * Connects the views of AuditionSettingDetailActivity's layout to its annotated fields, and later
 * releases them. Each field is found by resource id under a root view. Typed fields are also cast
 * to the field's class, and a missing or wrongly typed view makes ButterKnife throw with the
 * quoted field description in the message. The one-argument constructor uses the activity's window
 * as the root. unbind clears the same fields and can succeed only once per binding.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AuditionSettingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it becomes null after the first unbind.
   */
  private AuditionSettingDetailActivity target;

  @UiThread
  public AuditionSettingDetailActivity_ViewBinding(AuditionSettingDetailActivity target) {
    // The decor view is the root of the whole window, so this works only after the activity's
    // content view is set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionSettingDetailActivity_ViewBinding(AuditionSettingDetailActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    target.tv_course_people = Utils.findRequiredViewAsType(source, R.id.tv_course_people, "field 'tv_course_people'", TextView.class);
    target.et_course_price = Utils.findRequiredViewAsType(source, R.id.et_course_price, "field 'et_course_price'", TextView.class);
    target.et_course_times = Utils.findRequiredViewAsType(source, R.id.et_course_times, "field 'et_course_times'", TextView.class);
    target.et_class_count = Utils.findRequiredViewAsType(source, R.id.et_class_count, "field 'et_class_count'", TextView.class);
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    target.tv_repeat_hint = Utils.findRequiredViewAsType(source, R.id.tv_repeat_hint, "field 'tv_repeat_hint'", TextView.class);
    target.tv_term_hint = Utils.findRequiredViewAsType(source, R.id.tv_term_hint, "field 'tv_term_hint'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    // ll_term_layout and ll_repeat_layout are declared as plain View, so they are looked up
    // without a type cast.
    target.ll_term_layout = Utils.findRequiredView(source, R.id.ll_term_layout, "field 'll_term_layout'");
    target.ll_repeat_layout = Utils.findRequiredView(source, R.id.ll_repeat_layout, "field 'll_repeat_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionSettingDetailActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer references its views. Any use of
    // these fields after unbinding sees null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_date = null;
    target.tv_stage = null;
    target.tv_course_people = null;
    target.et_course_price = null;
    target.et_course_times = null;
    target.et_class_count = null;
    target.sw_check = null;
    target.tv_repeat_hint = null;
    target.tv_term_hint = null;
    target.rl_loading_gray = null;
    target.ll_term_layout = null;
    target.ll_repeat_layout = null;
  }
}
