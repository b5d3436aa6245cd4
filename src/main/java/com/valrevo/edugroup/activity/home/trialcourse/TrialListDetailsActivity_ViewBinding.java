/*
 * Connects TrialListDetailsActivity's view fields to the views in its layout, and later
 * disconnects them. The constructor looks up each id under a root view and stores the typed view
 * in the matching field of the activity. unbind sets every one of those fields back to null and
 * drops the activity reference. One binding object serves one bind followed by one unbind, and
 * both are marked for the UI thread.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TrialListDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private TrialListDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs, or the required lookups fail.
     */
    @UiThread
    public TrialListDetailsActivity_ViewBinding(TrialListDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and typed. findRequiredViewAsType throws when the id is absent
     * under source or the view is not of the named class, and the quoted field name goes into that
     * error message. So the layout behind source must contain all twenty-two of these ids.
     */
    @UiThread
    public TrialListDetailsActivity_ViewBinding(TrialListDetailsActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_sign_up_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_time, "field 'tv_sign_up_time'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
        target.tv_exprise_time = Utils.findRequiredViewAsType(source, R.id.tv_exprise_time, "field 'tv_exprise_time'", TextView.class);
        target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
        target.rv_time_list = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'rv_time_list'", RecyclerView.class);
        target.rl_add_time = Utils.findRequiredViewAsType(source, R.id.rl_add_time, "field 'rl_add_time'", RelativeLayout.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.tv_give_up = Utils.findRequiredViewAsType(source, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    }

    /**
     * Releases the activity's view references so they are not held after its views are gone. A
     * second call throws IllegalStateException, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        TrialListDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above. The local copy keeps the
        // activity reachable for the resets below.
        this.target = null;

        // Every field set in the constructor is reset here, so a field added to one list must be
        // added to the other too.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_name = null;
        target.iv_gender = null;
        target.tv_phone = null;
        target.tv_sign_up_time = null;
        target.tv_money = null;
        target.tv_text = null;
        target.tv_number_unit = null;
        target.tv_status_text = null;
        target.tv_exprise_time = null;
        target.tv_class_times = null;
        target.rv_time_list = null;
        target.rl_add_time = null;
        target.et_remark = null;
        target.tv_give_up = null;
        target.tv_complete = null;
        target.iv_status = null;
        target.tv_status = null;
        target.rl_loading_gray = null;
        target.tv_text_number = null;
        target.tv_add = null;
    }
}
