/*
 * Binds thirteen views of a customer detail screen into fields of the activity through
 * ButterKnife's Utils lookup, and nulls them again in unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument constructor accepts any root
 * view. Each lookup throws if its id is missing or the view has another class, so all thirteen ids
 * must be present in the layout. unbind may run only once: the target reference is cleared first,
 * and a second call finds it null and throws.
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

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are being filled; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the whole window's decor view as the search root, so every bound id must appear
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the found view is not of the given
    // class; the quoted field name is what that error message reports.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.rl_focus_on_student = Utils.findRequiredViewAsType(source, R.id.rl_focus_on_student, "field 'rl_focus_on_student'", RelativeLayout.class);
    target.tv_focus_on_student = Utils.findRequiredViewAsType(source, R.id.tv_focus_on_student, "field 'tv_focus_on_student'", TextView.class);
    target.rl_chat_record = Utils.findRequiredViewAsType(source, R.id.rl_chat_record, "field 'rl_chat_record'", RelativeLayout.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_send_message = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled so that any later unbind call reaches the exception
    // above.
    this.target = null;

    // Dropping these references lets the activity release its view hierarchy; any code that reads
    // these fields after unbind gets null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_interaction = null;
    target.tv_city = null;
    target.rl_focus_on_student = null;
    target.tv_focus_on_student = null;
    target.rl_chat_record = null;
    target.rl_remark = null;
    target.tv_remark = null;
    target.tv_send_message = null;
  }
}
