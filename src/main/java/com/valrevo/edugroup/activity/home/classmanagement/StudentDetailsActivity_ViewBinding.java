/*
 * Connects StudentDetailsActivity's annotated view fields to views in a layout. The constructor
 * looks up each id under the source view and assigns the result to the matching field, and unbind
 * sets every one of those fields back to null. The one-argument constructor uses the activity's
 * window decor view as the source, so it must run after the activity's layout has been set.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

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

public class StudentDetailsActivity_ViewBinding implements Unbinder {
  private StudentDetailsActivity target;

  @UiThread
  public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target) {
    // Searches the whole window through its decor view, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name is what that error reports.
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
    // These three fields are typed as plain View, so only the view's presence is checked, not its
    // class.
    target.rl_student_code_item = Utils.findRequiredView(source, R.id.rl_student_code_item, "field 'rl_student_code_item'");
    target.rl_student_relation_item = Utils.findRequiredView(source, R.id.rl_student_relation_item, "field 'rl_student_relation_item'");
    // The field name differs from the layout id it is bound to, which is why the error text names
    // rl_loading.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailsActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views bound in the constructor.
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
    target.rl_loading = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
