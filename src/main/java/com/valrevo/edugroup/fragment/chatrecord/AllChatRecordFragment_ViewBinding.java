/*
 * Connects seven views of AllChatRecordFragment to their ids within the given source view and
 * clears them again. findRequiredViewAsType throws when an id is absent or the view has a
 * different type than the field. unbind sets all seven fields to null and drops the target. A
 * second call throws IllegalStateException, so bindings can be cleared only once. There is no
 * constructor taking only the target, so callers must always pass the root view to search.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AllChatRecordFragment_ViewBinding implements Unbinder {
    private AllChatRecordFragment target;

    @UiThread
    public AllChatRecordFragment_ViewBinding(AllChatRecordFragment target, View source) {
        this.target = target;

        target.fl_search_history_record = Utils.findRequiredViewAsType(source, R.id.fl_search_history_record, "field 'fl_search_history_record'", FrameLayout.class);
        target.rv_chat_record_all = Utils.findRequiredViewAsType(source, R.id.rv_chat_record_all, "field 'rv_chat_record_all'", PullLoadMoreRecyclerView.class);
        target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
        target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllChatRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_search_history_record = null;
        target.rv_chat_record_all = null;
        target.rl_see_big_picture = null;
        target.fl_see_big_picture = null;
        target.iv_close = null;
        target.rl_loading_gray = null;
        target.iv_no_net = null;
    }
}
