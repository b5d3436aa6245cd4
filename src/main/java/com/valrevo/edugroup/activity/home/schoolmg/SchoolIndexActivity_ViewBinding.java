/*
 * Binds the annotated view fields of SchoolIndexActivity: the constructor looks up each id in a
 * root view and stores the typed result in the matching field, and unbind sets every field back to
 * null. A lookup that finds no view, or a view of the wrong type, fails with an exception naming
 * the field. unbind can run once per binding.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.CustomCoordinatorLayout;
import com.valrevo.edugroup.widget.NoScrollViewPager;

public class SchoolIndexActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null marks that the bindings were already cleared.
   */
  private SchoolIndexActivity target;

  @UiThread
  public SchoolIndexActivity_ViewBinding(SchoolIndexActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIndexActivity_ViewBinding(SchoolIndexActivity target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts to the field's declared class, so a
    // layout change to an id or view type surfaces here at bind time.
    target.ccl_school_index = Utils.findRequiredViewAsType(source, R.id.ccl_school_index, "field 'ccl_school_index'", CustomCoordinatorLayout.class);
    target.iv_school_index_default = Utils.findRequiredViewAsType(source, R.id.iv_school_index_default, "field 'iv_school_index_default'", ImageView.class);
    target.rl_vp = Utils.findRequiredViewAsType(source, R.id.rl_vp, "field 'rl_vp'", RelativeLayout.class);
    target.vp_school_index_icon = Utils.findRequiredViewAsType(source, R.id.vp_school_index_icon, "field 'vp_school_index_icon'", ViewPager.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.iv_school_index_back = Utils.findRequiredViewAsType(source, R.id.iv_school_index_back, "field 'iv_school_index_back'", ImageView.class);
    target.iv_school_index_edit = Utils.findRequiredViewAsType(source, R.id.iv_school_index_edit, "field 'iv_school_index_edit'", ImageView.class);
    target.tv_school_index_name = Utils.findRequiredViewAsType(source, R.id.tv_school_index_name, "field 'tv_school_index_name'", TextView.class);
    target.iv_school_index_share = Utils.findRequiredViewAsType(source, R.id.iv_school_index_share, "field 'iv_school_index_share'", ImageView.class);
    target.tv_school_index_address = Utils.findRequiredViewAsType(source, R.id.tv_school_index_address, "field 'tv_school_index_address'", TextView.class);
    target.iv_school_index_phone = Utils.findRequiredViewAsType(source, R.id.iv_school_index_phone, "field 'iv_school_index_phone'", ImageView.class);
    // v_60 is declared as a plain View, so it is fetched without a type cast.
    target.v_60 = Utils.findRequiredView(source, R.id.v_60, "field 'v_60'");
    target.tl_school_index = Utils.findRequiredViewAsType(source, R.id.tl_school_index, "field 'tl_school_index'", TabLayout.class);
    target.vp_school_index_detail = Utils.findRequiredViewAsType(source, R.id.vp_school_index_detail, "field 'vp_school_index_detail'", NoScrollViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", ImageView.class);
    target.iv_edit_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_edit_toolbar, "field 'iv_edit_toolbar'", ImageView.class);
    target.tv_school_name_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_school_name_toolbar, "field 'tv_school_name_toolbar'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexActivity target = this.target;
    // A second unbind call throws instead of clearing fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // points to the activity.
    this.target = null;

    // Nulling each field releases the view references so the activity no longer holds its views;
    // code that uses a view after this sees null.
    target.ccl_school_index = null;
    target.iv_school_index_default = null;
    target.rl_vp = null;
    target.vp_school_index_icon = null;
    target.ll_point = null;
    target.iv_school_index_back = null;
    target.iv_school_index_edit = null;
    target.tv_school_index_name = null;
    target.iv_school_index_share = null;
    target.tv_school_index_address = null;
    target.iv_school_index_phone = null;
    target.v_60 = null;
    target.tl_school_index = null;
    target.vp_school_index_detail = null;
    target.appbar = null;
    target.toolbar = null;
    target.iv_back_toolbar = null;
    target.iv_edit_toolbar = null;
    target.tv_school_name_toolbar = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
