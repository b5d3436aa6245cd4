/*
 * Connects LabelActivity's seven annotated view fields to views found by id in the activity
 * window, and clears them on unbind. Each lookup throws when the id is missing or the view has
 * another type, so a layout that lacks one of these views fails when the activity binds. After
 * unbind the fields are null, and any listener that still touches them would see null views.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    target.ll_add_label = Utils.findRequiredViewAsType(source, R.id.ll_add_label, "field 'll_add_label'", LinearLayout.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    // The loading field takes its view from the id rl_loading_gray; the field and id names differ,
    // so a layout change must keep that id.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its activity reference before nulling the fields.
    this.target = null;

    target.ll_add_label = null;
    target.rv_label = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_common_title = null;
    target.iv_common_back = null;
  }
}
