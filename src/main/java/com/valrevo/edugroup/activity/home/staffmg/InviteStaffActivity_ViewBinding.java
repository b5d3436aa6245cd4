/*
 * Fills the invite screen's five view fields from its window or from a given root view, and sets
 * them to null on unbind. A second unbind throws because target is already cleared.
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

public class InviteStaffActivity_ViewBinding implements Unbinder {
  private InviteStaffActivity target;

  @UiThread
  public InviteStaffActivity_ViewBinding(InviteStaffActivity target) {
    // The decor view holds the whole window, so the layout must be set before this binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteStaffActivity_ViewBinding(InviteStaffActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // The field tv_next is bound to id tv_complete. The lookup throws if that id is missing or is
    // not a TextView.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_next'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_next = null;
    target.tv_common_title = null;
    target.et_number = null;
    target.iv_delete = null;
  }
}
