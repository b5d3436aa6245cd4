/*
 * Attaches the twelve views of the sign-detail screen to ClassSignDetailActivity's fields, and
 * detaches them on unbind. Lookup runs against the decor view or against a given root. A missing
 * or wrongly typed view throws at once, so the activity never sees a null field between binding
 * and unbind.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassSignDetailActivity_ViewBinding implements Unbinder {
  private ClassSignDetailActivity target;

  /**
   * Uses the decor view as root, so the activity's layout must already be in its window.
   */
  @UiThread
  public ClassSignDetailActivity_ViewBinding(ClassSignDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassSignDetailActivity_ViewBinding(ClassSignDetailActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_consumes = Utils.findRequiredViewAsType(source, R.id.tv_consumes, "field 'tv_consumes'", TextView.class);
    target.rv_consumes = Utils.findRequiredViewAsType(source, R.id.rv_consumes, "field 'rv_consumes'", RecyclerView.class);
    target.tv_not_consumes = Utils.findRequiredViewAsType(source, R.id.tv_not_consumes, "field 'tv_not_consumes'", TextView.class);
    target.rv_not_consumes = Utils.findRequiredViewAsType(source, R.id.rv_not_consumes, "field 'rv_not_consumes'", RecyclerView.class);
    target.tv_leaves = Utils.findRequiredViewAsType(source, R.id.tv_leaves, "field 'tv_leaves'", TextView.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.rv_leaves = Utils.findRequiredViewAsType(source, R.id.rv_leaves, "field 'rv_leaves'", RecyclerView.class);
    // The field name differs from the id: the view with id rl_loading_gray is stored in
    // rl_loading, and the description names the field so that an error points to rl_loading.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    // btn_get_net_again must be a Button here; initData registers the activity as its click
    // listener.
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSignDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbind, including request callbacks, gets null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_consumes = null;
    target.rv_consumes = null;
    target.tv_not_consumes = null;
    target.rv_not_consumes = null;
    target.tv_leaves = null;
    target.tv_empty_view = null;
    target.rv_leaves = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
