/*
 * Wires the phrase list activity's back icon, title, action label and RecyclerView fields to views
 * found by id, and clears them again in unbind.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceQuickLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind, so the activity is referenced no longer than its views
   * are.
   */
  private ServiceQuickLanguageActivity target;

  @UiThread
  public ServiceQuickLanguageActivity_ViewBinding(ServiceQuickLanguageActivity target) {
    // The decor view is the search root, so setContentView must already have run when this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceQuickLanguageActivity_ViewBinding(ServiceQuickLanguageActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // A missing or wrongly typed rv_quick_language view makes this constructor throw before the
    // activity can use the field.
    target.rv_quick_language = Utils.findRequiredViewAsType(source, R.id.rv_quick_language, "field 'rv_quick_language'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceQuickLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_quick_language = null;
  }
}
