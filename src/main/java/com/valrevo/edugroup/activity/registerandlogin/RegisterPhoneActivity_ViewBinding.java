/*
 * Looks up the fourteen views of RegisterPhoneActivity by id under a root view and assigns them to
 * its fields, then sets them back to null in unbind. The one-argument constructor binds against
 * the window's decor view. Each findRequiredViewAsType lookup casts the view to the field's type
 * and names the field in its error text.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
    private RegisterPhoneActivity target;

    /**
     * The activity's layout must already be in its window, since each required lookup fails when
     * its id is not found under the decor view.
     */
    @UiThread
    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
        // Lookups run in field order, and a failing one throws out of the constructor, leaving the
        // later fields unset.
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.iv_show_password = Utils.findRequiredViewAsType(source, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
        target.tv_btn_gray = Utils.findRequiredViewAsType(source, R.id.tv_btn_gray, "field 'tv_btn_gray'", TextView.class);
        // The activity gives only the green button a click listener. Both buttons are bound
        // because the phone-number watcher switches their visibility.
        target.tv_btn_green = Utils.findRequiredViewAsType(source, R.id.tv_btn_green, "field 'tv_btn_green'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        target.tv_agreement_user = Utils.findRequiredViewAsType(source, R.id.tv_agreement_user, "field 'tv_agreement_user'", TextView.class);
        target.tv_agreement_private = Utils.findRequiredViewAsType(source, R.id.tv_agreement_private, "field 'tv_agreement_private'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterPhoneActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting each field to null drops the activity's references to its views once unbind
        // runs.
        target.iv_common_back = null;
        target.tv_login = null;
        target.et_phone_number = null;
        target.et_security_number = null;
        target.iv_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.et_password = null;
        target.iv_show_password = null;
        target.tv_btn_gray = null;
        target.tv_btn_green = null;
        target.cb_agreement = null;
        target.tv_agreement_user = null;
        target.tv_agreement_private = null;
    }
}
