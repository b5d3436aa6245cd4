/*
 * Binds the iv_picture image view of a grid cell's holder from the cell's layout and nulls it on
 * unbind, so the holder has its view right after construction.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class UpdatePictureActivity$PictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private UpdatePictureActivity.PictureAdapter.PictureViewHolder target;

  @UiThread
  public UpdatePictureActivity$PictureAdapter$PictureViewHolder_ViewBinding(UpdatePictureActivity.PictureAdapter.PictureViewHolder target,
      View source) {
    this.target = target;

    // Throws if the cell layout has no iv_picture or that view is not an ImageView; the message
    // names the field.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePictureActivity.PictureAdapter.PictureViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
  }
}
