/*
 * Binds LevelThreeCourseTypeActivity's back icon, title, complete button and grid to its fields,
 * and clears them on unbind(). The one-argument constructor searches the window's decor view, so
 * all four ids must exist in the activity's content. A missing or retyped view throws during
 * binding, and unbind() can run only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LevelThreeCourseTypeActivity_ViewBinding implements Unbinder {
  private LevelThreeCourseTypeActivity target;

  @UiThread
  public LevelThreeCourseTypeActivity_ViewBinding(LevelThreeCourseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelThreeCourseTypeActivity_ViewBinding(LevelThreeCourseTypeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // This must be a RecyclerView, because initData sets a layout manager and an adapter on this
    // field straight away.
    target.rv_course_three_level = Utils.findRequiredViewAsType(source, R.id.rv_course_three_level, "field 'rv_course_three_level'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelThreeCourseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_course_three_level = null;
  }
}
