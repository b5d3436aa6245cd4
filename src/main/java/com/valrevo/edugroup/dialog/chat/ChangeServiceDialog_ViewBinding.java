/*
 * ButterKnife Unbinder for ChangeServiceDialog. It assigns the message, cancel and ok TextViews to
 * the dialog's package-visible fields by id, and unbind nulls them. Utils.findRequiredViewAsType
 * throws if any of the three ids is missing or is not a TextView.
 */
package com.valrevo.edugroup.dialog.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChangeServiceDialog_ViewBinding implements Unbinder {
  private ChangeServiceDialog target;

  @UiThread
  public ChangeServiceDialog_ViewBinding(ChangeServiceDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeServiceDialog_ViewBinding(ChangeServiceDialog target, View source) {
    this.target = target;

    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeServiceDialog target = this.target;
    // The first unbind nulls target, so a repeated call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.tv_cancel = null;
    target.tv_ok = null;
  }
}
