/*
 * Wires ChatRecordByDateActivity's view fields to its layout: the common title-bar views, a
 * PullLoadMoreRecyclerView, two containers for a large-picture view and a close icon. Each field
 * is set by looking up its id under a root view, which by default is the activity window's decor
 * view. unbind reverses this by nulling all seven fields and detaching from the activity, and it
 * can run only once per binding.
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

public class ChatRecordByDateActivity_ViewBinding implements Unbinder {
  private ChatRecordByDateActivity target;

  @UiThread
  public ChatRecordByDateActivity_ViewBinding(ChatRecordByDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordByDateActivity_ViewBinding(ChatRecordByDateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view cannot be cast to the
    // requested class, so a layout without any of these ids fails at bind time rather than later
    // with a null field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", PullLoadMoreRecyclerView.class);
    target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
    target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordByDateActivity target = this.target;
    // A repeated unbind is rejected because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so after this the activity holds no
    // references to these views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_record = null;
    target.rl_see_big_picture = null;
    target.fl_see_big_picture = null;
    target.iv_close = null;
  }
}
