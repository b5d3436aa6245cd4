/*
 * Connects the five views of one teacher row to the fields of its view holder and later detaches
 * them. The constructor looks each view up by id inside the row's root view and stores it with the
 * expected type. unbind clears those fields and the stored target, so it can succeed only once per
 * binding.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddOrRemoveTeacherActivity$AddOrRemoveTeacherAdapter$AddOrRemoveTeacherViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private AddOrRemoveTeacherActivity.AddOrRemoveTeacherAdapter.AddOrRemoveTeacherViewHolder target;

  @UiThread

  public AddOrRemoveTeacherActivity$AddOrRemoveTeacherAdapter$AddOrRemoveTeacherViewHolder_ViewBinding(AddOrRemoveTeacherActivity.AddOrRemoveTeacherAdapter.AddOrRemoveTeacherViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if its id is not found in the row, naming the field in the message, so
    // the item layout must keep all five ids.
    target.rl_add_or_remove_teacher_item = Utils.findRequiredViewAsType(source, R.id.rl_add_or_remove_teacher_item, "field 'rl_add_or_remove_teacher_item'", RelativeLayout.class);
    target.tv_head_word = Utils.findRequiredViewAsType(source, R.id.tv_head_word, "field 'tv_head_word'", TextView.class);
    target.civ_teacher_portrait = Utils.findRequiredViewAsType(source, R.id.civ_teacher_portrait, "field 'civ_teacher_portrait'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    AddOrRemoveTeacherActivity.AddOrRemoveTeacherAdapter.AddOrRemoveTeacherViewHolder target = this.target;
    if(target != null) {
      this.target = null;
      target.rl_add_or_remove_teacher_item = null;
      target.tv_head_word = null;
      target.civ_teacher_portrait = null;
      target.tv_teacher_name = null;
      target.iv_teacher = null;
    } else {
      // Reached when unbind runs a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
