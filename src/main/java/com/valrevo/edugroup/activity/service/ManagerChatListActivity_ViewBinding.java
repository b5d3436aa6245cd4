/*
 * Connects the nine views of the manager chat list screen to the activity's fields, and sets them
 * to null on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument form accepts any root view. Each lookup checks both the id and the view's type. The
 * fields cover a service header row with portrait, name and a state image, a notice text, a
 * network-state text, a RecyclerView, and a no-record layout.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManagerChatListActivity_ViewBinding implements Unbinder {
  private ManagerChatListActivity target;

  @UiThread
  public ManagerChatListActivity_ViewBinding(ManagerChatListActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChatListActivity_ViewBinding(ManagerChatListActivity target, View source) {
    this.target = target;

    // If any id is missing from the layout or maps to a view of another type, construction stops
    // with an exception that names the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    // The portrait must be a CircleImageView from the hdodenhof library, not a plain ImageView.
    target.civ_service_portrait = Utils.findRequiredViewAsType(source, R.id.civ_service_portrait, "field 'civ_service_portrait'", de.hdodenhof.circleimageview.CircleImageView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.iv_state_tag = Utils.findRequiredViewAsType(source, R.id.iv_state_tag, "field 'iv_state_tag'", ImageView.class);
    target.tv_manager_service_notice = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_notice, "field 'tv_manager_service_notice'", TextView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerChatListActivity target = this.target;
    // Unbind can run only once; the second call finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_service = null;
    target.civ_service_portrait = null;
    target.tv_service_name = null;
    target.iv_state_tag = null;
    target.tv_manager_service_notice = null;
    target.tv_net_state = null;
    target.rv_service = null;
    target.ll_no_record = null;
  }
}
