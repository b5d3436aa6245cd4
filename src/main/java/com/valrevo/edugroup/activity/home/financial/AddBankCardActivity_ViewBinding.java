/*
 * Implements ButterKnife's Unbinder for AddBankCardActivity. The constructors look up each bound
 * view by id and assign it to the matching activity field, and unbind later clears those fields.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    target.rl_card_address = Utils.findRequiredViewAsType(source, R.id.rl_card_address, "field 'rl_card_address'", RelativeLayout.class);
    // et_card_address is bound as a TextView, matching its declared field type despite the et
    // prefix.
    target.et_card_address = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'et_card_address'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_deposit_name = Utils.findRequiredViewAsType(source, R.id.et_deposit_name, "field 'et_deposit_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind call finds target null and throws, so each binding can be cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.tv_common_title = null;
    target.iv_common_back = null;
    target.tv_bank = null;
    target.rl_bank = null;
    target.et_account_name = null;
    target.et_bank_number = null;
    target.rl_card_address = null;
    target.et_card_address = null;
    target.tv_submit = null;
    target.et_deposit_name = null;
  }
}
