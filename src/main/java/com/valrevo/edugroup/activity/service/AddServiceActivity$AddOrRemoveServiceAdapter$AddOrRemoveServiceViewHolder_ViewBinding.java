/*
 * Looks up the six child views of one list row by id, stores them in the row's view holder, and
 * nulls them again on unbind. The holder constructor calls ButterKnife.bind(this, itemView), so
 * source is the inflated row and every lookup is confined to that row. There is no window-based
 * constructor, because a holder has no window of its own.
 */
package com.valrevo.edugroup.activity.service;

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

public class AddServiceActivity$AddOrRemoveServiceAdapter$AddOrRemoveServiceViewHolder_ViewBinding implements Unbinder {
  private AddServiceActivity.AddOrRemoveServiceAdapter.AddOrRemoveServiceViewHolder target;

  @UiThread
  public AddServiceActivity$AddOrRemoveServiceAdapter$AddOrRemoveServiceViewHolder_ViewBinding(AddServiceActivity.AddOrRemoveServiceAdapter.AddOrRemoveServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from add_student_list_item or the view has another
    // type, so the row layout must keep all six ids with these types.
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rl_staff_item = Utils.findRequiredViewAsType(source, R.id.rl_staff_item, "field 'rl_staff_item'", RelativeLayout.class);
    target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddServiceActivity.AddOrRemoveServiceAdapter.AddOrRemoveServiceViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail at once instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rl_staff_item = null;
    target.iv_xuanze = null;
    target.civ_portrait = null;
    target.tv_student_name = null;
    target.tv_student_number = null;
  }
}
