/*
 * Binds the seven text views of one transfer-record row to a TransferHolder. The holder's
 * constructor builds this object over the inflated row view, and the lookups below fill its
 * fields. unbind() sets every one of those fields back to null and drops the holder reference.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentTransferListActivity$TransferAdapter$TransferHolder_ViewBinding implements Unbinder {
  private StudentTransferListActivity.TransferAdapter.TransferHolder target;

  @UiThread
  public StudentTransferListActivity$TransferAdapter$TransferHolder_ViewBinding(StudentTransferListActivity.TransferAdapter.TransferHolder target, View source) {
    // Each lookup searches only the row view passed as source. A missing id or a view of another
    // type throws, and the error message uses the quoted field description.
    this.target = target;

    target.tv_shift_class_name = Utils.findRequiredViewAsType(source,R.id.tv_shift_class_name, "field 'tv_shift_class_name'", TextView.class);
    target.tv_shift_classtimes = Utils.findRequiredViewAsType(source,R.id.tv_shift_classtimes, "field 'tv_shift_classtimes'", TextView.class);
    target.tv_shift_time = Utils.findRequiredViewAsType(source,R.id.tv_shift_time, "field 'tv_shift_time'", TextView.class);
    target.tv_turn_out_class_name = Utils.findRequiredViewAsType(source,R.id.tv_turn_out_class_name, "field 'tv_turn_out_class_name'", TextView.class);
    target.tv_consume_classtimes = Utils.findRequiredViewAsType(source,R.id.tv_consume_classtimes, "field 'tv_consume_classtimes'", TextView.class);
    target.tv_turn_surplus_times = Utils.findRequiredViewAsType(source,R.id.tv_turn_surplus_times, "field 'tv_turn_surplus_times'", TextView.class);
    target.tv_shift_operation_people = Utils.findRequiredViewAsType(source,R.id.tv_shift_operation_people, "field 'tv_shift_operation_people'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTransferListActivity.TransferAdapter.TransferHolder target = this.target;
    // The stored reference doubles as a once-only flag: after the first call it is null, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shift_class_name = null;
    target.tv_shift_classtimes = null;
    target.tv_shift_time = null;
    target.tv_turn_out_class_name = null;
    target.tv_consume_classtimes = null;
    target.tv_turn_surplus_times = null;
    target.tv_shift_operation_people = null;
  }
}
