/*
 * Fills the header, week label, add button and list views of a BatchScheduSetTimeActivity into its
 * fields, and clears them in unbind(). The one-argument constructor searches from the window decor
 * view. Each lookup requires its id to exist with the stated type, and unbind() can succeed only
 * once.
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

public class BatchScheduSetTimeActivity_ViewBinding implements Unbinder {
  private BatchScheduSetTimeActivity target;

  @UiThread
  public BatchScheduSetTimeActivity_ViewBinding(BatchScheduSetTimeActivity target) {
    // Starting from the decor view lets every id in the activity's content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchScheduSetTimeActivity_ViewBinding(BatchScheduSetTimeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_selecte_week = Utils.findRequiredViewAsType(source, R.id.tv_selecte_week, "field 'tv_selecte_week'", TextView.class);
    target.iv_add_schedule_time = Utils.findRequiredViewAsType(source, R.id.iv_add_schedule_time, "field 'iv_add_schedule_time'", ImageView.class);
    // The list is cast to RecyclerView, so the view with this id in the layout must be a
    // RecyclerView or a subclass of it.
    target.rl_add_schedule_data = Utils.findRequiredViewAsType(source, R.id.rl_add_schedule_data, "field 'rl_add_schedule_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchScheduSetTimeActivity target = this.target;
    // A second call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_selecte_week = null;
    target.iv_add_schedule_time = null;
    target.rl_add_schedule_data = null;
  }
}
