/*
 * Binds the views of EditCoursePackageActivity's layout into the activity's fields, and later
 * clears them. The one-argument constructor searches the activity's whole window. The two-argument
 * constructor looks up each id in the given root and casts it to the field's declared type.
 * unbind() sets the same fields back to null and can succeed only once per binding. Between those
 * two calls the activity can use the fields directly.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EditCoursePackageActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled in. It is null after unbind(), and that null is
   * how a second unbind() is detected.
   */
  private EditCoursePackageActivity target;

  @UiThread
  public EditCoursePackageActivity_ViewBinding(EditCoursePackageActivity target) {
    // Using the window's decor view as the search root lets any id placed anywhere in the
    // activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCoursePackageActivity_ViewBinding(EditCoursePackageActivity target, View source) {
    // The target is stored before any lookup so that unbind() can reach the same activity later.
    this.target = target;

    // Every lookup is required. If an id is absent from source, or the view found is not of the
    // requested class, findRequiredViewAsType fails with an exception whose message uses the
    // quoted field description. Binding stops at the first failing field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_course_package_name = Utils.findRequiredViewAsType(source, R.id.rl_course_package_name, "field 'rl_course_package_name'", RelativeLayout.class);
    target.tv_course_package_name = Utils.findRequiredViewAsType(source, R.id.tv_course_package_name, "field 'tv_course_package_name'", TextView.class);
    target.rl_course_package_subtitle = Utils.findRequiredViewAsType(source, R.id.rl_course_package_subtitle, "field 'rl_course_package_subtitle'", RelativeLayout.class);
    target.tv_course_package_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_course_package_subtitle, "field 'tv_course_package_subtitle'", TextView.class);
    target.rl_add_course = Utils.findRequiredViewAsType(source, R.id.rl_add_course, "field 'rl_add_course'", RelativeLayout.class);
    // The RecyclerView fields (rv_course, rv_recommend_course, rv_picture) are only attached here.
    // This class sets no layout manager or adapter on them.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.tv_all_class_time = Utils.findRequiredViewAsType(source, R.id.tv_all_class_time, "field 'tv_all_class_time'", TextView.class);
    target.tv_all_original = Utils.findRequiredViewAsType(source, R.id.tv_all_original, "field 'tv_all_original'", TextView.class);
    target.tv_all_current = Utils.findRequiredViewAsType(source, R.id.tv_all_current, "field 'tv_all_current'", TextView.class);
    target.rl_service_describe = Utils.findRequiredViewAsType(source, R.id.rl_service_describe, "field 'rl_service_describe'", RelativeLayout.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.ll_recommend_course = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'll_recommend_course'", LinearLayout.class);
    target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video_default = Utils.findRequiredViewAsType(source, R.id.iv_video_default, "field 'iv_video_default'", ImageView.class);
    target.iv_video_open = Utils.findRequiredViewAsType(source, R.id.iv_video_open, "field 'iv_video_open'", ImageView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
    target.rl_description = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, so the fields can still be cleared after the member
    // is set to null.
    EditCoursePackageActivity target = this.target;
    // A second unbind() throws instead of doing nothing. A binding must therefore be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here. After unbind() the activity must
    // not dereference these view fields.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rl_course_package_name = null;
    target.tv_course_package_name = null;
    target.rl_course_package_subtitle = null;
    target.tv_course_package_subtitle = null;
    target.rl_add_course = null;
    target.rv_course = null;
    target.tv_all_class_time = null;
    target.tv_all_original = null;
    target.tv_all_current = null;
    target.rl_service_describe = null;
    target.tv_describe = null;
    target.ll_recommend_course = null;
    target.rv_recommend_course = null;
    target.rl_video = null;
    target.iv_video_default = null;
    target.iv_video_open = null;
    target.rv_picture = null;
    target.rl_description = null;
    target.tv_description = null;
    target.rl_loading_gray = null;
  }
}
