/*
 * Binds the twenty-two @BindView fields of StayClassDetailActivity to views found by id under a
 * root view, and nulls them all in unbind. Each lookup uses the required-view helpers, so an id
 * missing from the layout stops binding with an error that names the field. Most views are cast to
 * ImageView, TextView or RelativeLayout. The loading overlay is the only one kept as a plain View.
 * A binder can be unbound only once.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StayClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the bindings as already cleared.
     */
    private StayClassDetailActivity target;

    @UiThread
    public StayClassDetailActivity_ViewBinding(StayClassDetailActivity target) {
        // Convenience form that uses the activity window's decor view, so each id is searched for
        // across the whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in declaration order; the first missing or wrongly typed view throws,
     * and the fields after it stay unset.
     */
    @UiThread
    public StayClassDetailActivity_ViewBinding(StayClassDetailActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The layout id is tv_surplus_time while the field is tv_surplus_times; renaming either
        // side means changing both this lookup and the field's annotation.
        target.tv_surplus_times = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tv_surplus_times'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_add_mode = Utils.findRequiredViewAsType(source, R.id.tv_add_mode, "field 'tv_add_mode'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_invitation_people = Utils.findRequiredViewAsType(source, R.id.tv_invitation_people, "field 'tv_invitation_people'", TextView.class);
        target.tv_conclusion_time = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_time, "field 'tv_conclusion_time'", TextView.class);
        target.tv_conclusion_type = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_type, "field 'tv_conclusion_type'", TextView.class);
        target.tv_operation_people = Utils.findRequiredViewAsType(source, R.id.tv_operation_people, "field 'tv_operation_people'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_all_times = Utils.findRequiredViewAsType(source, R.id.tv_all_times, "field 'tv_all_times'", TextView.class);
        target.tv_use_times = Utils.findRequiredViewAsType(source, R.id.tv_use_times, "field 'tv_use_times'", TextView.class);
        // The six layout rows are cast to RelativeLayout, so changing their container type in the
        // layout breaks this cast.
        target.rl_all_times_layout = Utils.findRequiredViewAsType(source, R.id.rl_all_times_layout, "field 'rl_all_times_layout'", RelativeLayout.class);
        target.rl_use_times_layout = Utils.findRequiredViewAsType(source, R.id.rl_use_times_layout, "field 'rl_use_times_layout'", RelativeLayout.class);
        target.rl_surplus_times_layout = Utils.findRequiredViewAsType(source, R.id.rl_surplus_times_layout, "field 'rl_surplus_times_layout'", RelativeLayout.class);
        target.rl_conclusion_time_layout = Utils.findRequiredViewAsType(source, R.id.rl_conclusion_time_layout, "field 'rl_conclusion_time_layout'", RelativeLayout.class);
        target.rl_conclusion_type_layout = Utils.findRequiredViewAsType(source, R.id.rl_conclusion_type_layout, "field 'rl_conclusion_type_layout'", RelativeLayout.class);
        target.rl_operation_people_layout = Utils.findRequiredViewAsType(source, R.id.rl_operation_people_layout, "field 'rl_operation_people_layout'", RelativeLayout.class);
        // The id rl_loading_gray is bound to the field rl_loading as a plain View, so any view
        // type works there.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        // The id and field share the spelling iv_conclsuion, which must stay the same on both
        // sides.
        target.iv_conclsuion = Utils.findRequiredViewAsType(source, R.id.iv_conclsuion, "field 'iv_conclsuion'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StayClassDetailActivity target = this.target;
        // Guards against a double unbind by throwing rather than silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at the guard above.
        this.target = null;

        // Every field bound in the constructor is nulled here. A new @BindView field needs both a
        // lookup above and a line in this list.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_surplus_times = null;
        target.tv_class_name = null;
        target.tv_add_mode = null;
        target.tv_add_time = null;
        target.tv_course_name = null;
        target.tv_invitation_people = null;
        target.tv_conclusion_time = null;
        target.tv_conclusion_type = null;
        target.tv_operation_people = null;
        target.tv_teacher_name = null;
        target.tv_all_times = null;
        target.tv_use_times = null;
        target.rl_all_times_layout = null;
        target.rl_use_times_layout = null;
        target.rl_surplus_times_layout = null;
        target.rl_conclusion_time_layout = null;
        target.rl_conclusion_type_layout = null;
        target.rl_operation_people_layout = null;
        target.rl_loading = null;
        target.iv_conclsuion = null;
    }
}
