/*
 * Connects the type selection screen's back button, title and three option layouts to its fields,
 * and disconnects them on unbind. When only the activity is given, lookups start from the window's
 * decor view, so the content view must already be in place.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseSelectTypeActivity_ViewBinding implements Unbinder {
    private CourseSelectTypeActivity target;

    @UiThread
    public CourseSelectTypeActivity_ViewBinding(CourseSelectTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSelectTypeActivity_ViewBinding(CourseSelectTypeActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw, naming the field in its
        // message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.ll_common_layout = Utils.findRequiredViewAsType(source, R.id.ll_common_layout, "field 'll_common_layout'", LinearLayout.class);
        target.ll_listening_layout = Utils.findRequiredViewAsType(source, R.id.ll_listening_layout, "field 'll_listening_layout'", LinearLayout.class);
        target.ll_group_layout = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'll_group_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call clears target before nulling the five
        // fields.
        CourseSelectTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.ll_common_layout = null;
        target.ll_listening_layout = null;
        target.ll_group_layout = null;
    }
}
