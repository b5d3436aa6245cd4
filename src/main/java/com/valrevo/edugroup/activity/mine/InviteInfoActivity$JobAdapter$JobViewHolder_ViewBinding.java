/*
 * Fills the job item holder's tv_item_job field with the view of that id inside the item view. It
 * releases the field in unbind, which can succeed only once.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InviteInfoActivity$JobAdapter$JobViewHolder_ViewBinding implements Unbinder {
  private InviteInfoActivity.JobAdapter.JobViewHolder target;

  @UiThread
  public InviteInfoActivity$JobAdapter$JobViewHolder_ViewBinding(InviteInfoActivity.JobAdapter.JobViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_job = Utils.findRequiredViewAsType(source, R.id.tv_item_job, "field 'tv_item_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInfoActivity.JobAdapter.JobViewHolder target = this.target;
    // The stored target is cleared before the field is nulled, so any later call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_job = null;
  }
}
