/*
 * Binds SettingRemarkActivity's four views by id from a root view, by default the window's decor
 * view, and nulls them again in unbind. Each lookup is required and type-checked, so a missing id
 * or a view of another type makes construction fail. unbind may be called only once; a second call
 * throws.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SettingRemarkActivity_ViewBinding implements Unbinder {
  private SettingRemarkActivity target;

  @UiThread
  public SettingRemarkActivity_ViewBinding(SettingRemarkActivity target) {
    // Decor view as root means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemarkActivity_ViewBinding(SettingRemarkActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released, so a repeat unbind throws.
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.et_remark = null;
    target.iv_clear = null;
  }
}
