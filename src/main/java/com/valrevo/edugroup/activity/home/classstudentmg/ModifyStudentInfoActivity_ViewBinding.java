/*
 * Binds the single-field student edit screen's back button, title, save button, input and clear
 * icon into the activity's fields, and nulls them again in unbind(). The binding must be created
 * after the content view is set, and unbind() may be called only once.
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

public class ModifyStudentInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind() runs.
   */
  private ModifyStudentInfoActivity target;

  @UiThread
  public ModifyStudentInfoActivity_ViewBinding(ModifyStudentInfoActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStudentInfoActivity_ViewBinding(ModifyStudentInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_nickname_save = Utils.findRequiredViewAsType(source, R.id.tv_nickname_save, "field 'tv_nickname_save'", TextView.class);
    target.edit_nick_name = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'edit_nick_name'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyStudentInfoActivity target = this.target;
    // A repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are reset so that it no longer holds these views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_nickname_save = null;
    target.edit_nick_name = null;
    target.iv_delete = null;
  }
}
