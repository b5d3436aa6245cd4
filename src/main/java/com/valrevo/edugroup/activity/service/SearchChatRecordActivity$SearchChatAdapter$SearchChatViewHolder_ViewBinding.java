/*
 * Binds the five views of one search-result row to the fields of its view holder, and clears them
 * again. The constructor looks up each id under the given row view and stores the typed view on
 * the holder. Each lookup fails if the id is absent or the view has another type. unbind nulls the
 * same fields and can run only once per binding.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchChatRecordActivity$SearchChatAdapter$SearchChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target;

  @UiThread
  public SearchChatRecordActivity$SearchChatAdapter$SearchChatViewHolder_ViewBinding(
      SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target, View source) {
    this.target = target;

    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_content = null;
    target.tv_date = null;
  }
}
