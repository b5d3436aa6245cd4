/*
 * Connects the five views of the history screen to the activity's fields, and clears them on
 * unbind. Lookups by id check each view's type and throw an exception that names the field when an
 * id is missing or the type differs. The search box field is bound here as well, even though the
 * screen's own setup never uses it.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity target;

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.et_search_course = Utils.findRequiredViewAsType(source, R.id.et_search_course, "field 'et_search_course'", EditText.class);
    target.tl_history_record = Utils.findRequiredViewAsType(source, R.id.tl_history_record, "field 'tl_history_record'", TabLayout.class);
    target.vp_history_record = Utils.findRequiredViewAsType(source, R.id.vp_history_record, "field 'vp_history_record'", ViewPager.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordActivity target = this.target;
    // Clearing the reference first makes a repeated unbind throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.et_search_course = null;
    target.tl_history_record = null;
    target.vp_history_record = null;
    target.tv_common_title = null;
  }
}
