/*
 * Fills the label-picking screen's views by id, including the empty-list notice, and clears them
 * on unbind; the one-argument constructor searches the activity window's decor view, so the
 * content view must already be set.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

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

public class ChooseLabelActivity_ViewBinding implements Unbinder {
  private ChooseLabelActivity target;

  @UiThread
  public ChooseLabelActivity_ViewBinding(ChooseLabelActivity target) {
    // Uses the window's decor view as root, so any view of the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLabelActivity_ViewBinding(ChooseLabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs, and the quoted text
    // names the field in the error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLabelActivity target = this.target;
    // target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's view references; later reads of these fields see
    // null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_empty = null;
    target.rv_label = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
