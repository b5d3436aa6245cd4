/*
 * Binds the course-type page's eight views to the activity's fields and clears them again. The
 * one-argument constructor uses the window's decor view as the root for every lookup, while the
 * two-argument one accepts any root. Each lookup fails at once if a view is missing or has another
 * type, so the layout and the activity fields must stay in step. unbind nulls all fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.coursemg;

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

public class CourseTypeActivity_ViewBinding implements Unbinder {
  private CourseTypeActivity target;

  @UiThread
  public CourseTypeActivity_ViewBinding(CourseTypeActivity target) {
    // The decor view must already contain the inflated content, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTypeActivity_ViewBinding(CourseTypeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_level_one = Utils.findRequiredViewAsType(source, R.id.rv_level_one, "field 'rv_level_one'", RecyclerView.class);
    target.rv_level_two = Utils.findRequiredViewAsType(source, R.id.rv_level_two, "field 'rv_level_two'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind reaches the throw above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_level_one = null;
    target.rv_level_two = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
