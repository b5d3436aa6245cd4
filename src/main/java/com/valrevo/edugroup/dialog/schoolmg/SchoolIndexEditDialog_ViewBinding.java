/*
 * Binds the edit dialog's five text views by id into its fields and clears them on unbind. The
 * single-argument constructor searches the dialog window's decor view, so the layout must be set
 * before binding.
 */
package com.valrevo.edugroup.dialog.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexEditDialog_ViewBinding implements Unbinder {
  private SchoolIndexEditDialog target;

  @UiThread
  public SchoolIndexEditDialog_ViewBinding(SchoolIndexEditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIndexEditDialog_ViewBinding(SchoolIndexEditDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the view tree or the view
    // is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexEditDialog target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null and must not be used by updateMessage or its
    // click handler.
    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_message = null;
    target.tv_cancel = null;
    target.tv_ok = null;
  }
}
