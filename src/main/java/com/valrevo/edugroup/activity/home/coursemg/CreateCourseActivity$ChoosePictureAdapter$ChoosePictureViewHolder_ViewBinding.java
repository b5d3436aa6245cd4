/*
 * ButterKnife view binder for one picture cell: the constructor looks up the cell's four child
 * views by resource ID, casts each to its widget type and stores it on the holder. unbind() drops
 * the binder's own reference and nulls those fields, so the holder no longer points at the views.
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

public class CreateCourseActivity$ChoosePictureAdapter$ChoosePictureViewHolder_ViewBinding implements Unbinder {
  private CreateCourseActivity.ChoosePictureAdapter.ChoosePictureViewHolder target;

  @UiThread
  public CreateCourseActivity$ChoosePictureAdapter$ChoosePictureViewHolder_ViewBinding(
      CreateCourseActivity.ChoosePictureAdapter.ChoosePictureViewHolder target, View source) {
    this.target = target;

    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_fengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tv_fengmian'", TextView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CreateCourseActivity.ChoosePictureAdapter.ChoosePictureViewHolder target = this.target;
    // unbind() works once: target is cleared before the fields, so a second call finds null and
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.iv_choose = null;
    target.tv_fengmian = null;
    target.iv_remove = null;
  }
}
