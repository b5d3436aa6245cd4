/*
 * Looks up the date dialog's three bound views by id, assigns them into its package-visible
 * fields, and clears them again on unbind. The one-argument constructor searches from the dialog
 * window's decor view, so setContentView must already have run.
 */
package com.valrevo.edugroup.dialog.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolDetailChooseDateDialog_ViewBinding implements Unbinder {
  private SchoolDetailChooseDateDialog target;

  @UiThread
  public SchoolDetailChooseDateDialog_ViewBinding(SchoolDetailChooseDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailChooseDateDialog_ViewBinding(SchoolDetailChooseDateDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.dp_date_picker_date = Utils.findRequiredViewAsType(source, R.id.dp_date_picker_date, "field 'dp_date_picker_date'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailChooseDateDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    // After this the dialog's picker and buttons are null and must not be touched by its click
    // handler.
    target.dp_date_picker_date = null;
  }
}
