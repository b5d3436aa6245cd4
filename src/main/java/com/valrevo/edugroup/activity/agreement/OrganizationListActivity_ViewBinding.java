/*
 * Binds the activity's back icon, title, organization list and loading overlay to its fields, and
 * clears them on unbind. The one-argument constructor searches from the window's decor view. A
 * missing or wrongly typed view throws at bind time, and a second unbind also throws.
 */
package com.valrevo.edugroup.activity.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrganizationListActivity_ViewBinding implements Unbinder {
  private OrganizationListActivity target;

  @UiThread
  public OrganizationListActivity_ViewBinding(OrganizationListActivity target) {
    // The decor view is the root of the whole window, so the four ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationListActivity_ViewBinding(OrganizationListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_organization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'rv_organization'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later call before any fields are
    // touched.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_organization = null;
    target.rl_loading_gray = null;
  }
}
