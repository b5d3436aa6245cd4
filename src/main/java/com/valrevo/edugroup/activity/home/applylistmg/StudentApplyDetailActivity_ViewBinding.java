/*
 * Binds each annotated view field of StudentApplyDetailActivity to the view with the matching id
 * under a source view, and nulls them all again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source, so the content layout must already be set. Every
 * lookup is required, so a missing id or wrong view type fails while binding rather than later in
 * the activity.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentApplyDetailActivity_ViewBinding implements Unbinder {
    private StudentApplyDetailActivity target;

    @UiThread
    public StudentApplyDetailActivity_ViewBinding(StudentApplyDetailActivity target) {
        // Delegates with the decor view, so ids are searched across the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentApplyDetailActivity_ViewBinding(StudentApplyDetailActivity target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field, which ButterKnife uses in the
        // exception it throws when the view is absent or of another type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_guardian = Utils.findRequiredViewAsType(source, R.id.tv_guardian, "field 'tv_guardian'", TextView.class);
        target.tv_guardian_phone = Utils.findRequiredViewAsType(source, R.id.tv_guardian_phone, "field 'tv_guardian_phone'", TextView.class);
        target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
        target.iv_class_times_choose = Utils.findRequiredViewAsType(source, R.id.iv_class_times_choose, "field 'iv_class_times_choose'", ImageView.class);
        target.rl_class_layout = Utils.findRequiredViewAsType(source, R.id.rl_class_layout, "field 'rl_class_layout'", RelativeLayout.class);
        target.rl_class_times_layout = Utils.findRequiredViewAsType(source, R.id.rl_class_times_layout, "field 'rl_class_times_layout'", RelativeLayout.class);
        // The field is declared as a plain View, so this lookup skips the type check and cast used
        // for the others.
        target.ll_btn_layout = Utils.findRequiredView(source, R.id.ll_btn_layout, "field 'll_btn_layout'");
        target.ll_urgent_layout = Utils.findRequiredViewAsType(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'", LinearLayout.class);
        target.ll_apply_layout = Utils.findRequiredViewAsType(source, R.id.ll_apply_layout, "field 'll_apply_layout'", LinearLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local variable and clears the field first; a second unbind finds
        // null and throws instead of clearing again.
        StudentApplyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the activity, so that touching any bound field after
        // this call finds null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_birthday = null;
        target.tv_age = null;
        target.tv_guardian = null;
        target.tv_guardian_phone = null;
        target.tv_relation = null;
        target.tv_agree = null;
        target.tv_refuse = null;
        target.tv_class = null;
        target.tv_class_times = null;
        target.iv_class_times_choose = null;
        target.rl_class_layout = null;
        target.rl_class_times_layout = null;
        target.ll_btn_layout = null;
        target.ll_urgent_layout = null;
        target.ll_apply_layout = null;
        target.tv_status = null;
        target.tv_sno = null;
        target.iv_gender = null;
        target.civ_icon = null;
    }
}
