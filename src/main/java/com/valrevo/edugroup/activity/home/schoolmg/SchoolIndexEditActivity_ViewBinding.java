/*
 * Wires the school edit screen's view fields to views in its layout and clears them again later.
 * Construction looks up each of the twenty-six fields by resource id under a root view and assigns
 * it straight into the activity's field. A missing or mistyped view therefore fails at bind time.
 * unbind() reverses this exactly once: it drops its own reference to the activity and then nulls
 * every field it filled, so the activity must not touch these views afterwards.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.ProgressView;

public class SchoolIndexEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared to null by unbind(), which
   * uses that null to detect a second call.
   */
  private SchoolIndexEditActivity target;

  @UiThread
  public SchoolIndexEditActivity_ViewBinding(SchoolIndexEditActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole activity window; the content view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIndexEditActivity_ViewBinding(SchoolIndexEditActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with that id under source and casts it to the given class. If the
    // id is absent or the view is of another type it throws, naming the quoted field in the
    // message, so a layout missing any of these views fails here rather than later through a null
    // field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    target.iv_notice_close = Utils.findRequiredViewAsType(source, R.id.iv_notice_close, "field 'iv_notice_close'", ImageView.class);
    // ProgressView is the app's own widget class, so the layout must declare this id with that
    // class or the typed lookup fails.
    target.pv_school_edit = Utils.findRequiredViewAsType(source, R.id.pv_school_edit, "field 'pv_school_edit'", ProgressView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_campus_ID = Utils.findRequiredViewAsType(source, R.id.tv_campus_ID, "field 'tv_campus_ID'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_campus_phone = Utils.findRequiredViewAsType(source, R.id.tv_campus_phone, "field 'tv_campus_phone'", TextView.class);
    target.rl_school_logo = Utils.findRequiredViewAsType(source, R.id.rl_school_logo, "field 'rl_school_logo'", RelativeLayout.class);
    target.iv_add_logo = Utils.findRequiredViewAsType(source, R.id.iv_add_logo, "field 'iv_add_logo'", ImageView.class);
    // Both lists are only located here; their layout managers and adapters are left for the
    // activity to set.
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
    target.rl_school_introduction = Utils.findRequiredViewAsType(source, R.id.rl_school_introduction, "field 'rl_school_introduction'", RelativeLayout.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    // The loading, retry and publish-success groups are bound like the rest; which of them is
    // visible is decided by the activity, not here.
    target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
    target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.rl_publish_success = Utils.findRequiredViewAsType(source, R.id.rl_publish_success, "field 'rl_publish_success'", RelativeLayout.class);
    target.tv_see_again = Utils.findRequiredViewAsType(source, R.id.tv_see_again, "field 'tv_see_again'", TextView.class);
    target.tv_create_course = Utils.findRequiredViewAsType(source, R.id.tv_create_course, "field 'tv_create_course'", TextView.class);
  }

  /**
   * Clears the bindings exactly once; a second call throws IllegalStateException instead of
   * silently doing nothing. Subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexEditActivity target = this.target;
    // The null saved target is what marks a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer holds the activity, even if the
    // binder itself is kept.
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds the old view tree;
    // the order follows the bind order and carries no meaning.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rl_notice = null;
    target.iv_notice_close = null;
    target.pv_school_edit = null;
    target.tv_percent = null;
    target.tv_school_name = null;
    target.tv_campus_name = null;
    target.tv_campus_ID = null;
    target.tv_region = null;
    target.tv_address = null;
    target.tv_campus_phone = null;
    target.rl_school_logo = null;
    target.iv_add_logo = null;
    target.rv_teacher = null;
    target.rv_picture = null;
    target.rl_school_introduction = null;
    target.tv_description = null;
    target.rl_loading_green = null;
    target.tv_notice_green = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.rl_publish_success = null;
    target.tv_see_again = null;
    target.tv_create_course = null;
  }
}
