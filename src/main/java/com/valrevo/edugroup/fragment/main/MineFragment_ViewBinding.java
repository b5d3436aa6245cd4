/*
 * Connects the views of an inflated Mine screen layout to the matching fields of a MineFragment,
 * and later releases them. The constructor looks up each layout ID under the given source view and
 * writes the result straight into the fragment's fields, so the fragment can use those fields only
 * after this object is built. unbind reverses that by nulling every bound field, and it works once
 * per binding. The held target is the state that records whether the bindings are still live.
 */
package com.valrevo.edugroup.fragment.main;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private MineFragment target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, naming the field from
   * its description string, when the ID is absent under source or the view has another class. A
   * layout missing any of these IDs therefore fails here at once, rather than later through a null
   * field.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.rl_mine_staff_portrait = Utils.findRequiredViewAsType(source, R.id.rl_mine_staff_portrait, "field 'rl_mine_staff_portrait'", RelativeLayout.class);
    target.civ_mine_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_mine_staff_portrait, "field 'civ_mine_staff_portrait'", CircleImageView.class);
    target.tv_mine_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_staff_name, "field 'tv_mine_staff_name'", TextView.class);
    target.tv_mine_staff_interaction = Utils.findRequiredViewAsType(source, R.id.tv_mine_staff_interaction, "field 'tv_mine_staff_interaction'", TextView.class);
    target.iv_mine_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_mine_scan_code, "field 'iv_mine_scan_code'", ImageView.class);
    target.rl_mine_switch_org_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_switch_org_item, "field 'rl_mine_switch_org_item'", RelativeLayout.class);
    target.tv_mine_org_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_org_name, "field 'tv_mine_org_name'", TextView.class);
    target.iv_mine_code = Utils.findRequiredViewAsType(source, R.id.iv_mine_code, "field 'iv_mine_code'", ImageView.class);
    target.rl_mine_job_info_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_job_info_item, "field 'rl_mine_job_info_item'", RelativeLayout.class);
    // The layout ID has an extra _item segment that the field name lacks; the lookup goes by the
    // ID, so the layout must keep this exact ID.
    target.tv_mine_job_info_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_job_info_item_name, "field 'tv_mine_job_info_name'", TextView.class);
    target.rl_mine_my_msg_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_my_msg_item, "field 'rl_mine_my_msg_item'", RelativeLayout.class);
    target.rl_mine_shares_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_shares_item, "field 'rl_mine_shares_item'", RelativeLayout.class);
    // Bound to an ID ending in _item_item rather than one matching the field name, so a layout
    // rename must keep this exact ID.
    target.rl_mine_feedback_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_feedback_item_item, "field 'rl_mine_feedback_item'", RelativeLayout.class);
    target.rl_mine_about_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_about_item, "field 'rl_mine_about_item'", RelativeLayout.class);
    target.rl_mine_setup_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_setup_item, "field 'rl_mine_setup_item'", RelativeLayout.class);
    target.rl_mine_service_info_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_service_info_item, "field 'rl_mine_service_info_item'", RelativeLayout.class);
    target.tv_message_number = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tv_message_number'", TextView.class);
    target.tv_mine_service_info_item_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_service_info_item_name, "field 'tv_mine_service_info_item_name'", TextView.class);
    target.iv_service_status = Utils.findRequiredViewAsType(source, R.id.iv_service_status, "field 'iv_service_status'", ImageView.class);
    target.iv_ball = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'iv_ball'", ImageView.class);
    target.rl_mine_customer = Utils.findRequiredViewAsType(source, R.id.rl_mine_customer, "field 'rl_mine_customer'", RelativeLayout.class);
    // This lookup and the plain findRequiredView calls for vp_job_info, v_phrase_item and
    // v_message_notice check no type, so they accept any View subclass.
    target.v_job_info = Utils.findRequiredView(source, R.id.v_job_info, "field 'v_job_info'");
    target.vp_job_info = Utils.findRequiredView(source, R.id.vp_job_info, "field 'vp_job_info'");
    target.v_phrase_item = Utils.findRequiredView(source, R.id.v_phrase_item, "field 'v_phrase_item'");
    target.rl_mine_phrase_item = Utils.findRequiredViewAsType(source, R.id.rl_mine_phrase_item, "field 'rl_mine_phrase_item'", RelativeLayout.class);
    target.v_message_notice = Utils.findRequiredView(source, R.id.v_message_notice, "field 'v_message_notice'");
    target.rl_mine_message_notice = Utils.findRequiredViewAsType(source, R.id.rl_mine_message_notice, "field 'rl_mine_message_notice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the fragment's fields are
    // nulled, so a second call finds null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mine_staff_portrait = null;
    target.civ_mine_staff_portrait = null;
    target.tv_mine_staff_name = null;
    target.tv_mine_staff_interaction = null;
    target.iv_mine_scan_code = null;
    target.rl_mine_switch_org_item = null;
    target.tv_mine_org_name = null;
    target.iv_mine_code = null;
    target.rl_mine_job_info_item = null;
    target.tv_mine_job_info_name = null;
    target.rl_mine_my_msg_item = null;
    target.rl_mine_shares_item = null;
    target.rl_mine_feedback_item = null;
    target.rl_mine_about_item = null;
    target.rl_mine_setup_item = null;
    target.rl_mine_service_info_item = null;
    target.tv_message_number = null;
    target.tv_mine_service_info_item_name = null;
    target.iv_service_status = null;
    target.iv_ball = null;
    target.rl_mine_customer = null;
    target.v_job_info = null;
    target.vp_job_info = null;
    target.v_phrase_item = null;
    target.rl_mine_phrase_item = null;
    target.v_message_notice = null;
    target.rl_mine_message_notice = null;
  }
}
