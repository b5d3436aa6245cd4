/*
 * Looks up every view that the StaffDetailActivity layout must contain by id, checks its type,
 * stores it in the matching field, and clears those fields again on unbind. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches any given
 * root. Each lookup is required, so a missing id or a wrong view type fails at bind time with the
 * field name in the message. Each binding can be unbound only once.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StaffDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private StaffDetailActivity target;

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target, View source) {
    // Fields are assigned in order, so a failing lookup stops binding partway and leaves the later
    // fields unassigned.
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing under
    // source or the view is not of the given class.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_job = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rl_job'", RelativeLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.rl_label = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rl_label'", RelativeLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.rl_edu_bg = Utils.findRequiredViewAsType(source, R.id.rl_edu_bg, "field 'rl_edu_bg'", RelativeLayout.class);
    target.tv_eud_bg = Utils.findRequiredViewAsType(source, R.id.tv_eud_bg, "field 'tv_eud_bg'", TextView.class);
    target.rl_teach_age = Utils.findRequiredViewAsType(source, R.id.rl_teach_age, "field 'rl_teach_age'", RelativeLayout.class);
    target.tv_teach_age = Utils.findRequiredViewAsType(source, R.id.tv_teach_age, "field 'tv_teach_age'", TextView.class);
    target.tv_inter = Utils.findRequiredViewAsType(source, R.id.tv_inter, "field 'tv_inter'", TextView.class);
    target.rl_edu_experience = Utils.findRequiredViewAsType(source, R.id.rl_edu_experience, "field 'rl_edu_experience'", RelativeLayout.class);
    target.rl_job_experience = Utils.findRequiredViewAsType(source, R.id.rl_job_experience, "field 'rl_job_experience'", RelativeLayout.class);
    target.rl_choose_gender_layout = Utils.findRequiredViewAsType(source, R.id.rl_choose_gender_layout, "field 'rl_choose_gender_layout'", RelativeLayout.class);
    target.iv_name_choose = Utils.findRequiredViewAsType(source, R.id.iv_name_choose, "field 'iv_name_choose'", ImageView.class);
    target.iv_gender_choose = Utils.findRequiredViewAsType(source, R.id.iv_gender_choose, "field 'iv_gender_choose'", ImageView.class);
    target.iv_phone_choose = Utils.findRequiredViewAsType(source, R.id.iv_phone_choose, "field 'iv_phone_choose'", ImageView.class);
    target.iv_school_choose = Utils.findRequiredViewAsType(source, R.id.iv_school_choose, "field 'iv_school_choose'", ImageView.class);
    target.iv_age_choose = Utils.findRequiredViewAsType(source, R.id.iv_age_choose, "field 'iv_age_choose'", ImageView.class);
    target.iv_job_choose = Utils.findRequiredViewAsType(source, R.id.iv_job_choose, "field 'iv_job_choose'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_nick_name = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rl_nick_name'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.iv_nickName_choose = Utils.findRequiredViewAsType(source, R.id.iv_nickName_choose, "field 'iv_nickName_choose'", ImageView.class);
    target.iv_inter_choose = Utils.findRequiredViewAsType(source, R.id.iv_inter_choose, "field 'iv_inter_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call hits the guard above.
    this.target = null;

    // Nulling every field drops the activity's references to its views. After this, code that
    // still uses them, such as a network callback reaching showStaffInfo, would find null views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rl_name = null;
    target.tv_name = null;
    target.tv_interaction = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.rl_job = null;
    target.tv_job = null;
    target.rl_label = null;
    target.tv_label = null;
    target.rl_edu_bg = null;
    target.tv_eud_bg = null;
    target.rl_teach_age = null;
    target.tv_teach_age = null;
    target.tv_inter = null;
    target.rl_edu_experience = null;
    target.rl_job_experience = null;
    target.rl_choose_gender_layout = null;
    target.iv_name_choose = null;
    target.iv_gender_choose = null;
    target.iv_phone_choose = null;
    target.iv_school_choose = null;
    target.iv_age_choose = null;
    target.iv_job_choose = null;
    target.rl_get_net_again = null;
    target.rl_nick_name = null;
    target.btn_get_net_again = null;
    target.tv_nick_name = null;
    target.iv_nickName_choose = null;
    target.iv_inter_choose = null;
  }
}
