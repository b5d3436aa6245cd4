/*
 * Wires views from the activity's layout into fields of CreateCoursePackageActivity and releases
 * them again under Butter Knife's Unbinder contract. The decor-view constructor delegates to the
 * source constructor, which finds each id under the given root, checks its class and assigns it
 * directly to the matching activity field. unbind must be the last call on the object: it clears
 * the stored activity, nulls every field it set and throws if it is called again.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CreateCoursePackageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
     */
    private CreateCoursePackageActivity target;

    /**
     * findViewById returns the first match in the tree, so if an id occurs twice in the window,
     * the view found first is the one bound.
     */
    @UiThread
    public CreateCoursePackageActivity_ViewBinding(CreateCoursePackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any root that contains all the listed ids. A missing id or a view of the wrong
     * class raises IllegalStateException, and the activity is left partly bound.
     */
    @UiThread
    public CreateCoursePackageActivity_ViewBinding(CreateCoursePackageActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.et_course_package_name = Utils.findRequiredViewAsType(source, R.id.et_course_package_name, "field 'et_course_package_name'", EditText.class);
        target.et_subtitle = Utils.findRequiredViewAsType(source, R.id.et_subtitle, "field 'et_subtitle'", EditText.class);
        target.rl_add_price = Utils.findRequiredViewAsType(source, R.id.rl_add_price, "field 'rl_add_price'", RelativeLayout.class);
        // The three RecyclerView casts use the support-library class imported above, so the layout
        // must declare that RecyclerView, or a subclass, under each of these ids.
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        target.tv_all_class_time = Utils.findRequiredViewAsType(source, R.id.tv_all_class_time, "field 'tv_all_class_time'", TextView.class);
        target.tv_all_original = Utils.findRequiredViewAsType(source, R.id.tv_all_original, "field 'tv_all_original'", TextView.class);
        // This id must be an EditText in the layout, while the two totals above it only need to be
        // TextViews.
        target.et_all_current = Utils.findRequiredViewAsType(source, R.id.et_all_current, "field 'et_all_current'", EditText.class);
        target.rl_service_describe = Utils.findRequiredViewAsType(source, R.id.rl_service_describe, "field 'rl_service_describe'", RelativeLayout.class);
        target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.ll_recommend_course = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'll_recommend_course'", LinearLayout.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.iv_video_default = Utils.findRequiredViewAsType(source, R.id.iv_video_default, "field 'iv_video_default'", ImageView.class);
        target.iv_video_open = Utils.findRequiredViewAsType(source, R.id.iv_video_open, "field 'iv_video_open'", ImageView.class);
        target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
        target.rl_description = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_save_shelves = Utils.findRequiredViewAsType(source, R.id.tv_save_shelves, "field 'tv_save_shelves'", TextView.class);
        // A view marked gone or invisible still counts as found. Only its absence from the tree
        // triggers the exception.
        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateCoursePackageActivity target = this.target;
        // Turns a repeated unbind into an exception rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor field for field, so that after unbind the activity no longer
        // holds any of these views.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.et_course_package_name = null;
        target.et_subtitle = null;
        target.rl_add_price = null;
        target.rv_course = null;
        target.tv_all_class_time = null;
        target.tv_all_original = null;
        target.et_all_current = null;
        target.rl_service_describe = null;
        target.rv_recommend_course = null;
        target.tv_describe = null;
        target.ll_recommend_course = null;
        target.rl_video = null;
        target.iv_video_default = null;
        target.iv_video_open = null;
        target.rv_picture = null;
        target.rl_description = null;
        target.tv_description = null;
        target.tv_save = null;
        target.tv_save_shelves = null;
        target.rl_loading_green = null;
        target.tv_notice_green = null;
    }
}
