/*
 * Binds the remark dialog's edit field, two buttons and title by id into its fields, and nulls
 * them on unbind. The single-argument constructor searches the dialog window's decor view, so
 * setContentView must run first.
 */
package com.valrevo.edugroup.dialog.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LeaveRemarkDialog_ViewBinding implements Unbinder {
  private LeaveRemarkDialog target;

  @UiThread
  public LeaveRemarkDialog_ViewBinding(LeaveRemarkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRemarkDialog_ViewBinding(LeaveRemarkDialog target, View source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is missing or the view's type differs from
    // the one requested.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRemarkDialog target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the dialog's click handler would find these fields null.
    target.et_remark = null;
    target.tv_sure = null;
    target.tv_cancel = null;
    target.tv_title = null;
  }
}
