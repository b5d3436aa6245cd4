/*
 * Fills the seven view fields of one sign-in list row from its item view, and clears them on
 * unbind. ConsumesViewHolder's constructor starts the binding, so every field is set before the
 * adapter writes data into the row.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassSignDetailActivity$ConsumesAdapter$ConsumesViewHolder_ViewBinding implements Unbinder {
  private ClassSignDetailActivity.ConsumesAdapter.ConsumesViewHolder target;

  /**
   * Takes only an explicit source view, the row's itemView. Every id must be present in that view
   * or the lookup throws.
   */
  @UiThread
  public ClassSignDetailActivity$ConsumesAdapter$ConsumesViewHolder_ViewBinding(ClassSignDetailActivity.ConsumesAdapter.ConsumesViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_not_consumes_name = Utils.findRequiredViewAsType(source, R.id.tv_not_consumes_name, "field 'tv_not_consumes_name'", TextView.class);
    target.tv_not_consumes = Utils.findRequiredViewAsType(source, R.id.tv_not_consumes, "field 'tv_not_consumes'", TextView.class);
    // Requested as CircleImageView, so the row layout must declare that exact view class at this
    // id.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSignDetailActivity.ConsumesAdapter.ConsumesViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so the holder must not be bound to data again.
    target.tv_name = null;
    target.tv_date = null;
    target.tv_state = null;
    target.tv_teacher_name = null;
    target.tv_not_consumes_name = null;
    target.tv_not_consumes = null;
    target.civ_icon = null;
  }
}
