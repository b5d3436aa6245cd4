/*
 * Fills the activity's twelve view fields from its layout and clears them again. Each field is
 * looked up by id under source and cast to its declared type. A missing id throws an exception
 * naming the field, so the layout must hold all twelve ids. unbind() sets the same fields to null
 * and may run only once.
 */
package com.valrevo.edugroup.activity.home.coursemg;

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

public class AllotOrganizationActivity_ViewBinding implements Unbinder {
  private AllotOrganizationActivity target;

  @UiThread
  public AllotOrganizationActivity_ViewBinding(AllotOrganizationActivity target) {
    // With no explicit root, the window's decor view is searched; it contains the whole content
    // view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllotOrganizationActivity_ViewBinding(AllotOrganizationActivity target, View source) {
    // Storing target first lets unbind() later reach the same activity whose fields were filled.
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_current_city = Utils.findRequiredViewAsType(source, R.id.rl_current_city, "field 'rl_current_city'", RelativeLayout.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_choose_notice = Utils.findRequiredViewAsType(source, R.id.rl_choose_notice, "field 'rl_choose_notice'", RelativeLayout.class);
    target.iv_choose_all = Utils.findRequiredViewAsType(source, R.id.iv_choose_all, "field 'iv_choose_all'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rv_organization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'rv_organization'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllotOrganizationActivity target = this.target;
    // target is set to null just below, so calling unbind() twice fails here instead of nulling
    // fields through a dropped reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this call every listed field is null, so code that touches these views must not run
    // afterwards.
    target.iv_common_back = null;
    target.tv_complete = null;
    target.tv_common_title = null;
    target.rl_current_city = null;
    target.tv_current_city = null;
    target.tv_empty = null;
    target.rl_choose_notice = null;
    target.iv_choose_all = null;
    target.rl_loading_gray = null;
    target.rv_organization = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
