/*
 * Finds the eight activity views by id (toolbar, list, empty, loading and retry layouts) and
 * stores them on the activity's fields, so initData can use them. The constructor does all the
 * lookups at once, and unbind sets the fields back to null. Utils.findRequiredViewAsType throws if
 * an id is missing from the layout or the view has a different type.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceChargeLogActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null in unbind to detect a second unbind.
     */
    private ServiceChargeLogActivity target;

    @UiThread
    public ServiceChargeLogActivity_ViewBinding(ServiceChargeLogActivity target) {
        // With no view given, the search starts from the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceChargeLogActivity_ViewBinding(ServiceChargeLogActivity target, View source) {
        this.target = target;

        // Each lookup searches `source`. The quoted field name appears in the error message if the
        // view is missing or has the wrong type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.srl_log = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'srl_log'", SwipeRefreshLayout.class);
        target.rv_log = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rv_log'", RecyclerView.class);
        target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChargeLogActivity target = this.target;
        // Unbinding may happen only once. A repeat call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.srl_log = null;
        target.rv_log = null;
        target.ll_empty_layout = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
    }
}
