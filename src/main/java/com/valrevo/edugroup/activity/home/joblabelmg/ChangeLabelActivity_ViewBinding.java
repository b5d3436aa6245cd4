/*
 * Connects ChangeLabelActivity's five annotated view fields to the views with matching ids in its
 * window. unbind clears them again. The one-argument constructor searches the activity's decor
 * view, and each lookup fails with an exception if the id is absent or the view is of another
 * type. That makes a layout mismatch fail at binding time instead of surfacing later as a null
 * field.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeLabelActivity_ViewBinding implements Unbinder {
  private ChangeLabelActivity target;

  @UiThread
  public ChangeLabelActivity_ViewBinding(ChangeLabelActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLabelActivity_ViewBinding(ChangeLabelActivity target, View source) {
    this.target = target;

    // The string names the field so a failed lookup reports which binding broke.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_title_righttext = Utils.findRequiredViewAsType(source, R.id.tv_common_title_righttext, "field 'tv_common_title_righttext'", TextView.class);
    target.et_label = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'et_label'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLabelActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_title_righttext = null;
    target.et_label = null;
    target.iv_delete = null;
  }
}
