/*
 * Wires the five views of one customer list row into the view holder's fields, and clears them
 * again. The constructor looks each view up by id in the row's view and casts it to the field's
 * type. unbind sets the same fields back to null, and each binding can be unbound only once.
 */
package com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HistoryRecordCustomerFragment$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding implements Unbinder {
  private HistoryRecordCustomerFragment.CustomerManagerAdapter.CustomerManagerViewHolder target;

  @UiThread
  public HistoryRecordCustomerFragment$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding(HistoryRecordCustomerFragment.CustomerManagerAdapter.CustomerManagerViewHolder target, View source) {
    // Kept so that unbind can reach the holder later. A null value here means the binding has
    // already been cleared.
    this.target = target;
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rl_customer_manager = Utils.findRequiredViewAsType(source, R.id.rl_customer_manager, "field 'rl_customer_manager'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordCustomerFragment.CustomerManagerAdapter.CustomerManagerViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so a second unbind call fails on the check above
    // instead of clearing the fields again.
    this.target = null;
    target.tv_letter = null;
    target.rl_customer_manager = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_interaction = null;
  }
}
