/*
 * Binds the three views of one picture grid cell by looking each id up in the item view and
 * casting it to the holder field's type, and clears those fields again on unbind. Unbinding works
 * once, because target is nulled first and a second call then throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class UpdateVideoAndPictureActivity$PictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
    private UpdateVideoAndPictureActivity.PictureAdapter.PictureViewHolder target;

    @UiThread
    public UpdateVideoAndPictureActivity$PictureAdapter$PictureViewHolder_ViewBinding(UpdateVideoAndPictureActivity.PictureAdapter.PictureViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at construction, naming the field in its message, if the layout lacks
        // the id or the view is of another type. A missing cell view therefore shows up when the
        // holder is created, not on first use.
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.tv_fengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tv_fengmian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateVideoAndPictureActivity.PictureAdapter.PictureViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_picture = null;
        target.iv_choose = null;
        target.tv_fengmian = null;
    }
}
