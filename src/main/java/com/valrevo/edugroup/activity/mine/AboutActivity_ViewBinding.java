/*
 * Attaches the views of an AboutActivity layout to that activity's fields and clears them again.
 * The two-argument constructor resolves each id under a root view. Typed text and image fields are
 * checked by class, while the three row fields are stored as plain Views. unbind nulls all nine
 * fields and can succeed only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the activity window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View view) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // Field names and ids differ here: tv_versionName comes from mine_about_version_name and
        // tv_versionNumber from mine_about_version_number.
        target.tv_versionName = Utils.findRequiredViewAsType(view, R.id.mine_about_version_name, "field 'tv_versionName'", TextView.class);
        target.tv_versionNumber = Utils.findRequiredViewAsType(view, R.id.mine_about_version_number, "field 'tv_versionNumber'", TextView.class);
        // findRequiredView does no cast, matching the View-typed row fields; AboutActivity then
        // searches inside these rows for their labels.
        target.mine_about_score = Utils.findRequiredView(view, R.id.mine_about_score, "field 'mine_about_score'");
        target.mine_about_function_introduction = Utils.findRequiredView(view, R.id.mine_about_function_introduction, "field 'mine_about_function_introduction'");
        target.mine_about_version_update = Utils.findRequiredView(view, R.id.mine_about_version_update, "field 'mine_about_version_update'");
        target.tv_user_agreement = Utils.findRequiredViewAsType(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        target.tv_private_agreement = Utils.findRequiredViewAsType(view, R.id.tv_private_agreement, "field 'tv_private_agreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Throws on a repeated unbind, since the first call already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_versionName = null;
        target.tv_versionNumber = null;
        target.mine_about_score = null;
        target.mine_about_function_introduction = null;
        target.mine_about_version_update = null;
        target.tv_user_agreement = null;
        target.tv_private_agreement = null;
    }
}
