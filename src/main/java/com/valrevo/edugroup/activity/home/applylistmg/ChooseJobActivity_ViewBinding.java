/*
 * Fills the job-picking screen's header, list and retry views by id and clears them again on
 * unbind; the one-argument constructor searches the activity window's decor view, so the content
 * view must already be set.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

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

public class ChooseJobActivity_ViewBinding implements Unbinder {
  private ChooseJobActivity target;

  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target) {
    // Delegates to the two-argument form with the whole window as the search root, which holds
    // every view of the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds a view of a different class,
    // naming the field in the message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_job = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rv_job'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobActivity target = this.target;
    // A null target marks bindings already cleared; a repeat unbind fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_job = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
