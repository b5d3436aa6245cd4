/*
 * ButterKnife Unbinder for OperateChatListDialog. Its constructor looks up the five action
 * TextViews by id in a source view and writes them into the dialog's package-visible fields.
 * unbind clears every one of those fields and drops the target. The lookup throws on a missing id
 * or a view that is not a TextView, so the layout must hold all five.
 */
package com.valrevo.edugroup.dialog.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OperateChatListDialog_ViewBinding implements Unbinder {
  private OperateChatListDialog target;

  @UiThread
  public OperateChatListDialog_ViewBinding(OperateChatListDialog target) {
    // Searches the window's decor view, so this must run after the dialog has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateChatListDialog_ViewBinding(OperateChatListDialog target, View source) {
    this.target = target;

    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tv_person_info'", TextView.class);
    target.tv_to_top = Utils.findRequiredViewAsType(source, R.id.tv_to_top, "field 'tv_to_top'", TextView.class);
    target.tv_stop_chat = Utils.findRequiredViewAsType(source, R.id.tv_stop_chat, "field 'tv_stop_chat'", TextView.class);
    target.tv_stop_all_chat = Utils.findRequiredViewAsType(source, R.id.tv_stop_all_chat, "field 'tv_stop_all_chat'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateChatListDialog target = this.target;
    // target is cleared on the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views after unbinding.
    target.tv_person_info = null;
    target.tv_to_top = null;
    target.tv_stop_chat = null;
    target.tv_stop_all_chat = null;
    target.tv_cancel = null;
  }
}
