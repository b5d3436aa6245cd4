/*
 * Attaches the transfer-list screen's header, list, loading, empty, retry and pull-to-refresh
 * views to the activity's fields, and clears them again in unbind(). All lookups run in the
 * constructor, and after unbind() the same eight fields are null.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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

public class StudentTransferListActivity_ViewBinding implements Unbinder {
  private StudentTransferListActivity target;

  @UiThread
  public StudentTransferListActivity_ViewBinding(StudentTransferListActivity target) {
    // Defaults the search root to the window's decor view, which holds the whole content layout
    // once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTransferListActivity_ViewBinding(StudentTransferListActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source,R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source,R.id.tv_common_title, "field 'tv_common_title'",TextView.class);
    target.rv_transfer_list = Utils.findRequiredViewAsType(source,R.id.rv_transfer_list, "field 'rv_transfer_list'", RecyclerView.class);
    // The field rl_loading is filled from the id rl_loading_gray and typed as a plain View, so it
    // needs no cast.
    target.rl_loading = Utils.findRequiredView(source,R.id.rl_loading_gray, "field 'rl_loading'");
    target.tv_empty = Utils.findRequiredViewAsType(source,R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source,R.id.rl_get_net_again, "field 'rl_get_net_again'",RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source,R.id.btn_get_net_again, "field 'btn_get_net_again'",Button.class);
    // swl_layout is required like the rest, so a layout without it makes binding throw instead of
    // leaving the field null.
    target.swl_layout = Utils.findRequiredViewAsType(source,R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTransferListActivity target = this.target;
    // Reading and clearing target up front means a repeated unbind() throws rather than acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_transfer_list = null;
    target.rl_loading = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.swl_layout = null;
  }
}
