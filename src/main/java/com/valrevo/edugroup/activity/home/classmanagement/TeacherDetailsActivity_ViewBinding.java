/*
 * Fills each annotated view field of TeacherDetailsActivity by looking up its resource id under a
 * root view, and nulls them all again on unbind. The one-argument constructor uses the window's
 * decor view as root, so the layout must already be set. Each binding can be unbound once: target
 * is cleared first, so a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  private TeacherDetailsActivity target;

  @UiThread
  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has a different class, so every id here must exist in the layout passed as source.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_job = Utils.findRequiredViewAsType(source, R.id.tv_teacher_job, "field 'tv_teacher_job'", TextView.class);
    target.tv_teacher_education = Utils.findRequiredViewAsType(source, R.id.tv_teacher_education, "field 'tv_teacher_education'", TextView.class);
    target.tv_teacher_eduAge = Utils.findRequiredViewAsType(source, R.id.tv_teacher_eduAge, "field 'tv_teacher_eduAge'", TextView.class);
    target.tv_teacher_phone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'tv_teacher_phone'", TextView.class);
    target.tv_teacher_interNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_interNum, "field 'tv_teacher_interNum'", TextView.class);
    target.tv_no_label = Utils.findRequiredViewAsType(source, R.id.tv_no_label, "field 'tv_no_label'", TextView.class);
    target.rv_label_list = Utils.findRequiredViewAsType(source, R.id.rv_label_list, "field 'rv_label_list'", RecyclerView.class);
    // The view must be the flow layout library's TagFlowLayout, since the activity sets a
    // TagAdapter on it.
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_teacher_name = null;
    target.tv_teacher_job = null;
    target.tv_teacher_education = null;
    target.tv_teacher_eduAge = null;
    target.tv_teacher_phone = null;
    target.tv_teacher_interNum = null;
    target.tv_no_label = null;
    target.rv_label_list = null;
    target.id_flowlayout = null;
  }
}
