/*
 * Binds and releases StaffInfoActivity's view fields. The one-argument constructor uses the
 * activity window's decor view as the search root, while the two-argument form takes any root
 * view. Each lookup is required, so a missing id or a wrong view type fails during binding, and
 * the quoted field description identifies which field. unbind drops its reference to the activity
 * first and then nulls every bound field, so the activity no longer holds these views.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private StaffInfoActivity target;

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    // The decor view covers the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_staff_info = Utils.findRequiredViewAsType(source, R.id.rl_staff_info, "field 'rl_staff_info'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
    target.rl_get_class = Utils.findRequiredViewAsType(source, R.id.rl_get_class, "field 'rl_get_class'", RelativeLayout.class);
    target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
    target.rl_course_operation = Utils.findRequiredViewAsType(source, R.id.rl_course_operation, "field 'rl_course_operation'", RelativeLayout.class);
    target.wv_staff_description = Utils.findRequiredViewAsType(source, R.id.wv_staff_description, "field 'wv_staff_description'", WebView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // These two are bound as plain View with no type check, matching how the activity declares
    // them; the activity only sets click listeners on them.
    target.mine_job_info_page_introduction = Utils.findRequiredView(source, R.id.mine_job_info_page_introduction, "field 'mine_job_info_page_introduction'");
    target.mine_job_info_page_undergotitle = Utils.findRequiredView(source, R.id.mine_job_info_page_undergotitle, "field 'mine_job_info_page_undergotitle'");
    target.rv_expience = Utils.findRequiredViewAsType(source, R.id.rv_expience, "field 'rv_expience'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_change_mg = Utils.findRequiredViewAsType(source, R.id.rl_change_mg, "field 'rl_change_mg'", RelativeLayout.class);
    target.rl_allot_class = Utils.findRequiredViewAsType(source, R.id.rl_allot_class, "field 'rl_allot_class'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_edu_des = Utils.findRequiredViewAsType(source, R.id.tv_edu_des, "field 'tv_edu_des'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StaffInfoActivity target = this.target;
    // A second unbind call throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard also works if a later step fails.
    this.target = null;

    // After this, any activity code that touches these views will see null.
    target.iv_common_back = null;
    target.tv_more = null;
    target.rl_staff_info = null;
    target.civ_portrait = null;
    target.tv_name = null;
    target.iv_gender = null;
    target.tv_job = null;
    target.tv_nickname = null;
    target.tv_interaction = null;
    target.rl_get_class = null;
    target.tv_class_amount = null;
    target.rl_course_operation = null;
    target.wv_staff_description = null;
    target.tv_describe = null;
    target.mine_job_info_page_introduction = null;
    target.mine_job_info_page_undergotitle = null;
    target.rv_expience = null;
    target.rl_get_net_again = null;
    target.rl_loading_gray = null;
    target.rl_change_mg = null;
    target.rl_allot_class = null;
    target.btn_get_net_again = null;
    target.tv_delete = null;
    target.tv_edu_des = null;
  }
}
