/*
 * Butter Knife binding that copies the seven views of BindBranchSchoolActivity into its
 * package-private fields and clears them again on unbind. The one-argument constructor searches
 * the activity's decor view. The two-argument one searches any given root and fails at once if a
 * view is missing or of the wrong type.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BindBranchSchoolActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, so a second unbind can be detected.
     */
    private BindBranchSchoolActivity target;

    @UiThread
    public BindBranchSchoolActivity_ViewBinding(BindBranchSchoolActivity target) {
        // Uses the whole window's decor view as the search root, so the layout must already be set
        // when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBranchSchoolActivity_ViewBinding(BindBranchSchoolActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class; the
        // quoted field name goes into that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.tv_not_exit_school = Utils.findRequiredViewAsType(source, R.id.tv_not_exit_school, "field 'tv_not_exit_school'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBranchSchoolActivity target = this.target;
        // Unbinding works only once: a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity; any code that reads them
        // afterwards sees null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.et_number = null;
        target.tv_not_exit_school = null;
        target.rl_loading_gray = null;
        target.tv_notice_gray = null;
        target.tv_complete = null;
    }
}
