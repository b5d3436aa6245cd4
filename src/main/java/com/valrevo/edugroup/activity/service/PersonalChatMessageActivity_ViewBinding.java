/*
 * Connects the nine views of the personal chat message screen to the activity's fields, and nulls
 * them on unbind. The views include the common title bar, a pull-to-load-more message list, a
 * full-size picture overlay with its container and close button, a loading overlay, and a
 * no-network image. Each lookup checks the id and the type, and throws with the field name when
 * either does not match. The one-argument constructor searches from the window's decor view.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PersonalChatMessageActivity_ViewBinding implements Unbinder {
  private PersonalChatMessageActivity target;

  @UiThread
  public PersonalChatMessageActivity_ViewBinding(PersonalChatMessageActivity target) {
    // Delegates with the decor view as the root, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalChatMessageActivity_ViewBinding(PersonalChatMessageActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // The message list is bound as PullLoadMoreRecyclerView, so the layout must use that view type
    // for this id, not a plain RecyclerView.
    target.rv_personal_chat_message = Utils.findRequiredViewAsType(source, R.id.rv_personal_chat_message, "field 'rv_personal_chat_message'", PullLoadMoreRecyclerView.class);
    target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
    // The picture overlay is bound as two views: a RelativeLayout and, inside the same layout, a
    // FrameLayout, each under its own id.
    target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalChatMessageActivity target = this.target;
    // Clearing the reference before the fields makes any second unbind throw an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_personal_chat_message = null;
    target.rl_see_big_picture = null;
    target.fl_see_big_picture = null;
    target.iv_close = null;
    target.rl_loading_gray = null;
    target.iv_no_net = null;
  }
}
