/*
 * Connects a level-two row holder to its item layout by finding the title TextView and the
 * TagFlowLayout under the item view; unbind nulls both fields and the stored holder so they no
 * longer keep the views.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseTypeActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding implements Unbinder {
  private CourseTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target;

  @UiThread
  public CourseTypeActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding(CourseTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target,
      View source) {
    this.target = target;

    target.tv_level_two = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'tv_level_two'", TextView.class);
    // findRequiredViewAsType fails at bind time if the item layout has no view with this id or the
    // view is not a TagFlowLayout, so the layout and the holder field must change together.
    target.tfl_level_two = Utils.findRequiredViewAsType(source, R.id.tfl_level_two, "field 'tfl_level_two'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level_two = null;
    target.tfl_level_two = null;
  }
}
