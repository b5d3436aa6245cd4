/*
 * Connects EditClassNameActivity's five view fields to the views with matching ids under a root
 * view, which the one-argument constructor takes from the activity window's decor view. Each
 * lookup throws if the id is missing or the view is not of the field's class. unbind forgets the
 * target and nulls every field, so a later call throws IllegalStateException.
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

public class EditClassNameActivity_ViewBinding implements Unbinder {
  private EditClassNameActivity target;

  @UiThread
  public EditClassNameActivity_ViewBinding(EditClassNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClassNameActivity_ViewBinding(EditClassNameActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_class_save = Utils.findRequiredViewAsType(source, R.id.tv_class_save, "field 'tv_class_save'", TextView.class);
    target.edit_class_name = Utils.findRequiredViewAsType(source, R.id.edit_class_name, "field 'edit_class_name'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassNameActivity target = this.target;
    // A null target means unbind already ran; throwing keeps a second call from touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_class_save = null;
    target.edit_class_name = null;
    target.iv_delete = null;
  }
}
