/*
 * Fills the activity's six view fields from its window, or from a given root view, and sets them
 * to null on unbind. The one-argument constructor searches the window's decor view, so it has to
 * run after the activity's layout is set. unbind throws if it is called a second time.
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

public class ChangeStaffLabelActivity_ViewBinding implements Unbinder {
  private ChangeStaffLabelActivity target;

  @UiThread
  public ChangeStaffLabelActivity_ViewBinding(ChangeStaffLabelActivity target) {
    // The decor view holds the whole window, so the search covers the content view set from the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStaffLabelActivity_ViewBinding(ChangeStaffLabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to another view class, so a layout
    // without any of these ids fails at bind time.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStaffLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, and the null check above relies on that.
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.rv_label = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
