/*
 * Assigns each of the activity's annotated view fields by looking up its resource id, and clears
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType with the id, a
 * description naming the field for its error message, and the expected view class. unbind first
 * clears the stored target and then nulls every field.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BalanceWithdrawalActivity_ViewBinding implements Unbinder {
  private BalanceWithdrawalActivity target;

  @UiThread
  public BalanceWithdrawalActivity_ViewBinding(BalanceWithdrawalActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceWithdrawalActivity_ViewBinding(BalanceWithdrawalActivity target, View source) {
    this.target = target;

    // The "field '…'" description lets a missing view or a wrongly typed view be traced to the
    // field it was meant for. tv_text is bound here as well.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWithdrawalActivity target = this.target;
    // A null target marks a completed unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.iv_common_back = null;
    target.ll_layout = null;
    target.iv_icon = null;
    target.tv_bank = null;
    target.tv_bank_number = null;
    target.tv_text = null;
    target.tv_all = null;
    target.tv_distance = null;
    target.tv_sure = null;
    target.et_money = null;
    target.rl_loading_green = null;
  }
}
