/*
 * Connects ApplyAgreementActivity's view fields to its layout. The two-argument constructor finds
 * each required view by id under the source view and stores it in the matching field, and unbind
 * sets those fields back to null. The one-argument constructor uses the activity window's decor
 * view as the source, so it must run after the content view is set.
 */
package com.valrevo.edugroup.activity.agreement;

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

public class ApplyAgreementActivity_ViewBinding implements Unbinder {
    private ApplyAgreementActivity target;

    @UiThread
    public ApplyAgreementActivity_ViewBinding(ApplyAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAgreementActivity_ViewBinding(ApplyAgreementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAgreementActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.web_view = null;
        target.rl_loading_gray = null;
        target.tv_agreement = null;
    }
}
