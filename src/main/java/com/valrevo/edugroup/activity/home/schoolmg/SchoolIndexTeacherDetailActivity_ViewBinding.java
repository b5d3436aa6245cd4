/*
 * Binds the five view fields of the teacher detail activity and clears them on unbind. The
 * one-argument constructor searches from the window's decor view; the two-argument one can take
 * any root. unbind() may run once only, after which these fields are null.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexTeacherDetailActivity_ViewBinding implements Unbinder {
  private SchoolIndexTeacherDetailActivity target;

  @UiThread
  public SchoolIndexTeacherDetailActivity_ViewBinding(SchoolIndexTeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIndexTeacherDetailActivity_ViewBinding(SchoolIndexTeacherDetailActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_school_index_teacher_detail = Utils.findRequiredViewAsType(source, R.id.rv_school_index_teacher_detail, "field 'rv_school_index_teacher_detail'", RecyclerView.class);
    // The introduction WebView must exist in the layout under this id and be a WebView, or the
    // lookup throws.
    target.wv_school_index_teacher_introduction = Utils.findRequiredViewAsType(source, R.id.wv_school_index_teacher_introduction, "field 'wv_school_index_teacher_introduction'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexTeacherDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_school_index_teacher_detail = null;
    target.wv_school_index_teacher_introduction = null;
  }
}
