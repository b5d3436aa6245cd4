/*
 * Binds the seven row views of one class-list item to a
 * StaffCurrentClassActivity.HistoryClassHolder and releases them on unbind. Only a constructor
 * with an explicit root view exists, because a holder has no window of its own. The holder reaches
 * it through ButterKnife.bind with its item view. unbind clears the stored target first, so a
 * second call throws instead of clearing the fields again.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StaffCurrentClassActivity$HistoryClassHolder_ViewBinding implements Unbinder {
  private StaffCurrentClassActivity.HistoryClassHolder target;

  @UiThread
  public StaffCurrentClassActivity$HistoryClassHolder_ViewBinding(StaffCurrentClassActivity.HistoryClassHolder target,
      View source) {
    // Kept so that unbind can find the holder whose fields it must null.
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    // rl_class_view is declared as a plain View, so the lookup without a class check is used; only
    // the view's presence is required.
    target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
    target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
    // A missing or wrongly typed view makes the lookup throw when the holder is created, not later
    // when a row is bound.
    target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffCurrentClassActivity.HistoryClassHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every row-view field of the holder is null, so the holder must not be bound to
    // data again.
    target.tv_class_name = null;
    target.tv_class_people_num = null;
    target.tv_course_name = null;
    target.tv_class_status = null;
    target.rl_class_view = null;
    target.iv_class_select = null;
    target.iv_class_select_check = null;
  }
}
