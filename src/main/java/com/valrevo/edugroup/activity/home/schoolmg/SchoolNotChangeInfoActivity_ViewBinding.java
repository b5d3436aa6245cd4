/*
 * Finds each view of the school info screen by its id under a source view and stores it in the
 * matching field of SchoolNotChangeInfoActivity, then sets those fields back to null on unbind.
 * The one-argument constructor passes the activity window's decor view as the source to the
 * two-argument one, so binding has to happen after the activity's layout is set. Each binding can
 * be unbound only once.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolNotChangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SchoolNotChangeInfoActivity target;
  
  @UiThread
  public SchoolNotChangeInfoActivity_ViewBinding(SchoolNotChangeInfoActivity target) {
    // The decor view is the root of the window, so every id in the activity's content layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SchoolNotChangeInfoActivity_ViewBinding(SchoolNotChangeInfoActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is not of the given class. A layout that drops or retypes one of these ids fails here at
    // bind time instead of later.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_campus_ID = Utils.findRequiredViewAsType(source, R.id.tv_campus_ID, "field 'tv_campus_ID'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_campus_phone = Utils.findRequiredViewAsType(source, R.id.tv_campus_phone, "field 'tv_campus_phone'", TextView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the view fields, so any
    // later call sees null and falls through to the throw.
    SchoolNotChangeInfoActivity schoolNotChangeInfoActivity = this.target;
    if (schoolNotChangeInfoActivity != null) {
      this.target = null;
      schoolNotChangeInfoActivity.iv_common_back = null;
      schoolNotChangeInfoActivity.tv_common_title = null;
      schoolNotChangeInfoActivity.tv_complete = null;
      schoolNotChangeInfoActivity.tv_school_name = null;
      schoolNotChangeInfoActivity.tv_campus_name = null;
      schoolNotChangeInfoActivity.tv_campus_ID = null;
      schoolNotChangeInfoActivity.tv_region = null;
      schoolNotChangeInfoActivity.tv_address = null;
      schoolNotChangeInfoActivity.tv_campus_phone = null;
      schoolNotChangeInfoActivity.tv_contact_name = null;
      schoolNotChangeInfoActivity.tv_contact_phone = null;
      schoolNotChangeInfoActivity.tv_unbind = null;
      return;
    } 
    // Reached only on a second unbind, because the constructor always leaves target non-null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
