/*
 * Binds the activity's ten view fields by id and releases them again, following the view-injection
 * library's binder contract. The one-argument constructor searches the window's decor view, and
 * the two-argument one looks up every field under the given root. unbind clears the stored target
 * before nulling the fields, so a second call fails instead of running again.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffInfoActivity_ViewBinding implements Unbinder {
  private InviteStaffInfoActivity target;

  @UiThread
  public InviteStaffInfoActivity_ViewBinding(InviteStaffInfoActivity target) {
    // Searches the whole window hierarchy, so the activity's layout must already be set before
    // this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteStaffInfoActivity_ViewBinding(InviteStaffInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name appears in that error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.civ_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_staff_portrait, "field 'civ_staff_portrait'", CircleImageView.class);
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.iv_staff_gender = Utils.findRequiredViewAsType(source, R.id.iv_staff_gender, "field 'iv_staff_gender'", ImageView.class);
    target.tv_staff_interaction = Utils.findRequiredViewAsType(source, R.id.tv_staff_interaction, "field 'tv_staff_interaction'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.rl_setting_remark = Utils.findRequiredViewAsType(source, R.id.rl_setting_remark, "field 'rl_setting_remark'", RelativeLayout.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteStaffInfoActivity target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so code that touches them
    // after unbinding gets null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.civ_staff_portrait = null;
    target.tv_staff_name = null;
    target.iv_staff_gender = null;
    target.tv_staff_interaction = null;
    target.tv_region = null;
    target.rl_setting_remark = null;
    target.tv_operation = null;
    target.tv_source = null;
  }
}
