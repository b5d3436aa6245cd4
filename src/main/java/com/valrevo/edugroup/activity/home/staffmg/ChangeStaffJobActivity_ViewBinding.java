/*
 * Binds the five annotated views of ChangeStaffJobActivity, taken from its decor view or from a
 * given root, and nulls them on unbind. findRequiredViewAsType fails when an id is absent or has
 * another type, and names the field in its message. The RecyclerView and the retry panel fields
 * are cleared along with the rest, so the activity must not touch them after unbind.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeStaffJobActivity_ViewBinding implements Unbinder {
  private ChangeStaffJobActivity target;
  @UiThread
  public ChangeStaffJobActivity_ViewBinding(ChangeStaffJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStaffJobActivity_ViewBinding(ChangeStaffJobActivity target, View source) {
    this.target = target;
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field \'tv_complete\'", TextView.class);
    target.rv_job = Utils.findRequiredViewAsType(source, R.id.rv_job, "field \'rv_job\'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field \'rl_get_net_again\'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field \'btn_get_net_again\'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStaffJobActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.rv_job = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
