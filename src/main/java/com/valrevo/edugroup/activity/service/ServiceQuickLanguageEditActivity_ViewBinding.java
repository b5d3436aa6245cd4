/*
 * Binds the phrase edit activity's back icon, title, complete label and EditText fields to views
 * found by id, and nulls them in unbind.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceQuickLanguageEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; a second call finds it null and
   * throws.
   */
  private ServiceQuickLanguageEditActivity target;

  @UiThread
  public ServiceQuickLanguageEditActivity_ViewBinding(ServiceQuickLanguageEditActivity target) {
    // Searching from the window's decor view requires the layout to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceQuickLanguageEditActivity_ViewBinding(ServiceQuickLanguageEditActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // et_quick_language must resolve to an EditText; otherwise this lookup throws and the activity
    // gets no field values.
    target.et_quick_language = Utils.findRequiredViewAsType(source, R.id.et_quick_language, "field 'et_quick_language'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceQuickLanguageEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first keeps a repeated unbind from nulling fields twice.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_quick_language = null;
  }
}
