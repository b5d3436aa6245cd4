/*
 * Connects AddAppointActivity's eight view fields to the views of its layout and later releases
 * them. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view. Each lookup throws if its id is missing or the view has the wrong type, so
 * the layout must hold all eight. unbind nulls every field and may only be called once; a second
 * call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddAppointActivity_ViewBinding implements Unbinder {
    private AddAppointActivity target;

    @UiThread
    public AddAppointActivity_ViewBinding(AddAppointActivity target) {
        // Uses the decor view as root, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAppointActivity_ViewBinding(AddAppointActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_begin_date = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tv_begin_date'", TextView.class);
        target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.ll_appoint_layout = Utils.findRequiredViewAsType(source, R.id.ll_appoint_layout, "field 'll_appoint_layout'", LinearLayout.class);
        // The field rv_time_list is bound to the layout id rv_list, not to an id of its own name.
        target.rv_time_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_time_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAppointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.tv_begin_date = null;
        target.tv_begin_time = null;
        target.tv_end_time = null;
        target.ll_appoint_layout = null;
        target.rv_time_list = null;
    }
}
