/*
 * Fills the activity's back arrow and label list fields from its view tree and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, so it works only after
 * the content view has been set.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PersonalLabelShowActivity_ViewBinding implements Unbinder {
  private PersonalLabelShowActivity target;

  @UiThread
  public PersonalLabelShowActivity_ViewBinding(PersonalLabelShowActivity target) {
    // Delegates with the decor view as root so that both ids are searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalLabelShowActivity_ViewBinding(PersonalLabelShowActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLabelShowActivity target = this.target;
    // A second call on the same binding finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.rv_label = null;
  }
}
