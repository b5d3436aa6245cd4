/*
 * Connects an AddScheduleHolder to its row view: the constructor finds R.id.tv_time inside the row
 * and stores it as a TextView in the holder's tv_time field, and unbind clears that field together
 * with the holder reference.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddScheduleActivity$AddScheduleAdapter$AddScheduleHolder_ViewBinding implements Unbinder {
  private AddScheduleActivity.AddScheduleAdapter.AddScheduleHolder target;

  @UiThread
  public AddScheduleActivity$AddScheduleAdapter$AddScheduleHolder_ViewBinding(AddScheduleActivity.AddScheduleAdapter.AddScheduleHolder target,
      View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScheduleActivity.AddScheduleAdapter.AddScheduleHolder target = this.target;
    // Unbinding works only once: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
  }
}
