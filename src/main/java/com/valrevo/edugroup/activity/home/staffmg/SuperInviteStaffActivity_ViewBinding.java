/*
 * Binds every annotated view field of SuperInviteStaffActivity by id from a root view and sets
 * them all back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so it must run after the content view is set, or the lookups will not find the
 * views.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SuperInviteStaffActivity_ViewBinding implements Unbinder {
  private SuperInviteStaffActivity target;

  @UiThread
  public SuperInviteStaffActivity_ViewBinding(SuperInviteStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperInviteStaffActivity_ViewBinding(SuperInviteStaffActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the root has no view with that id or the view is not of
    // the stated type, so the layout must contain all fourteen ids.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_sendInfo = Utils.findRequiredViewAsType(source, R.id.et_sendInfo, "field 'et_sendInfo'", EditText.class);
    target.rl_choose_job = Utils.findRequiredViewAsType(source, R.id.rl_choose_job, "field 'rl_choose_job'", RelativeLayout.class);
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
    target.rv_job = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rv_job'", RecyclerView.class);
    target.rl_choose_label = Utils.findRequiredViewAsType(source, R.id.rl_choose_label, "field 'rl_choose_label'", RelativeLayout.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    SuperInviteStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to its views, and code that uses these fields
    // gets null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_sendInfo = null;
    target.rl_choose_job = null;
    target.iv_job = null;
    target.rv_job = null;
    target.rl_choose_label = null;
    target.iv_label = null;
    target.rv_label = null;
    target.tv_text_number = null;
    target.tv_job = null;
    target.tv_label = null;
    target.tv_all_num = null;
  }
}
