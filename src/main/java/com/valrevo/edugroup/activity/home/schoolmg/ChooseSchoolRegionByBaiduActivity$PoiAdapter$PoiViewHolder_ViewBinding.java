/*
 * Binds one POI list row to a PoiViewHolder. The constructor looks up four required child views by
 * id in the row view and stores them in the holder's fields. unbind later clears those fields and
 * drops the holder.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseSchoolRegionByBaiduActivity$PoiAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private ChooseSchoolRegionByBaiduActivity.PoiAdapter.PoiViewHolder target;

  @UiThread
  public ChooseSchoolRegionByBaiduActivity$PoiAdapter$PoiViewHolder_ViewBinding(ChooseSchoolRegionByBaiduActivity.PoiAdapter.PoiViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class, so a row
    // layout that does not match shows up as soon as the row is created.
    target.rl_poi_item = Utils.findRequiredViewAsType(source, R.id.rl_poi_item, "field 'rl_poi_item'", RelativeLayout.class);
    target.iv_poi_tag = Utils.findRequiredViewAsType(source, R.id.iv_poi_tag, "field 'iv_poi_tag'", ImageView.class);
    target.tv_poi_name = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tv_poi_name'", TextView.class);
    target.tv_poi_address = Utils.findRequiredViewAsType(source, R.id.tv_poi_address, "field 'tv_poi_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolRegionByBaiduActivity.PoiAdapter.PoiViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_poi_item = null;
    target.iv_poi_tag = null;
    target.tv_poi_name = null;
    target.tv_poi_address = null;
  }
}
