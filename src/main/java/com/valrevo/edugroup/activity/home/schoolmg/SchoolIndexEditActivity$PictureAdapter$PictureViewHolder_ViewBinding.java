/*
 * Binds the picture view holder's image view from its item layout and releases it again: the
 * constructor looks it up by id and type, and unbind clears it.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexEditActivity$PictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private SchoolIndexEditActivity.PictureAdapter.PictureViewHolder target;

  @UiThread
  public SchoolIndexEditActivity$PictureAdapter$PictureViewHolder_ViewBinding(SchoolIndexEditActivity.PictureAdapter.PictureViewHolder target,
      View source) {
    this.target = target;

    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexEditActivity.PictureAdapter.PictureViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
  }
}
