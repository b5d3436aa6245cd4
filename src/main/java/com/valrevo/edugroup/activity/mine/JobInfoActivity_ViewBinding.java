/*
 * Binds JobInfoActivity's view fields by looking each one up by resource id in a source view and
 * assigning it to the matching package-visible field, and clears them again on unbind. Every field
 * assigned here corresponds to a @BindView field in JobInfoActivity. Adding, renaming or retyping
 * one of those fields therefore means changing both the constructor and unbind.
 */
package com.valrevo.edugroup.activity.mine;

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

public class JobInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private JobInfoActivity target;

    @UiThread
    public JobInfoActivity_ViewBinding(JobInfoActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobInfoActivity_ViewBinding(JobInfoActivity target, View source) {
        this.target = target;

        // Typed lookups check each view against the given class. The string names the field in the
        // error Utils reports when a view is missing or of the wrong type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);

        // The row containers are bound as plain View because the activity only sets click
        // listeners on them.
        target.mine_job_info_page_flag = Utils.findRequiredView(source, R.id.mine_job_info_page_flag, "field 'mine_job_info_page_flag'");
        target.mine_job_info_page_phone = Utils.findRequiredView(source, R.id.mine_job_info_page_phone, "field 'mine_job_info_page_phone'");
        target.mine_job_info_page_educationbackground = Utils.findRequiredView(source, R.id.mine_job_info_page_educationbackground, "field 'mine_job_info_page_educationbackground'");
        target.mine_job_info_page_schoolage = Utils.findRequiredView(source, R.id.mine_job_info_page_schoolage, "field 'mine_job_info_page_schoolage'");
        target.mine_job_info_page_undergotitle = Utils.findRequiredView(source, R.id.mine_job_info_page_undergotitle, "field 'mine_job_info_page_undergotitle'");
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        // The field name differs from its id: tv_edu_description is looked up as R.id.tv_edu.
        target.tv_edu_description = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu_description'", TextView.class);
        target.tv_edu_age = Utils.findRequiredViewAsType(source, R.id.tv_edu_age, "field 'tv_edu_age'", TextView.class);
        target.tv_school_des = Utils.findRequiredViewAsType(source, R.id.tv_school_des, "field 'tv_school_des'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.mine_job_info_page_introduction = Utils.findRequiredView(source, R.id.mine_job_info_page_introduction, "field 'mine_job_info_page_introduction'");
    }

    @Override
    @CallSuper
    public void unbind() {
        JobInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.iv_common_back = null;
        target.tv_common_title = null;

        target.mine_job_info_page_flag = null;
        target.mine_job_info_page_phone = null;
        target.mine_job_info_page_educationbackground = null;
        target.mine_job_info_page_schoolage = null;
        target.mine_job_info_page_undergotitle = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_job = null;
        target.tv_label = null;
        target.iv_gender = null;
        target.tv_edu_description = null;
        target.tv_edu_age = null;
        target.tv_school_des = null;
        target.tv_des = null;
        target.mine_job_info_page_introduction = null;
    }
}
