/*
 * Assigns ForgetPasswordActivity's view fields from a layout by resource id, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root to search.
 * The two-argument constructor looks up each id with findRequiredViewAsType, which fails if the
 * view is missing or has another type. unbind sets every bound field and the stored target to
 * null, and a second call throws because target is already null.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
        target.iv_show_password = Utils.findRequiredViewAsType(source, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
        target.tv_btn_gray = Utils.findRequiredViewAsType(source, R.id.tv_btn_gray, "field 'tv_btn_gray'", TextView.class);
        target.tv_btn_green = Utils.findRequiredViewAsType(source, R.id.tv_btn_green, "field 'tv_btn_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Guards against a second unbind. The first call nulls target, so any later call ends
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on any later call even
        // though the local copy is still used below.
        this.target = null;

        target.iv_common_back = null;
        target.et_phone_number = null;
        target.et_security_number = null;
        target.iv_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.et_new_password = null;
        target.iv_show_password = null;
        target.tv_btn_gray = null;
        target.tv_btn_green = null;
    }
}
