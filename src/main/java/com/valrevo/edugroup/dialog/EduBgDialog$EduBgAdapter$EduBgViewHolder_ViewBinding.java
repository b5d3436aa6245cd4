/*
 * Binds the single text view of one education-level row holder from its item view and nulls it on
 * unbind. There is no dialog-window constructor; the holder passes its own item view as the root.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EduBgDialog$EduBgAdapter$EduBgViewHolder_ViewBinding implements Unbinder {
  private EduBgDialog.EduBgAdapter.EduBgViewHolder target;

  @UiThread
  public EduBgDialog$EduBgAdapter$EduBgViewHolder_ViewBinding(EduBgDialog.EduBgAdapter.EduBgViewHolder target, View source) {
    this.target = target;

    target.tv_edu_bg = Utils.findRequiredViewAsType(source, R.id.tv_edu_bg, "field 'tv_edu_bg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduBgDialog.EduBgAdapter.EduBgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind throws instead of nulling the field twice.
    this.target = null;

    target.tv_edu_bg = null;
  }
}
