/*
 * Fills the back icon, complete button and class-times input of its activity by id, and clears
 * them again on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InputClassTimesActivity_ViewBinding implements Unbinder {
  private InputClassTimesActivity target;

  @UiThread
  public InputClassTimesActivity_ViewBinding(InputClassTimesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputClassTimesActivity_ViewBinding(InputClassTimesActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // Throws if the layout lacks this id or the view is not an EditText; the quoted text names the
    // field in the error.
    target.et_class_times = Utils.findRequiredViewAsType(source, R.id.et_class_times, "field 'et_class_times'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputClassTimesActivity target = this.target;
    // A second unbind throws here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.et_class_times = null;
  }
}
