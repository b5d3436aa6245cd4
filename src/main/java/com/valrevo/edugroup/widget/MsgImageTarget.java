/*
 * A Glide target that puts each loaded Bitmap straight onto the ImageView it wraps, with no
 * scaling or transformation of its own.
 */
package com.valrevo.edugroup.widget;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 类描述：聊天消息里的图片：Glide加载完的Bitmap显示到消息的ImageView上
 */
public class MsgImageTarget extends ImageViewTarget<Bitmap> {

    public MsgImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // A null resource is passed through unchanged, so the view's bitmap is cleared.
        view.setImageBitmap(resource);
    }
}
