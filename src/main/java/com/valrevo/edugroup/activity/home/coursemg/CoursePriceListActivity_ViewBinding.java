/*
 * Connects the price list screen's six views to its fields and disconnects them on unbind. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set or the lookups throw. The two-argument form takes any root view.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CoursePriceListActivity_ViewBinding implements Unbinder {
    private CoursePriceListActivity target;

    @UiThread
    public CoursePriceListActivity_ViewBinding(CoursePriceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePriceListActivity_ViewBinding(CoursePriceListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has another
        // type, naming the field in the message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.ll_add_price = Utils.findRequiredViewAsType(source, R.id.ll_add_price, "field 'll_add_price'", LinearLayout.class);
        target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", RecyclerView.class);
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one clears target here. The fields are then
        // nulled, so the activity no longer holds its views through them.
        CoursePriceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.ll_add_price = null;
        target.rv_price = null;
        target.tv_list = null;
    }
}
