/*
 * Attaches the course list fragment's four view fields (the list, empty text, retry layout and
 * retry button) to views found by id in its inflated layout, and later nulls them. The constructor
 * does every lookup up front and fails with an exception naming the field if a view is missing or
 * of another class. unbind may run once and throws on a repeat.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolIndexCourseFragment_ViewBinding implements Unbinder {
  private SchoolIndexCourseFragment target;

  @UiThread
  public SchoolIndexCourseFragment_ViewBinding(SchoolIndexCourseFragment target, View source) {
    this.target = target;

    target.rv_school_index_course = Utils.findRequiredViewAsType(source, R.id.rv_school_index_course, "field 'rv_school_index_course'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIndexCourseFragment target = this.target;
    // target doubles as the used flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_school_index_course = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
