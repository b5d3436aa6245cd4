/*
 * Binds ModifyPhoneActivity's view fields to the views of its layout, then unbinds them. The
 * constructor looks each id up under a root view and stores the typed result in the activity, and
 * unbind resets those same fields to null. One instance is used for one bind followed by one
 * unbind.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

/**
 * Fills ModifyPhoneActivity's eight @BindView fields (what butterknife-compiler generates for them).
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * The decor view is the search root, so the activity's content view must already be set.
     */
    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and typed. A missing id or a view of another class throws, naming
     * the field in the message, so the layout must contain all eight ids.
     */
    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
        target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.modify_phone_submit = Utils.findRequiredViewAsType(source, R.id.modify_phone_submit, "field 'modify_phone_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // target doubles as the bound flag: it is null only after unbind, so a repeated unbind
        // throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets exactly the fields set in the constructor, so the two lists must be kept in step.
        target.iv_common_back = null;
        target.tv_old_phone = null;
        target.et_new_phone = null;
        target.iv_security_number = null;
        target.et_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.modify_phone_submit = null;
    }
}
