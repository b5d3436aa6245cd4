/*
 * Fills a FunctionListActivity.FunctionHolder's two text views and its row view from the item view
 * that FunctionHolder's constructor passes to ButterKnife.bind, and sets them back to null on
 * unbind. There is only the two-argument constructor, because a holder has no window to supply a
 * root. function_item is looked up with findRequiredView and no class, since the field is a plain
 * View.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FunctionListActivity$FunctionHolder_ViewBinding implements Unbinder {
    private FunctionListActivity.FunctionHolder target;

    @UiThread
    public FunctionListActivity$FunctionHolder_ViewBinding(FunctionListActivity.FunctionHolder target, View source) {
        this.target = target;

        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.function_item = Utils.findRequiredView(source, R.id.function_item, "field 'function_item'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionListActivity.FunctionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_app_name = null;
        target.tv_time = null;
        target.function_item = null;
    }
}
