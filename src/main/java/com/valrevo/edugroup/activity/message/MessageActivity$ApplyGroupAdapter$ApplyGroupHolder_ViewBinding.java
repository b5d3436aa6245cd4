/*
 * Copies the two views of a group row, its heading text and its nested list, from an inflated row
 * into an ApplyGroupHolder and later nulls them again. The constructor does the lookups, and
 * unbind() may run only once per binding.
 */
package com.valrevo.edugroup.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MessageActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding implements Unbinder {
  private MessageActivity.ApplyGroupAdapter.ApplyGroupHolder target;

  @UiThread
  public MessageActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding(MessageActivity.ApplyGroupAdapter.ApplyGroupHolder target,
      View source) {
    this.target = target;

    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity.ApplyGroupAdapter.ApplyGroupHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rv_message = null;
  }
}
