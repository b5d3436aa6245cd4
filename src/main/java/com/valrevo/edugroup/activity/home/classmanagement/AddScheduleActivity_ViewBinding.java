/*
 * Finds the eight views named by AddScheduleActivity's @BindView fields within a root view and
 * assigns them to those fields; unbind nulls them all and drops the activity reference. The
 * constructor has to run before initData, which uses these fields directly. Unbind can run only
 * once: calling it again throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddScheduleActivity_ViewBinding implements Unbinder {
  private AddScheduleActivity target;

  @UiThread
  public AddScheduleActivity_ViewBinding(AddScheduleActivity target) {
    // The one-argument form searches the whole window through its decor view, so it finds the
    // views only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScheduleActivity_ViewBinding(AddScheduleActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and class: a missing id or a view of another type stops
    // binding with an exception naming the field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_selecte_day = Utils.findRequiredViewAsType(source, R.id.tv_selecte_day, "field 'tv_selecte_day'", TextView.class);
    target.et_add_endtime = Utils.findRequiredViewAsType(source, R.id.et_add_endtime, "field 'et_add_endtime'", EditText.class);
    target.et_add_begintime = Utils.findRequiredViewAsType(source, R.id.et_add_begintime, "field 'et_add_begintime'", EditText.class);
    target.ll_schedule_record = Utils.findRequiredViewAsType(source, R.id.ll_schedule_record, "field 'll_schedule_record'", LinearLayout.class);
    target.rv_record_list = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_selecte_day = null;
    target.et_add_endtime = null;
    target.et_add_begintime = null;
    target.ll_schedule_record = null;
    target.rv_record_list = null;
  }
}
