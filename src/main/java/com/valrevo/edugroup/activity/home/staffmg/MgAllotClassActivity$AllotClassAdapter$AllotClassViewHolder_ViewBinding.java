/*
 * Connects each row view of the class-selection list to the matching fields of its view holder,
 * and later detaches them. The constructor runs when the holder is built and looks up every view
 * by id under the row's root view. unbind clears the same fields and may be called only once per
 * binding.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgAllotClassActivity$AllotClassAdapter$AllotClassViewHolder_ViewBinding implements Unbinder {
  private MgAllotClassActivity.AllotClassAdapter.AllotClassViewHolder target;

  @UiThread
  public MgAllotClassActivity$AllotClassAdapter$AllotClassViewHolder_ViewBinding(MgAllotClassActivity.AllotClassAdapter.AllotClassViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has a different type,
    // so the row layout must keep all six ids with these widget types.
    target.cb_allot_class = Utils.findRequiredViewAsType(source, R.id.cb_allot_class, "field 'cb_allot_class'", CheckBox.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    target.rl_class_item = Utils.findRequiredViewAsType(source, R.id.rl_class_item, "field 'rl_class_item'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgAllotClassActivity.AllotClassAdapter.AllotClassViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing, because target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_allot_class = null;
    target.tv_class_name = null;
    target.tv_course_name = null;
    target.tv_class_num = null;
    target.rl_class_item = null;
    target.iv_select = null;
  }
}
