/*
 * Binds a province row holder's two text views from its inflated row view and clears them again on
 * unbind; the constructor must run first, and each binding can be unbound once.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseProvinceActivity$ProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private ChooseProvinceActivity.ProvinceAdapter.ProvinceViewHolder target;

  @UiThread
  public ChooseProvinceActivity$ProvinceAdapter$ProvinceViewHolder_ViewBinding(ChooseProvinceActivity.ProvinceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found is not a TextView.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProvinceActivity.ProvinceAdapter.ProvinceViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.tv_province = null;
  }
}
