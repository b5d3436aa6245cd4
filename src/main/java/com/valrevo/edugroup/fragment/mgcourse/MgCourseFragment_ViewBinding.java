/*
 * Looks up eight views of MgCourseFragment in the root view and assigns them to its fields: a
 * SwipeRefreshLayout, a RecyclerView, a LinearLayout, a TextView, two Buttons and two
 * RelativeLayouts. unbind nulls the same eight fields. It works only once, because it clears the
 * stored target.
 */
package com.valrevo.edugroup.fragment.mgcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgCourseFragment_ViewBinding implements Unbinder {
  private MgCourseFragment target;

  @UiThread
  public MgCourseFragment_ViewBinding(MgCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws as soon as an id is missing from the layout or has another view type. A
    // layout lacking one of these ids therefore fails here, before the later fields are set.
    target.srl_course_mg = Utils.findRequiredViewAsType(source, R.id.srl_course_mg, "field 'srl_course_mg'", SwipeRefreshLayout.class);
    target.rv_course_mg = Utils.findRequiredViewAsType(source, R.id.rv_course_mg, "field 'rv_course_mg'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.btn_course_create = Utils.findRequiredViewAsType(source, R.id.btn_course_create, "field 'btn_course_create'", Button.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail on the check above
    // instead of nulling the fields again.
    this.target = null;

    target.srl_course_mg = null;
    target.rv_course_mg = null;
    target.ll_empty_view = null;
    target.tv_notice = null;
    target.btn_course_create = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
