/*
 * Looks up five views of ClassAddActivity by resource id, under either the window's decor view or
 * a given root, and stores them in the activity's fields. unbind nulls those fields and drops the
 * activity reference, and it can succeed only once.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassAddActivity_ViewBinding implements Unbinder {
  private ClassAddActivity target;

  @UiThread
  public ClassAddActivity_ViewBinding(ClassAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAddActivity_ViewBinding(ClassAddActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_class_complete = Utils.findRequiredViewAsType(source, R.id.btn_class_complete, "field 'btn_class_complete'", TextView.class);
    target.et_class_name = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'et_class_name'", EditText.class);
    // Kept as a plain View, so any view class under this id is accepted, while the other four
    // lookups fail if the found view is not of the stated class.
    target.rl_course_layout = Utils.findRequiredView(source, R.id.rl_course_layout, "field 'rl_course_layout'");
    target.tv_class_course = Utils.findRequiredViewAsType(source, R.id.tv_class_course, "field 'tv_class_course'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_class_complete = null;
    target.et_class_name = null;
    target.rl_course_layout = null;
    target.tv_class_course = null;
  }
}
