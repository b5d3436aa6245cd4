/*
 * Butter Knife binding for StaffApplyDetailActivity: a constructor looks up each required view by
 * id under a root view and assigns it to the activity's matching field, and unbind clears them
 * again. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the activity's layout is set. After unbind the binding holds no activity and cannot be
 * used again.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffApplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private StaffApplyDetailActivity target;

    @UiThread
    public StaffApplyDetailActivity_ViewBinding(StaffApplyDetailActivity target) {
        // The decor view is the top of the window's hierarchy, so every view in the activity's
        // layout is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffApplyDetailActivity_ViewBinding(StaffApplyDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used in that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
        target.tv_IDCard = Utils.findRequiredViewAsType(source, R.id.tv_IDCard, "field 'tv_IDCard'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rl_job = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rl_job'", RelativeLayout.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.iv_job_choose = Utils.findRequiredViewAsType(source, R.id.iv_job_choose, "field 'iv_job_choose'", ImageView.class);
        target.rl_label = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rl_label'", RelativeLayout.class);
        target.iv_label_choose = Utils.findRequiredViewAsType(source, R.id.iv_label_choose, "field 'iv_label_choose'", ImageView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StaffApplyDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer reaches
        // the activity.
        this.target = null;

        // Nulling each field releases the activity's references to its views once the binding is
        // cleared.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.civ_portrait = null;
        target.tv_nickname = null;
        target.tv_interaction = null;
        target.tv_remark = null;
        target.tv_real_name = null;
        target.tv_IDCard = null;
        target.tv_phone = null;
        target.rl_job = null;
        target.tv_job = null;
        target.iv_job_choose = null;
        target.rl_label = null;
        target.iv_label_choose = null;
        target.tv_label = null;
        target.tv_from = null;
        target.tv_agree = null;
        target.tv_refuse = null;
        target.tv_state = null;
        target.tv_name = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_loading_gray = null;
    }
}
