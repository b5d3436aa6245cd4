/*
 * Connects the collage info screen to its nine views. The one-argument constructor uses the
 * window's decor view as the search root, the two-argument one looks up each id and fills the
 * activity's fields, and unbind clears them. Binding only succeeds once the screen layout is in
 * the window, and the fields stay usable until unbind runs.
 */
package com.valrevo.edugroup.activity.home.order;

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

public class MyCollageInfoActivity_ViewBinding implements Unbinder {
    private MyCollageInfoActivity target;

    @UiThread
    public MyCollageInfoActivity_ViewBinding(MyCollageInfoActivity target) {
        // The decor view is the root of the whole window, so every view in the window's hierarchy
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollageInfoActivity_ViewBinding(MyCollageInfoActivity target, View source) {
        this.target = target;

        // Any id missing from the layout, or belonging to a view of another class, makes this
        // throw during screen setup rather than later at first use.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_group_code = Utils.findRequiredViewAsType(source, R.id.tv_group_code, "field 'tv_group_code'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_add_group = Utils.findRequiredViewAsType(source, R.id.tv_add_group, "field 'tv_add_group'", TextView.class);
        target.rv_image_list = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rv_image_list'", RecyclerView.class);
        target.rv_people_list = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'rv_people_list'", RecyclerView.class);
        target.rv_count_layout = Utils.findRequiredViewAsType(source, R.id.rv_count_layout, "field 'rv_count_layout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling target before the fields turns a second unbind into an IllegalStateException.
        MyCollageInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_group_code = null;
        target.tv_status = null;
        target.tv_count = null;
        target.tv_add_group = null;
        target.rv_image_list = null;
        target.rv_people_list = null;
        target.rv_count_layout = null;
    }
}
