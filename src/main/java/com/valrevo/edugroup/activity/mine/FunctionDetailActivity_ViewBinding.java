/*
 * Connects FunctionDetailActivity's three annotated view fields to views found by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root.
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

public class FunctionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null once unbind has run.
     */
    private FunctionDetailActivity target;

    @UiThread
    public FunctionDetailActivity_ViewBinding(FunctionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionDetailActivity_ViewBinding(FunctionDetailActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_function_detail = Utils.findRequiredViewAsType(source, R.id.tv_function_detail, "field 'tv_function_detail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionDetailActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_function_detail = null;
    }
}
