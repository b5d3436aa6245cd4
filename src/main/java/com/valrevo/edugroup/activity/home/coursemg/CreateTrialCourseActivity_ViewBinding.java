/*
 * Assigns views from the activity's layout to fields of CreateTrialCourseActivity and nulls them
 * on request, as a Butter Knife Unbinder. Construction either takes an explicit root view or falls
 * back to the window's decor view. Each id is then resolved, type-checked and written into the
 * activity, and fields can only be reached this way if they are not private. unbind clears the
 * stored activity first and then the fields, and it can succeed only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateTrialCourseActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared by unbind. A null value means the bindings are gone.
     */
    private CreateTrialCourseActivity target;

    /**
     * Uses the decor view, so the lookups cover everything in the window, which is filled only
     * after the content view is set.
     */
    @UiThread
    public CreateTrialCourseActivity_ViewBinding(CreateTrialCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any required view is missing or has the wrong class, IllegalStateException is thrown.
     * Assignments already made before that point stay on the activity.
     */
    @UiThread
    public CreateTrialCourseActivity_ViewBinding(CreateTrialCourseActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // These two ids must resolve to EditText instances. A TextView in the layout would fail
        // the cast check.
        target.et_course_name = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'et_course_name'", EditText.class);
        target.et_subtitle = Utils.findRequiredViewAsType(source, R.id.et_subtitle, "field 'et_subtitle'", EditText.class);
        target.rl_service_describe = Utils.findRequiredViewAsType(source, R.id.rl_service_describe, "field 'rl_service_describe'", RelativeLayout.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        // Both lists and, further down, the picture list are cast to the support-library
        // RecyclerView, and the layout has to match that class.
        target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.iv_video_default = Utils.findRequiredViewAsType(source, R.id.iv_video_default, "field 'iv_video_default'", ImageView.class);
        target.iv_video_open = Utils.findRequiredViewAsType(source, R.id.iv_video_open, "field 'iv_video_open'", ImageView.class);
        target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
        target.rl_description = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_save_shelves = Utils.findRequiredViewAsType(source, R.id.tv_save_shelves, "field 'tv_save_shelves'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.tv_type_text = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'tv_type_text'", TextView.class);
        // Both of these lookups are cast: a RelativeLayout container and a TextView.
        target.rl_aduition_describe = Utils.findRequiredViewAsType(source, R.id.rl_aduition_describe, "field 'rl_aduition_describe'", RelativeLayout.class);
        target.tv_aduition_amount = Utils.findRequiredViewAsType(source, R.id.tv_aduition_amount, "field 'tv_aduition_amount'", TextView.class);
        // Both loading overlays are bound as required views, plain and green, so the layout has to
        // contain each of them even if only one is ever shown.
        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTrialCourseActivity target = this.target;
        // For example, unbind, then unbind again: the second call reaches this check with target
        // already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor filled, in the same order, which stops the
        // activity holding views once unbinding has happened.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.et_course_name = null;
        target.et_subtitle = null;
        target.rl_service_describe = null;
        target.tv_describe = null;
        target.rv_recommend_course = null;
        target.rl_video = null;
        target.iv_video_default = null;
        target.iv_video_open = null;
        target.rv_picture = null;
        target.rl_description = null;
        target.tv_description = null;
        target.tv_save_shelves = null;
        target.tv_save = null;
        target.rl_loading = null;
        target.tv_notice = null;
        target.tv_type_text = null;
        target.rl_aduition_describe = null;
        target.tv_aduition_amount = null;
        target.rl_loading_green = null;
        target.tv_notice_green = null;
    }
}
