/*
 * Connects the class list screen's view fields to views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set; the two-argument one searches any root it is given. Every lookup is
 * required, so a missing id or a view of the wrong type makes construction fail, and unbind may
 * run only once before it throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 班级列表页
 */
public class SpeedScheduleClassListActivity_ViewBinding implements Unbinder {
    private SpeedScheduleClassListActivity target;

    @UiThread
    public SpeedScheduleClassListActivity_ViewBinding(SpeedScheduleClassListActivity target) {
        // The decor view is the window's top view, so ids anywhere in the set content, the drawer
        // included, are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeedScheduleClassListActivity_ViewBinding(SpeedScheduleClassListActivity target, View source) {
        this.target = target;

        target.iv_class_back = Utils.findRequiredViewAsType(source, R.id.iv_class_back, "field 'iv_class_back'", ImageView.class);
        target.iv_class_shaixuan = Utils.findRequiredViewAsType(source, R.id.iv_class_shaixuan, "field 'iv_class_shaixuan'", TextView.class);
        target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DrawerLayout.class);
        // emptyView and ll_course_emptyView are fetched as plain View with no type check, and the
        // screen only changes their visibility.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.rv_class_list = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rv_class_list'", RecyclerView.class);
        target.tv_select_sure = Utils.findRequiredViewAsType(source, R.id.tv_select_sure, "field 'tv_select_sure'", TextView.class);
        target.tv_select_reset = Utils.findRequiredViewAsType(source, R.id.tv_select_reset, "field 'tv_select_reset'", TextView.class);
        // The loading field is bound to the rl_loading_gray id, so its field name and id differ.
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
        target.ll_course_emptyView = Utils.findRequiredView(source, R.id.ll_course_emptyView, "field 'll_course_emptyView'");
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.rl_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again_filter, "field 'rl_get_net_again_filter'", RelativeLayout.class);
        target.btn_get_net_again_filter = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again_filter, "field 'btn_get_net_again_filter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedScheduleClassListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeat call hits the null check above and
        // throws instead of clearing twice.
        this.target = null;

        target.iv_class_back = null;
        target.iv_class_shaixuan = null;
        target.dl_layout = null;
        target.emptyView = null;
        target.rv_class_list = null;
        target.tv_select_sure = null;
        target.tv_select_reset = null;
        target.rl_loading = null;
        target.ll_course_emptyView = null;
        target.id_flowlayout = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_get_net_again_filter = null;
        target.btn_get_net_again_filter = null;
    }
}
