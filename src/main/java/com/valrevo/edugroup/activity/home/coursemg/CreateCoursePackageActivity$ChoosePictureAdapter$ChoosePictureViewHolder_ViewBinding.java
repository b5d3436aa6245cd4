/*
 * Attaches the picture and check-mark image views of one picture tile to ChoosePictureViewHolder.
 * ButterKnife.bind in that holder's constructor finds this class by name and runs its constructor,
 * and unbind reverses the work.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateCoursePackageActivity$ChoosePictureAdapter$ChoosePictureViewHolder_ViewBinding implements Unbinder {
  private CreateCoursePackageActivity.ChoosePictureAdapter.ChoosePictureViewHolder target;

  @UiThread
  public CreateCoursePackageActivity$ChoosePictureAdapter$ChoosePictureViewHolder_ViewBinding(CreateCoursePackageActivity.ChoosePictureAdapter.ChoosePictureViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain both ids as ImageViews; otherwise the lookup throws, and the
    // quoted field name goes into the error message.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCoursePackageActivity.ChoosePictureAdapter.ChoosePictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.iv_choose = null;
  }
}
