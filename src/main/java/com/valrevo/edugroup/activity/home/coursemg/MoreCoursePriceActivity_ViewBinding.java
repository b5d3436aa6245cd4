/*
 * Binds MoreCoursePriceActivity's back button, title and price list by id through Butterknife's
 * Utils, and clears the three fields in unbind.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MoreCoursePriceActivity_ViewBinding implements Unbinder {
    private MoreCoursePriceActivity priceTarget;

    @UiThread
    public MoreCoursePriceActivity_ViewBinding(MoreCoursePriceActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreCoursePriceActivity_ViewBinding(MoreCoursePriceActivity target, View source) {
        this.priceTarget = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_course_price = Utils.findRequiredViewAsType(source, R.id.rv_course_price, "field 'rv_course_price'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException; the first clears the target reference and
        // all three fields.
        MoreCoursePriceActivity target = this.priceTarget;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.priceTarget = null;

            target.iv_common_back = null;
            target.tv_common_title = null;
            target.rv_course_price = null;
        }
    }
}
