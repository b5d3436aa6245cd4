/*
 * Binds the views of ClassDetailsActivity's layout into its fields and clears them on unbind,
 * implementing ButterKnife's Unbinder. The constructor resolves every id against one root view
 * before the activity uses any field. unbind() drops the target reference first and then nulls the
 * fields, and a second call throws, so any field the activity reads after unbinding is null.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassDetailsActivity_ViewBinding implements Unbinder {
  private ClassDetailsActivity target;

  @UiThread
  public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target, View source) {
    this.target = target;

    // Typed lookups throw if the id is absent or the view's class does not match, and the message
    // names the field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_class_student = Utils.findRequiredViewAsType(source, R.id.rv_class_student, "field 'rv_class_student'", RecyclerView.class);
    target.rv_class_teacher = Utils.findRequiredViewAsType(source, R.id.rv_class_teacher, "field 'rv_class_teacher'", RecyclerView.class);
    target.tv_see_more = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_conclusion = Utils.findRequiredViewAsType(source, R.id.tv_class_conclusion, "field 'tv_class_conclusion'", TextView.class);
    target.tv_class_student_num = Utils.findRequiredViewAsType(source, R.id.tv_class_student_num, "field 'tv_class_student_num'", TextView.class);
    // Layout containers used only as click targets are bound as plain View, so these lookups check
    // that the view exists but not its type.
    target.rl_class_name_layout = Utils.findRequiredView(source, R.id.rl_class_name_layout, "field 'rl_class_name_layout'");
    target.rl_class_code_layout = Utils.findRequiredView(source, R.id.rl_class_code_layout, "field 'rl_class_code_layout'");
    target.rl_class_course_layout = Utils.findRequiredView(source, R.id.rl_class_course_layout, "field 'rl_class_course_layout'");
    target.rl_course_arrange = Utils.findRequiredView(source, R.id.rl_course_arrange, "field 'rl_course_arrange'");
    // The loading overlay comes from id rl_loading_gray but is stored in the field rl_loading.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_history_student_layout = Utils.findRequiredView(source, R.id.rl_history_student_layout, "field 'rl_history_student_layout'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_sign_layout = Utils.findRequiredViewAsType(source, R.id.rl_sign_layout, "field 'rl_sign_layout'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes the null check above reject any later call.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_class_student = null;
    target.rv_class_teacher = null;
    target.tv_see_more = null;
    target.tv_class_name = null;
    target.tv_course_name = null;
    target.tv_class_conclusion = null;
    target.tv_class_student_num = null;
    target.rl_class_name_layout = null;
    target.rl_class_code_layout = null;
    target.rl_class_course_layout = null;
    target.rl_course_arrange = null;
    target.rl_loading = null;
    target.rl_history_student_layout = null;
    target.rl_get_net_again = null;
    target.rl_sign_layout = null;
    target.btn_get_net_again = null;
  }
}
