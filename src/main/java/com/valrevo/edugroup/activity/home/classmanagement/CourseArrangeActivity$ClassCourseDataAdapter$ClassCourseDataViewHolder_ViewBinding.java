/*
 * Binds the fields of a course row holder to the views of its inflated row layout. The constructor
 * looks up each view by id in the source view and checks its type, and unbind clears the fields
 * again. The holder's constructor reaches this class through ButterKnife.bind. unbind may run only
 * once; a second call throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseArrangeActivity$ClassCourseDataAdapter$ClassCourseDataViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CourseArrangeActivity.ClassCourseDataAdapter.ClassCourseDataViewHolder target;

  @UiThread
  public CourseArrangeActivity$ClassCourseDataAdapter$ClassCourseDataViewHolder_ViewBinding(
      CourseArrangeActivity.ClassCourseDataAdapter.ClassCourseDataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view is not of the given
    // class. The quoted field name only feeds that error message.
    target.ll_class_course_item = Utils.findRequiredViewAsType(source, R.id.ll_class_course_item, "field 'll_class_course_item'", LinearLayout.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_class_state = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tv_class_state'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_course_name = Utils.findRequiredViewAsType(source, R.id.tv_class_course_name, "field 'tv_class_course_name'", TextView.class);
    target.tv_class_sign_in_people = Utils.findRequiredViewAsType(source, R.id.tv_class_sign_in_people, "field 'tv_class_sign_in_people'", TextView.class);
    target.tv_change_course = Utils.findRequiredViewAsType(source, R.id.tv_change_course, "field 'tv_change_course'", TextView.class);
    // The transfer and delete controls are bound as TextView, so the row layout must declare them
    // as TextView or a subclass despite their names.
    target.iv_coursearrange_item_transfer = Utils.findRequiredViewAsType(source, R.id.iv_coursearrange_item_transfer, "field 'iv_coursearrange_item_transfer'", TextView.class);
    target.iv_coursearrange_item_del = Utils.findRequiredViewAsType(source, R.id.iv_coursearrange_item_del, "field 'iv_coursearrange_item_del'", TextView.class);
    target.ll_go_more = Utils.findRequiredViewAsType(source, R.id.ll_go_more, "field 'll_go_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseArrangeActivity.ClassCourseDataAdapter.ClassCourseDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the IllegalStateException
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ll_class_course_item = null;
    target.tv_class_time = null;
    target.tv_class_state = null;
    target.tv_class_name = null;
    target.tv_class_course_name = null;
    target.tv_class_sign_in_people = null;
    target.tv_change_course = null;
    target.iv_coursearrange_item_transfer = null;
    target.iv_coursearrange_item_del = null;
    target.ll_go_more = null;
  }
}
