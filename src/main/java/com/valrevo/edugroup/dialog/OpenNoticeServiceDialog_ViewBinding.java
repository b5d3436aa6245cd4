/*
 * A Butter Knife binding that fills the two button fields of OpenNoticeServiceDialog by id and
 * nulls them on unbind. The one-argument form searches the window's decor view, so the content
 * view must already be set. A missing id or wrong type throws with the quoted field name.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OpenNoticeServiceDialog_ViewBinding implements Unbinder {
  private OpenNoticeServiceDialog target;

  @UiThread
  public OpenNoticeServiceDialog_ViewBinding(OpenNoticeServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNoticeServiceDialog_ViewBinding(OpenNoticeServiceDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_go_open = Utils.findRequiredViewAsType(source, R.id.tv_go_open, "field 'tv_go_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenNoticeServiceDialog target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_go_open = null;
  }
}
