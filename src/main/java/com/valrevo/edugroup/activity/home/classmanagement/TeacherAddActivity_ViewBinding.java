/*
 * Looks up each widget of a TeacherAddActivity layout by resource id and stores it in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set; the
 * two-argument form searches any given root. Each binding can be unbound once, because unbind
 * clears target before the fields and throws if target is already null.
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

public class TeacherAddActivity_ViewBinding implements Unbinder {
  private TeacherAddActivity target;

  @UiThread
  public TeacherAddActivity_ViewBinding(TeacherAddActivity target) {
    // Uses the decor view, the root of the whole window, as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAddActivity_ViewBinding(TeacherAddActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or, for the typed calls, if the view has another class, so a layout that drops one of
    // these ids fails here at bind time.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_class_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_class_teacher_list, "field 'rv_class_teacher_list'", RecyclerView.class);
    target.rv_select_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_select_teacher_list, "field 'rv_select_teacher_list'", RecyclerView.class);
    target.ll_class_teacher_layout = Utils.findRequiredView(source, R.id.ll_class_teacher_layout, "field 'll_class_teacher_layout'");
    target.ll_select_teacher_layout = Utils.findRequiredView(source, R.id.ll_select_teacher_layout, "field 'll_select_teacher_layout'");
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    // rl_loading is filled from the rl_loading_gray id, not an id matching its own name; like the
    // two ll_ fields it is looked up untyped and stays a plain View.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_class_teacher_list = null;
    target.rv_select_teacher_list = null;
    target.ll_class_teacher_layout = null;
    target.ll_select_teacher_layout = null;
    target.btn_confirm = null;
    target.rl_loading = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
