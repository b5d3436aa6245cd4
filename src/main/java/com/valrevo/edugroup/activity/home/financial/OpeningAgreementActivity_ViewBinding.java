/*
 * Fills the seven view fields of the agreement screen from its window, and clears them on unbind.
 * Each lookup by resource id throws if the view is missing or has another type. A layout that
 * drops one of these ids therefore fails as soon as binding starts. unbind drops the activity
 * reference first, so a repeat call throws instead of running twice.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OpeningAgreementActivity_ViewBinding implements Unbinder {
    private OpeningAgreementActivity target;

    @UiThread
    public OpeningAgreementActivity_ViewBinding(OpeningAgreementActivity target) {
        // Searching from the decor view reaches every view inflated into the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpeningAgreementActivity_ViewBinding(OpeningAgreementActivity target, View source) {
        this.target = target;

        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        target.tv_bank_des = Utils.findRequiredViewAsType(source, R.id.tv_bank_des, "field 'tv_bank_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpeningAgreementActivity target = this.target;
        // A null target means unbind already ran, so the fields are not touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_title = null;
        target.tv_open = null;
        target.cb_agreement = null;
        target.iv_common_back = null;
        target.tv_file = null;
        target.tv_agreement = null;
        target.tv_bank_des = null;
    }
}
