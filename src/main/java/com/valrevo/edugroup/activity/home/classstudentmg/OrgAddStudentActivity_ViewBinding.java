/*
 * Binds the add-student screen's views into the activity's fields: inputs for the student and
 * emergency contact, gender, birthday and age text views, a switch, and several row layouts. The
 * constructor looks up each id under a root view and assigns it directly into the activity.
 * unbind() nulls the same fields, and it may be called only once. The binding has to be created
 * after the activity's layout has been inflated.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrgAddStudentActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is cleared by unbind().
   */
  private OrgAddStudentActivity target;

  @UiThread
  public OrgAddStudentActivity_ViewBinding(OrgAddStudentActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgAddStudentActivity_ViewBinding(OrgAddStudentActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw, and the quoted field
    // name appears in the message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // The save control reuses the id btn_urgent_save and is bound as a TextView.
    target.btn_urgent_save = Utils.findRequiredViewAsType(source, R.id.btn_urgent_save, "field 'btn_urgent_save'", TextView.class);
    target.et_student_name = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'et_student_name'", EditText.class);
    target.et_student_phone = Utils.findRequiredViewAsType(source, R.id.et_student_phone, "field 'et_student_phone'", EditText.class);
    target.et_student_idno = Utils.findRequiredViewAsType(source, R.id.et_student_idno, "field 'et_student_idno'", EditText.class);
    target.et_student_internum = Utils.findRequiredViewAsType(source, R.id.et_student_internum, "field 'et_student_internum'", EditText.class);
    target.et_urgent_name = Utils.findRequiredViewAsType(source, R.id.et_urgent_name, "field 'et_urgent_name'", EditText.class);
    target.et_urgent_phone = Utils.findRequiredViewAsType(source, R.id.et_urgent_phone, "field 'et_urgent_phone'", EditText.class);
    target.et_class_time = Utils.findRequiredViewAsType(source, R.id.et_class_time, "field 'et_class_time'", EditText.class);
    target.tv_student_gender = Utils.findRequiredViewAsType(source, R.id.tv_student_gender, "field 'tv_student_gender'", TextView.class);
    target.tv_student_birthday = Utils.findRequiredViewAsType(source, R.id.tv_student_birthday, "field 'tv_student_birthday'", TextView.class);
    target.tv_student_age = Utils.findRequiredViewAsType(source, R.id.tv_student_age, "field 'tv_student_age'", TextView.class);
    // sw_check must be an android.widget.Switch in the layout, or the cast fails.
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    // These two rows are bound as plain View with no cast, so any view type works for their ids.
    target.ll_urgent_layout = Utils.findRequiredView(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'");
    target.rl_class_time_item = Utils.findRequiredView(source, R.id.rl_class_time_item, "field 'rl_class_time_item'");
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    // These rows are bound as RelativeLayout, so the views with these ids must be RelativeLayouts,
    // despite the ll_ prefix.
    target.ll_gender_layout = Utils.findRequiredViewAsType(source, R.id.ll_gender_layout, "field 'll_gender_layout'", RelativeLayout.class);
    target.ll_birthDay_layout = Utils.findRequiredViewAsType(source, R.id.ll_birthDay_layout, "field 'll_birthDay_layout'", RelativeLayout.class);
    target.ll_set_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_set_time_layout, "field 'll_set_time_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgAddStudentActivity target = this.target;
    // A second unbind() throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null, so the activity drops its
    // references to the views.
    target.iv_common_back = null;
    target.btn_urgent_save = null;
    target.et_student_name = null;
    target.et_student_phone = null;
    target.et_student_idno = null;
    target.et_student_internum = null;
    target.et_urgent_name = null;
    target.et_urgent_phone = null;
    target.et_class_time = null;
    target.tv_student_gender = null;
    target.tv_student_birthday = null;
    target.tv_student_age = null;
    target.sw_check = null;
    target.ll_urgent_layout = null;
    target.rl_class_time_item = null;
    target.tv_class_name = null;
    target.ll_gender_layout = null;
    target.ll_birthDay_layout = null;
    target.ll_set_time_layout = null;
  }
}
