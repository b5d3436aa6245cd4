/*
 * Fills the tv_job field of a label list row holder from the row's view and clears it on unbind.
 * The holder's constructor calls ButterKnife.bind, which locates this binder by its class name.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LabelActivity$LabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private LabelActivity.LabelAdapter.LabelViewHolder target;

  @UiThread
  public LabelActivity$LabelAdapter$LabelViewHolder_ViewBinding(LabelActivity.LabelAdapter.LabelViewHolder target,
      View source) {
    // source is the row's item view, so the lookup covers only that row.
    this.target = target;

    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity.LabelAdapter.LabelViewHolder target = this.target;
    // Unbinding twice throws, matching the activity binders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_job = null;
  }
}
