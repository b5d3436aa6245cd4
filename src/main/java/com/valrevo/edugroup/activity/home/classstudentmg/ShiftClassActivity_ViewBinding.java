/*
 * Binds the five views that ShiftClassActivity's @BindView fields name to that activity, and
 * clears them again on unbind. Each lookup is required, so a view missing from the layout fails at
 * bind time.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ShiftClassActivity_ViewBinding implements Unbinder {
    private ShiftClassActivity target;

    @UiThread
    public ShiftClassActivity_ViewBinding(ShiftClassActivity target) {
        // Uses the window's decor view as the root, so every id must be present somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiftClassActivity_ViewBinding(ShiftClassActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
        // Looked up as a plain View with no type cast, matching the View type of the field.
        target.rl_class_time_item = Utils.findRequiredView(source, R.id.rl_class_time_item, "field 'rl_class_time_item'");
        target.et_class_time = Utils.findRequiredViewAsType(source, R.id.et_class_time, "field 'et_class_time'", EditText.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShiftClassActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a later unbind call hits the check above.
        this.target = null;

        target.iv_common_back = null;
        target.btn_student = null;
        target.rl_class_time_item = null;
        target.et_class_time = null;
        target.tv_class_name = null;
    }
}
