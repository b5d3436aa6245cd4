/*
 * Fills the seven view fields of ConsumptionBillActivity from the activity's view tree and clears
 * them on unbind. The one-argument constructor roots the search at the window's decor view, and
 * every lookup is required, so each id has to be present in the layout the activity sets before
 * binding.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ConsumptionBillActivity_ViewBinding implements Unbinder {
    private ConsumptionBillActivity target;

    @UiThread
    public ConsumptionBillActivity_ViewBinding(ConsumptionBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumptionBillActivity_ViewBinding(ConsumptionBillActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // rv_list is cast to StickyListHeadersListView, so the layout must use that widget for
        // this id.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", StickyListHeadersListView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionBillActivity target = this.target;
        // A repeated unbind throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, and any new binding needs a
        // matching line here.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_list = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.tv_empty = null;
    }
}
