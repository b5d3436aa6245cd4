/*
 * Connects a school list row holder to the views inside its row. The constructor looks up each of
 * the eight row views by id and stores it in the matching holder field. unbind later clears all
 * eight references and detaches the holder, so it may run only once for each binding.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgSchoolActivity$SchoolAdapter$SchoolViewHolder_ViewBinding implements Unbinder {
  private MgSchoolActivity.SchoolAdapter.SchoolViewHolder target;

  @UiThread
  public MgSchoolActivity$SchoolAdapter$SchoolViewHolder_ViewBinding(MgSchoolActivity.SchoolAdapter.SchoolViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view has another type;
    // the quoted field name goes into that error message.
    target.rl_school_item = Utils.findRequiredViewAsType(source, R.id.rl_school_item, "field 'rl_school_item'", RelativeLayout.class);
    target.iv_school_icon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'iv_school_icon'", ImageView.class);
    target.iv_current_school_tag = Utils.findRequiredViewAsType(source, R.id.iv_current_school_tag, "field 'iv_current_school_tag'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_type = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tv_school_type'", TextView.class);
    target.tv_school_ID = Utils.findRequiredViewAsType(source, R.id.tv_school_ID, "field 'tv_school_ID'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgSchoolActivity.SchoolAdapter.SchoolViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder no longer refers to any of its row views.
    target.rl_school_item = null;
    target.iv_school_icon = null;
    target.iv_current_school_tag = null;
    target.tv_school_name = null;
    target.tv_school_type = null;
    target.tv_school_ID = null;
    target.tv_school_address = null;
    target.iv_status = null;
  }
}
