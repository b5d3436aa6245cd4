/*
 * Binds the emergency contact screen's back button, save button and two inputs into the activity's
 * fields, and nulls them in unbind(). The binding must be made after the content view exists, and
 * unbind() may be called only once.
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

public class ModifyUrgentInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind() has run.
   */
  private ModifyUrgentInfoActivity target;

  @UiThread
  public ModifyUrgentInfoActivity_ViewBinding(ModifyUrgentInfoActivity target) {
    // The search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUrgentInfoActivity_ViewBinding(ModifyUrgentInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view does not match the
    // given class.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.btn_urgent_save = Utils.findRequiredViewAsType(source, R.id.btn_urgent_save, "field 'btn_urgent_save'", TextView.class);
    target.et_contanct_name = Utils.findRequiredViewAsType(source, R.id.et_contanct_name, "field 'et_contanct_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUrgentInfoActivity target = this.target;
    // Calling unbind() twice throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference that the constructor assigned.
    target.iv_common_back = null;
    target.btn_urgent_save = null;
    target.et_contanct_name = null;
    target.et_contact_phone = null;
  }
}
