/*
 * Binds the label row's tv_item_job TextView into a LabelViewHolder and clears it on unbind. The
 * id matches the job rows because both adapters inflate the item_job layout. Calling unbind after
 * the bindings are cleared throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SuperInviteStaffActivity$LabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private SuperInviteStaffActivity.LabelAdapter.LabelViewHolder target;

  @UiThread
  public SuperInviteStaffActivity$LabelAdapter$LabelViewHolder_ViewBinding(SuperInviteStaffActivity.LabelAdapter.LabelViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws an exception if the row lacks this id or the view is not a TextView.
    target.tv_item_job = Utils.findRequiredViewAsType(source, R.id.tv_item_job, "field 'tv_item_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperInviteStaffActivity.LabelAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_job = null;
  }
}
