/*
 * Connects ForgetPasswordMessageActivity's five annotated view fields to views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup passes the field's name for ButterKnife's
 * missing-view error.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ForgetPasswordMessageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; the first unbind sets it to null.
     */
    private ForgetPasswordMessageActivity target;

    @UiThread
    public ForgetPasswordMessageActivity_ViewBinding(ForgetPasswordMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordMessageActivity_ViewBinding(ForgetPasswordMessageActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordMessageActivity target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_phone = null;
        target.tv_next = null;
        target.et_code = null;
    }
}
