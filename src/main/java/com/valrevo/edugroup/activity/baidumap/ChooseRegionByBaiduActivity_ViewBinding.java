/*
 * Wires the four views of ChooseRegionByBaiduActivity into its fields and later clears them.
 * Binding looks each view up by id, and unbind nulls the fields and can run only once.
 */
package com.valrevo.edugroup.activity.baidumap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrevo.edugroup.R;

public class ChooseRegionByBaiduActivity_ViewBinding implements Unbinder {
    private ChooseRegionByBaiduActivity activity;

    @UiThread
    public ChooseRegionByBaiduActivity_ViewBinding(ChooseRegionByBaiduActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseRegionByBaiduActivity_ViewBinding(ChooseRegionByBaiduActivity target, View source) {
        this.activity = target;

        // Each lookup fails with an exception if the id is missing or the view has a different
        // type. The quoted field name is used in that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.mv_address = Utils.findRequiredViewAsType(source, R.id.mv_address, "field 'mv_address'", MapView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseRegionByBaiduActivity target = this.activity;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.iv_common_back = null;
        target.tv_sure = null;
        // Clearing mv_address is what the activity's null checks on mv_address rely on.
        target.mv_address = null;
        target.tv_address = null;
    }
}
