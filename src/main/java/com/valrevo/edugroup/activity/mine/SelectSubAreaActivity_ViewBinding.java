/*
 * Connects SelectSubAreaActivity's five view fields to the views with matching ids, and later
 * clears them. The one-argument constructor searches the activity's window decor view, the
 * two-argument one a given root, and unbind nulls every field.
 */
package com.valrevo.edugroup.activity.mine;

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

public class SelectSubAreaActivity_ViewBinding implements Unbinder {
  private SelectSubAreaActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public SelectSubAreaActivity_ViewBinding(SelectSubAreaActivity target) {this(target, target.getWindow().getDecorView()); }

  @UiThread
  public SelectSubAreaActivity_ViewBinding(SelectSubAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, naming the quoted field in the message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_subArea = Utils.findRequiredViewAsType(source, R.id.rv_subArea, "field 'rv_subArea'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubAreaActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // nulling again.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_subArea = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
