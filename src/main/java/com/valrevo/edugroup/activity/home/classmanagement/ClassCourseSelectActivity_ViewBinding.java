/*
 * Wires the view fields of ClassCourseSelectActivity to the views of its layout and releases them
 * again, through ButterKnife's Unbinder contract. The constructor looks up each required view by
 * resource id and assigns it straight into the activity's fields. unbind() clears those same
 * fields and its own target reference, and it may run only once per instance.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassCourseSelectActivity_ViewBinding implements Unbinder {
  private ClassCourseSelectActivity target;

  @UiThread
  public ClassCourseSelectActivity_ViewBinding(ClassCourseSelectActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content view once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCourseSelectActivity_ViewBinding(ClassCourseSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view is
    // not of the given class, so a layout change fails at binding time instead of leaving a null
    // field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_course_complete = Utils.findRequiredViewAsType(source, R.id.btn_course_complete, "field 'btn_course_complete'", TextView.class);
    target.rv_course_List = Utils.findRequiredViewAsType(source, R.id.rv_course_List, "field 'rv_course_List'", RecyclerView.class);
    target.swp_layout = Utils.findRequiredViewAsType(source, R.id.swp_layout, "field 'swp_layout'", SwipeRefreshLayout.class);
    // The field rl_loading is filled from the view with id rl_loading_gray and kept as a plain
    // View, so no type check applies.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassCourseSelectActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_course_complete = null;
    target.rv_course_List = null;
    target.swp_layout = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_common_title = null;
  }
}
