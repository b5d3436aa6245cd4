/*
 * Fills each view field of a staff row holder by looking up its id under the given root view and
 * casting it to the field's type. unbind later sets the same fields back to null, so the holder no
 * longer points at the row views.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeMgActivity$ChangeMgAdapter$ChangeMgViewHolder_ViewBinding implements Unbinder {
  private ChangeMgActivity.ChangeMgAdapter.ChangeMgViewHolder target;

  @UiThread
  public ChangeMgActivity$ChangeMgAdapter$ChangeMgViewHolder_ViewBinding(
      ChangeMgActivity.ChangeMgAdapter.ChangeMgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so a layout mismatch shows up as soon as a row is bound.
    target.rl_staff_item = Utils.findRequiredViewAsType(source, R.id.rl_staff_item, "field 'rl_staff_item'", RelativeLayout.class);
    target.iv_change_mg = Utils.findRequiredViewAsType(source, R.id.iv_change_mg, "field 'iv_change_mg'", ImageView.class);
    target.civ_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_staff_portrait, "field 'civ_staff_portrait'", CircleImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.iv_staff_gender = Utils.findRequiredViewAsType(source, R.id.iv_staff_gender, "field 'iv_staff_gender'", ImageView.class);
    target.tv_staff_job = Utils.findRequiredViewAsType(source, R.id.tv_staff_job, "field 'tv_staff_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before the views are cleared, so a
    // second call reaches the throw instead of clearing again.
    ChangeMgActivity.ChangeMgAdapter.ChangeMgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_staff_item = null;
    target.iv_change_mg = null;
    target.civ_staff_portrait = null;
    target.tv_staff_name = null;
    target.iv_staff_gender = null;
    target.tv_staff_job = null;
  }
}
