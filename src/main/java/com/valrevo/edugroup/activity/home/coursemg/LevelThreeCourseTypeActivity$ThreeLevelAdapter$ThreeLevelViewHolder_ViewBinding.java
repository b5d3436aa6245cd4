/*
 * Binds the single text view of a LevelThreeCourseTypeActivity grid row to its holder's
 * tv_type_name field and clears it on unbind(). The holder's constructor starts the binding with
 * the row's item view as the root, so the id must exist in item_course_type. A second unbind()
 * throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LevelThreeCourseTypeActivity$ThreeLevelAdapter$ThreeLevelViewHolder_ViewBinding implements Unbinder {
  private LevelThreeCourseTypeActivity.ThreeLevelAdapter.ThreeLevelViewHolder target;

  @UiThread
  public LevelThreeCourseTypeActivity$ThreeLevelAdapter$ThreeLevelViewHolder_ViewBinding(LevelThreeCourseTypeActivity.ThreeLevelAdapter.ThreeLevelViewHolder target, View source) {
    this.target = target;

    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelThreeCourseTypeActivity.ThreeLevelAdapter.ThreeLevelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_name = null;
  }
}
