/*
 * Finds the back image and the education-level list of an EduBgDialog by id and stores them in its
 * fields; unbind nulls both and refuses a second call. The one-argument constructor uses the
 * dialog window's decor view, so the content view must be set first.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EduBgDialog_ViewBinding implements Unbinder {
  private EduBgDialog target;

  @UiThread
  public EduBgDialog_ViewBinding(EduBgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduBgDialog_ViewBinding(EduBgDialog target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // The view with this id must be a RecyclerView in the layout, otherwise this lookup throws.
    target.rv_edu_bg = Utils.findRequiredViewAsType(source, R.id.rv_edu_bg, "field 'rv_edu_bg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduBgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.rv_edu_bg = null;
  }
}
