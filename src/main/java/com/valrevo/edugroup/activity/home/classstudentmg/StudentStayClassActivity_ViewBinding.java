/*
 * Connects the views of the student stay-class screen to the activity's fields and later detaches
 * them. The constructor looks up each view by resource id inside a root view and stores it in the
 * matching activity field. unbind() then nulls those same nine fields so the activity no longer
 * holds them. The calls pair up: one construction, then at most one unbind().
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentStayClassActivity_ViewBinding implements Unbinder {
  private StudentStayClassActivity target;

  @UiThread
  public StudentStayClassActivity_ViewBinding(StudentStayClassActivity target) {
    // With no explicit root, the search starts from the window's decor view, so it covers the
    // whole activity layout. This requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentStayClassActivity_ViewBinding(StudentStayClassActivity target,
      View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source,R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source,R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_class_list = Utils.findRequiredViewAsType(source,R.id.rv_class_list, "field 'rv_class_list'", RecyclerView.class);
    // The loading overlay is found by the id rl_loading_gray and kept only as a plain View, so no
    // cast is checked for it.
    target.rl_loading = Utils.findRequiredView(source,R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source,R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source,R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source,R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source,R.id.rl_get_net_again, "field 'rl_get_net_again'",RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source,R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentStayClassActivity target = this.target;
    // Clearing target first makes a second unbind() fail with this exception instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_class_list = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
