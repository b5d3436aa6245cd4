/*
 * Fills the scan text screen's back arrow, title and text fields from its view tree. The
 * one-argument constructor uses the window's decor view as root; unbind nulls all three fields and
 * throws if called a second time on one binding.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ScanTextActivity_ViewBinding implements Unbinder {
  private ScanTextActivity target;

  @UiThread
  public ScanTextActivity_ViewBinding(ScanTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTextActivity_ViewBinding(ScanTextActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // A missing tv_text id or a view of another type fails here at bind time, before initData uses
    // the field.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTextActivity target = this.target;
    // Once target is cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_text = null;
  }
}
