/*
 * Binds the views of MgStaffActivity's layout to that activity's fields and later clears them. The
 * constructor looks up each view by id under a root view, which by default is the window's decor
 * view, and assigns it after a type check. unbind nulls the same sixteen fields and can succeed
 * only once per binding. Every lookup is required, so the layout must already be in place: a
 * missing id or a view of another type makes construction fail.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MgStaffActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MgStaffActivity target;

  @UiThread
  public MgStaffActivity_ViewBinding(MgStaffActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgStaffActivity_ViewBinding(MgStaffActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    // The field is typed TextView, so the view with this id must be a TextView for the type check
    // to pass.
    target.iv_operation = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'iv_operation'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.srl_staff = Utils.findRequiredViewAsType(source, R.id.srl_staff, "field 'srl_staff'", SwipeRefreshLayout.class);
    target.rv_staff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rv_staff'", RecyclerView.class);
    target.rl_super_mg = Utils.findRequiredViewAsType(source, R.id.rl_super_mg, "field 'rl_super_mg'", RelativeLayout.class);
    target.civ_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_staff_portrait, "field 'civ_staff_portrait'", CircleImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.iv_staff_gender = Utils.findRequiredViewAsType(source, R.id.iv_staff_gender, "field 'iv_staff_gender'", ImageView.class);
    target.tv_staff_job = Utils.findRequiredViewAsType(source, R.id.tv_staff_job, "field 'tv_staff_job'", TextView.class);
    target.tv_invitation_state = Utils.findRequiredViewAsType(source, R.id.tv_invitation_state, "field 'tv_invitation_state'", TextView.class);
    // Here the field name and the id differ: rl_loading takes the view with id rl_loading_gray.
    // The quoted description used in error messages names the field.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_staff_nick = Utils.findRequiredViewAsType(source, R.id.tv_staff_nick, "field 'tv_staff_nick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgStaffActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer reaches the activity
    // even if a later step fails.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
    target.iv_common_back = null;
    target.tv_filtrate = null;
    target.iv_operation = null;
    target.tv_school = null;
    target.srl_staff = null;
    target.rv_staff = null;
    target.rl_super_mg = null;
    target.civ_staff_portrait = null;
    target.tv_staff_name = null;
    target.iv_staff_gender = null;
    target.tv_staff_job = null;
    target.tv_invitation_state = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_staff_nick = null;
  }
}
