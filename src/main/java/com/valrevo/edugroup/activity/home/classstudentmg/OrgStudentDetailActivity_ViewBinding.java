/*
 * Binds each annotated view field of OrgStudentDetailActivity to its view inside a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the activity's decor view
 * as the root; the two-argument one looks up each id and fails with an exception naming the field
 * if a view is missing or has the wrong type. unbind may run only once: it drops the target
 * reference before nulling every field, and a second call throws.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrgStudentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as already cleared.
     */
    private OrgStudentDetailActivity target;

    @UiThread
    public OrgStudentDetailActivity_ViewBinding(OrgStudentDetailActivity target) {
        // The decor view spans the whole window, so every id in the activity's content can be
        // found from it once the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgStudentDetailActivity_ViewBinding(OrgStudentDetailActivity target, View source) {
        this.target = target;

        // Typed lookups cast each found view to the declared field type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);

        target.rl_mine_staff_portrait = Utils.findRequiredViewAsType(source, R.id.rl_mine_staff_portrait, "field 'rl_mine_staff_portrait'", RelativeLayout.class);
        target.civ_mine_staff_portrait = Utils.findRequiredViewAsType(source, R.id.civ_mine_staff_portrait, "field 'civ_mine_staff_portrait'", CircleImageView.class);
        target.tv_mine_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_staff_name, "field 'tv_mine_staff_name'", TextView.class);
        target.tv_mine_staff_interaction = Utils.findRequiredViewAsType(source, R.id.tv_mine_staff_interaction, "field 'tv_mine_staff_interaction'", TextView.class);

        // Fields declared as plain View need no cast, so the untyped lookup is used.
        target.rl_student_class_assign = Utils.findRequiredView(source, R.id.rl_student_class_assign, "field 'rl_student_class_assign'");
        target.rl_student_class_layout = Utils.findRequiredView(source, R.id.rl_student_class_layout, "field 'rl_student_class_layout'");
        target.rl_student_course_layout = Utils.findRequiredView(source, R.id.rl_student_course_layout, "field 'rl_student_course_layout'");
        target.rl_student_leave_layout = Utils.findRequiredView(source, R.id.rl_student_leave_layout, "field 'rl_student_leave_layout'");
        target.rl_student_class_time_layout = Utils.findRequiredView(source, R.id.rl_student_class_time_layout, "field 'rl_student_class_time_layout'");
        target.rl_student_shift_class_layout = Utils.findRequiredView(source, R.id.rl_student_shift_class_layout, "field 'rl_student_shift_class_layout'");
        target.rl_student_conclusion_layout = Utils.findRequiredView(source, R.id.rl_student_conclusion_layout, "field 'rl_student_conclusion_layout'");
        target.rl_student_relation_user_layout = Utils.findRequiredView(source, R.id.rl_student_relation_user_layout, "field 'rl_student_relation_user_layout'");
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        // The field name differs from its id: rl_loading is bound to rl_loading_gray.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_student_class_times_manager = Utils.findRequiredViewAsType(source, R.id.rl_student_class_times_manager, "field 'rl_student_class_times_manager'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgStudentDetailActivity target = this.target;
        // A second unbind reaches this check because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.iv_common_back = null;
        target.tv_common_title = null;

        target.rl_mine_staff_portrait = null;
        target.civ_mine_staff_portrait = null;
        target.tv_mine_staff_name = null;
        target.tv_mine_staff_interaction = null;

        target.rl_student_class_assign = null;
        target.rl_student_class_layout = null;
        target.rl_student_course_layout = null;
        target.rl_student_leave_layout = null;
        target.rl_student_class_time_layout = null;
        target.rl_student_shift_class_layout = null;
        target.rl_student_conclusion_layout = null;
        target.rl_student_relation_user_layout = null;
        target.iv_gender = null;
        target.rl_loading = null;
        target.rl_student_class_times_manager = null;
    }
}
