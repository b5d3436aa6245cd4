/*
 * Connects an account-row holder to its four views. The constructor finds each view by ID under
 * the given source view and stores it in the holder's fields. unbind clears those fields and the
 * stored target. unbind may run only once: a second call finds the target already null and throws.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchAccountActivity$AccountAdapter$AccountHolder_ViewBinding implements Unbinder {
  private SwitchAccountActivity.AccountAdapter.AccountHolder target;

  @UiThread
  public SwitchAccountActivity$AccountAdapter$AccountHolder_ViewBinding(SwitchAccountActivity.AccountAdapter.AccountHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so it fails if the ID is absent under source or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.iv_current = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'iv_current'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountActivity.AccountAdapter.AccountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.civ_icon = null;
    target.iv_current = null;
    target.ll_item = null;
  }
}
