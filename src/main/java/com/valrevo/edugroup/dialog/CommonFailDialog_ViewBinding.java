/*
 * Looks up the three text views of a CommonFailDialog by resource id and stores them in the
 * dialog's fields, then clears them on unbind. One instance serves one dialog, and unbind can run
 * only once.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CommonFailDialog_ViewBinding implements Unbinder {
  private CommonFailDialog target;

  @UiThread
  public CommonFailDialog_ViewBinding(CommonFailDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view has to
    // be set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFailDialog_ViewBinding(CommonFailDialog target, View source) {
    this.target = target;

    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.tv_ok = null;
    target.tv_title = null;
  }
}
