/*
 * Binds a ShiftClassListHolder's six row views by looking up their ids inside the row view and
 * storing them on the holder, and clears those fields again on unbind. The constructor has to run
 * before the holder's fields are read, and unbind works once per binding.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ShiftClassListActivity$ShiftClassListHolder_ViewBinding implements Unbinder{
  private ShiftClassListActivity.ShiftClassListHolder target;

  @UiThread
  public ShiftClassListActivity$ShiftClassListHolder_ViewBinding(ShiftClassListActivity.ShiftClassListHolder target,
      View source) {
    // Keeps the holder so that unbind can later null out the same fields.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // message names the field.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
    target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
    target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftClassListActivity.ShiftClassListHolder target = this.target;
    // After the first unbind target is null, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_people_num = null;
    target.tv_course_name = null;
    target.rl_class_view = null;
    target.iv_class_select = null;
    target.iv_class_select_check = null;
  }
}
