/*
 * Attaches the views of an AccountSecurityActivity layout to its four fields: back icon, title,
 * and two row containers. It resolves each view under a root view and can clear them once through
 * unbind.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // The root is the window's decor view, so the layout must be set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View view) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The row fields are typed View, so they are bound without a type check; the activity
        // later reaches their label children itself.
        target.mine_modify_password = Utils.findRequiredView(view, R.id.mine_modify_password, "field 'mine_modify_password'");
        target.mine_modify_phone = Utils.findRequiredView(view, R.id.mine_modify_phone, "field 'mine_modify_phone'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.mine_modify_password = null;
        target.mine_modify_phone = null;
    }
}
