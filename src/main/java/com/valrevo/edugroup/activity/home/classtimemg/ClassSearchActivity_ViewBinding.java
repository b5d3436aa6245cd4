/*
 * ButterKnife binding for ClassSearchActivity. The constructor finds each view by id under a root
 * view and assigns it to the activity's package-visible fields, failing if a required view is
 * missing or has the wrong type. unbind nulls those fields again.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassSearchActivity_ViewBinding implements Unbinder {
  private ClassSearchActivity target;

  @UiThread
  public ClassSearchActivity_ViewBinding(ClassSearchActivity target) {
    // With no root given, the window's decor view is used so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassSearchActivity_ViewBinding(ClassSearchActivity target, View source) {
    this.target = target;

    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.iv_search_close = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    target.tv_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    // Bound as a plain View, so no type check is made, and its id differs from the field name.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSearchActivity target = this.target;
    // A second unbind call fails because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_content = null;
    target.iv_search_close = null;
    target.tv_search_cancel = null;
    target.rv_search = null;
    target.rl_loading = null;
  }
}
