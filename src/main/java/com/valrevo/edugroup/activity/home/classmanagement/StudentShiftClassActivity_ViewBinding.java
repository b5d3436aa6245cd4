/*
 * Attaches the class-change screen's view fields to its views, and detaches them. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one searches any
 * given root. Six views are looked up by id and type, throwing if any is missing. unbind clears
 * those fields and the stored activity, and a second call throws because the activity reference is
 * already null.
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

public class StudentShiftClassActivity_ViewBinding implements Unbinder {
  private StudentShiftClassActivity target;
  
  @UiThread
  public StudentShiftClassActivity_ViewBinding(StudentShiftClassActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public StudentShiftClassActivity_ViewBinding(StudentShiftClassActivity target, View source) {
    this.target = target;
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
    // The field name and the layout id differ here; the list field is bound to
    // rv_select_student_list.
    target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_select_student_list, "field 'rv_all_student_list'", RecyclerView.class);
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    StudentShiftClassActivity studentShiftClassActivity = this.target;
    if (studentShiftClassActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Nulling target first makes any repeated unbind hit the check above.
    this.target = null;
    studentShiftClassActivity.iv_common_back = null;
    studentShiftClassActivity.btn_student = null;
    studentShiftClassActivity.rv_all_student_list = null;
    studentShiftClassActivity.rl_loading = null;
    studentShiftClassActivity.rl_get_net_again = null;
    studentShiftClassActivity.btn_get_net_again = null;
  }
}
