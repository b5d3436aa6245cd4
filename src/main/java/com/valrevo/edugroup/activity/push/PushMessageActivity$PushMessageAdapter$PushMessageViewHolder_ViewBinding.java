/*
 * Binds the seventeen views of one push-message list row to the fields of the adapter's view
 * holder, and clears them again. The constructor looks up each id under the row's root view and
 * casts it to that field's type. unbind drops the holder reference first and then nulls every
 * field, so a second unbind call throws instead of running twice.
 */
package com.valrevo.edugroup.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PushMessageActivity$PushMessageAdapter$PushMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It becomes null after unbind, and that null is
   * what marks the binding as cleared.
   */
  private PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target;

  @UiThread
  public PushMessageActivity$PushMessageAdapter$PushMessageViewHolder_ViewBinding(PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the row, or its view is of another class, findRequiredViewAsType
    // throws and names the field from the description string. The item layout must therefore
    // contain every id looked up below, with matching view types.
    target.ll_push_message_item = Utils.findRequiredViewAsType(source, R.id.ll_push_message_item, "field 'll_push_message_item'", LinearLayout.class);
    target.tv_push_time = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tv_push_time'", TextView.class);
    target.civ_push_portrait = Utils.findRequiredViewAsType(source, R.id.civ_push_portrait, "field 'civ_push_portrait'", CircleImageView.class);
    target.tv_push_name = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'tv_push_name'", TextView.class);
    target.tv_push_type = Utils.findRequiredViewAsType(source, R.id.tv_push_type, "field 'tv_push_type'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.tv_one_left = Utils.findRequiredViewAsType(source, R.id.tv_one_left, "field 'tv_one_left'", TextView.class);
    target.tv_one_right = Utils.findRequiredViewAsType(source, R.id.tv_one_right, "field 'tv_one_right'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_two_left = Utils.findRequiredViewAsType(source, R.id.tv_two_left, "field 'tv_two_left'", TextView.class);
    target.tv_two_right = Utils.findRequiredViewAsType(source, R.id.tv_two_right, "field 'tv_two_right'", TextView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.tv_three_left = Utils.findRequiredViewAsType(source, R.id.tv_three_left, "field 'tv_three_left'", TextView.class);
    target.tv_three_right = Utils.findRequiredViewAsType(source, R.id.tv_three_right, "field 'tv_three_right'", TextView.class);
    target.rl_operate_state = Utils.findRequiredViewAsType(source, R.id.rl_operate_state, "field 'rl_operate_state'", RelativeLayout.class);
    target.tv_operate_state = Utils.findRequiredViewAsType(source, R.id.tv_operate_state, "field 'tv_operate_state'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target = this.target;
    // The holder is copied to a local and the field is nulled before any view is cleared. A
    // repeated unbind then fails at this check rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_push_message_item = null;
    target.tv_push_time = null;
    target.civ_push_portrait = null;
    target.tv_push_name = null;
    target.tv_push_type = null;
    target.ll_one = null;
    target.tv_one_left = null;
    target.tv_one_right = null;
    target.ll_two = null;
    target.tv_two_left = null;
    target.tv_two_right = null;
    target.ll_three = null;
    target.tv_three_left = null;
    target.tv_three_right = null;
    target.rl_operate_state = null;
    target.tv_operate_state = null;
    target.ll_content = null;
  }
}
