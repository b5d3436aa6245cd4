/*
 * Fills the activity's ten view fields by looking each one up by id under a root view and checking
 * its type, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the activity's content view is set, or the required
 * lookups throw. unbind nulls the target first, so a second call throws IllegalStateException
 * instead of clearing the fields again.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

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

public class StaffClassActivity_ViewBinding implements Unbinder {
  private StaffClassActivity target;

  @UiThread
  public StaffClassActivity_ViewBinding(StaffClassActivity staffClassActivity) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(staffClassActivity, staffClassActivity.getWindow().getDecorView());
  }

  @UiThread
  public StaffClassActivity_ViewBinding(StaffClassActivity staffClassActivity, View view) {
    this.target = staffClassActivity;
    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so a layout change fails here at bind time rather than when the field is first used.
    staffClassActivity.iv_common_back =
        Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'",
            ImageView.class);
    staffClassActivity.tv_common_title =
        Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'",
            TextView.class);
    staffClassActivity.tv_detail =
        Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    staffClassActivity.rv_class =
        Utils.findRequiredViewAsType(view, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    // The field is a plain View, so no cast is checked, and the id it is read from differs from
    // the field's name.
    staffClassActivity.rl_loading = Utils.findRequiredView(view, R.id.rl_loading_gray, "field 'rl_loading'");
    staffClassActivity.rl_queshengye =
        Utils.findRequiredViewAsType(view, R.id.rl_queshengye, "field 'rl_queshengye'",
            RelativeLayout.class);
    staffClassActivity.tv_empty =
        Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    staffClassActivity.iv_empty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'iv_empty'",
        ImageView.class);
    staffClassActivity.rl_get_net_again =
        Utils.findRequiredViewAsType(view, R.id.rl_get_net_again, "field 'rl_get_net_again'",
            RelativeLayout.class);
    staffClassActivity.btn_get_net_again =
        Utils.findRequiredViewAsType(view, R.id.btn_get_net_again, "field 'btn_get_net_again'",
            Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffClassActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields is what makes a repeated unbind detectable.
    this.target = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_detail = null;
    target.rv_class = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
