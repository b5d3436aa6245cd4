/*
 * Binds the activity's title bar, refresh list, empty-state, retry and loading views to its fields
 * and clears them again. The one-argument constructor resolves the ids inside the window's decor
 * view, so the activity's content view must already be set. The two-argument constructor looks up
 * each id in source and stores the view in the matching field. unbind drops the activity reference
 * and nulls every field, and a second call throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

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

public class AllotCourseActivity_ViewBinding implements Unbinder {
  private AllotCourseActivity target;

  @UiThread
  public AllotCourseActivity_ViewBinding(AllotCourseActivity target) {
    // Uses the decor view as the search root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllotCourseActivity_ViewBinding(AllotCourseActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.srl_allot_course = Utils.findRequiredViewAsType(source, R.id.srl_allot_course, "field 'srl_allot_course'", SwipeRefreshLayout.class);
    target.rv_allot_course = Utils.findRequiredViewAsType(source, R.id.rv_allot_course, "field 'rv_allot_course'", RecyclerView.class);
    // rl_loading is looked up without a type check because the field is a plain View; its id is
    // the gray loading one, not rl_loading.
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
    AllotCourseActivity target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.tv_common_title = null;
    target.srl_allot_course = null;
    target.rv_allot_course = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
