/*
 * Looks up each view that CreateBranchSchoolActivity marks with @BindView by its id and assigns it
 * to the matching field, then clears those fields again in unbind. The one-argument constructor
 * searches the window's decor view, so it only works after the activity's layout has been set.
 * Each lookup fails when a view is missing or has another type, and the quoted field name is
 * passed for that error message.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateBranchSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CreateBranchSchoolActivity target;

  @UiThread
  public CreateBranchSchoolActivity_ViewBinding(CreateBranchSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBranchSchoolActivity_ViewBinding(CreateBranchSchoolActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_school_name = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'et_school_name'", EditText.class);
    target.et_campus_name = Utils.findRequiredViewAsType(source, R.id.et_campus_name, "field 'et_campus_name'", EditText.class);
    target.rl_choose_region = Utils.findRequiredViewAsType(source, R.id.rl_choose_region, "field 'rl_choose_region'", RelativeLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_school_phone = Utils.findRequiredViewAsType(source, R.id.et_school_phone, "field 'et_school_phone'", EditText.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_type = Utils.findRequiredViewAsType(source, R.id.et_contact_type, "field 'et_contact_type'", EditText.class);
    target.rl_choose_super_manager = Utils.findRequiredViewAsType(source, R.id.rl_choose_super_manager, "field 'rl_choose_super_manager'", RelativeLayout.class);
    target.tv_super_manager = Utils.findRequiredViewAsType(source, R.id.tv_super_manager, "field 'tv_super_manager'", TextView.class);
    target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
    target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBranchSchoolActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views once the bindings are
    // released.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_school_name = null;
    target.et_campus_name = null;
    target.rl_choose_region = null;
    target.tv_region = null;
    target.et_address = null;
    target.et_school_phone = null;
    target.et_contact_name = null;
    target.et_contact_type = null;
    target.rl_choose_super_manager = null;
    target.tv_super_manager = null;
    target.rl_loading_green = null;
    target.tv_notice_green = null;
  }
}
