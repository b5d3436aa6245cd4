/*
 * Connects FunctionListActivity to the back icon, title text and function list in its layout, and
 * later lets go of them. The constructor looks up each view by id and writes it into the
 * activity's fields. unbind clears the stored target and then sets those same fields back to null.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FunctionListActivity_ViewBinding implements Unbinder {
  private FunctionListActivity target;

  @UiThread
  public FunctionListActivity_ViewBinding(FunctionListActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionListActivity_ViewBinding(FunctionListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_functionList = Utils.findRequiredViewAsType(source, R.id.rv_functionList, "field 'rv_functionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionListActivity target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_functionList = null;
  }
}
