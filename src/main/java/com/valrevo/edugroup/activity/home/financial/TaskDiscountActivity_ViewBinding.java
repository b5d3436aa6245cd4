/*
 * Binds TaskDiscountActivity's title text and back icon to views found under a source view, and
 * clears both again on unbind.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TaskDiscountActivity_ViewBinding implements Unbinder {
  private TaskDiscountActivity target;

  @UiThread
  public TaskDiscountActivity_ViewBinding(TaskDiscountActivity target) {
    // The decor view is used as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDiscountActivity_ViewBinding(TaskDiscountActivity target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException naming the field if the id is absent or the view has
    // a different class.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDiscountActivity target = this.target;
    // Unbinding twice throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.iv_common_back = null;
  }
}
