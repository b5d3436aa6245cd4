/*
 * Copies the two views of one label row into the holder's tv_job and iv_job fields, looking each
 * up by id in the row view and failing at once if a view is missing or has another type. unbind
 * clears the same two fields and works once per binding object.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PersonalLabelShowActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding implements Unbinder {
  private PersonalLabelShowActivity.StaffLabelAdapter.StaffLabelViewHolder target;

  @UiThread
  public PersonalLabelShowActivity$StaffLabelAdapter$StaffLabelViewHolder_ViewBinding(PersonalLabelShowActivity.StaffLabelAdapter.StaffLabelViewHolder target,
      View source) {
    this.target = target;

    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLabelShowActivity.StaffLabelAdapter.StaffLabelViewHolder target = this.target;
    // target is nulled just below, so a second unbind on the same binding reaches this check and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_job = null;
    target.iv_job = null;
  }
}
