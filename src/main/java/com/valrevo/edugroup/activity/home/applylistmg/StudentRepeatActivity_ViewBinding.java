/*
 * Assigns the activity's four views (back button, title, student list and add button) from its
 * layout, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set before binding. Each lookup throws if an id is
 * missing or the view has the wrong type.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentRepeatActivity_ViewBinding implements Unbinder {
  private StudentRepeatActivity target;

  @UiThread
  public StudentRepeatActivity_ViewBinding(StudentRepeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentRepeatActivity_ViewBinding(StudentRepeatActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentRepeatActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_student_list = null;
    target.tv_add = null;
  }
}
