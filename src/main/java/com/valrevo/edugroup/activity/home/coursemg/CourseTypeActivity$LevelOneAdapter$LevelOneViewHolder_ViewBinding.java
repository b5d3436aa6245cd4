/*
 * Connects a level-one row holder to its item layout: the constructor finds tv_level_one under the
 * given view and stores it in the holder, and unbind clears both that field and the stored holder.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseTypeActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding implements Unbinder {
  private CourseTypeActivity.LevelOneAdapter.LevelOneViewHolder target;

  @UiThread
  public CourseTypeActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding(CourseTypeActivity.LevelOneAdapter.LevelOneViewHolder target,
      View source) {
    this.target = target;

    target.tv_level_one = Utils.findRequiredViewAsType(source, R.id.tv_level_one, "field 'tv_level_one'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActivity.LevelOneAdapter.LevelOneViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level_one = null;
  }
}
