/*
 * Fills the view fields of MessageDetailsActivity from a layout and later clears them. The
 * one-argument constructor passes the activity's window decor view to the two-argument one. That
 * constructor looks up each id under the root and casts it to the field's type; a missing view or
 * a wrong type raises an exception that names the field through the quoted description. unbind()
 * then sets every bound field back to null and may succeed only once per binding.
 */
package com.valrevo.edugroup.activity.mine;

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

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind(), which is how a repeated
   * unbind() is detected.
   */
  private MessageDetailsActivity target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    // The whole window is the search root, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.message_inv_status = Utils.findRequiredViewAsType(source, R.id.message_inv_status, "field 'message_inv_status'", TextView.class);

    // The avatar field is bound with the CircleImageView type, so the id must resolve to that view
    // class.
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);

    target.tv_message_userName = Utils.findRequiredViewAsType(source, R.id.tv_message_userName, "field 'tv_message_userName'", TextView.class);
    target.tv_message_job = Utils.findRequiredViewAsType(source, R.id.tv_message_job, "field 'tv_message_job'", TextView.class);
    target.tv_message_label = Utils.findRequiredViewAsType(source, R.id.tv_message_label, "field 'tv_message_label'", TextView.class);
    target.tv_message_inv_name = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_name, "field 'tv_message_inv_name'", TextView.class);
    target.tv_message_inv_reason = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_reason, "field 'tv_message_inv_reason'", TextView.class);
    target.tv_message_inv_source = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_source, "field 'tv_message_inv_source'", TextView.class);
    // Only this lookup passes no type, so the field receives a plain View rather than a cast
    // subtype.
    target.message_inv_institutional_data = Utils.findRequiredView(source, R.id.message_inv_institutional_data, "field 'message_inv_institutional_data'");
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_message_campusName = Utils.findRequiredViewAsType(source, R.id.tv_message_campusName, "field 'tv_message_campusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity, even though the
    // local copy still does for the lines below.
    this.target = null;

    // Dropping each reference lets the views go with the activity; afterwards every bound field
    // reads null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.message_inv_status = null;
    target.iv_head_icon = null;
    target.tv_message_userName = null;
    target.tv_message_job = null;
    target.tv_message_label = null;
    target.tv_message_inv_name = null;
    target.tv_message_inv_reason = null;
    target.tv_message_inv_source = null;
    target.message_inv_institutional_data = null;
    target.rl_loading_gray = null;
    target.tv_message_campusName = null;
  }
}
