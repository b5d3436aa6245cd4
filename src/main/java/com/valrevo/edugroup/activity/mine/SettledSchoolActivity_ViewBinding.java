/*
 * Binds and releases the activity's annotated view fields for ButterKnife. The constructor looks
 * up each view id under the source view and writes it into the matching field, failing if a view
 * is missing or of the wrong type. unbind clears the target and then every field, and a second
 * call throws.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettledSchoolActivity_ViewBinding implements Unbinder {
  private SettledSchoolActivity target;

  @UiThread
  public SettledSchoolActivity_ViewBinding(SettledSchoolActivity target) {
    // With no explicit source, the lookup root is the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettledSchoolActivity_ViewBinding(SettledSchoolActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.message_inv_status = Utils.findRequiredViewAsType(source, R.id.message_inv_status, "field 'message_inv_status'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_id = Utils.findRequiredViewAsType(source, R.id.tv_school_id, "field 'tv_school_id'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    // This uses findRequiredView without a type argument, so any View subclass is accepted.
    target.message_inv_institutional_data = Utils.findRequiredView(source, R.id.message_inv_institutional_data, "field 'message_inv_institutional_data'");
    target.civ_head_icon = Utils.findRequiredViewAsType(source, R.id.civ_head_icon, "field 'civ_head_icon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettledSchoolActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.message_inv_status = null;
    target.tv_school_name = null;
    target.tv_school_id = null;
    target.tv_school_address = null;
    target.message_inv_institutional_data = null;
    target.civ_head_icon = null;
  }
}
