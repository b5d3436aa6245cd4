/*
 * Binds the label item holder's tv_item_job to the view of that id in the item. This is the same
 * id the job holder uses, because both inflate the job item layout.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InviteInfoActivity$LabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private InviteInfoActivity.LabelAdapter.LabelViewHolder target;

  @UiThread
  public InviteInfoActivity$LabelAdapter$LabelViewHolder_ViewBinding(
      InviteInfoActivity.LabelAdapter.LabelViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the item view has no view with this id or that view is not a TextView.
    target.tv_item_job = Utils.findRequiredViewAsType(source, R.id.tv_item_job, "field 'tv_item_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInfoActivity.LabelAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_job = null;
  }
}
