/*
 * Binds the fragment's six layout views (the list, the overlay container and frame, the close
 * button, the loading cover and the no-network image) into its annotated fields after createView
 * inflates the layout, and clears them in unbind. The constructor must run before onStart uses
 * these fields.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PictureVideoChatRecordFragment_ViewBinding implements Unbinder {
    private PictureVideoChatRecordFragment target;

    @UiThread
    public PictureVideoChatRecordFragment_ViewBinding(PictureVideoChatRecordFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from
        // fragment_picture_video_chat_record or the view has a different type.
        target.rv_picture_video = Utils.findRequiredViewAsType(source, R.id.rv_picture_video, "field 'rv_picture_video'", RecyclerView.class);
        target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
        target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureVideoChatRecordFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.rv_picture_video = null;
        target.rl_see_big_picture = null;
        target.fl_see_big_picture = null;
        target.iv_close = null;
        target.rl_loading_gray = null;
        target.iv_no_net = null;
    }
}
