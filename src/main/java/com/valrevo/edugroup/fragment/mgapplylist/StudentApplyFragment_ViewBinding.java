/*
 * Connects a StudentApplyFragment's list, refresh, empty, loading and retry views to its fields,
 * using the layout view passed in. The fragment's createView triggers this through
 * ButterKnife.bind right after inflating. unbind nulls the six fields and rejects any call after
 * the first.
 */
package com.valrevo.edugroup.fragment.mgapplylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentApplyFragment_ViewBinding implements Unbinder {
  private StudentApplyFragment target;

  @UiThread
  public StudentApplyFragment_ViewBinding(StudentApplyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.srl_apply = Utils.findRequiredViewAsType(source, R.id.srl_apply, "field 'srl_apply'", SwipeRefreshLayout.class);
    target.rv_apply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rv_apply'", RecyclerView.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    // The rl_loading field takes the view with id rl_loading_gray.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws at the check above
    // instead of running again.
    this.target = null;

    target.srl_apply = null;
    target.rv_apply = null;
    target.tv_empty_view = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
