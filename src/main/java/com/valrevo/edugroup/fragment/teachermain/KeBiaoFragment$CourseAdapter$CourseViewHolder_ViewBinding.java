/*
 * Connects a CourseViewHolder to the views of one course-list row. The constructor looks up eight
 * views by resource id inside the row's root view and stores each one in the holder's matching
 * field. unbind later sets those same fields to null. The binding keeps a reference to its holder
 * between the two calls, so unbind must come after construction and can run only once.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class KeBiaoFragment$CourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private KeBiaoFragment.CourseAdapter.CourseViewHolder target;

  /**
   * Each lookup needs the id to exist in source and the view to be of the stated class; otherwise
   * findRequiredViewAsType throws, naming the field from the description string, so the row layout
   * must contain all eight ids.
   */
  @UiThread
  public KeBiaoFragment$CourseAdapter$CourseViewHolder_ViewBinding(KeBiaoFragment.CourseAdapter.CourseViewHolder target, View source) {
    this.target = target;

    target.ll_course_item = Utils.findRequiredViewAsType(source, R.id.ll_course_item, "field 'll_course_item'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_sign_in_people = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_people, "field 'tv_sign_in_people'", TextView.class);
    target.ll_go_layout = Utils.findRequiredViewAsType(source, R.id.ll_go_layout, "field 'll_go_layout'", LinearLayout.class);
    target.tv_change_course = Utils.findRequiredViewAsType(source, R.id.tv_change_course, "field 'tv_change_course'", TextView.class);
  }

  /**
   * The stored holder is cleared before its fields, so a second call finds target null and throws
   * rather than clearing twice; subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeBiaoFragment.CourseAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_course_item = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_class_name = null;
    target.tv_course_name = null;
    target.tv_sign_in_people = null;
    target.ll_go_layout = null;
    target.tv_change_course = null;
  }
}
