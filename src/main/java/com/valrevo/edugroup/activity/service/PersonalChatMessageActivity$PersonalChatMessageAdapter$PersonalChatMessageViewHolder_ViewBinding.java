/*
 * Binds the views of one chat-row holder and later clears them. The constructor looks up eleven
 * views by id in the inflated row and stores each one in the holder's package-visible fields.
 * unbind nulls those same fields and drops the holder reference, so it can run only once.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalChatMessageActivity$PersonalChatMessageAdapter$PersonalChatMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private PersonalChatMessageActivity.PersonalChatMessageAdapter.PersonalChatMessageViewHolder
      holder;

  /**
   * Each Utils.findRequiredViewAsType call throws, naming the quoted field, when source has no
   * view with that id or the view has another type. A layout change therefore fails here, at bind
   * time.
   */
  @UiThread
  public PersonalChatMessageActivity$PersonalChatMessageAdapter$PersonalChatMessageViewHolder_ViewBinding(
      PersonalChatMessageActivity.PersonalChatMessageAdapter.PersonalChatMessageViewHolder holder,
      View source) {
    this.holder = holder;

    holder.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    holder.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    holder.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    holder.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    holder.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    holder.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    holder.tv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    holder.rl_picture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rl_picture'", RelativeLayout.class);
    holder.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    holder.iv_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'iv_video_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalChatMessageActivity.PersonalChatMessageAdapter.PersonalChatMessageViewHolder holder = this.holder;
    // A null holder means unbind already ran. The reference is cleared before the fields are, so a
    // repeated call fails at this point without touching the holder again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.civ_portrait = null;
    holder.tv_nickname = null;
    holder.tv_date = null;
    holder.tv_message = null;
    holder.rl_voice = null;
    holder.tv_voice = null;
    holder.iv_voice = null;
    holder.tv_voice_time = null;
    holder.rl_picture = null;
    holder.iv_picture = null;
    holder.iv_video_tag = null;
  }
}
