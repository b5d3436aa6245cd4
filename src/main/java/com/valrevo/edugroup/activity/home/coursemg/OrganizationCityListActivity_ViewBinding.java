/*
 * Wires the activity's back icon, title, city list and side letter bar to its fields and later
 * clears them. The one-argument constructor searches the window's decor view, and the two-argument
 * one takes any root view. Each lookup throws if its id is missing or the view has another type.
 * unbind nulls the fields and the stored target, so calling it a second time throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class OrganizationCityListActivity_ViewBinding implements Unbinder {
  private OrganizationCityListActivity target;

  @UiThread
  public OrganizationCityListActivity_ViewBinding(OrganizationCityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationCityListActivity_ViewBinding(OrganizationCityListActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_organization_city = Utils.findRequiredViewAsType(source, R.id.rv_organization_city, "field 'rv_organization_city'", RecyclerView.class);
    target.phone_slide_bar = Utils.findRequiredViewAsType(source, R.id.phone_slide_bar, "field 'phone_slide_bar'", PhoneBookSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCityListActivity target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_organization_city = null;
    target.phone_slide_bar = null;
  }
}
