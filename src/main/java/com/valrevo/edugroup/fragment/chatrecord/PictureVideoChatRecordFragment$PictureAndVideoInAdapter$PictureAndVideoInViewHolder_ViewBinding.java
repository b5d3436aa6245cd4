/*
 * Binds the three views of one thumbnail cell (the click area, the image and the video badge) into
 * the cell's holder fields, and clears them again in unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so the name has to keep the nested-class form.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PictureVideoChatRecordFragment$PictureAndVideoInAdapter$PictureAndVideoInViewHolder_ViewBinding implements Unbinder {
    private PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target;

    @UiThread
    public PictureVideoChatRecordFragment$PictureAndVideoInAdapter$PictureAndVideoInViewHolder_ViewBinding(PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the cell
        // layout or the view has a different type.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'iv_video_tag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target = this.target;
        // unbind works only once: target is cleared first, so a second call ends up here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item = null;
        target.iv_image = null;
        target.iv_video_tag = null;
    }
}
