/*
 * Connects the two text views of one city row to the holder's fields and disconnects them again.
 * The constructor looks up each view by id in the row view and stores it in the holder. unbind
 * clears those fields and the stored holder, so a second unbind call throws instead of running
 * twice.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrganizationCityListActivity$OrganizationCityAdapter$OrganizationCityViewHolder_ViewBinding
    implements Unbinder {
  private OrganizationCityListActivity.OrganizationCityAdapter.OrganizationCityViewHolder target;

  @UiThread
  public OrganizationCityListActivity$OrganizationCityAdapter$OrganizationCityViewHolder_ViewBinding(OrganizationCityListActivity.OrganizationCityAdapter.OrganizationCityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks either id, so a layout change must
    // keep both views.
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCityListActivity.OrganizationCityAdapter.OrganizationCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_word = null;
    target.tv_city_name = null;
  }
}
