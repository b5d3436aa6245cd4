/*
 * Binds the date label and the nested grid RecyclerView of one date-group row into the row
 * holder's fields, and clears them again in unbind. ButterKnife.bind in the holder's constructor
 * looks this class up by name, so renaming either nested class breaks the lookup.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PictureVideoChatRecordFragment$PictureAndVideoRecordAdapter$PictureAndVideoRecordViewHolder_ViewBinding implements Unbinder {
    private PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target;

    @UiThread
    public PictureVideoChatRecordFragment$PictureAndVideoRecordAdapter$PictureAndVideoRecordViewHolder_ViewBinding(PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target, View source) {
        this.target = target;

        // Both views must exist in item_chat_record_picture_video with these types, or the lookup
        // throws and names the field.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.rv_picture_video_item = Utils.findRequiredViewAsType(source, R.id.rv_picture_video_item, "field 'rv_picture_video_item'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target = this.target;
        // Throws on a second unbind, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.rv_picture_video_item = null;
    }
}
