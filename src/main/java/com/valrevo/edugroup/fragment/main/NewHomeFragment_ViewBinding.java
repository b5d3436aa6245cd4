/*
 * Connects the views of the new home layout to NewHomeFragment fields when constructed, and
 * releases them on unbind. The constructor resolves every ID beneath the source view and assigns
 * it into the fragment. Fragment code that touches these fields must therefore run after binding
 * and before unbind. The held target both points at the fragment and records whether unbinding has
 * already happened.
 */
package com.valrevo.edugroup.fragment.main;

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
import com.valrevo.edugroup.widget.InfiniteViewPager;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, after which it stays null.
   */
  private NewHomeFragment target;

  /**
   * Runs on the main thread. Every lookup is required: an absent ID, or a view whose class does
   * not match, throws IllegalStateException carrying the quoted field description, so all
   * twenty-two IDs must exist in the inflated layout.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.tv_add_class = Utils.findRequiredViewAsType(source, R.id.tv_add_class, "field 'tv_add_class'", TextView.class);
    target.tv_student_signup = Utils.findRequiredViewAsType(source, R.id.tv_student_signup, "field 'tv_student_signup'", TextView.class);
    target.tv_add_schedule = Utils.findRequiredViewAsType(source, R.id.tv_add_schedule, "field 'tv_add_schedule'", TextView.class);
    target.tv_classtime_manager = Utils.findRequiredViewAsType(source, R.id.tv_classtime_manager, "field 'tv_classtime_manager'", TextView.class);
    target.tv_sigin_manager = Utils.findRequiredViewAsType(source, R.id.tv_sigin_manager, "field 'tv_sigin_manager'", TextView.class);
    target.ll_class_manager = Utils.findRequiredViewAsType(source, R.id.ll_class_manager, "field 'll_class_manager'", LinearLayout.class);
    target.ll_student_manager = Utils.findRequiredViewAsType(source, R.id.ll_student_manager, "field 'll_student_manager'", LinearLayout.class);
    target.ll_apply_manager = Utils.findRequiredViewAsType(source, R.id.ll_apply_manager, "field 'll_apply_manager'", LinearLayout.class);
    target.ll_staff_manager = Utils.findRequiredViewAsType(source, R.id.ll_staff_manager, "field 'll_staff_manager'", LinearLayout.class);
    target.ll_school_manager = Utils.findRequiredViewAsType(source, R.id.ll_school_manager, "field 'll_school_manager'", LinearLayout.class);
    target.ll_job_manager = Utils.findRequiredViewAsType(source, R.id.ll_job_manager, "field 'll_job_manager'", LinearLayout.class);
    // The cast targets the custom InfiniteViewPager class, so the layout must declare that widget
    // or a subclass of it, or binding throws.
    target.ivp_viewpager = Utils.findRequiredViewAsType(source, R.id.ivp_viewpager, "field 'ivp_viewpager'", InfiniteViewPager.class);
    target.ll_point_one = Utils.findRequiredViewAsType(source, R.id.ll_point_one, "field 'll_point_one'", LinearLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_course_manager = Utils.findRequiredViewAsType(source, R.id.iv_course_manager, "field 'iv_course_manager'", ImageView.class);
    target.iv_school_manager = Utils.findRequiredViewAsType(source, R.id.iv_school_manager, "field 'iv_school_manager'", ImageView.class);
    target.iv_trial_manager = Utils.findRequiredViewAsType(source, R.id.iv_trial_manager, "field 'iv_trial_manager'", ImageView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.rl_service_layout = Utils.findRequiredViewAsType(source, R.id.rl_service_layout, "field 'rl_service_layout'", RelativeLayout.class);
    target.rl_history_layout = Utils.findRequiredViewAsType(source, R.id.rl_history_layout, "field 'rl_history_layout'", RelativeLayout.class);
    target.rl_customer_layout = Utils.findRequiredViewAsType(source, R.id.rl_customer_layout, "field 'rl_customer_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before nulling the fields makes any later call throw "Bindings already
    // cleared." rather than run again.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view tree, so code that reads
    // them after unbind sees null.
    target.iv_scan = null;
    target.tv_add_class = null;
    target.tv_student_signup = null;
    target.tv_add_schedule = null;
    target.tv_classtime_manager = null;
    target.tv_sigin_manager = null;
    target.ll_class_manager = null;
    target.ll_student_manager = null;
    target.ll_apply_manager = null;
    target.ll_staff_manager = null;
    target.ll_school_manager = null;
    target.ll_job_manager = null;
    target.ivp_viewpager = null;
    target.ll_point_one = null;
    target.rl_loading_gray = null;
    target.iv_course_manager = null;
    target.iv_school_manager = null;
    target.iv_trial_manager = null;
    target.ll_service = null;
    target.rl_service_layout = null;
    target.rl_history_layout = null;
    target.rl_customer_layout = null;
  }
}
