/*
 * ButterKnife Unbinder for ApplyInDialog. It fills the dialog's tv_ok and iv_close fields by id
 * from a source view, and unbind clears them again. The lookup throws if either id is missing or
 * has the wrong view type.
 */
package com.valrevo.edugroup.dialog.applyin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ApplyInDialog_ViewBinding implements Unbinder {
  private ApplyInDialog target;

  @UiThread
  public ApplyInDialog_ViewBinding(ApplyInDialog target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInDialog_ViewBinding(ApplyInDialog target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInDialog target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.iv_close = null;
  }
}
