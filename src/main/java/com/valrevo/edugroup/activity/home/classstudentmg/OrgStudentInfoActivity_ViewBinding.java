/*
 * Butter Knife binding for OrgStudentInfoActivity. The constructor looks up each bound view by id
 * under a root view and stores it in the matching field. unbind sets those fields back to null.
 * The one-argument constructor uses the activity's decor view as the root, so the content layout
 * must already be set before it runs. findRequiredView and findRequiredViewAsType throw when an id
 * is missing from the layout or the view has the wrong type. Their description text, such as
 * "field 'rl_loading'", names the field in that error.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OrgStudentInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private OrgStudentInfoActivity target;

  @UiThread
  public OrgStudentInfoActivity_ViewBinding(OrgStudentInfoActivity target) {
    // Delegates with the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgStudentInfoActivity_ViewBinding(OrgStudentInfoActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the field's class; a view of another type fails here rather than
    // later.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.tv_student_gender = Utils.findRequiredViewAsType(source, R.id.tv_student_gender, "field 'tv_student_gender'", TextView.class);
    target.tv_student_birthday = Utils.findRequiredViewAsType(source, R.id.tv_student_birthday, "field 'tv_student_birthday'", TextView.class);
    target.tv_student_age = Utils.findRequiredViewAsType(source, R.id.tv_student_age, "field 'tv_student_age'", TextView.class);
    target.tv_student_phone = Utils.findRequiredViewAsType(source, R.id.tv_student_phone, "field 'tv_student_phone'", TextView.class);
    target.tv_student_hudongnum = Utils.findRequiredViewAsType(source, R.id.tv_student_hudongnum, "field 'tv_student_hudongnum'", TextView.class);
    target.tv_student_sno = Utils.findRequiredViewAsType(source, R.id.tv_student_sno, "field 'tv_student_sno'", TextView.class);
    target.tv_student_urgent_contact = Utils.findRequiredViewAsType(source, R.id.tv_student_urgent_contact, "field 'tv_student_urgent_contact'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    // The rows are plain View fields, so the untyped lookup is enough; they only need click
    // listeners.
    target.rl_student_code_item = Utils.findRequiredView(source, R.id.rl_student_code_item, "field 'rl_student_code_item'");
    target.rl_student_relation_item = Utils.findRequiredView(source, R.id.rl_student_relation_item, "field 'rl_student_relation_item'");
    target.rl_personal_info_name_item = Utils.findRequiredView(source, R.id.rl_personal_info_name_item, "field 'rl_personal_info_name_item'");
    target.rl_student_idno_item = Utils.findRequiredView(source, R.id.rl_student_idno_item, "field 'rl_student_idno_item'");
    target.rl_student_phone_item = Utils.findRequiredView(source, R.id.rl_student_phone_item, "field 'rl_student_phone_item'");
    target.rl_student_internum_item = Utils.findRequiredView(source, R.id.rl_student_internum_item, "field 'rl_student_internum_item'");
    target.rl_student_number_item = Utils.findRequiredView(source, R.id.rl_student_number_item, "field 'rl_student_number_item'");
    // The field name differs from the id: rl_loading is bound to R.id.rl_loading_gray.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_gender_layout = Utils.findRequiredView(source, R.id.rl_gender_layout, "field 'rl_gender_layout'");
    target.rl_birthday_layout = Utils.findRequiredView(source, R.id.rl_birthday_layout, "field 'rl_birthday_layout'");
    // These two are RelativeLayout fields and use the typed lookup; the retry button is a Button.
    target.rl_urgent_layout = Utils.findRequiredViewAsType(source, R.id.rl_urgent_layout, "field 'rl_urgent_layout'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once; a second call finds target null and throws IllegalStateException.
    OrgStudentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeat call fails at the check
    // above.
    this.target = null;

    // Every bound field is reset to null so the views are no longer referenced through the
    // activity after unbinding.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_student_name = null;
    target.tv_student_number = null;
    target.tv_student_gender = null;
    target.tv_student_birthday = null;
    target.tv_student_age = null;
    target.tv_student_phone = null;
    target.tv_student_hudongnum = null;
    target.tv_student_sno = null;
    target.tv_student_urgent_contact = null;
    target.tv_contact_phone = null;
    target.rl_student_code_item = null;
    target.rl_student_relation_item = null;
    target.rl_personal_info_name_item = null;
    target.rl_student_idno_item = null;
    target.rl_student_phone_item = null;
    target.rl_student_internum_item = null;
    target.rl_student_number_item = null;
    target.rl_loading = null;
    target.rl_gender_layout = null;
    target.rl_birthday_layout = null;
    target.rl_urgent_layout = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
