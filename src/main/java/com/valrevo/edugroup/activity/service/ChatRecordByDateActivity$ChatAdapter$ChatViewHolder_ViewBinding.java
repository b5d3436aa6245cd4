/*
 * Fills the view fields of one chat row. The constructor looks up each of the row's 28 views by
 * resource id in an inflated row and writes it into the matching field of the holder it is given.
 * unbind later nulls those same fields. The holder's constructor reaches this class through
 * ButterKnife.bind, so the constructor runs once for each created row. unbind may run once per
 * instance, because a second call throws.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife.bind finds this class by taking the holder's binary class name and adding
 * "_ViewBinding", so the name, with its dollar signs, has to match the nested holder class
 * exactly.
 */
public class ChatRecordByDateActivity$ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. After that it is null, which marks the bindings as
   * already cleared.
   */
  private ChatRecordByDateActivity.ChatAdapter.ChatViewHolder target;

  /**
   * Each lookup fails at once: findRequiredViewAsType throws if the id is not in the row or the
   * view is not of the requested class. The quoted field text is what the error message names. The
   * holder's fields are package-private, which lets this class, in the same package, assign them
   * directly.
   */
  @UiThread
  public ChatRecordByDateActivity$ChatAdapter$ChatViewHolder_ViewBinding(
      ChatRecordByDateActivity.ChatAdapter.ChatViewHolder target, View source) {
    this.target = target;

    // Views of the left-hand half of the row, used for messages whose appflag is not "org":
    // portrait, nickname, text, picture with its video tag, voice bubble, and the sending and
    // failure indicators.
    target.rl_chat_left = Utils.findRequiredViewAsType(source, R.id.rl_chat_left, "field 'rl_chat_left'", RelativeLayout.class);
    target.civ_portrait_left = Utils.findRequiredViewAsType(source, R.id.civ_portrait_left, "field 'civ_portrait_left'", CircleImageView.class);
    target.tv_nickname_left = Utils.findRequiredViewAsType(source, R.id.tv_nickname_left, "field 'tv_nickname_left'", TextView.class);
    target.tv_content_left_string = Utils.findRequiredViewAsType(source, R.id.tv_content_left_string, "field 'tv_content_left_string'", TextView.class);
    target.rl_picture_left = Utils.findRequiredViewAsType(source, R.id.rl_picture_left, "field 'rl_picture_left'", RelativeLayout.class);
    target.iv_content_left_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_left_picture, "field 'iv_content_left_picture'", ImageView.class);
    target.iv_content_left_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_left_video_tag, "field 'iv_content_left_video_tag'", ImageView.class);
    target.rl_voice_left = Utils.findRequiredViewAsType(source, R.id.rl_voice_left, "field 'rl_voice_left'", RelativeLayout.class);
    target.tv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice, "field 'tv_content_left_voice'", TextView.class);
    target.iv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_left_voice, "field 'iv_content_left_voice'", ImageView.class);
    target.tv_content_left_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice_time, "field 'tv_content_left_voice_time'", TextView.class);
    target.pb_sending_chat_left = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_left, "field 'pb_sending_chat_left'", ProgressBar.class);
    target.iv_send_fail_chat_left = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_left, "field 'iv_send_fail_chat_left'", ImageView.class);
    // The same set of views for the right-hand half, used for messages whose appflag is "org".
    target.rl_chat_right = Utils.findRequiredViewAsType(source, R.id.rl_chat_right, "field 'rl_chat_right'", RelativeLayout.class);
    target.civ_portrait_right = Utils.findRequiredViewAsType(source, R.id.civ_portrait_right, "field 'civ_portrait_right'", CircleImageView.class);
    target.tv_nickname_right = Utils.findRequiredViewAsType(source, R.id.tv_nickname_right, "field 'tv_nickname_right'", TextView.class);
    target.tv_content_right_string = Utils.findRequiredViewAsType(source, R.id.tv_content_right_string, "field 'tv_content_right_string'", TextView.class);
    target.rl_picture_right = Utils.findRequiredViewAsType(source, R.id.rl_picture_right, "field 'rl_picture_right'", RelativeLayout.class);
    target.iv_content_right_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_right_picture, "field 'iv_content_right_picture'", ImageView.class);
    target.iv_content_right_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_right_video_tag, "field 'iv_content_right_video_tag'", ImageView.class);
    target.rl_voice_right = Utils.findRequiredViewAsType(source, R.id.rl_voice_right, "field 'rl_voice_right'", RelativeLayout.class);
    target.tv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice, "field 'tv_content_right_voice'", TextView.class);
    target.iv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_right_voice, "field 'iv_content_right_voice'", ImageView.class);
    target.tv_content_right_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice_time, "field 'tv_content_right_voice_time'", TextView.class);
    target.pb_sending_chat_right = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_right, "field 'pb_sending_chat_right'", ProgressBar.class);
    target.iv_send_fail_chat_right = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_right, "field 'iv_send_fail_chat_right'", ImageView.class);
    // The time header and the right-hand status area belong to neither block; the adapter sets
    // both on every bind.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_msg_state_right = Utils.findRequiredViewAsType(source, R.id.rl_msg_state_right, "field 'rl_msg_state_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordByDateActivity.ChatAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. Any later access
    // through the holder sees null.
    target.rl_chat_left = null;
    target.civ_portrait_left = null;
    target.tv_nickname_left = null;
    target.tv_content_left_string = null;
    target.rl_picture_left = null;
    target.iv_content_left_picture = null;
    target.iv_content_left_video_tag = null;
    target.rl_voice_left = null;
    target.tv_content_left_voice = null;
    target.iv_content_left_voice = null;
    target.tv_content_left_voice_time = null;
    target.pb_sending_chat_left = null;
    target.iv_send_fail_chat_left = null;
    target.rl_chat_right = null;
    target.civ_portrait_right = null;
    target.tv_nickname_right = null;
    target.tv_content_right_string = null;
    target.rl_picture_right = null;
    target.iv_content_right_picture = null;
    target.iv_content_right_video_tag = null;
    target.rl_voice_right = null;
    target.tv_content_right_voice = null;
    target.iv_content_right_voice = null;
    target.tv_content_right_voice_time = null;
    target.pb_sending_chat_right = null;
    target.iv_send_fail_chat_right = null;
    target.tv_time = null;
    target.rl_msg_state_right = null;
  }
}
