/*
 * Binds the three views of one picture tile to the fields of a PictureViewHolder and later
 * releases them. The constructor finds each view by id under the tile's root view and stores it on
 * the holder. unbind first clears the stored holder reference and then nulls the fields, so it can
 * run only once per binding.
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

public class CreateTrialCourseActivity$PictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private CreateTrialCourseActivity.PictureAdapter.PictureViewHolder target;

  @UiThread
  public CreateTrialCourseActivity$PictureAdapter$PictureViewHolder_ViewBinding(
      CreateTrialCourseActivity.PictureAdapter.PictureViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class under that id, fails here
    // with an error naming the quoted field.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_fengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tv_fengmian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTrialCourseActivity.PictureAdapter.PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.iv_choose = null;
    target.tv_fengmian = null;
  }
}
