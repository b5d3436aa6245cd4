/*
 * Attaches the allocation screen's thirteen views to the activity's fields and later clears them.
 * Construction looks up each view by id beneath a root view; when no root is given it uses the
 * window's decor view, so the content view must already be set. unbind reverses the binding and
 * may run only once.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgAllotClassActivity_ViewBinding implements Unbinder {
  private MgAllotClassActivity target;

  @UiThread
  public MgAllotClassActivity_ViewBinding(MgAllotClassActivity target) {
    // Uses the whole window's view tree as the search root, which covers the layout the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgAllotClassActivity_ViewBinding(MgAllotClassActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the screen layout
    // must provide all these ids with matching widget types.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    // The loading overlay is looked up without a cast because its field is typed as a plain View.
    // Its layout id differs from the field name.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_student_layout = Utils.findRequiredViewAsType(source, R.id.rl_student_layout, "field 'rl_student_layout'", RelativeLayout.class);
    target.rl_search_empty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rl_search_empty'", RelativeLayout.class);
    target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgAllotClassActivity target = this.target;
    // Guards against a second unbind: the target reference is cleared just below, and the fields
    // are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_complete = null;
    target.rv_class = null;
    target.et_search_text = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_student_layout = null;
    target.rl_search_empty = null;
    target.tv_search_text = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
