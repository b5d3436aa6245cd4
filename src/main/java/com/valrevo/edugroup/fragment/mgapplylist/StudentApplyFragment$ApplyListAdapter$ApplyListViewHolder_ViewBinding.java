/*
 * Fills the seven view fields of one student application row holder from that row's view, and
 * clears them on release. The holder's constructor calls ButterKnife.bind, which reaches this
 * constructor, so each row holder gets its own binding instance. unbind nulls the fields and
 * throws if it is called a second time.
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

public class StudentApplyFragment$ApplyListAdapter$ApplyListViewHolder_ViewBinding implements Unbinder {
  private StudentApplyFragment.ApplyListAdapter.ApplyListViewHolder target;

  @UiThread
  public StudentApplyFragment$ApplyListAdapter$ApplyListViewHolder_ViewBinding(StudentApplyFragment.ApplyListAdapter.ApplyListViewHolder target,
      View source) {
    this.target = target;

    // Every row layout must hold all seven ids with these exact view types, or the lookup throws
    // and the holder is never created.
    target.rl_apply_item = Utils.findRequiredViewAsType(source, R.id.rl_apply_item, "field 'rl_apply_item'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentApplyFragment.ApplyListAdapter.ApplyListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first lets the null check above reject any repeated unbind.
    this.target = null;

    // Only the fields are nulled; the views themselves are not touched.
    target.rl_apply_item = null;
    target.civ_portrait = null;
    target.tv_name = null;
    target.tv_operation = null;
    target.tv_state = null;
    target.tv_letter = null;
    target.tv_status = null;
  }
}
