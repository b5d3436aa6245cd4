/*
 * Copies the three row views of a people-list item into a StageHolder's fields when it is
 * constructed, and clears those fields again on unbind.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FitPeopleActivity$StageAdapter$StageHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the same holder; it is null once unbound, which makes a second
   * unbind throw.
   */
  private FitPeopleActivity.StageAdapter.StageHolder holder;

  @UiThread
  public FitPeopleActivity$StageAdapter$StageHolder_ViewBinding(FitPeopleActivity.StageAdapter.StageHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is missing from the row layout.
    // The typed lookups also throw if the view is not of the expected class.
    holder.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    holder.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    holder.ll_people_layout = Utils.findRequiredView(source, R.id.ll_people_layout, "field 'll_people_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FitPeopleActivity.StageAdapter.StageHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iv_select = null;
    holder.tv_text = null;
    holder.ll_people_layout = null;
  }
}
