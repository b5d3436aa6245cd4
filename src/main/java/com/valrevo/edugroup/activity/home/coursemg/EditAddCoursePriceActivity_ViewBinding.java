/*
 * Links the views of EditAddCoursePriceActivity's layout to its fields and unlinks them later
 * through Butter Knife's Unbinder interface. The constructors resolve every id under the decor
 * view or a supplied root and assign the type-checked views directly to the activity. unbind then
 * clears the stored activity and each of those fields, and it throws if called a second time.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EditAddCoursePriceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. unbind uses null as the sign that clearing has
     * already run.
     */
    private EditAddCoursePriceActivity target;

    /**
     * Requires the content view to be in place already, since lookups start from the window's
     * decor view.
     */
    @UiThread
    public EditAddCoursePriceActivity_ViewBinding(EditAddCoursePriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a class mismatch throws IllegalStateException that names the quoted field.
     * Fields assigned before the failure are not rolled back.
     */
    @UiThread
    public EditAddCoursePriceActivity_ViewBinding(EditAddCoursePriceActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // Five inputs follow, and each must be an EditText, or a subclass, in the layout.
        target.et_price_name = Utils.findRequiredViewAsType(source, R.id.et_price_name, "field 'et_price_name'", EditText.class);
        target.et_course_time = Utils.findRequiredViewAsType(source, R.id.et_course_time, "field 'et_course_time'", EditText.class);
        target.et_course_amount = Utils.findRequiredViewAsType(source, R.id.et_course_amount, "field 'et_course_amount'", EditText.class);
        target.et_course_price_original = Utils.findRequiredViewAsType(source, R.id.et_course_price_original, "field 'et_course_price_original'", EditText.class);
        target.et_course_price_current = Utils.findRequiredViewAsType(source, R.id.et_course_price_current, "field 'et_course_price_current'", EditText.class);
        // The discount, delete and hint ids only need to be TextViews, the widest type that
        // satisfies these casts.
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.rl_current_layout = Utils.findRequiredViewAsType(source, R.id.rl_current_layout, "field 'rl_current_layout'", RelativeLayout.class);
        target.rl_group_layout = Utils.findRequiredViewAsType(source, R.id.rl_group_layout, "field 'rl_group_layout'", RelativeLayout.class);
        // The group price input is bound like the other price inputs, and its container is bound
        // on the line above.
        target.et_course_price_group = Utils.findRequiredViewAsType(source, R.id.et_course_price_group, "field 'et_course_price_group'", EditText.class);
        target.tv_discount_group = Utils.findRequiredViewAsType(source, R.id.tv_discount_group, "field 'tv_discount_group'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_course_price_current = Utils.findRequiredViewAsType(source, R.id.tv_course_price_current, "field 'tv_course_price_current'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddCoursePriceActivity target = this.target;
        // Guards against a second unbind, which would otherwise try to clear an activity it no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Matches the constructor's field list, so no view reference survives on the activity
        // after unbinding.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.et_price_name = null;
        target.et_course_time = null;
        target.et_course_amount = null;
        target.et_course_price_original = null;
        target.et_course_price_current = null;
        target.tv_discount = null;
        target.tv_delete = null;
        target.rl_current_layout = null;
        target.rl_group_layout = null;
        target.et_course_price_group = null;
        target.tv_discount_group = null;
        target.tv_hint = null;
        target.tv_course_price_current = null;
    }
}
