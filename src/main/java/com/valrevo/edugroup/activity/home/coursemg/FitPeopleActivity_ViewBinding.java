/*
 * Binds the seven views of FitPeopleActivity's screen to its fields by id and sets them back to
 * null on unbind. A second unbind throws because the first one nulls the target reference.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FitPeopleActivity_ViewBinding implements Unbinder {
  private FitPeopleActivity target;

  @UiThread
  public FitPeopleActivity_ViewBinding(FitPeopleActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitPeopleActivity_ViewBinding(FitPeopleActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view is not of the
    // expected class.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_edu_age = Utils.findRequiredViewAsType(source, R.id.tv_edu_age, "field 'tv_edu_age'", TextView.class);
    target.tv_select_hint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tv_select_hint'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_age = null;
    target.tv_edu_age = null;
    target.tv_select_hint = null;
    target.rv_list = null;
  }
}
