/*
 * Attaches the views of a NewNoOrganizationActivity layout to that activity's fields, and later
 * clears them. The two-argument constructor looks up each view id under a root view and stores it
 * in the matching target field. unbind then nulls the same seven fields, and it can run only once
 * per binding.
 */
package com.valrevo.edugroup.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class NewNoOrganizationActivity_ViewBinding implements Unbinder {
    private NewNoOrganizationActivity target;

    @UiThread
    public NewNoOrganizationActivity_ViewBinding(NewNoOrganizationActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewNoOrganizationActivity_ViewBinding(NewNoOrganizationActivity target, View view) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class. The
        // quoted text names the field in that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_org_applay = Utils.findRequiredViewAsType(view, R.id.tv_org_applay, "field 'tv_org_applay'", TextView.class);
        target.tv_staff_applay = Utils.findRequiredViewAsType(view, R.id.tv_staff_applay, "field 'tv_staff_applay'", TextView.class);
        target.tv_mindmsg = Utils.findRequiredViewAsType(view, R.id.tv_mindmsg, "field 'tv_mindmsg'", TextView.class);
        target.tv_bind_number = Utils.findRequiredViewAsType(view, R.id.tv_bind_number, "field 'tv_bind_number'", TextView.class);
        target.rl_mindmsg = Utils.findRequiredViewAsType(view, R.id.rl_mindmsg, "field 'rl_mindmsg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewNoOrganizationActivity target = this.target;
        // A second unbind has nothing left to clear, so it throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so any later unbind call hits the
        // check above.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_org_applay = null;
        target.tv_staff_applay = null;
        target.tv_mindmsg = null;
        target.tv_bind_number = null;
        target.rl_mindmsg = null;
    }
}
