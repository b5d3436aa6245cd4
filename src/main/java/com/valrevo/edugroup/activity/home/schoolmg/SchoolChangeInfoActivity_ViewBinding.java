/*
 * Butter Knife binding for SchoolChangeInfoActivity. The constructor looks up the view for every
 * @BindView field by id in a source hierarchy and assigns it into the activity, and unbind clears
 * them all again. Binding must happen before the activity touches those fields, and unbind may be
 * called only once per instance.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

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

public class SchoolChangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private SchoolChangeInfoActivity target;

  @UiThread
  public SchoolChangeInfoActivity_ViewBinding(SchoolChangeInfoActivity target) {
    // Activity form: it searches the window's decor view, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolChangeInfoActivity_ViewBinding(SchoolChangeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view is not of the given class. A layout lacking any of these ids
    // therefore fails here rather than later with a null field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_school_name = Utils.findRequiredViewAsType(source, R.id.rl_school_name, "field 'rl_school_name'", RelativeLayout.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.rl_campus_name = Utils.findRequiredViewAsType(source, R.id.rl_campus_name, "field 'rl_campus_name'", RelativeLayout.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.rl_campus_ID = Utils.findRequiredViewAsType(source, R.id.rl_campus_ID, "field 'rl_campus_ID'", RelativeLayout.class);
    target.tv_campus_ID = Utils.findRequiredViewAsType(source, R.id.tv_campus_ID, "field 'tv_campus_ID'", TextView.class);
    target.rl_region = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_campus_phone = Utils.findRequiredViewAsType(source, R.id.rl_campus_phone, "field 'rl_campus_phone'", RelativeLayout.class);
    target.tv_campus_phone = Utils.findRequiredViewAsType(source, R.id.tv_campus_phone, "field 'tv_campus_phone'", TextView.class);
    target.rl_contact_name = Utils.findRequiredViewAsType(source, R.id.rl_contact_name, "field 'rl_contact_name'", RelativeLayout.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.rl_contact_phone = Utils.findRequiredViewAsType(source, R.id.rl_contact_phone, "field 'rl_contact_phone'", RelativeLayout.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolChangeInfoActivity target = this.target;
    // A second unbind call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance cannot be unbound twice.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any access after this sees
    // null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rl_school_name = null;
    target.tv_school_name = null;
    target.rl_campus_name = null;
    target.tv_campus_name = null;
    target.rl_campus_ID = null;
    target.tv_campus_ID = null;
    target.rl_region = null;
    target.tv_region = null;
    target.rl_address = null;
    target.tv_address = null;
    target.rl_campus_phone = null;
    target.tv_campus_phone = null;
    target.rl_contact_name = null;
    target.tv_contact_name = null;
    target.rl_contact_phone = null;
    target.tv_contact_phone = null;
    target.tv_unbind = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
