/*
 * Looks up the nine views of AddServiceActivity by id, assigns them to its package-visible fields,
 * and nulls them all on unbind. The one-argument constructor searches the activity window's decor
 * view, so it must run after the layout is set; the two-argument form searches any given root
 * view.
 */
package com.valrevo.edugroup.activity.service;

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
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from activity_add_service or the view's type
    // differs, so the layout and these field types must change together.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_add_or_remove_service = Utils.findRequiredViewAsType(source, R.id.rv_add_or_remove_service, "field 'rv_add_or_remove_service'", RecyclerView.class);
    target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddServiceActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of running again. The
    // cleared fields must not be used afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_add_or_remove_service = null;
    target.pbs_letter = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.rl_loading_gray = null;
    target.tv_no_record = null;
  }
}
