/*
 * Binds RegisterAgreementActivity's four view fields to views found by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType looks up each id, casts the view to the field's type and names the
 * field in its error text.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
    private RegisterAgreementActivity target;

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        // The rl_loading field is bound to the rl_loading_gray id, so the field name and the
        // layout id differ here.
        target.rl_loading = Utils.findRequiredViewAsType(source,R.id.rl_loading_gray,"field 'rl_loading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAgreementActivity target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.web_view = null;
        target.rl_loading = null;
    }
}
