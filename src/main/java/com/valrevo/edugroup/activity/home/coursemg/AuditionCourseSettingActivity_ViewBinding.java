/*
 * Connects each @BindView field of AuditionCourseSettingActivity to its view by resource id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root view.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

/**
 * Binder object whose life ends with unbind; the activity's view fields are valid only between
 * construction and that call.
 */
public class AuditionCourseSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AuditionCourseSettingActivity target;

  @UiThread
  public AuditionCourseSettingActivity_ViewBinding(AuditionCourseSettingActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionCourseSettingActivity_ViewBinding(AuditionCourseSettingActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not found or the view has another type; the
    // quoted description names the field in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", EditText.class);
    target.tv_course_people = Utils.findRequiredViewAsType(source, R.id.tv_course_people, "field 'tv_course_people'", TextView.class);
    target.et_course_price = Utils.findRequiredViewAsType(source, R.id.et_course_price, "field 'et_course_price'", EditText.class);
    target.et_course_times = Utils.findRequiredViewAsType(source, R.id.et_course_times, "field 'et_course_times'", EditText.class);
    target.et_class_count = Utils.findRequiredViewAsType(source, R.id.et_class_count, "field 'et_class_count'", EditText.class);
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    // Fields declared as plain View are looked up without a type check.
    target.rl_date_layout = Utils.findRequiredView(source, R.id.rl_date_layout, "field 'rl_date_layout'");
    target.rl_course_people_layout = Utils.findRequiredView(source, R.id.rl_course_people_layout, "field 'rl_course_people_layout'");
    target.rl_stage_layout = Utils.findRequiredView(source, R.id.rl_stage_layout, "field 'rl_stage_layout'");
    target.ll_repeat_layout = Utils.findRequiredView(source, R.id.ll_repeat_layout, "field 'll_repeat_layout'");
    target.ll_term_layout = Utils.findRequiredView(source, R.id.ll_term_layout, "field 'll_term_layout'");
    target.tv_repeat_hint = Utils.findRequiredViewAsType(source, R.id.tv_repeat_hint, "field 'tv_repeat_hint'", TextView.class);
    target.tv_term_hint = Utils.findRequiredViewAsType(source, R.id.tv_term_hint, "field 'tv_term_hint'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_count_text = Utils.findRequiredViewAsType(source, R.id.tv_count_text, "field 'tv_count_text'", TextView.class);
    target.tv_times_text = Utils.findRequiredViewAsType(source, R.id.tv_times_text, "field 'tv_times_text'", TextView.class);
    target.tv_price_text = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tv_price_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionCourseSettingActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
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
    target.rl_date_layout = null;
    target.rl_course_people_layout = null;
    target.rl_stage_layout = null;
    target.ll_repeat_layout = null;
    target.ll_term_layout = null;
    target.tv_repeat_hint = null;
    target.tv_term_hint = null;
    target.rl_loading_gray = null;
    target.tv_count_text = null;
    target.tv_times_text = null;
    target.tv_price_text = null;
  }
}
