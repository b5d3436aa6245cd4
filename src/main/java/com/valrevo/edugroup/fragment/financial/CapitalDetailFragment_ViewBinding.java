/*
 * Binds the six views that CapitalDetailFragment reads from an inflated layout into the fragment's
 * fields, and clears them again: a sticky-header list, loading and retry overlays, a retry button,
 * an empty-state label and a swipe-refresh container. The constructor looks up each view by id in
 * the given root. unbind nulls the same fields and can run only once.
 */
package com.valrevo.edugroup.fragment.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CapitalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check in unbind uses this to reject a second call.
   */
  private CapitalDetailFragment target;

  @UiThread
  public CapitalDetailFragment_ViewBinding(CapitalDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view has a
    // different type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", StickyListHeadersListView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_empty = null;
    target.swl_layout = null;
  }
}
