/*
 * Wires the leave page's own views to the fragment: the constructor finds each view by id in the
 * fragment layout and writes it into the fragment's matching field, so loadData can use them right
 * after binding. unbind nulls the same fields and forgets the fragment.
 */
package com.valrevo.edugroup.fragment.mgsignin;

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

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  @UiThread
  public LeaveFragment_ViewBinding(LeaveFragment target, View source) {
    this.target = target;

    // Every lookup is required; a missing id or a view of another type stops the bind with an
    // exception, so the layout and these field types must change together.
    target.rl_choose_student = Utils.findRequiredViewAsType(source, R.id.rl_choose_student, "field 'rl_choose_student'", RelativeLayout.class);
    target.tv_choose_student = Utils.findRequiredViewAsType(source, R.id.tv_choose_student, "field 'tv_choose_student'", ImageView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveFragment target = this.target;
    // Clearing target right after this check makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choose_student = null;
    target.tv_choose_student = null;
    target.rv_student = null;
    target.tv_operation = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.rl_loading_gray = null;
    target.rl_bottom_layout = null;
  }
}
