/*
 * Connects MgJobLabelActivity's view fields to the views with matching ids, and later detaches
 * them. A constructor looks up each id under a root view and casts it to the field's type. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgJobLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is how a second unbind is detected.
   */
  private MgJobLabelActivity target;

  @UiThread
  public MgJobLabelActivity_ViewBinding(MgJobLabelActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgJobLabelActivity_ViewBinding(MgJobLabelActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the call fail, and
    // the quoted field name is put in that error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tl_job_label_mg = Utils.findRequiredViewAsType(source, R.id.tl_job_label_mg, "field 'tl_job_label_mg'", TabLayout.class);
    target.vp_job_label_mg = Utils.findRequiredViewAsType(source, R.id.vp_job_label_mg, "field 'vp_job_label_mg'", ViewPager.class);
    target.rl_job_layout = Utils.findRequiredViewAsType(source, R.id.rl_job_layout, "field 'rl_job_layout'", RelativeLayout.class);
    target.rl_label_layout = Utils.findRequiredViewAsType(source, R.id.rl_label_layout, "field 'rl_label_layout'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_job_line = Utils.findRequiredViewAsType(source, R.id.tv_job_line, "field 'tv_job_line'", TextView.class);
    target.tv_label_line = Utils.findRequiredViewAsType(source, R.id.tv_label_line, "field 'tv_label_line'", TextView.class);
    target.tv_add_label = Utils.findRequiredViewAsType(source, R.id.tv_add_label, "field 'tv_add_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgJobLabelActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding none of these views after unbind. Code
    // that touches them afterwards sees null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tl_job_label_mg = null;
    target.vp_job_label_mg = null;
    target.rl_job_layout = null;
    target.rl_label_layout = null;
    target.tv_job = null;
    target.tv_label = null;
    target.tv_job_line = null;
    target.tv_label_line = null;
    target.tv_add_label = null;
  }
}
