/*
 * Wires the three views of one cover-picture item into a PictureViewHolder and later releases
 * them. The constructor finds each view by id in source and stores it in the holder, and unbind
 * clears those fields again.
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

public class EditCourseActivity$PictureAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private EditCourseActivity.PictureAdapter.PictureViewHolder target;

  @UiThread
  public EditCourseActivity$PictureAdapter$PictureViewHolder_ViewBinding(EditCourseActivity.PictureAdapter.PictureViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class. The quoted text
    // names the field in that error.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_fengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tv_fengmian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCourseActivity.PictureAdapter.PictureViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.iv_choose = null;
    target.tv_fengmian = null;
  }
}
