/*
 * Binds the five child views of one customer-manager list row to the row holder's fields when the
 * holder is built, and nulls them again on unbind. The constructor is marked to run on the UI
 * thread, and unbind may run only once.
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

public class HistoryRecordServiceFragment$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding implements Unbinder {
  private HistoryRecordServiceFragment.CustomerManagerAdapter.CustomerManagerViewHolder target;

  @UiThread
  public HistoryRecordServiceFragment$CustomerManagerAdapter$CustomerManagerViewHolder_ViewBinding(HistoryRecordServiceFragment.CustomerManagerAdapter.CustomerManagerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds
    // another view type there, so a layout change fails here at bind time.
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rl_customer_manager = Utils.findRequiredViewAsType(source, R.id.rl_customer_manager, "field 'rl_customer_manager'", RelativeLayout.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordServiceFragment.CustomerManagerAdapter.CustomerManagerViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rl_customer_manager = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_interaction = null;
  }
}
