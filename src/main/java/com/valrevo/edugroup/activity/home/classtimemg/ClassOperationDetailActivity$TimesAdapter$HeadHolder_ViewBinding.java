/*
 * Attaches a HeadHolder to the date and name TextViews of one sticky header, looked up by id in
 * the header view. Both lookups are required and type-checked when the holder is built. unbind
 * clears both fields and the stored target. Calling unbind again after that throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassOperationDetailActivity$TimesAdapter$HeadHolder_ViewBinding implements Unbinder {
    private ClassOperationDetailActivity.TimesAdapter.HeadHolder target;

    @UiThread
    public ClassOperationDetailActivity$TimesAdapter$HeadHolder_ViewBinding(ClassOperationDetailActivity.TimesAdapter.HeadHolder target, View source) {
        this.target = target;

        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassOperationDetailActivity.TimesAdapter.HeadHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_name = null;
    }
}
