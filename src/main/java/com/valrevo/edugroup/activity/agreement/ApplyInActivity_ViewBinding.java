/*
 * Connects ApplyInActivity's fourteen view fields to its layout. The two-argument constructor
 * looks up each view by id below the source view and assigns it, and unbind sets every one of
 * those fields back to null. The one-argument form uses the window's decor view, so it can only
 * succeed once the activity's content view exists. After unbind the fields are null, and later
 * calls on them would throw.
 */
package com.valrevo.edugroup.activity.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ApplyInActivity_ViewBinding implements Unbinder {
    private ApplyInActivity target;

    @UiThread
    public ApplyInActivity_ViewBinding(ApplyInActivity target) {
        // The decor view is the root of the whole window, so ids from the content layout are found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyInActivity_ViewBinding(ApplyInActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // of the requested class, so binding stops at the first such field.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EditText.class);
        target.et_school_name = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'et_school_name'", EditText.class);
        target.rl_choose_region = Utils.findRequiredViewAsType(source, R.id.rl_choose_region, "field 'rl_choose_region'", RelativeLayout.class);
        target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_school_phone = Utils.findRequiredViewAsType(source, R.id.et_school_phone, "field 'et_school_phone'", EditText.class);
        target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
        target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
        target.et_invitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'et_invitation'", EditText.class);
        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyInActivity target = this.target;
        // A cleared target marks the binding as spent, and a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.et_org_name = null;
        target.et_school_name = null;
        target.rl_choose_region = null;
        target.tv_region = null;
        target.et_address = null;
        target.et_school_phone = null;
        target.et_contact_name = null;
        target.et_contact_phone = null;
        target.et_invitation = null;
        target.rl_loading_green = null;
        target.tv_notice_green = null;
    }
}
