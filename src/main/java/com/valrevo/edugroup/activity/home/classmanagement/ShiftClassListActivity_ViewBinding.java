/*
 * Looks up the ten views the activity uses by id, assigns them to its fields, and nulls them all
 * on unbind. A missing id or a wrong view type makes the lookup throw with the field's name.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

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

public class ShiftClassListActivity_ViewBinding implements Unbinder{
  private ShiftClassListActivity target;

  @UiThread
  public ShiftClassListActivity_ViewBinding(ShiftClassListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftClassListActivity_ViewBinding(ShiftClassListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_class_next = Utils.findRequiredViewAsType(source, R.id.btn_class_next, "field 'btn_class_next'", TextView.class);
    target.rv_all_class_list = Utils.findRequiredViewAsType(source, R.id.rv_all_class_list, "field 'rv_all_class_list'", RecyclerView.class);
    // rl_loading is bound to the rl_loading_gray id rather than an id matching its name. It is
    // fetched as a plain View, so no type check is made.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_class_text = Utils.findRequiredViewAsType(source, R.id.tv_class_text, "field 'tv_class_text'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftClassListActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.btn_class_next = null;
    target.rv_all_class_list = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.tv_class_text = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
