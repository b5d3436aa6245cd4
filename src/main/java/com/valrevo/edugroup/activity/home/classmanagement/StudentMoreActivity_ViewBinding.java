/*
 * Looks up the twelve views of the student list screen, assigns them to the fields of
 * StudentMoreActivity, and clears them again on unbind. Each of those fields is non-null only from
 * the construction of this binding until unbind.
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

public class StudentMoreActivity_ViewBinding implements Unbinder {
  private StudentMoreActivity target;

  @UiThread
  public StudentMoreActivity_ViewBinding(StudentMoreActivity target) {
    // The window's decor view is used as the root so that the lookups can reach any view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentMoreActivity_ViewBinding(StudentMoreActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_class_student_num = Utils.findRequiredViewAsType(source, R.id.tv_class_student_num, "field 'tv_class_student_num'", TextView.class);
    // ll_search_layout is looked up as a plain View, so the layout may use any view class for it.
    target.ll_search_layout = Utils.findRequiredView(source, R.id.ll_search_layout, "field 'll_search_layout'");
    target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_all_student_list, "field 'rv_all_student_list'", RecyclerView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // The field name and the id differ here: rl_loading is filled from R.id.rl_loading_gray, so
    // renaming either side must keep this pairing.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMoreActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_class_student_num = null;
    target.ll_search_layout = null;
    target.rv_all_student_list = null;
    target.et_search_text = null;
    target.iv_search = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
  }
}
