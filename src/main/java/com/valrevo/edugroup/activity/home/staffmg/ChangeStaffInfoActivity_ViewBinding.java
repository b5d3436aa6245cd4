/*
 * Binds the six annotated view fields of ChangeStaffInfoActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one accepts any root view. Utils.findRequiredViewAsType fails when an id
 * is missing or has another type, and the description string names the field in that error.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeStaffInfoActivity_ViewBinding implements Unbinder {
  private ChangeStaffInfoActivity target;
  @UiThread
  public ChangeStaffInfoActivity_ViewBinding(ChangeStaffInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStaffInfoActivity_ViewBinding(ChangeStaffInfoActivity target, View source) {
    this.target = target;
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field \'tv_common_title\'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field \'tv_complete\'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field \'et_content\'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field \'iv_close\'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field \'tv_notice\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStaffInfoActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds references to the views after unbind.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_content = null;
    target.iv_close = null;
    target.tv_notice = null;
  }
}
