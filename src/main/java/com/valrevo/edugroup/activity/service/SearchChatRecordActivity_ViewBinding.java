/*
 * Connects the search screen's eight views to the activity's fields and releases them again. The
 * one-argument constructor uses the window's decor view as the root, so the activity's layout must
 * already be set. The two-argument constructor looks up each id under the given root and fails if
 * a view is missing or has another type. unbind nulls every field and throws if called a second
 * time.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchChatRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SearchChatRecordActivity target;

  @UiThread
  public SearchChatRecordActivity_ViewBinding(SearchChatRecordActivity target) {
    // Delegates with the decor view, whose subtree holds the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChatRecordActivity_ViewBinding(SearchChatRecordActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_search_course = Utils.findRequiredViewAsType(source, R.id.et_search_course, "field 'et_search_course'", EditText.class);
    target.tv_search_course = Utils.findRequiredViewAsType(source, R.id.tv_search_course, "field 'tv_search_course'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_search_record = Utils.findRequiredViewAsType(source, R.id.rv_search_record, "field 'rv_search_record'", PullLoadMoreRecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatRecordActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading target into a local first lets its fields be cleared after the binding has dropped
    // its reference.
    this.target = null;

    target.iv_close = null;
    target.et_search_course = null;
    target.tv_search_course = null;
    target.tv_empty = null;
    target.rv_search_record = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
