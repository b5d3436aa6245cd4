/*
 * Butter Knife binding for BindPhoneActivity: the constructor looks up each view annotated with
 * @BindView by its id inside the source view and assigns it to the activity's field. unbind nulls
 * all eight fields and the target reference, so the bindings can be cleared once; a second unbind
 * call throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup fail; the quoted field text
        // is used in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.tv_btn_gray = Utils.findRequiredViewAsType(source, R.id.tv_btn_gray, "field 'tv_btn_gray'", TextView.class);
        target.tv_btn_green = Utils.findRequiredViewAsType(source, R.id.tv_btn_green, "field 'tv_btn_green'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) {
            // The target is cleared at the end of the first unbind, so a second call reaches this
            // branch.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.iv_back = null;
        target.et_number = null;
        target.et_security_number = null;
        target.iv_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.tv_btn_gray = null;
        target.tv_btn_green = null;

        this.target = null;
    }
}
