/*
 * Connects SettingCommonActivity's four view fields to the views with matching ids and clears them
 * on unbind. The one-argument constructor searches the activity's decor view; mine_delete_data is
 * looked up untyped, while the others are type-checked against their field classes.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SettingCommonActivity_ViewBinding implements Unbinder {
  private SettingCommonActivity target;

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target) {this(target, target.getWindow().getDecorView()); }

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // Found without a type check because the field is a plain View used only for its click handler
    // and inner label.
    target.mine_delete_data = Utils.findRequiredView(source, R.id.mine_delete_data, "field 'mine_delete_data'");
    target.rl_clear_chat_data = Utils.findRequiredViewAsType(source, R.id.rl_clear_chat_data, "field 'rl_clear_chat_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCommonActivity target = this.target;
    // Throws on a second unbind, since target is set to null on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_delete_data = null;
    target.rl_clear_chat_data = null;
  }
}
