/*
 * Connects ChooseDateActivity's annotated view fields to the views in its layout, and detaches
 * them again. The constructor looks up each id under the given root and assigns the result to the
 * matching field. unbind later clears the same fields, so the activity no longer holds its views.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseDateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null to mark the bindings as cleared.
     */
    private ChooseDateActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set when this runs.
     */
    @UiThread
    public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDateActivity_ViewBinding(ChooseDateActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing or
        // has the wrong class, so a layout without one of these views cannot be bound.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.ll_search_day = Utils.findRequiredViewAsType(source, R.id.ll_search_day, "field 'll_search_day'", LinearLayout.class);
        target.tv_begin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tv_begin'", TextView.class);
        // The two underline views are plain View fields, so they are looked up without a type
        // check.
        target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
        target.ll_search_month = Utils.findRequiredViewAsType(source, R.id.ll_search_month, "field 'll_search_month'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.dp_date_picker_date = Utils.findRequiredViewAsType(source, R.id.dp_date_picker_date, "field 'dp_date_picker_date'", DatePicker.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.iv_day_delete = Utils.findRequiredViewAsType(source, R.id.iv_day_delete, "field 'iv_day_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseDateActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.tv_change = null;
        target.ll_search_day = null;
        target.tv_begin = null;
        target.v_line1 = null;
        target.tv_end = null;
        target.v_line2 = null;
        target.ll_search_month = null;
        target.tv_date = null;
        target.dp_date_picker_date = null;
        target.iv_delete = null;
        target.iv_day_delete = null;
    }
}
