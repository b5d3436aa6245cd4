/*
 * Looks up the close icon of ScanCodeNoNetActivity by id, stores it in the activity's field, and
 * nulls it again on unbind. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set.
 */
package com.valrevo.edugroup.activity.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ScanCodeNoNetActivity_ViewBinding implements Unbinder {
  private ScanCodeNoNetActivity target;

  @UiThread
  public ScanCodeNoNetActivity_ViewBinding(ScanCodeNoNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeNoNetActivity_ViewBinding(ScanCodeNoNetActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not an ImageView.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScanCodeNoNetActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
  }
}
