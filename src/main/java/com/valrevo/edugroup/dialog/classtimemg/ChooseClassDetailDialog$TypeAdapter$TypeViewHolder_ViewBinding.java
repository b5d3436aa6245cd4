/*
 * Stores the label TextView of one ChooseClassDetailDialog grid cell in its TypeViewHolder when
 * the holder binds itself, and nulls it on unbind.
 */
package com.valrevo.edugroup.dialog.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseClassDetailDialog$TypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private ChooseClassDetailDialog.TypeAdapter.TypeViewHolder target;

  @UiThread
  public ChooseClassDetailDialog$TypeAdapter$TypeViewHolder_ViewBinding(
      ChooseClassDetailDialog.TypeAdapter.TypeViewHolder target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassDetailDialog.TypeAdapter.TypeViewHolder target = this.target;
    // Clearing target before nulling the field makes any later unbind throw rather than touch a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
  }
}
