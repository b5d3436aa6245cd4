/*
 * Binds the seven view fields of MgCourseFiltrateActivity by id through Butterknife's Utils, and
 * clears them again in unbind.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MgCourseFiltrateActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value is how a second unbind is detected.
     */
    private MgCourseFiltrateActivity filtrateTarget;

    @UiThread
    public MgCourseFiltrateActivity_ViewBinding(MgCourseFiltrateActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MgCourseFiltrateActivity_ViewBinding(MgCourseFiltrateActivity target, View source) {
        this.filtrateTarget = target;

        // Each lookup checks both the id and the expected class. The quoted field name appears in
        // the error raised when the view is missing or has the wrong type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_current_school = Utils.findRequiredViewAsType(source, R.id.tv_current_school, "field 'tv_current_school'", TextView.class);
        target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
        target.rl_current_city = Utils.findRequiredViewAsType(source, R.id.rl_current_city, "field 'rl_current_city'", RelativeLayout.class);
        target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException. Otherwise the target reference and every
        // bound field are nulled, so the activity no longer holds its views through them.
        MgCourseFiltrateActivity target = this.filtrateTarget;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.filtrateTarget = null;
            target.iv_common_back = null;
            target.tv_common_title = null;
            target.tv_current_school = null;
            target.tv_common_text = null;
            target.rl_current_city = null;
            target.tv_current_city = null;
            target.id_flowlayout = null;
        }
    }
}
