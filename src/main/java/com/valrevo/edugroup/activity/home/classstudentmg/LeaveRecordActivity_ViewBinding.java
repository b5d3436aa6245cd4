/*
 * Binds the leave-record screen's views into the activity's fields, and later releases them, using
 * Butter Knife's Unbinder contract. The constructor looks up each required view by id under a root
 * view and assigns it straight into the activity's package-visible fields. unbind() nulls those
 * same fields, and it may run only once per binding. Binding has to happen after the activity's
 * content view is set, because the one-argument constructor searches the window's decor view.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LeaveRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It stays non-null from construction until
   * unbind(), and null afterwards marks the binding as cleared.
   */
  private LeaveRecordActivity target;

  @UiThread
  public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target) {
    // With no explicit root, the search starts at the whole window's decor view, so any view in
    // the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType looks up the id, casts the view to the given class,
    // and throws if the view is absent or of another type. The quoted string names the field in
    // that error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // This field is bound as a TextView, so the view with this id in the layout must be a TextView
    // or a subclass of it.
    target.iv_leave_select = Utils.findRequiredViewAsType(source, R.id.iv_leave_select, "field 'iv_leave_select'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.rv_leave_list = Utils.findRequiredViewAsType(source, R.id.rv_leave_list, "field 'rv_leave_list'", RecyclerView.class);
    target.tv_select_sure = Utils.findRequiredViewAsType(source, R.id.tv_select_sure, "field 'tv_select_sure'", TextView.class);
    target.tv_select_reset = Utils.findRequiredViewAsType(source, R.id.tv_select_reset, "field 'tv_select_reset'", TextView.class);
    target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DrawerLayout.class);
    // The field name and the id differ here: rl_loading is filled from R.id.rl_loading_gray. It is
    // bound as a plain View, with no cast.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    // Both tag lists use the third-party TagFlowLayout, so the layout must declare that widget
    // class for these two ids.
    target.tf_leaveType_list = Utils.findRequiredViewAsType(source, R.id.tf_leaveType_list, "field 'tf_leaveType_list'", TagFlowLayout.class);
    target.tf_class_course_list = Utils.findRequiredViewAsType(source, R.id.tf_class_course_list, "field 'tf_class_course_list'", TagFlowLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.rl_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again_filter, "field 'rl_get_net_again_filter'", RelativeLayout.class);
    target.btn_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again_filter, "field 'btn_get_net_again_filter'", Button.class);
    target.ll_opreation_layout = Utils.findRequiredViewAsType(source, R.id.ll_opreation_layout, "field 'll_opreation_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordActivity target = this.target;
    // A second call to unbind() fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the fields are being reset.
    this.target = null;

    // Each field assigned in the constructor is reset to null. The activity then no longer holds
    // its views, and any later use of a field will hit null.
    target.iv_common_back = null;
    target.iv_leave_select = null;
    target.tv_student_name = null;
    target.rv_leave_list = null;
    target.tv_select_sure = null;
    target.tv_select_reset = null;
    target.dl_layout = null;
    target.rl_loading = null;
    target.tv_empty = null;
    target.tv_class_title = null;
    target.tf_leaveType_list = null;
    target.tf_class_course_list = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.rl_get_net_again_filter = null;
    target.btn_get_net_again_filter = null;
    target.ll_opreation_layout = null;
  }
}
