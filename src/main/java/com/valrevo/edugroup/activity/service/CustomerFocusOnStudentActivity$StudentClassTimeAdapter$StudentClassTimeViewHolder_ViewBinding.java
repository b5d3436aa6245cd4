/*
 * Binds the two text views of one class row, the class name and its count of class times, from the
 * row view that the holder passes to ButterKnife.bind, and clears them in unbind.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CustomerFocusOnStudentActivity$StudentClassTimeAdapter$StudentClassTimeViewHolder_ViewBinding implements Unbinder {
  private CustomerFocusOnStudentActivity.StudentClassTimeAdapter.StudentClassTimeViewHolder target;

  @UiThread
  public CustomerFocusOnStudentActivity$StudentClassTimeAdapter$StudentClassTimeViewHolder_ViewBinding(CustomerFocusOnStudentActivity.StudentClassTimeAdapter.StudentClassTimeViewHolder target,
      View source) {
    this.target = target;

    // Throws during row creation if either id is missing from the row layout or has another view
    // class.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_time_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_time_amount, "field 'tv_class_time_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFocusOnStudentActivity.StudentClassTimeAdapter.StudentClassTimeViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A null target makes a second unbind fail with the exception above.
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_time_amount = null;
  }
}
