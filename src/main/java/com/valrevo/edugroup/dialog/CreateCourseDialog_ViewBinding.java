/*
 * Finds the three option text views of a CreateCourseDialog by id and assigns them to its fields;
 * unbind nulls those fields. The single-argument constructor searches the dialog window's decor
 * view, and the two-argument one searches any given root.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateCourseDialog_ViewBinding implements Unbinder {
  private CreateCourseDialog target;

  @UiThread
  public CreateCourseDialog_ViewBinding(CreateCourseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCourseDialog_ViewBinding(CreateCourseDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not a TextView, so a
    // mismatched layout fails here at construction.
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.tv_trial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tv_trial'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCourseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_normal = null;
    target.tv_trial = null;
    target.tv_group = null;
  }
}
