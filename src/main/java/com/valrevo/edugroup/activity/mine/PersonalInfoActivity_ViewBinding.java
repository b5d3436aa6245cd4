/*
 * Binds each annotated view field of PersonalInfoActivity to the view with its id, and nulls them
 * all on unbind. Construction must happen after the layout is set, and unbind may run only once.
 */
package com.valrevo.edugroup.activity.mine;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity; target stays set from construction until unbind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id is looked up across the whole
   * content.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing, and typed lookups also throw if the view has another
   * class. The description string names the field in that error.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_personal_info_portrait_item = Utils.findRequiredView(source, R.id.rl_personal_info_portrait_item, "field 'rl_personal_info_portrait_item'");
    target.rl_personal_info_nickname_item = Utils.findRequiredView(source, R.id.rl_personal_info_nickname_item, "field 'rl_personal_info_nickname_item'");
    target.rl_personal_info_qrcode_item = Utils.findRequiredView(source, R.id.rl_personal_info_qrcode_item, "field 'rl_personal_info_qrcode_item'");
    target.rl_personal_info_interactionno_item = Utils.findRequiredView(source, R.id.rl_personal_info_interactionno_item, "field 'rl_personal_info_interactionno_item'");
    target.rl_personal_info_gender_item = Utils.findRequiredView(source, R.id.rl_personal_info_gender_item, "field 'rl_personal_info_gender_item'");
    target.rl_personal_info_region_item = Utils.findRequiredView(source, R.id.rl_personal_info_region_item, "field 'rl_personal_info_region_item'");
    target.iv_personal_info_portrait_icon = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_portrait_icon, "field 'iv_personal_info_portrait_icon'", CircleImageView.class);
    target.tv_personal_info_nickname_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nickname_text, "field 'tv_personal_info_nickname_text'", TextView.class);
    target.tv_personal_info_nicknameinteraction_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nicknameinteraction_text, "field 'tv_personal_info_nicknameinteraction_text'", TextView.class);
    target.tv_personal_info_gender_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_gender_text, "field 'tv_personal_info_gender_text'", TextView.class);
    target.tv_personal_info_region_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_region_text, "field 'tv_personal_info_region_text'", TextView.class);
    // The field name and the id differ here: rl_loading is bound to the rl_loading_green view.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_green, "field 'rl_loading'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  /**
   * Clears the target before nulling its fields, so a second call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rl_personal_info_portrait_item = null;
    target.rl_personal_info_nickname_item = null;
    target.rl_personal_info_qrcode_item = null;
    target.rl_personal_info_interactionno_item = null;
    target.rl_personal_info_gender_item = null;
    target.rl_personal_info_region_item = null;
    target.iv_personal_info_portrait_icon = null;
    target.tv_personal_info_nickname_text = null;
    target.tv_personal_info_nicknameinteraction_text = null;
    target.tv_personal_info_gender_text = null;
    target.tv_personal_info_region_text = null;
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
