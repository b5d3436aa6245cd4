/*
 * Fills the activity's header, list, loading, empty-state and retry view fields by id, searching
 * either the window's decor view or a given root view. unbind sets every one of those fields back
 * to null.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeMgActivity_ViewBinding implements Unbinder {
  private ChangeMgActivity target;

  @UiThread
  public ChangeMgActivity_ViewBinding(ChangeMgActivity target) {
    // The one-argument form searches the whole window, so it has to run after the activity's
    // content view is set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMgActivity_ViewBinding(ChangeMgActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    target.srl_change_mg = Utils.findRequiredViewAsType(source, R.id.srl_change_mg, "field 'srl_change_mg'", SwipeRefreshLayout.class);
    target.rv_change_mg = Utils.findRequiredViewAsType(source, R.id.rv_change_mg, "field 'rv_change_mg'", RecyclerView.class);
    // rl_loading is declared as a plain View, so this lookup only checks that the view exists and
    // does no type cast. Its id is rl_loading_gray, which differs from the field name.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMgActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor filled, one for one, so no view stays referenced
    // through the activity.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_school_name = null;
    target.tv_filtrate = null;
    target.srl_change_mg = null;
    target.rv_change_mg = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
