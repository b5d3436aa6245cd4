/*
 * Attaches a DetailViewHolder to the views of one detail row, and later releases them. The
 * constructor stores the holder as target and looks up four TextViews and the row container in the
 * given source view by id. Each lookup is required, so a missing view or one of the wrong type
 * fails at bind time rather than later. unbind nulls every field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassOperationDetailActivity$TimesAdapter$DetailViewHolder_ViewBinding implements Unbinder {
    private ClassOperationDetailActivity.TimesAdapter.DetailViewHolder target;

    @UiThread
    public ClassOperationDetailActivity$TimesAdapter$DetailViewHolder_ViewBinding(ClassOperationDetailActivity.TimesAdapter.DetailViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The container is bound as a plain View with no type check, because the adapter only
        // attaches a click listener to it.
        target.rl_class_times_layout = Utils.findRequiredView(source, R.id.rl_class_times_layout, "field 'rl_class_times_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassOperationDetailActivity.TimesAdapter.DetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_type = null;
        target.tv_operation = null;
        target.tv_date = null;
        target.rl_class_times_layout = null;
    }
}
