/*
 * Assigns the activity's eight view fields from its layout, and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root and hands off to the
 * two-argument one. That constructor finds each view by id and casts it to the field's type.
 * unbind nulls all eight fields and the stored target, and throws if it is called a second time.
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

public class StudentConclusionActivity_ViewBinding implements Unbinder {
  private StudentConclusionActivity target;

  @UiThread
  public StudentConclusionActivity_ViewBinding(StudentConclusionActivity target) {
    // Using the decor view lets any view in the activity's window be found, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentConclusionActivity_ViewBinding(StudentConclusionActivity target, View source) {
    this.target = target;

    // A missing id or a type mismatch throws with the quoted field description, so the layout must
    // contain all eight views with these types.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    // The list field is filled from the rv_select_student_list id, which does not share the
    // field's name.
    target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_select_student_list, "field 'rv_all_student_list'", RecyclerView.class);
    target.et_conclusion = Utils.findRequiredViewAsType(source, R.id.et_conclusion, "field 'et_conclusion'", EditText.class);
    target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentConclusionActivity target = this.target;
    // Reached only after a first unbind has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_student = null;
    target.tv_all_num = null;
    target.rv_all_student_list = null;
    target.et_conclusion = null;
    target.tv_text_number = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
