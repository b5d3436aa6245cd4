/*
 * Connects the views of a BatchScheduActivity layout to that activity's fields, then later clears
 * them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches a given source view. After the constructor runs, every listed field
 * is set. unbind() nulls those fields and detaches the target, so it can succeed only once per
 * binding.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BatchScheduActivity_ViewBinding implements Unbinder {
  private BatchScheduActivity target;

  @UiThread
  public BatchScheduActivity_ViewBinding(BatchScheduActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchScheduActivity_ViewBinding(BatchScheduActivity target, View source) {
    this.target = target;

    // The day entries are looked up as plain View with no cast. A missing id makes the lookup
    // throw at once, so a layout without one of these ids fails when the binding is built.
    target.Monday = Utils.findRequiredView(source, R.id.Monday, "field 'Monday'");
    target.Tuesday = Utils.findRequiredView(source, R.id.Tuesday, "field 'Tuesday'");
    target.Wednesday = Utils.findRequiredView(source, R.id.Wednesday, "field 'Wednesday'");
    target.Thursday = Utils.findRequiredView(source, R.id.Thursday, "field 'Thursday'");
    target.Friday = Utils.findRequiredView(source, R.id.Friday, "field 'Friday'");
    target.Saturday = Utils.findRequiredView(source, R.id.Saturday, "field 'Saturday'");
    target.Weekday = Utils.findRequiredView(source, R.id.Weekday, "field 'Weekday'");
    // The typed lookup also casts, so a view with this id that is not an EditText fails here
    // rather than later in the activity.
    target.et_schedu_begintime = Utils.findRequiredViewAsType(source, R.id.et_schedu_begintime, "field 'et_schedu_begintime'", EditText.class);
    target.et_schedu_num = Utils.findRequiredViewAsType(source, R.id.et_schedu_num, "field 'et_schedu_num'", EditText.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchScheduActivity target = this.target;
    // A second unbind() call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding keeps no hold
    // on the activity.
    this.target = null;

    target.Monday = null;
    target.Tuesday = null;
    target.Wednesday = null;
    target.Thursday = null;
    target.Friday = null;
    target.Saturday = null;
    target.Weekday = null;
    target.et_schedu_begintime = null;
    target.et_schedu_num = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
  }
}
