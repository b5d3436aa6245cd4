/*
 * Fills the five view fields of ModifyNickNameActivity from a root view and clears them on
 * unbind(). The one-argument constructor uses the window's decor view, so the layout must be set
 * before it runs. A missing id or a mismatched type raises an exception naming the field.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second call then throws IllegalStateException.
   */
  private ModifyNickNameActivity target;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_nickname_save = Utils.findRequiredViewAsType(source, R.id.tv_nickname_save, "field 'tv_nickname_save'", TextView.class);
    target.edit_nick_name = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'edit_nick_name'", EditText.class);
    // The clear icon is bound as an ImageView, matching the declared type of iv_delete.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is cleared, leaving the activity without view references.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_nickname_save = null;
    target.edit_nick_name = null;
    target.iv_delete = null;
  }
}
