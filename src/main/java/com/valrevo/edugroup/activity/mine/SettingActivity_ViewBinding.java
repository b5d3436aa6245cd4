/*
 * Connects SettingActivity's eight view fields to the views with matching ids and clears them
 * again on unbind. Fields declared as plain View use findRequiredView, and typed fields use
 * findRequiredViewAsType, which also checks the view's class. The one-argument constructor
 * searches the activity's decor view, so the content view must be set first.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {this(target, target.getWindow().getDecorView()); }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    // The four row views stay untyped, matching their View fields, because the activity reaches
    // into them only through findViewById.
    target.mine_account_number = Utils.findRequiredView(source, R.id.mine_account_number, "field 'mine_account_number'");
    target.mine_common = Utils.findRequiredView(source, R.id.mine_common, "field 'mine_common'");
    target.mine_exit = Utils.findRequiredView(source, R.id.mine_exit, "field 'mine_exit'");
    target.mine_switch = Utils.findRequiredView(source, R.id.mine_switch, "field 'mine_switch'");
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; a second call throws
   * because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against calling unbind twice on the same binding object.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.mine_account_number = null;
    target.mine_common = null;
    target.mine_exit = null;
    target.mine_switch = null;
    target.civ_icon = null;
  }
}
