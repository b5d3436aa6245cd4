/*
 * Binds the 22 views of the ServiceChatActivity screen to the activity's fields and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument form
 * searches a given root. Each lookup checks both presence and type, so a missing id or a
 * mismatched widget class fails at bind time rather than later. unbind nulls every field once and
 * throws if it is called again.
 */
package com.valrevo.edugroup.activity.chat.servicechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.chataudiomanager.AudioRecordButton;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ServiceChatActivity_ViewBinding implements Unbinder {
    private ServiceChatActivity target;

    @UiThread
    public ServiceChatActivity_ViewBinding(ServiceChatActivity target) {
        // The decor view only holds these ids after the activity has set its content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceChatActivity_ViewBinding(ServiceChatActivity target, View source) {
        // The activity is kept so unbind can null the same fields later.
        this.target = target;

        // Header row: back icon, title and completion text.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // The message list is a PullLoadMoreRecyclerView from the com.wuxiaolong library, not a
        // plain RecyclerView, so the field must have that type.
        target.rv_list_content = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rv_list_content'", PullLoadMoreRecyclerView.class);
        // tv_net_state sits between the list and the input bar.
        target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
        target.iv_phrase = Utils.findRequiredViewAsType(source, R.id.iv_phrase, "field 'iv_phrase'", ImageView.class);
        // Input bar: phrase icon, the AudioRecordButton, the text field, and the voice, emoji, add
        // and send controls.
        target.arb_voice = Utils.findRequiredViewAsType(source, R.id.arb_voice, "field 'arb_voice'", AudioRecordButton.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        target.iv_expression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'iv_expression'", ImageView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.tv_send_content = Utils.findRequiredViewAsType(source, R.id.tv_send_content, "field 'tv_send_content'", TextView.class);
        // The emoji picker uses a plain RecyclerView, unlike the message list.
        target.rv_expression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rv_expression'", RecyclerView.class);
        // The extra panel holds four text actions: transfer, recommendation, photo and picture.
        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.tv_transfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tv_transfer'", TextView.class);
        target.tv_recommendation = Utils.findRequiredViewAsType(source, R.id.tv_recommendation, "field 'tv_recommendation'", TextView.class);
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        target.tv_picture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tv_picture'", TextView.class);
        // The full-size picture overlay consists of an outer RelativeLayout, a FrameLayout and a
        // close icon.
        target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
        target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // rl_loading_gray is bound last and is the final field set.
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChatActivity target = this.target;
        // target is null after the first unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is nulled so the activity no longer references its views.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.rv_list_content = null;
        target.tv_net_state = null;
        target.iv_phrase = null;
        target.arb_voice = null;
        target.et_content = null;
        target.iv_voice = null;
        target.iv_expression = null;
        target.iv_add = null;
        target.tv_send_content = null;
        target.rv_expression = null;
        target.ll_more = null;
        target.tv_transfer = null;
        target.tv_recommendation = null;
        target.tv_photo = null;
        target.tv_picture = null;
        target.rl_see_big_picture = null;
        target.fl_see_big_picture = null;
        target.iv_close = null;
        target.rl_loading_gray = null;
    }
}
