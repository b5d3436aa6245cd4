/*
 * Assigns the class-list fragment's thirteen view fields from its inflated layout and clears them
 * again on unbind(). The fields include the tab labels and underlines, the list, the spinner, and
 * the retry and empty panels. The constructor runs through ButterKnife.bind in createView, so
 * every lookup finishes before loadData wires listeners. After unbind(), the fragment's fields are
 * null, and any later view access from a callback or click would fail.
 */
package com.valrevo.edugroup.fragment.teachermain;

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

public class BanJiFragment_ViewBinding implements Unbinder {
  private BanJiFragment target;

  @UiThread
  public BanJiFragment_ViewBinding(BanJiFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the fragment_banji layout must contain every id here with a
    // matching view class.
    target.tv_current_class = Utils.findRequiredViewAsType(source, R.id.tv_current_class, "field 'tv_current_class'", TextView.class);
    target.tv_history_class = Utils.findRequiredViewAsType(source, R.id.tv_history_class, "field 'tv_history_class'", TextView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // The two underlines are looked up as TextView, so the layout must declare them as TextView or
    // a subclass of it.
    target.tv_current_class_line = Utils.findRequiredViewAsType(source, R.id.tv_current_class_line, "field 'tv_current_class_line'", TextView.class);
    target.tv_history_class_line = Utils.findRequiredViewAsType(source, R.id.tv_history_class_line, "field 'tv_history_class_line'", TextView.class);
    // The two tab containers bound here are the views whose clicks switch isHistory in the
    // fragment.
    target.rl_history_class_layout = Utils.findRequiredViewAsType(source, R.id.rl_history_class_layout, "field 'rl_history_class_layout'", RelativeLayout.class);
    target.rl_current_class_layout = Utils.findRequiredViewAsType(source, R.id.rl_current_class_layout, "field 'rl_current_class_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanJiFragment target = this.target;
    // Throws if unbind() was already called, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so each new @BindView field needs a line
    // in both places.
    target.tv_current_class = null;
    target.tv_history_class = null;
    target.rv_class = null;
    target.rl_loading_gray = null;
    target.rl_queshengye = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_current_class_line = null;
    target.tv_history_class_line = null;
    target.rl_history_class_layout = null;
    target.rl_current_class_layout = null;
  }
}
