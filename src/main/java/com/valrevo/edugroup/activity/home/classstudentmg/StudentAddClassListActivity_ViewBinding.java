/*
 * Fills the activity's fourteen view fields by resource id, either from the window's decor view or
 * from a given root view, and nulls them all again in unbind. Every lookup is required. A layout
 * that lacks one of these ids, or that holds a view of another type for a typed field, makes
 * construction throw with the quoted field name in the message.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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

public class StudentAddClassListActivity_ViewBinding implements Unbinder {
  private StudentAddClassListActivity target;

  @UiThread
  public StudentAddClassListActivity_ViewBinding(StudentAddClassListActivity target) {
    // The decor view is the window's root, so the activity's content view must already be set when
    // this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAddClassListActivity_ViewBinding(StudentAddClassListActivity target,
                                                 View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_all_class_list = Utils.findRequiredViewAsType(source, R.id.rv_all_class_list, "field 'rv_all_class_list'", RecyclerView.class);
    // rl_student_layout and line_view are fetched untyped, because both fields are declared as
    // plain View.
    target.rl_student_layout = Utils.findRequiredView(source, R.id.rl_student_layout, "field 'rl_student_layout'");
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    // The field rl_loading is bound to the id rl_loading_gray, so a rename on either side must
    // keep this pairing.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAddClassListActivity target = this.target;
    // A null target means unbind already ran, and this throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_student = null;
    target.et_search_text = null;
    target.iv_search = null;
    target.tv_common_title = null;
    target.rv_all_class_list = null;
    target.rl_student_layout = null;
    target.line_view = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
