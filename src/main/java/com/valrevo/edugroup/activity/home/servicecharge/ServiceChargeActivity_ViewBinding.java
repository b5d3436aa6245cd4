/*
 * ButterKnife view binding for the service charge activity. Its constructors look up the scroll
 * view, the back icon, the right title, the campus, school and term labels, the round logo image,
 * the option list and the open-service button, and store them in the activity's fields. unbind
 * nulls those fields and forgets the activity, so a binding can be cleared only once.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceChargeActivity_ViewBinding implements Unbinder {
  private ServiceChargeActivity target;

  @UiThread
  public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target) {
    // With no root given, the window's decor view is used, so every bound id must be found in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given class, so a
    // layout missing any of these nine ids fails at binding time.
    target.sv_one = Utils.findRequiredViewAsType(source, R.id.sv_one, "field 'sv_one'", ScrollView.class);
    target.iv_back_one = Utils.findRequiredViewAsType(source, R.id.iv_back_one, "field 'iv_back_one'", ImageView.class);
    target.tv_common_right_title = Utils.findRequiredViewAsType(source, R.id.tv_common_right_title, "field 'tv_common_right_title'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_service_term = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tv_service_term'", TextView.class);
    target.civ_head_icon = Utils.findRequiredViewAsType(source, R.id.civ_head_icon, "field 'civ_head_icon'", CircleImageView.class);
    target.rv_charge_list = Utils.findRequiredViewAsType(source, R.id.rv_charge_list, "field 'rv_charge_list'", RecyclerView.class);
    target.tv_open_service = Utils.findRequiredViewAsType(source, R.id.tv_open_service, "field 'tv_open_service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChargeActivity target = this.target;
    // Calling unbind a second time finds target already null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so later code that touches them will fail.
    target.sv_one = null;
    target.iv_back_one = null;
    target.tv_common_right_title = null;
    target.tv_campus_name = null;
    target.tv_school_name = null;
    target.tv_service_term = null;
    target.civ_head_icon = null;
    target.rv_charge_list = null;
    target.tv_open_service = null;
  }
}
