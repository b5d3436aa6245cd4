/*
 * Binds the video page's back icon, delete icon and JZ player view to the activity's fields, using
 * the window's decor view as root in the one-argument constructor, and nulls them in unbind, which
 * throws if run twice.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valrevo.edugroup.R;

public class CourseVideoOpenActivity_ViewBinding implements Unbinder {
  private CourseVideoOpenActivity target;

  @UiThread
  public CourseVideoOpenActivity_ViewBinding(CourseVideoOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoOpenActivity_ViewBinding(CourseVideoOpenActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // The lookup fails if the layout's jz_video view is not a JZVideoPlayerStandard, so the field
    // type and the layout must agree.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_delete = null;
    target.jz_video = null;
  }
}
