/*
 * Connects ClassTransferActivity's seven view fields to the views with matching ids under a root
 * view, and disconnects them again. The one-argument constructor uses the activity window's decor
 * view as that root. Utils.findRequiredViewAsType looks up each id and casts it to the field's
 * type, throwing when the view is absent or of another type; the quoted field name only labels
 * that error. unbind nulls every field and then forgets the target.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassTransferActivity_ViewBinding implements Unbinder {
  private ClassTransferActivity target;

  @UiThread
  public ClassTransferActivity_ViewBinding(ClassTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTransferActivity_ViewBinding(ClassTransferActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_class_time_transfer = Utils.findRequiredViewAsType(source, R.id.tv_class_time_transfer, "field 'tv_class_time_transfer'", TextView.class);
    target.et_transfer_date = Utils.findRequiredViewAsType(source, R.id.et_transfer_date, "field 'et_transfer_date'", EditText.class);
    target.et_add_endtime = Utils.findRequiredViewAsType(source, R.id.et_add_endtime, "field 'et_add_endtime'", EditText.class);
    target.et_add_begintime = Utils.findRequiredViewAsType(source, R.id.et_add_begintime, "field 'et_add_begintime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTransferActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_class_time_transfer = null;
    target.et_transfer_date = null;
    target.et_add_endtime = null;
    target.et_add_begintime = null;
  }
}
