/*
 * Fills the view fields of a SetStudentClassAndTimeActivity by looking up each id under a root
 * view, and empties them again in unbind. The single-argument constructor searches the activity's
 * decor view, so it must run after the activity's layout is in place. The activity's initData then
 * relies on these fields being non-null. unbind clears the stored activity before nulling the
 * fields, so it can succeed only once.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetStudentClassAndTimeActivity_ViewBinding implements Unbinder {
  private SetStudentClassAndTimeActivity target;

  @UiThread
  public SetStudentClassAndTimeActivity_ViewBinding(SetStudentClassAndTimeActivity target) {
    // The decor view is the window's top view, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetStudentClassAndTimeActivity_ViewBinding(SetStudentClassAndTimeActivity target,
      View source) {
    this.target = target;

    // Each view is required: a missing id, or a view of another class, stops the bind with an
    // error that names the field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'",
        CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_agree_sign = Utils.findRequiredViewAsType(source, R.id.tv_agree_sign, "field 'tv_agree_sign'", TextView.class);
    target.edit_times = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'edit_times'", EditText.class);
    target.rl_class_layout = Utils.findRequiredViewAsType(source, R.id.rl_class_layout, "field 'rl_class_layout'", RelativeLayout.class);
    target.iv_class_choose = Utils.findRequiredViewAsType(source, R.id.iv_class_choose, "field 'iv_class_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetStudentClassAndTimeActivity target = this.target;
    // Guards against a second unbind, since target is null only after the first one has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the views be released while the activity object itself stays
    // alive.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.civ_icon = null;
    target.tv_name = null;
    target.tv_sno = null;
    target.tv_birthday = null;
    target.tv_phone = null;
    target.iv_gender = null;
    target.tv_class_name = null;
    target.tv_agree_sign = null;
    target.edit_times = null;
    target.rl_class_layout = null;
    target.iv_class_choose = null;
  }
}
