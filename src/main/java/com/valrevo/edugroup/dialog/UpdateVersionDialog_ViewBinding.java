/*
 * ButterKnife Unbinder for UpdateVersionDialog. The constructor looks up each TextView by id
 * inside a source view and assigns it to the dialog's package-visible field. unbind clears those
 * fields and the target. Utils.findRequiredViewAsType throws when a view is missing or of the
 * wrong type, so the layout must contain all three ids.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  private UpdateVersionDialog target;

  @UiThread
  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target) {
    // Searches the window's decor view, which holds the content from setContentView, so the
    // dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target, View source) {
    this.target = target;

    target.tv_dialog_text = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'tv_dialog_text'", TextView.class);
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'", TextView.class);
    target.tv_dialog_sure = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sure, "field 'tv_dialog_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_text = null;
    target.tv_dialog_cancel = null;
    target.tv_dialog_sure = null;
  }
}
