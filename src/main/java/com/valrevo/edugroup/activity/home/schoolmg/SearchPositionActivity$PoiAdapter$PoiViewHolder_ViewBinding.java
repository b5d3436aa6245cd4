/*
 * Binds the three views of one POI list row to the fields of its view holder and clears them on
 * unbind. There is only a root-view constructor, because a row has no window; PoiViewHolder passes
 * its inflated item view. A missing id or a wrong view type throws at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SearchPositionActivity$PoiAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private SearchPositionActivity.PoiAdapter.PoiViewHolder target;

  @UiThread
  public SearchPositionActivity$PoiAdapter$PoiViewHolder_ViewBinding(SearchPositionActivity.PoiAdapter.PoiViewHolder target,
      View source) {
    this.target = target;

    target.ll_poi_item = Utils.findRequiredViewAsType(source, R.id.ll_poi_item, "field 'll_poi_item'", LinearLayout.class);
    target.tv_poi_name = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tv_poi_name'", TextView.class);
    target.tv_poi_address = Utils.findRequiredViewAsType(source, R.id.tv_poi_address, "field 'tv_poi_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPositionActivity.PoiAdapter.PoiViewHolder target = this.target;
    // Guards against clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer keeps its row views.
    target.ll_poi_item = null;
    target.tv_poi_name = null;
    target.tv_poi_address = null;
  }
}
