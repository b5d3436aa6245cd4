/*
 * Binds the views of SearchBindBranchSchoolActivity to its fields through ButterKnife, and later
 * clears them. The one-argument constructor looks the views up under the window's decor view,
 * while the two-argument one takes any root view. Each lookup throws when the id is missing or the
 * view has another type, so the layout must hold all eleven ids. unbind may run only once, and
 * afterwards every bound field of the activity is null.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SearchBindBranchSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private SearchBindBranchSchoolActivity target;

  @UiThread
  public SearchBindBranchSchoolActivity_ViewBinding(SearchBindBranchSchoolActivity target) {
    // The decor view has the content only after the layout is set, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBindBranchSchoolActivity_ViewBinding(SearchBindBranchSchoolActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the view is absent or is not an
    // ImageView.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_org_data = Utils.findRequiredViewAsType(source, R.id.rl_org_data, "field 'rl_org_data'", RelativeLayout.class);
    target.iv_school_icon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'iv_school_icon'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_ID = Utils.findRequiredViewAsType(source, R.id.tv_school_ID, "field 'tv_school_ID'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    target.ll_phone_number = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'll_phone_number'", LinearLayout.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBindBranchSchoolActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer keeps the activity alive.
    this.target = null;

    // Nulling each field lets the views of the old layout be collected together with the window.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rl_org_data = null;
    target.iv_school_icon = null;
    target.tv_school_name = null;
    target.tv_school_ID = null;
    target.tv_school_address = null;
    target.ll_phone_number = null;
    target.tv_phone_number = null;
    target.tv_bind = null;
  }
}
