/*
 * Binds the student-selection screen's views to the activity's fields. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root
 * view. Every lookup is required, so a layout that lacks one of these ids, or holds it on a view
 * of another type, fails at bind time rather than later. unbind nulls the target and then every
 * bound field, so it may run only once; a second call finds the target null and throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class StudentDeleteActivity_ViewBinding implements Unbinder {
  private StudentDeleteActivity target;

  @UiThread
  public StudentDeleteActivity_ViewBinding(StudentDeleteActivity target) {
    // Using the decor view lets lookups find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDeleteActivity_ViewBinding(StudentDeleteActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_select_student = Utils.findRequiredViewAsType(source, R.id.rv_select_student, "field 'rv_select_student'", RecyclerView.class);
    // These two fields are declared as plain View, so no cast check is made.
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
    target.rl_student_layout = Utils.findRequiredView(source, R.id.rl_student_layout, "field 'rl_student_layout'");
    target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_all_student_list, "field 'rv_all_student_list'", RecyclerView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // The loading field is bound from an id whose name differs from the field's name, so this
    // lookup must be kept in step if either one is renamed.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", PhoneBookSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_student = null;
    target.tv_common_title = null;
    target.rv_select_student = null;
    target.ll_student_layout = null;
    target.rl_student_layout = null;
    target.rv_all_student_list = null;
    target.et_search_text = null;
    target.iv_search = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.sideBar = null;
  }
}
