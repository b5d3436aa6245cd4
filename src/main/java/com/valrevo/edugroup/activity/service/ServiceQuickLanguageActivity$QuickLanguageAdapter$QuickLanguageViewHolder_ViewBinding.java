/*
 * Binds a phrase row holder's layout and text fields to views under the row's item view, and
 * clears them on unbind, which may be called only once.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceQuickLanguageActivity$QuickLanguageAdapter$QuickLanguageViewHolder_ViewBinding implements Unbinder {
  private ServiceQuickLanguageActivity.QuickLanguageAdapter.QuickLanguageViewHolder target;

  @UiThread
  public ServiceQuickLanguageActivity$QuickLanguageAdapter$QuickLanguageViewHolder_ViewBinding(ServiceQuickLanguageActivity.QuickLanguageAdapter.QuickLanguageViewHolder target,
      View source) {
    // There is no single-argument constructor here, so the caller must pass the inflated row view
    // as source.
    this.target = target;

    target.ll_phrase = Utils.findRequiredViewAsType(source, R.id.ll_phrase, "field 'll_phrase'", LinearLayout.class);
    target.tv_phrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tv_phrase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceQuickLanguageActivity.QuickLanguageAdapter.QuickLanguageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first makes any repeat unbind fail at the null check.
    this.target = null;

    target.ll_phrase = null;
    target.tv_phrase = null;
  }
}
