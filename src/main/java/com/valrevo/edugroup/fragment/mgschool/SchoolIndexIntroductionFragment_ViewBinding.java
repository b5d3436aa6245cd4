/*
 * Attaches the introduction fragment's web view and empty-state text to views found by id in its
 * layout, and nulls both fields on unbind. A lookup fails with an exception naming the field if
 * the id is missing or the view has another class. A second unbind throws because target is
 * already null.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexIntroductionFragment_ViewBinding implements Unbinder {
  private SchoolIndexIntroductionFragment target;

  @UiThread
  public SchoolIndexIntroductionFragment_ViewBinding(SchoolIndexIntroductionFragment target,
      View source) {
    this.target = target;

    target.wv_school_index_introduction = Utils.findRequiredViewAsType(source, R.id.wv_school_index_introduction, "field 'wv_school_index_introduction'", WebView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_school_index_introduction = null;
    target.tv_empty = null;
  }
}
