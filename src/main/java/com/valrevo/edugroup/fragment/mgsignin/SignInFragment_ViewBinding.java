/*
 * Connects the views in a SignInFragment layout to that fragment's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under the
 * given root and assigns it to the matching field of the target. unbind then nulls the same twelve
 * fields. The constructor must run before unbind, and unbind may succeed only once per binding
 * instance.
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

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name is used in that error message.
    target.rl_choose_teacher = Utils.findRequiredViewAsType(source, R.id.rl_choose_teacher, "field 'rl_choose_teacher'", RelativeLayout.class);
    // This field is bound as an ImageView, so the layout's view with this id must be an ImageView
    // or a subclass of it.
    target.tv_choose_teacher = Utils.findRequiredViewAsType(source, R.id.tv_choose_teacher, "field 'tv_choose_teacher'", ImageView.class);
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
    target.rl_choose_student = Utils.findRequiredViewAsType(source, R.id.rl_choose_student, "field 'rl_choose_student'", RelativeLayout.class);
    target.tv_choose_student = Utils.findRequiredViewAsType(source, R.id.tv_choose_student, "field 'tv_choose_student'", ImageView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and clearing the field before nulling the views makes a second
    // unbind call fail with IllegalStateException instead of running again.
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must match the constructor's list one for one, so the fragment keeps
    // no reference to a released view.
    target.rl_choose_teacher = null;
    target.tv_choose_teacher = null;
    target.rv_teacher = null;
    target.rl_choose_student = null;
    target.tv_choose_student = null;
    target.rv_student = null;
    target.tv_operation = null;
    target.tv_empty = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rl_bottom_layout = null;
    target.btn_get_net_again = null;
  }
}
