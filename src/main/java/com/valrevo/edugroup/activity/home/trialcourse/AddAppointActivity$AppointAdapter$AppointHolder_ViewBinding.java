/*
 * Fills the tv_time field of an appointment-list row holder from its row view, and clears it
 * again. The constructor fails with an exception if the row has no tv_time or it isn't a TextView.
 * unbind may run only once per binding.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddAppointActivity$AppointAdapter$AppointHolder_ViewBinding implements Unbinder {
    private AddAppointActivity.AppointAdapter.AppointHolder target;

    @UiThread
    public AddAppointActivity$AppointAdapter$AppointHolder_ViewBinding(AddAppointActivity.AppointAdapter.AppointHolder target, View source) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAppointActivity.AppointAdapter.AppointHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any second unbind call hit the exception above.
        this.target = null;

        target.tv_time = null;
    }
}
