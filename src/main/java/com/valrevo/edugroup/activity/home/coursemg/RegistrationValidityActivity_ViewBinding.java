/*
 * Connects the views of RegistrationValidityActivity to its fields and later releases them. The
 * constructor looks up each of the nine views by id in source and stores it in the matching field
 * of target. unbind nulls those same fields and may run only once, after which the activity no
 * longer holds its views.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class RegistrationValidityActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private RegistrationValidityActivity target;

    @UiThread
    public RegistrationValidityActivity_ViewBinding(RegistrationValidityActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationValidityActivity_ViewBinding(RegistrationValidityActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different class; the quoted
        // field name is used in that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_long_term = Utils.findRequiredViewAsType(source, R.id.tv_long_term, "field 'tv_long_term'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", EditText.class);
        target.tv_count_type = Utils.findRequiredViewAsType(source, R.id.tv_count_type, "field 'tv_count_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationValidityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.tv_long_term = null;
        target.tv_month = null;
        target.tv_day = null;
        target.ll_bottom_layout = null;
        target.tv_count = null;
        target.tv_count_type = null;
    }
}
