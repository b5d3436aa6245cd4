/*
 * Binds the views of one chat list row to the fields of
 * ServiceChatActivity.ChatAdapter.ChatViewHolder, and clears them again on unbind. Binding always
 * needs an explicit row view as the source, with no window fallback. Each id is looked up by
 * findRequiredViewAsType and cast to the field's declared type. The row layout carries two
 * parallel sets of views, one with a "left" suffix and one with a "right" suffix. Each set has a
 * container, a portrait, a nickname, text, picture, voice and message-state views, plus a shared
 * time view and one extra notice icon on the right side.
 */
package com.valrevo.edugroup.activity.chat.servicechat;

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

public class ServiceChatActivity$ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder so that unbind can find it. It is set to null after unbinding so a
     * second call can be detected.
     */
    private ServiceChatActivity.ChatAdapter.ChatViewHolder target;

    /**
     * The source is the row's root view, so every id below must exist inside that single row
     * layout.
     */
    @UiThread
    public ServiceChatActivity$ChatAdapter$ChatViewHolder_ViewBinding(ServiceChatActivity.ChatAdapter.ChatViewHolder target, View source) {
        this.target = target;

        // Left-hand block: the container, portrait and nickname, then the plain text view.
        target.rl_chat_left = Utils.findRequiredViewAsType(source, R.id.rl_chat_left, "field 'rl_chat_left'", RelativeLayout.class);
        target.civ_portrait_left = Utils.findRequiredViewAsType(source, R.id.civ_portrait_left, "field 'civ_portrait_left'", CircleImageView.class);
        target.tv_nickname_left = Utils.findRequiredViewAsType(source, R.id.tv_nickname_left, "field 'tv_nickname_left'", TextView.class);
        target.tv_content_left_string = Utils.findRequiredViewAsType(source, R.id.tv_content_left_string, "field 'tv_content_left_string'", TextView.class);
        // The picture container holds the image view and an overlay tag icon.
        target.rl_picture_left = Utils.findRequiredViewAsType(source, R.id.rl_picture_left, "field 'rl_picture_left'", RelativeLayout.class);
        target.iv_content_left_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_left_picture, "field 'iv_content_left_picture'", ImageView.class);
        target.iv_content_left_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_left_video_tag, "field 'iv_content_left_video_tag'", ImageView.class);
        // The voice container holds a text view, an icon and a time text view.
        target.rl_voice_left = Utils.findRequiredViewAsType(source, R.id.rl_voice_left, "field 'rl_voice_left'", RelativeLayout.class);
        target.tv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice, "field 'tv_content_left_voice'", TextView.class);
        target.iv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_left_voice, "field 'iv_content_left_voice'", ImageView.class);
        target.tv_content_left_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice_time, "field 'tv_content_left_voice_time'", TextView.class);
        // The state container holds a sending progress bar and a failure icon.
        target.rl_msg_state_left = Utils.findRequiredViewAsType(source, R.id.rl_msg_state_left, "field 'rl_msg_state_left'", RelativeLayout.class);
        target.pb_sending_chat_left = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_left, "field 'pb_sending_chat_left'", ProgressBar.class);
        target.iv_send_fail_chat_left = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_left, "field 'iv_send_fail_chat_left'", ImageView.class);
        // Right-hand block, mirroring the left-hand views one for one with the same types and
        // order.
        target.rl_chat_right = Utils.findRequiredViewAsType(source, R.id.rl_chat_right, "field 'rl_chat_right'", RelativeLayout.class);
        target.civ_portrait_right = Utils.findRequiredViewAsType(source, R.id.civ_portrait_right, "field 'civ_portrait_right'", CircleImageView.class);
        target.tv_nickname_right = Utils.findRequiredViewAsType(source, R.id.tv_nickname_right, "field 'tv_nickname_right'", TextView.class);
        target.tv_content_right_string = Utils.findRequiredViewAsType(source, R.id.tv_content_right_string, "field 'tv_content_right_string'", TextView.class);
        // The right picture container, image and tag have the same layout as the left ones.
        target.rl_picture_right = Utils.findRequiredViewAsType(source, R.id.rl_picture_right, "field 'rl_picture_right'", RelativeLayout.class);
        target.iv_content_right_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_right_picture, "field 'iv_content_right_picture'", ImageView.class);
        target.iv_content_right_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_right_video_tag, "field 'iv_content_right_video_tag'", ImageView.class);
        // The right voice views have the same layout as the left ones.
        target.rl_voice_right = Utils.findRequiredViewAsType(source, R.id.rl_voice_right, "field 'rl_voice_right'", RelativeLayout.class);
        target.tv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice, "field 'tv_content_right_voice'", TextView.class);
        target.iv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_right_voice, "field 'iv_content_right_voice'", ImageView.class);
        target.tv_content_right_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice_time, "field 'tv_content_right_voice_time'", TextView.class);
        // The right state container, progress bar and failure icon have the same layout as the
        // left ones.
        target.rl_msg_state_right = Utils.findRequiredViewAsType(source, R.id.rl_msg_state_right, "field 'rl_msg_state_right'", RelativeLayout.class);
        target.pb_sending_chat_right = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_right, "field 'pb_sending_chat_right'", ProgressBar.class);
        target.iv_send_fail_chat_right = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_right, "field 'iv_send_fail_chat_right'", ImageView.class);
        // The time view has no left or right variant, so one view serves either side.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The notice icon exists only on the right side and has no left counterpart in this
        // binding.
        target.iv_system_fail_notice_right = Utils.findRequiredViewAsType(source, R.id.iv_system_fail_notice_right, "field 'iv_system_fail_notice_right'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChatActivity.ChatAdapter.ChatViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException rather than nulling the fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order, so the holder
        // keeps no references to the row's views.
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
        target.rl_msg_state_left = null;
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
        target.rl_msg_state_right = null;
        target.pb_sending_chat_right = null;
        target.iv_send_fail_chat_right = null;
        // The shared time view and the right-only notice icon are cleared last, matching the end
        // of the constructor.
        target.tv_time = null;
        target.iv_system_fail_notice_right = null;
    }
}
