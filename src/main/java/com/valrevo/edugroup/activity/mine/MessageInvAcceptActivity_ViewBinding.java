/*
 * Fills the six view fields of MessageInvAcceptActivity from a root view and clears them on
 * unbind(). The one-argument constructor searches the window's decor view, so the content view
 * must be set first. Each lookup names its field for the exception raised when a view is missing
 * or has another type.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MessageInvAcceptActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which makes a second unbind() throw.
   */
  private MessageInvAcceptActivity target;

  @UiThread
  public MessageInvAcceptActivity_ViewBinding(MessageInvAcceptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInvAcceptActivity_ViewBinding(MessageInvAcceptActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.et_inv_name = Utils.findRequiredViewAsType(source, R.id.et_inv_name, "field 'et_inv_name'", EditText.class);
    target.et_inv_number = Utils.findRequiredViewAsType(source, R.id.et_inv_number, "field 'et_inv_number'", EditText.class);
    target.et_inv_phone = Utils.findRequiredViewAsType(source, R.id.et_inv_phone, "field 'et_inv_phone'", EditText.class);
    // The accept control is bound as a TextView, matching the declared type of btn_inv_accept.
    target.btn_inv_accept = Utils.findRequiredViewAsType(source, R.id.btn_inv_accept, "field 'btn_inv_accept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInvAcceptActivity target = this.target;
    // A repeated call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references held by the activity.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.et_inv_name = null;
    target.et_inv_number = null;
    target.et_inv_phone = null;
    target.btn_inv_accept = null;
  }
}
