/*
 * Connects each view field of CertificationInfoActivity to the view with the matching resource id
 * under a root view, and later clears those fields again. The one-argument constructor passes the
 * activity window's decor view to the two-argument one, which does every lookup. unbind nulls the
 * same fields and the stored target. Each lookup is required, so the content view must already
 * hold every id when the constructor runs, and unbind may run only once per binding.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CertificationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which lets a second unbind be
     * detected.
     */
    private CertificationInfoActivity target;

    /**
     * Uses the window's decor view as the root, so ids anywhere in the activity's view tree can be
     * found.
     */
    @UiThread
    public CertificationInfoActivity_ViewBinding(CertificationInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationInfoActivity_ViewBinding(CertificationInfoActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class. ButterKnife
        // throws, with the quoted field description in its message, when the view is missing or of
        // another type. So a layout that drops or retypes one of these ids fails here at bind time
        // rather than later through a null field.
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_group_type = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tv_group_type'", TextView.class);
        target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tv_credit_code'", TextView.class);
        target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
        target.tv_card_address = Utils.findRequiredViewAsType(source, R.id.tv_card_address, "field 'tv_card_address'", TextView.class);
        target.tv_deposit_name = Utils.findRequiredViewAsType(source, R.id.tv_deposit_name, "field 'tv_deposit_name'", TextView.class);
        // These containers are bound as RelativeLayout or LinearLayout, so the layout must declare
        // them with those exact types or the type check fails.
        target.rl_group_type_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_type_layout, "field 'rl_group_type_layout'", RelativeLayout.class);
        target.rl_id_layout = Utils.findRequiredViewAsType(source, R.id.rl_id_layout, "field 'rl_id_layout'", RelativeLayout.class);
        target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
        target.rl_email_layout = Utils.findRequiredViewAsType(source, R.id.rl_email_layout, "field 'rl_email_layout'", RelativeLayout.class);
        target.ll_business_layout = Utils.findRequiredViewAsType(source, R.id.ll_business_layout, "field 'll_business_layout'", LinearLayout.class);
        target.tv_person_text = Utils.findRequiredViewAsType(source, R.id.tv_person_text, "field 'tv_person_text'", TextView.class);
        target.tv_id_date = Utils.findRequiredViewAsType(source, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationInfoActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding drops its own reference, while the local copy
        // still serves the nulling below.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.tv_common_title = null;
        target.iv_common_back = null;
        target.tv_org_name = null;
        target.tv_group_name = null;
        target.tv_group_type = null;
        target.tv_subject_name = null;
        target.tv_person = null;
        target.tv_credit_code = null;
        target.tv_person_name = null;
        target.tv_phone = null;
        target.tv_email = null;
        target.tv_id = null;
        target.tv_card_type = null;
        target.tv_account_name = null;
        target.tv_bank_number = null;
        target.tv_card_address = null;
        target.tv_deposit_name = null;
        target.rl_group_type_layout = null;
        target.rl_id_layout = null;
        target.rl_bank = null;
        target.rl_email_layout = null;
        target.ll_business_layout = null;
        target.tv_person_text = null;
        target.tv_id_date = null;
        target.tv_bank = null;
    }
}
