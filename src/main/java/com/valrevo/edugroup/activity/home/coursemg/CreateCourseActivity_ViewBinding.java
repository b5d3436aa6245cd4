/*
 * Connects views found in the activity's layout to fields of CreateCourseActivity and later
 * releases them, following Butter Knife's Unbinder contract. The one-argument constructor hands
 * the window's decor view to the two-argument one. That constructor looks up each id under the
 * given root, checks its class and writes it straight into the activity's fields, so those fields
 * cannot be private. unbind reverses this by dropping the stored activity and nulling the same
 * fields, and it may run only once per binding object.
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

public class CreateCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It also acts as the "still bound" marker, because
     * unbind sets it to null and then refuses any later call.
     */
    private CreateCourseActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set when this
     * runs. Otherwise the first required id is not found and the lookup below throws.
     */
    @UiThread
    public CreateCourseActivity_ViewBinding(CreateCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is absent from source, or the view found is not of the
     * given class, Butter Knife throws IllegalStateException naming the quoted field, and no
     * binding object is returned. Lookups run top to bottom, so a failure leaves the earlier
     * fields already assigned on the activity.
     */
    @UiThread
    public CreateCourseActivity_ViewBinding(CreateCourseActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // The EditText cast means the layout must use an EditText, or a subclass, under these two
        // ids. The surrounding ids only need to be TextViews.
        target.et_course_name = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'et_course_name'", EditText.class);
        target.et_subtitle = Utils.findRequiredViewAsType(source, R.id.et_subtitle, "field 'et_subtitle'", EditText.class);
        target.rl_price_describe = Utils.findRequiredViewAsType(source, R.id.rl_price_describe, "field 'rl_price_describe'", RelativeLayout.class);
        target.tv_price_amount = Utils.findRequiredViewAsType(source, R.id.tv_price_amount, "field 'tv_price_amount'", TextView.class);
        target.rl_service_describe = Utils.findRequiredViewAsType(source, R.id.rl_service_describe, "field 'rl_service_describe'", RelativeLayout.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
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
        target.tv_common_course = Utils.findRequiredViewAsType(source, R.id.tv_common_course, "field 'tv_common_course'", TextView.class);
        target.tv_audition_course = Utils.findRequiredViewAsType(source, R.id.tv_audition_course, "field 'tv_audition_course'", TextView.class);
        target.rl_aduition_describe = Utils.findRequiredViewAsType(source, R.id.rl_aduition_describe, "field 'rl_aduition_describe'", RelativeLayout.class);
        target.tv_aduition_amount = Utils.findRequiredViewAsType(source, R.id.tv_aduition_amount, "field 'tv_aduition_amount'", TextView.class);
        // This lookup applies no cast, so the activity holds this view as a plain View, and any
        // widget class in the layout satisfies it.
        target.ll_top_layout = Utils.findRequiredView(source, R.id.ll_top_layout, "field 'll_top_layout'");
        target.rl_group_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_layout, "field 'rl_group_layout'", RelativeLayout.class);
        target.tv_group_setting = Utils.findRequiredViewAsType(source, R.id.tv_group_setting, "field 'tv_group_setting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateCourseActivity target = this.target;
        // On the first call the activity is read, this.target is cleared and the fields are
        // nulled. A second call finds null here and throws instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set, in the same order, so the activity keeps
        // no view references after unbinding. Any field added to the constructor needs a matching
        // line here.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.et_course_name = null;
        target.et_subtitle = null;
        target.rl_price_describe = null;
        target.tv_price_amount = null;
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
        target.tv_common_course = null;
        target.tv_audition_course = null;
        target.rl_aduition_describe = null;
        target.tv_aduition_amount = null;
        target.ll_top_layout = null;
        target.rl_group_layout = null;
        target.tv_group_setting = null;
    }
}
