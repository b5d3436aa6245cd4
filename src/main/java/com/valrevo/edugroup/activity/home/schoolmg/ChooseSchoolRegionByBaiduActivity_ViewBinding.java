/*
 * Binds the views of ChooseSchoolRegionByBaiduActivity's layout to its fields, and clears them
 * again later. A constructor looks up each view by id under a root view, checks the view's class,
 * and stores it in the matching activity field, including the map view and the place list. Unbind
 * later nulls every one of those fields and drops the activity reference. It may run only once per
 * binding.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrevo.edugroup.R;

public class ChooseSchoolRegionByBaiduActivity_ViewBinding implements Unbinder {
  private ChooseSchoolRegionByBaiduActivity target;

  @UiThread
  public ChooseSchoolRegionByBaiduActivity_ViewBinding(ChooseSchoolRegionByBaiduActivity target) {
    // With no root given, lookups start at the window's decor view. The activity's content view
    // must already be set when this runs, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSchoolRegionByBaiduActivity_ViewBinding(ChooseSchoolRegionByBaiduActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.ll_choose_city = Utils.findRequiredViewAsType(source, R.id.ll_choose_city, "field 'll_choose_city'", LinearLayout.class);
    target.tv_choose_city = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tv_choose_city'", TextView.class);
    target.tv_search_content = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
    target.mv_address = Utils.findRequiredViewAsType(source, R.id.mv_address, "field 'mv_address'", MapView.class);
    target.iv_to_current_city = Utils.findRequiredViewAsType(source, R.id.iv_to_current_city, "field 'iv_to_current_city'", ImageView.class);
    target.rv_poi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rv_poi'", RecyclerView.class);
    target.tv_current_poi = Utils.findRequiredViewAsType(source, R.id.tv_current_poi, "field 'tv_current_poi'", TextView.class);
    target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolRegionByBaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind hit the check above and
    // throw instead of running again.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.ll_choose_city = null;
    target.tv_choose_city = null;
    target.tv_search_content = null;
    target.mv_address = null;
    target.iv_to_current_city = null;
    target.rv_poi = null;
    target.tv_current_poi = null;
    target.ll_empty_layout = null;
  }
}
