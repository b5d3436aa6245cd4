/*
 * Binds MgCourseActivity's header views, filter icon, tab layout and view pager to its fields, and
 * clears them on unbind(). The one-argument constructor searches the window's decor view. Each
 * lookup throws, quoting the field description, if the id is absent or the view has another type.
 * A second unbind() throws because the target was already cleared.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgCourseActivity_ViewBinding implements Unbinder {
  private MgCourseActivity target;

  @UiThread
  public MgCourseActivity_ViewBinding(MgCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgCourseActivity_ViewBinding(MgCourseActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.iv_filtrate = Utils.findRequiredViewAsType(source, R.id.iv_filtrate, "field 'iv_filtrate'", ImageView.class);
    // These are typed as the support library TabLayout and ViewPager, which initData links through
    // setupWithViewPager. Changing the layout's widget classes needs matching changes here.
    target.tl_course_mg = Utils.findRequiredViewAsType(source, R.id.tl_course_mg, "field 'tl_course_mg'", TabLayout.class);
    target.vp_course_mg = Utils.findRequiredViewAsType(source, R.id.vp_course_mg, "field 'vp_course_mg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.iv_filtrate = null;
    target.tl_course_mg = null;
    target.vp_course_mg = null;
  }
}
