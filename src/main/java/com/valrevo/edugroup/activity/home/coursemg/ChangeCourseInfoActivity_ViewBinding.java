/*
 * Connects the five views of ChangeCourseInfoActivity's layout to its annotated fields by resource
 * id and type. A missing or mistyped view makes ButterKnife throw with the quoted field
 * description. unbind clears the same fields and may succeed only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeCourseInfoActivity_ViewBinding implements Unbinder {
  private ChangeCourseInfoActivity target;

  @UiThread
  public ChangeCourseInfoActivity_ViewBinding(ChangeCourseInfoActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseInfoActivity_ViewBinding(ChangeCourseInfoActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_course_info = Utils.findRequiredViewAsType(source, R.id.et_course_info, "field 'et_course_info'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseInfoActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be touched.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_course_info = null;
    target.iv_delete = null;
  }
}
