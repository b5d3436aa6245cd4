/*
 * Binds the six views of EditCoursePriceListActivity's layout into its fields, and later clears
 * them. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up each id in the given root and fails with an exception naming the field if
 * an id is missing or of another type. unbind() sets the same fields to null and throws if called
 * a second time. Between binding and unbinding, initData and the click handling can rely on these
 * fields.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EditCoursePriceListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is null after unbind(), which marks the binding as cleared.
   */
  private EditCoursePriceListActivity target;

  @UiThread
  public EditCoursePriceListActivity_ViewBinding(EditCoursePriceListActivity target) {
    // The decor view root makes every id in the activity's window reachable, including the shared
    // title-bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCoursePriceListActivity_ViewBinding(EditCoursePriceListActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ll_add_price = Utils.findRequiredViewAsType(source, R.id.ll_add_price, "field 'll_add_price'", LinearLayout.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCoursePriceListActivity target = this.target;
    // Unbinding twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, dropping the activity's references to its
    // views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_text = null;
    target.ll_add_price = null;
    target.rv_price = null;
  }
}
