/*
 * Connects ChooseClassDetailDialog's grid and its reset and confirm buttons to the views of its
 * window. The one-argument constructor searches the decor view, which holds content only after
 * setContentView, so the dialog binds after setting its layout. unbind drops all three references.
 */
package com.valrevo.edugroup.dialog.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseClassDetailDialog_ViewBinding implements Unbinder {
  private ChooseClassDetailDialog target;

  @UiThread
  public ChooseClassDetailDialog_ViewBinding(ChooseClassDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassDetailDialog_ViewBinding(ChooseClassDetailDialog target, View source) {
    this.target = target;

    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassDetailDialog target = this.target;
    // Calling unbind twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_type = null;
    target.tv_reset = null;
    target.tv_sure = null;
  }
}
