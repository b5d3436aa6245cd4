/*
 * Connects one row of the member list to its views. The constructor finds six views by id inside
 * the inflated row and writes them into the holder's fields, and unbind later sets those same
 * fields back to null. The holder's ButterKnife.bind call reaches this constructor, so the fields
 * set here must match the holder's @BindView fields one for one.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCollageInfoActivity$CollageInfoAdapter$CollageHolder_ViewBinding implements Unbinder {
    private MyCollageInfoActivity.CollageInfoAdapter.CollageHolder target;

    @UiThread
    public MyCollageInfoActivity$CollageInfoAdapter$CollageHolder_ViewBinding(MyCollageInfoActivity.CollageInfoAdapter.CollageHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is missing from the row or the
        // view has another type; the quoted text names the field in that message.
        target.rl_order_layout = Utils.findRequiredViewAsType(source, R.id.rl_order_layout, "field 'rl_order_layout'", RelativeLayout.class);
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind call throw instead of passing
        // silently.
        MyCollageInfoActivity.CollageInfoAdapter.CollageHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_order_layout = null;
        target.civ_icon = null;
        target.tv_name = null;
        target.tv_date = null;
        target.tv_status = null;
        target.iv_head = null;
    }
}
