/*
 * Connects the five view fields of a class-list row holder to views inside the row layout, and
 * clears them again later. The constructor looks up each id under the source view, and
 * ButterKnife's required-view lookup throws if a view is absent. unbind drops its stored holder
 * first, so it can succeed only once per binding, and a second call throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassListActivity$ClassListHolder_ViewBinding implements Unbinder {
  private ClassListActivity.ClassListHolder target;

  @UiThread
  public ClassListActivity$ClassListHolder_ViewBinding(ClassListActivity.ClassListHolder target,
      View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    // rl_class_view is fetched as a plain View, so no type check applies to it, unlike the four
    // TextView fields.
    target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassListActivity.ClassListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_people_num = null;
    target.tv_course_name = null;
    target.tv_class_status = null;
    target.rl_class_view = null;
  }
}
