/*
 * Binds the eight view fields of a chat-list row holder to the views inside an inflated row
 * layout, and clears them again. The constructor looks up each id under the given root and fails
 * at once if a view is missing or has the wrong type. unbind can then be called only once.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManagerChatListActivity$ManagerServiceAdapter$ManagerServiceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in. unbind sets this to null, so a second unbind can be detected and
     * rejected.
     */
    private ManagerChatListActivity.ManagerServiceAdapter.ManagerServiceViewHolder target;

    @UiThread
    public ManagerChatListActivity$ManagerServiceAdapter$ManagerServiceViewHolder_ViewBinding(ManagerChatListActivity.ManagerServiceAdapter.ManagerServiceViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // under source or the view is not of the requested class. A layout change therefore fails
        // here rather than as a later null pointer in the adapter.
        target.rl_manager_service_item = Utils.findRequiredViewAsType(source, R.id.rl_manager_service_item, "field 'rl_manager_service_item'", RelativeLayout.class);
        target.civ_manager_service_portrait = Utils.findRequiredViewAsType(source, R.id.civ_manager_service_portrait, "field 'civ_manager_service_portrait'", CircleImageView.class);
        target.tv_manager_service_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_name, "field 'tv_manager_service_name'", TextView.class);
        target.tv_no_read = Utils.findRequiredViewAsType(source, R.id.tv_no_read, "field 'tv_no_read'", TextView.class);
        target.iv_sending = Utils.findRequiredViewAsType(source, R.id.iv_sending, "field 'iv_sending'", ImageView.class);
        target.tv_manager_service_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_manager, "field 'tv_manager_service_manager'", TextView.class);
        target.tv_manager_service_date = Utils.findRequiredViewAsType(source, R.id.tv_manager_service_date, "field 'tv_manager_service_date'", TextView.class);
        target.iv_manager_service_top_tag = Utils.findRequiredViewAsType(source, R.id.iv_manager_service_top_tag, "field 'iv_manager_service_top_tag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the holder into a local before the field is nulled, so the clearing below still
        // reaches it.
        ManagerChatListActivity.ManagerServiceAdapter.ManagerServiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_manager_service_item = null;
        target.civ_manager_service_portrait = null;
        target.tv_manager_service_name = null;
        target.tv_no_read = null;
        target.iv_sending = null;
        target.tv_manager_service_manager = null;
        target.tv_manager_service_date = null;
        target.iv_manager_service_top_tag = null;
    }
}
