/*
 * Binds the back arrow, title, complete button and student list of the student list screen from
 * the activity's window into its fields, and clears them in unbind. The one-argument constructor
 * searches the decor view, and a missing id or a view of the wrong class throws at binding time.
 * unbind works once; a second call throws because the target is already null.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CustomerFocusOnStudentActivity_ViewBinding implements Unbinder {
  private CustomerFocusOnStudentActivity target;

  @UiThread
  public CustomerFocusOnStudentActivity_ViewBinding(CustomerFocusOnStudentActivity target) {
    // The whole window's decor view is the search root, so these ids must appear somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFocusOnStudentActivity_ViewBinding(CustomerFocusOnStudentActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // This RecyclerView later receives a layout manager in initData and, after a successful load,
    // ChatFocusOnStudentAdapter.
    target.rv_chat_focus_on_student = Utils.findRequiredViewAsType(source, R.id.rv_chat_focus_on_student, "field 'rv_chat_focus_on_student'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFocusOnStudentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind throws.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_chat_focus_on_student = null;
  }
}
