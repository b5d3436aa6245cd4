/*
 * Fills the row view fields of one class-list holder from that holder's item view.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches this class through its
 * name, which follows the holder's nested binary name. The constructor finds seven views: four
 * texts, the row container and two icons. unbind() nulls them and drops the holder. It runs once
 * per created holder, not once per bound row, so recycled rows reuse these lookups.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BanJiFragment$HistoryClassAdapter$HistoryClassHolder_ViewBinding implements Unbinder {
  private BanJiFragment.HistoryClassAdapter.HistoryClassHolder target;

  @UiThread
  public BanJiFragment$HistoryClassAdapter$HistoryClassHolder_ViewBinding(
      BanJiFragment.HistoryClassAdapter.HistoryClassHolder target, View source) {
    this.target = target;

    // Each id must exist in the item layout that createHolder inflates, or this lookup throws as
    // soon as the holder is created.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    target.rl_class_view = Utils.findRequiredViewAsType(source, R.id.rl_class_view, "field 'rl_class_view'", RelativeLayout.class);
    // iv_class_select and iv_class_select_check are separate views, and bindHolder toggles their
    // visibility independently.
    target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
    target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanJiFragment.HistoryClassAdapter.HistoryClassHolder target = this.target;
    // Guards against a repeated unbind on the same holder binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_people_num = null;
    target.tv_course_name = null;
    target.tv_class_status = null;
    target.rl_class_view = null;
    target.iv_class_select = null;
    target.iv_class_select_check = null;
  }
}
