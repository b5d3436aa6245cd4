/*
 * Looks up the six views of one class-list row inside the row's view by resource id, stores them
 * on the row holder's fields, and nulls those fields again in unbind. Each lookup is required:
 * ButterKnife's Utils throws when the id is missing, or when a typed lookup finds a view of
 * another type, and the quoted field name goes into that error message.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentAddClassListActivity$DistributionClassListHolder_ViewBinding implements Unbinder {
  private StudentAddClassListActivity.DistributionClassListHolder holder;

  @UiThread
  public StudentAddClassListActivity$DistributionClassListHolder_ViewBinding(StudentAddClassListActivity.DistributionClassListHolder holder,
                                                                             View source) {
    this.holder = holder;

    holder.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    holder.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    holder.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    holder.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
    holder.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
    holder.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAddClassListActivity.DistributionClassListHolder holder = this.holder;
    // The holder reference doubles as the bound flag. After the first unbind it is null, so a
    // second call fails here instead of running again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_class_name = null;
    holder.tv_class_people_num = null;
    holder.tv_course_name = null;
    holder.rl_class_view = null;
    holder.iv_class_select = null;
    holder.iv_class_select_check = null;
  }
}
