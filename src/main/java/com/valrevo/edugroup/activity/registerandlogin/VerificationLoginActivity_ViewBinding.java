/*
 * Connects the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * accepts any root view. Utils.findRequiredViewAsType fails when an id is missing or has the wrong
 * type, naming the field in its message. unbind nulls each field and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class VerificationLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private VerificationLoginActivity target;

    @UiThread
    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
        // The decor view covers the whole window, so the content layout must already be set or
        // each lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.tv_btn_gray = Utils.findRequiredViewAsType(source, R.id.tv_btn_gray, "field 'tv_btn_gray'", TextView.class);
        target.tv_btn_green = Utils.findRequiredViewAsType(source, R.id.tv_btn_green, "field 'tv_btn_green'", TextView.class);
        target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
        target.tv_password_forget = Utils.findRequiredViewAsType(source, R.id.tv_password_forget, "field 'tv_password_forget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.iv_back = null;
        target.tv_register = null;
        target.et_number = null;
        target.et_security_number = null;
        target.iv_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.tv_btn_gray = null;
        target.tv_btn_green = null;
        target.tv_password_login = null;
        target.tv_password_forget = null;
    }
}
