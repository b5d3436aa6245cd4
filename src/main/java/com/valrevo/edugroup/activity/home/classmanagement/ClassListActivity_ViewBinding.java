/*
 * Binds the class list screen's views to fields of ClassListActivity and later releases them. The
 * constructor looks up each view by its resource ID under a root view and stores it in the
 * matching field of the target. unbind then sets each of those fields to null and drops the
 * target, so it can run only once per binding.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target, View source) {
    this.target = target;

    // Each lookup here is required: a missing ID or a view of another class makes the binding
    // throw instead of leaving the field null, so the layout and these field types must stay in
    // step.
    target.iv_class_back = Utils.findRequiredViewAsType(source, R.id.iv_class_back, "field 'iv_class_back'", ImageView.class);
    target.iv_class_shaixuan = Utils.findRequiredViewAsType(source, R.id.iv_class_shaixuan, "field 'iv_class_shaixuan'", TextView.class);
    target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DrawerLayout.class);
    target.iv_class_add = Utils.findRequiredViewAsType(source, R.id.iv_class_add, "field 'iv_class_add'", TextView.class);
    // emptyView is taken as a plain View with no type check, so any widget type carrying this ID
    // is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.rv_class_list = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rv_class_list'", RecyclerView.class);
    target.btn_class_create = Utils.findRequiredViewAsType(source, R.id.btn_class_create, "field 'btn_class_create'", Button.class);
    target.tv_conclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tv_conclusion'", TextView.class);
    target.tv_begin_course = Utils.findRequiredViewAsType(source, R.id.tv_begin_course, "field 'tv_begin_course'", TextView.class);
    target.tv_course_text = Utils.findRequiredViewAsType(source, R.id.tv_course_text, "field 'tv_course_text'", TextView.class);
    target.tv_select_sure = Utils.findRequiredViewAsType(source, R.id.tv_select_sure, "field 'tv_select_sure'", TextView.class);
    target.tv_select_reset = Utils.findRequiredViewAsType(source, R.id.tv_select_reset, "field 'tv_select_reset'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Field name and ID differ on this line: rl_loading is filled from rl_loading_gray, so
    // renaming either side means updating this pairing.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.rl_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again_filter, "field 'rl_get_net_again_filter'", RelativeLayout.class);
    target.btn_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again_filter, "field 'btn_get_net_again_filter'", Button.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.ll_opreation_layout = Utils.findRequiredViewAsType(source, R.id.ll_opreation_layout, "field 'll_opreation_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling each field lets the activity let go of its views; any code that reads these fields
    // after unbind gets null.
    target.iv_class_back = null;
    target.iv_class_shaixuan = null;
    target.dl_layout = null;
    target.iv_class_add = null;
    target.emptyView = null;
    target.rv_class_list = null;
    target.btn_class_create = null;
    target.tv_conclusion = null;
    target.tv_begin_course = null;
    target.tv_course_text = null;
    target.tv_select_sure = null;
    target.tv_select_reset = null;
    target.tv_empty = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.id_flowlayout = null;
    target.rl_get_net_again_filter = null;
    target.btn_get_net_again_filter = null;
    target.swl_layout = null;
    target.ll_opreation_layout = null;
  }
}
