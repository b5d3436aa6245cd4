/*
 * Finds the cancel and confirm text views, the PickerScrollView and the LoopView wheel of a
 * GroupDateSelectDialog by id and assigns them to its fields; unbind nulls all four. The
 * one-argument constructor searches the dialog window's decor view, which holds content only after
 * setContentView.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PickerScrollView;
import com.weigan.loopview.LoopView;

public class GroupDateSelectDialog_ViewBinding implements Unbinder {
  private GroupDateSelectDialog target;

  @UiThread
  public GroupDateSelectDialog_ViewBinding(GroupDateSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDateSelectDialog_ViewBinding(GroupDateSelectDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.psv_view = Utils.findRequiredViewAsType(source, R.id.psv_view, "field 'psv_view'", PickerScrollView.class);
    // Each lookup throws when the id is missing or the view has another type, so the layout and
    // the field types must agree.
    target.lp_view = Utils.findRequiredViewAsType(source, R.id.lp_view, "field 'lp_view'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDateSelectDialog target = this.target;
    // Clearing target before the fields makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    target.psv_view = null;
    target.lp_view = null;
  }
}
