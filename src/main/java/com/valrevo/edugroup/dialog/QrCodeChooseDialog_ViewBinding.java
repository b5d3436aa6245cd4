/*
 * A Butter Knife binding that fills the three item fields of QrCodeChooseDialog by id and nulls
 * them on unbind. The one-argument form searches the window's decor view, so the layout must
 * already be set. A missing id or a wrong view type throws an error naming the quoted field.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class QrCodeChooseDialog_ViewBinding implements Unbinder {
  private QrCodeChooseDialog target;

  @UiThread
  public QrCodeChooseDialog_ViewBinding(QrCodeChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeChooseDialog_ViewBinding(QrCodeChooseDialog target, View source) {
    this.target = target;

    target.tv_dialog_item1 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_item1, "field 'tv_dialog_item1'", TextView.class);
    target.tv_dialog_item2 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_item2, "field 'tv_dialog_item2'", TextView.class);
    target.tv_dialog_item3 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_item3, "field 'tv_dialog_item3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeChooseDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_item1 = null;
    target.tv_dialog_item2 = null;
    target.tv_dialog_item3 = null;
  }
}
