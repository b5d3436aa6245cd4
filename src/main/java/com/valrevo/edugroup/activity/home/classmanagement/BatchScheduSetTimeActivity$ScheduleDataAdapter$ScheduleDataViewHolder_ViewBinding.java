/*
 * Fills the three row views of a schedule-list view holder from its item view and later clears
 * them. The holder calls this through ButterKnife.bind(this, itemView), and unbind() nulls the
 * fields. Only one unbind() call per binding can succeed.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BatchScheduSetTimeActivity$ScheduleDataAdapter$ScheduleDataViewHolder_ViewBinding implements Unbinder { private BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder target;

  @UiThread
  public BatchScheduSetTimeActivity$ScheduleDataAdapter$ScheduleDataViewHolder_ViewBinding(BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder target, View source) {
    this.target = target;

    // The delete control is bound as a TextView, so the layout view with this id must be a
    // TextView or a subclass of it.
    target.iv_delete_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'iv_delete_item'", TextView.class);
    target.et_add_begintime = Utils.findRequiredViewAsType(source, R.id.et_add_begintime, "field 'et_add_begintime'", EditText.class);
    target.et_add_endtime = Utils.findRequiredViewAsType(source, R.id.et_add_endtime, "field 'et_add_endtime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder target = this.target;
    // Repeated unbind() calls throw, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete_item = null;
    target.et_add_begintime = null;
    target.et_add_endtime = null;
  }
}
