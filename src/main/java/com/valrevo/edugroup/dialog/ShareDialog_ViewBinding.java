/*
 * Fills the share dialog's four option fields by finding each id under a source view and casting
 * it to TextView, and resets them to null on unbind. The single-argument constructor uses the
 * dialog window's decor view as that source, so binding must follow setContentView. A missing id
 * stops the binding with an exception that names the field.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // The decor view holds everything added by setContentView, so all four ids are searched
        // within the dialog's own layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.tv_share_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
        target.tv_share_qqzone = Utils.findRequiredViewAsType(source, R.id.tv_share_qqzone, "field 'tv_share_qqzone'", TextView.class);
        target.tv_share_wechat = Utils.findRequiredViewAsType(source, R.id.tv_share_wechat, "field 'tv_share_wechat'", TextView.class);
        target.tv_share_friend_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_friend_circle, "field 'tv_share_friend_circle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // Once target is nulled just below, a second unbind throws here, so each binding is
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_share_qq = null;
        target.tv_share_qqzone = null;
        target.tv_share_wechat = null;
        target.tv_share_friend_circle = null;
    }
}
