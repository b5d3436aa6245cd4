/*
 * Connects the dialog's close icon, its two option rows and their radio buttons to views in the
 * window, and clears them on unbind. ButterKnife.bind(dialog) reaches this class through the
 * dialog's class name and calls the one-argument constructor, which searches the window's decor
 * view after the content has been set.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseInWayDialog_ViewBinding implements Unbinder {
    private ChooseInWayDialog target;

    @UiThread
    public ChooseInWayDialog_ViewBinding(ChooseInWayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseInWayDialog_ViewBinding(ChooseInWayDialog target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the stated type; otherwise the
        // quoted field name is used in the exception.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rl_personal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'rl_personal'", RelativeLayout.class);
        target.rb_personal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
        target.rl_organization = Utils.findRequiredViewAsType(source, R.id.rl_organization, "field 'rl_organization'", RelativeLayout.class);
        target.rb_organization = Utils.findRequiredViewAsType(source, R.id.rb_organization, "field 'rb_organization'", RadioButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseInWayDialog target = this.target;
        // target is cleared before the fields, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.rl_personal = null;
        target.rb_personal = null;
        target.rl_organization = null;
        target.rb_organization = null;
    }
}
