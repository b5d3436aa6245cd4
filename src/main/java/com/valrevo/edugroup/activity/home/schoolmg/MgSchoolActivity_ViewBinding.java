/*
 * Attaches the school management screen to its eleven views. The one-argument constructor uses the
 * activity window's decor view as the search root. The two-argument constructor looks up each view
 * by id and writes it into the activity's field, and unbind clears them all, throwing if it is
 * called a second time.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgSchoolActivity_ViewBinding implements Unbinder {
  private MgSchoolActivity target;

  @UiThread
  public MgSchoolActivity_ViewBinding(MgSchoolActivity target) {
    // The decor view covers the whole content of the activity window, so the layout has to be set
    // first or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgSchoolActivity_ViewBinding(MgSchoolActivity target, View source) {
    this.target = target;

    // Each call throws if there is no view with this id under source or the view is not of the
    // stated type; the quoted text names the field in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    target.tv_school_amount = Utils.findRequiredViewAsType(source, R.id.tv_school_amount, "field 'tv_school_amount'", TextView.class);
    target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgSchoolActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity is null and must not be used.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_filtrate = null;
    target.tv_school_amount = null;
    target.rv_school = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.srl_refresh = null;
    target.ll_empty_layout = null;
  }
}
