/*
 * Fills the thirteen view fields of one row holder in the student list from that row's inflated
 * view, and nulls them in unbind. There is only a two-argument constructor because a view holder
 * has no window; the row's item view is the lookup root. The holder's constructor calls
 * ButterKnife.bind with its item view, which leads to this binding. A missing id or a view of the
 * wrong class throws while the row is being created, and unbind can succeed only once.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerFocusOnStudentActivity$ChatFocusOnStudentAdapter$ChatFocusOnStudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a second unbind throws.
   */
  private CustomerFocusOnStudentActivity.ChatFocusOnStudentAdapter.ChatFocusOnStudentViewHolder target;

  @UiThread
  public CustomerFocusOnStudentActivity$ChatFocusOnStudentAdapter$ChatFocusOnStudentViewHolder_ViewBinding(CustomerFocusOnStudentActivity.ChatFocusOnStudentAdapter.ChatFocusOnStudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, the single row view, so these ids need to be unique
    // only within one row's layout.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.iv_operation = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'iv_operation'", ImageView.class);
    // This container holds the schedule and record links that the adapter shows or hides when a
    // row is expanded or collapsed.
    target.ll_student_class_info = Utils.findRequiredViewAsType(source, R.id.ll_student_class_info, "field 'll_student_class_info'", LinearLayout.class);
    target.tv_student_schedule = Utils.findRequiredViewAsType(source, R.id.tv_student_schedule, "field 'tv_student_schedule'", TextView.class);
    target.tv_class_time_record = Utils.findRequiredViewAsType(source, R.id.tv_class_time_record, "field 'tv_class_time_record'", TextView.class);
    target.tv_change_class_record = Utils.findRequiredViewAsType(source, R.id.tv_change_class_record, "field 'tv_change_class_record'", TextView.class);
    target.tv_close_record = Utils.findRequiredViewAsType(source, R.id.tv_close_record, "field 'tv_close_record'", TextView.class);
    // ll_read_class wraps rv_read_class; the adapter hides the wrapper when a student has no
    // classes.
    target.ll_read_class = Utils.findRequiredViewAsType(source, R.id.ll_read_class, "field 'll_read_class'", LinearLayout.class);
    // The nested list receives its own layout manager and adapter in bindChatViewHolder, not here.
    target.rv_read_class = Utils.findRequiredViewAsType(source, R.id.rv_read_class, "field 'rv_read_class'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFocusOnStudentActivity.ChatFocusOnStudentAdapter.ChatFocusOnStudentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind hits the exception above instead of nulling the
    // fields a second time.
    this.target = null;

    // Nulling the holder's fields releases its row views; the holder must not be bound again
    // afterwards.
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.iv_gender = null;
    target.tv_student_number = null;
    target.tv_operation = null;
    target.iv_operation = null;
    target.ll_student_class_info = null;
    target.tv_student_schedule = null;
    target.tv_class_time_record = null;
    target.tv_change_class_record = null;
    target.tv_close_record = null;
    target.ll_read_class = null;
    target.rv_read_class = null;
  }
}
