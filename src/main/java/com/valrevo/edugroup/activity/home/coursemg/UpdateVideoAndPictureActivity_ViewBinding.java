/*
 * Connects the views of UpdateVideoAndPictureActivity to its fields and later releases them. The
 * constructor finds nine views by id in source, among them a RecyclerView and two RelativeLayouts,
 * and assigns each to the same-named field of target. unbind nulls the same nine fields and may
 * run only once, with null in target marking that it already ran.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class UpdateVideoAndPictureActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; a null value means the fields were already cleared.
     */
    private UpdateVideoAndPictureActivity target;

    @UiThread
    public UpdateVideoAndPictureActivity_ViewBinding(UpdateVideoAndPictureActivity target) {
        // The one-argument form searches the window's decor view, so the activity's layout must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateVideoAndPictureActivity_ViewBinding(UpdateVideoAndPictureActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup fail, and the quoted field name
        // is used in that error.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.iv_video_open = Utils.findRequiredViewAsType(source, R.id.iv_video_open, "field 'iv_video_open'", ImageView.class);
        // Found only as a RecyclerView; this code sets no adapter or layout manager on it.
        target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateVideoAndPictureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the fields, so a repeated unbind throws at the check above.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.rl_video = null;
        target.iv_video = null;
        target.iv_video_open = null;
        target.rv_picture = null;
        target.rl_loading_green = null;
        target.tv_notice_green = null;
    }
}
