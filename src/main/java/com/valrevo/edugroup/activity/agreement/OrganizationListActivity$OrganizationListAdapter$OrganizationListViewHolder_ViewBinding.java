/*
 * Binds the five views of one organization row to the view holder's fields, and clears them again.
 * The constructor looks up each view by id under the row and throws if a view is absent or has the
 * wrong type. unbind sets every field to null and may run only once per binding object.
 */
package com.valrevo.edugroup.activity.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrganizationListActivity$OrganizationListAdapter$OrganizationListViewHolder_ViewBinding implements Unbinder {
  private OrganizationListActivity.OrganizationListAdapter.OrganizationListViewHolder target;

  @UiThread
  public OrganizationListActivity$OrganizationListAdapter$OrganizationListViewHolder_ViewBinding(OrganizationListActivity.OrganizationListAdapter.OrganizationListViewHolder target, View source) {
    this.target = target;

    // Lookups start from source, the row view given to the holder, so these ids must exist in the
    // row layout, not in the activity.
    target.rl_school_item = Utils.findRequiredViewAsType(source, R.id.rl_school_item, "field 'rl_school_item'", RelativeLayout.class);
    target.iv_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'iv_school'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListActivity.OrganizationListAdapter.OrganizationListViewHolder target = this.target;
    // A second unbind on the same object throws here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_school_item = null;
    target.iv_school = null;
    target.tv_school_name = null;
    target.tv_campus_name = null;
    target.tv_status = null;
  }
}
