/*
 * Connects one organization row's holder to its views. The constructor looks up the row container,
 * the check icon and the name label by id inside source, and stores each one in the holder, cast
 * to its expected type. unbind() later sets those fields to null. The lookup throws an exception
 * naming the field when an id is missing from the row layout.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AllotOrganizationActivity$CurrentOrganizationAdapter$CurrentOrganizationViewHolder_ViewBinding implements Unbinder {
  private AllotOrganizationActivity.CurrentOrganizationAdapter.CurrentOrganizationViewHolder target;

  @UiThread
  public AllotOrganizationActivity$CurrentOrganizationAdapter$CurrentOrganizationViewHolder_ViewBinding(
      AllotOrganizationActivity.CurrentOrganizationAdapter.CurrentOrganizationViewHolder target,
      View source) {
    this.target = target;

    target.rl_school_item = Utils.findRequiredViewAsType(source, R.id.rl_school_item, "field 'rl_school_item'", RelativeLayout.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllotOrganizationActivity.CurrentOrganizationAdapter.CurrentOrganizationViewHolder target = this.target;
    // A second unbind() throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_school_item = null;
    target.iv_choose = null;
    target.tv_school_name = null;
  }
}
