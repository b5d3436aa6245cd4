/*
 * Binds the six child views of one apply-list row into an ApplyListViewHolder and clears them
 * again on unbind; the held target records whether the binding is still live.
 */
package com.valrevo.edugroup.fragment.mgapplylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffApplyFragment$ApplyListAdapter$ApplyListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it.
   */
  private StaffApplyFragment.ApplyListAdapter.ApplyListViewHolder target;

  /**
   * Each required lookup throws IllegalStateException if the row layout lacks the ID or holds a
   * view of another class.
   */
  @UiThread
  public StaffApplyFragment$ApplyListAdapter$ApplyListViewHolder_ViewBinding(StaffApplyFragment.ApplyListAdapter.ApplyListViewHolder target,
      View source) {
    this.target = target;

    target.rl_apply_item = Utils.findRequiredViewAsType(source, R.id.rl_apply_item, "field 'rl_apply_item'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffApplyFragment.ApplyListAdapter.ApplyListViewHolder target = this.target;
    // A second unbind finds the target already null and throws, because the target is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_apply_item = null;
    target.civ_portrait = null;
    target.tv_name = null;
    target.tv_operation = null;
    target.tv_state = null;
    target.tv_letter = null;
  }
}
