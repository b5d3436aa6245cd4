/*
 * Binds the views of EditCourseActivity's layout to its fields and releases them again under
 * Butter Knife's Unbinder contract. The single-argument constructor passes the window's decor view
 * to the two-argument one. That constructor resolves each id, verifies its class and stores it
 * directly in the activity. Course text here is bound to TextViews paired with RelativeLayout rows
 * rather than to EditTexts, and a Button is bound as well. unbind clears the stored activity,
 * nulls the same fields and throws on a repeated call.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class EditCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views. After unbind it is null, and any further unbind fails.
     */
    private EditCourseActivity target;

    /**
     * Lookups start at the decor view, so they only succeed once the layout has been set on the
     * window.
     */
    @UiThread
    public EditCourseActivity_ViewBinding(EditCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, naming the quoted field, if its id is
     * missing or the view has another class. Lookups are performed in order, so earlier fields may
     * already be set when one fails.
     */
    @UiThread
    public EditCourseActivity_ViewBinding(EditCourseActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // Each text value here comes as a pair: a RelativeLayout row and the TextView inside it.
        // The layout must supply both ids.
        target.rl_course_name = Utils.findRequiredViewAsType(source, R.id.rl_course_name, "field 'rl_course_name'", RelativeLayout.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.rl_course_subtitle = Utils.findRequiredViewAsType(source, R.id.rl_course_subtitle, "field 'rl_course_subtitle'", RelativeLayout.class);
        target.tv_course_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_course_subtitle, "field 'tv_course_subtitle'", TextView.class);
        target.rl_price_describe = Utils.findRequiredViewAsType(source, R.id.rl_price_describe, "field 'rl_price_describe'", RelativeLayout.class);
        target.tv_price_amount = Utils.findRequiredViewAsType(source, R.id.tv_price_amount, "field 'tv_price_amount'", TextView.class);
        target.rl_service_describe = Utils.findRequiredViewAsType(source, R.id.rl_service_describe, "field 'rl_service_describe'", RelativeLayout.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.ll_recommend_course = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'll_recommend_course'", LinearLayout.class);
        target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.iv_video_default = Utils.findRequiredViewAsType(source, R.id.iv_video_default, "field 'iv_video_default'", ImageView.class);
        target.iv_video_open = Utils.findRequiredViewAsType(source, R.id.iv_video_open, "field 'iv_video_open'", ImageView.class);
        target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
        target.rl_description = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        // The gray loading overlay, the retry container and the Button below must all exist in the
        // layout, whether or not they are visible.
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        // Cast to Button, so the layout must declare a Button, or a subclass, under this id.
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        // Bound without a cast, so the activity field holds it as a plain View, and any widget
        // class is accepted.
        target.rl_audition_describe = Utils.findRequiredView(source, R.id.rl_audition_describe, "field 'rl_audition_describe'");
        target.tv_audition_amount = Utils.findRequiredViewAsType(source, R.id.tv_audition_amount, "field 'tv_audition_amount'", TextView.class);
        target.rl_group_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_layout, "field 'rl_group_layout'", RelativeLayout.class);
        target.tv_group_setting = Utils.findRequiredViewAsType(source, R.id.tv_group_setting, "field 'tv_group_setting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCourseActivity target = this.target;
        // A second call arrives with target already cleared by the first, and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fields set in the constructor, in the same order. A field added there
        // must also be nulled here, or the activity keeps that view after unbinding.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.rl_course_name = null;
        target.tv_course_name = null;
        target.rl_course_subtitle = null;
        target.tv_course_subtitle = null;
        target.rl_price_describe = null;
        target.tv_price_amount = null;
        target.rl_service_describe = null;
        target.tv_describe = null;
        target.ll_recommend_course = null;
        target.rv_recommend_course = null;
        target.rl_video = null;
        target.iv_video_default = null;
        target.iv_video_open = null;
        target.rv_picture = null;
        target.rl_description = null;
        target.tv_description = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_audition_describe = null;
        target.tv_audition_amount = null;
        target.rl_group_layout = null;
        target.tv_group_setting = null;
    }
}
