/*
 * Connects ClassOperationDetailActivity's view fields to the views in its layout and detaches them
 * again. The bound views include a sticky-header list, a DrawerLayout, a RecyclerView, a
 * TagFlowLayout, a SwipeRefreshLayout and several text, button and layout views. The constructor
 * assigns each field from a lookup by id under the given root. unbind clears all of them, so the
 * activity stops referencing its views.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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
import com.zhy.view.flowlayout.TagFlowLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClassOperationDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null so that a second call can be detected.
     */
    private ClassOperationDetailActivity target;

    /**
     * Binds against the window's decor view, so the content view must already be set before this
     * constructor runs.
     */
    @UiThread
    public ClassOperationDetailActivity_ViewBinding(ClassOperationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassOperationDetailActivity_ViewBinding(ClassOperationDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required and checked against the field's type; a missing id or a view of
        // another class fails with an exception that names the field.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The layout must declare a StickyListHeadersListView at rv_detail, or the typed lookup
        // fails.
        target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", StickyListHeadersListView.class);
        target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DrawerLayout.class);
        target.rv_classType_list = Utils.findRequiredViewAsType(source, R.id.rv_classType_list, "field 'rv_classType_list'", RecyclerView.class);
        target.tv_select_sure = Utils.findRequiredViewAsType(source, R.id.tv_select_sure, "field 'tv_select_sure'", TextView.class);
        target.tv_select_reset = Utils.findRequiredViewAsType(source, R.id.tv_select_reset, "field 'tv_select_reset'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
        // The field rl_loading is filled from the id rl_loading_gray, so renaming either side must
        // keep this pairing.
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.tf_class_course_list = Utils.findRequiredViewAsType(source, R.id.tf_class_course_list, "field 'tf_class_course_list'", TagFlowLayout.class);
        target.rl_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again_filter, "field 'rl_get_net_again_filter'", RelativeLayout.class);
        target.btn_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again_filter, "field 'btn_get_net_again_filter'", Button.class);
        target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
        target.ll_opreation_layout = Utils.findRequiredViewAsType(source, R.id.ll_opreation_layout, "field 'll_opreation_layout'", LinearLayout.class);
        target.rl_month_select_layout = Utils.findRequiredViewAsType(source, R.id.rl_month_select_layout, "field 'rl_month_select_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassOperationDetailActivity target = this.target;
        // Throws if the bindings were already cleared, so unbind takes effect at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty fields, in the same order they were bound, releasing the activity's
        // references to its views.
        target.iv_common_back = null;
        target.tv_filtrate = null;
        target.tv_name = null;
        target.tv_date = null;
        target.rv_detail = null;
        target.dl_layout = null;
        target.rv_classType_list = null;
        target.tv_select_sure = null;
        target.tv_select_reset = null;
        target.tv_empty = null;
        target.tv_class_title = null;
        target.rl_loading = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.tf_class_course_list = null;
        target.rl_get_net_again_filter = null;
        target.btn_get_net_again_filter = null;
        target.swl_layout = null;
        target.ll_opreation_layout = null;
        target.rl_month_select_layout = null;
    }
}
