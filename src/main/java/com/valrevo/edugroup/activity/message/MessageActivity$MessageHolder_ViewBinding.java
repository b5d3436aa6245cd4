/*
 * Wires the eleven views of one message row into a MessageHolder and releases them again in
 * unbind(). The constructor looks up each view by id inside the inflated row and checks its type
 * wherever a typed field is assigned. Utils names the field in its error when an id is missing, so
 * the row layout must contain all of these ids. unbind() clears the holder reference first and
 * then every field, so afterwards the holder no longer points at the row's views.
 */
package com.valrevo.edugroup.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageActivity$MessageHolder_ViewBinding implements Unbinder {
  private MessageActivity.MessageHolder target;

  @UiThread
  public MessageActivity$MessageHolder_ViewBinding(MessageActivity.MessageHolder target,
      View source) {
    this.target = target;

    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
    target.tv_inv_name = Utils.findRequiredViewAsType(source, R.id.tv_inv_name, "field 'tv_inv_name'", TextView.class);
    target.tv_inv_des = Utils.findRequiredViewAsType(source, R.id.tv_inv_des, "field 'tv_inv_des'", TextView.class);
    target.tv_message_status = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'tv_message_status'", TextView.class);
    target.btn_message_accept = Utils.findRequiredViewAsType(source, R.id.btn_message_accept, "field 'btn_message_accept'", TextView.class);
    target.btn_message_refuse = Utils.findRequiredViewAsType(source, R.id.btn_message_refuse, "field 'btn_message_refuse'", TextView.class);
    // message_layout_item and view_unRead are plain View fields, so these two lookups carry no
    // type check.
    target.message_layout_item = Utils.findRequiredView(source, R.id.message_layout_item, "field 'message_layout_item'");
    target.btn_message_job_accept = Utils.findRequiredViewAsType(source, R.id.btn_message_job_accept, "field 'btn_message_job_accept'", TextView.class);
    target.ll_bind_layout = Utils.findRequiredViewAsType(source, R.id.ll_bind_layout, "field 'll_bind_layout'", LinearLayout.class);
    target.view_unRead = Utils.findRequiredView(source, R.id.view_unRead, "field 'view_unRead'");
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity.MessageHolder target = this.target;
    // Clearing this.target before the fields makes a repeated call hit the null check and throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_icon = null;
    target.tv_inv_name = null;
    target.tv_inv_des = null;
    target.tv_message_status = null;
    target.btn_message_accept = null;
    target.btn_message_refuse = null;
    target.message_layout_item = null;
    target.btn_message_job_accept = null;
    target.ll_bind_layout = null;
    target.view_unRead = null;
    target.tv_school_name = null;
  }
}
