/*
 * Binds the views of GroupCourseSettingActivity's layout to its fields through ButterKnife and
 * clears them again. The constructors look up each id under a root view, cast the result, and
 * store it in the activity's matching field. unbind() drops the activity reference and nulls every
 * one of those fields. A binding instance can be unbound once; a second call finds the target
 * already cleared and throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class GroupCourseSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is held from construction until unbind(). It is null afterwards, which is how unbind()
   * detects a repeat call.
   */
  private GroupCourseSettingActivity target;

  @UiThread
  public GroupCourseSettingActivity_ViewBinding(GroupCourseSettingActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCourseSettingActivity_ViewBinding(GroupCourseSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing or the
    // view has a different type. Removing or retyping any one of these views in the layout
    // therefore makes binding of the whole activity fail.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_group_count = Utils.findRequiredViewAsType(source, R.id.et_group_count, "field 'et_group_count'", EditText.class);
    target.ll_fictitious_layout = Utils.findRequiredViewAsType(source, R.id.ll_fictitious_layout, "field 'll_fictitious_layout'", LinearLayout.class);
    target.ll_term_layout = Utils.findRequiredViewAsType(source, R.id.ll_term_layout, "field 'll_term_layout'", LinearLayout.class);
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    target.tv_fictitious_hint = Utils.findRequiredViewAsType(source, R.id.tv_fictitious_hint, "field 'tv_fictitious_hint'", TextView.class);
    target.rl_select_layout = Utils.findRequiredViewAsType(source, R.id.rl_select_layout, "field 'rl_select_layout'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_term_hint = Utils.findRequiredViewAsType(source, R.id.tv_term_hint, "field 'tv_term_hint'", TextView.class);
    target.et_purchase_count = Utils.findRequiredViewAsType(source, R.id.et_purchase_count, "field 'et_purchase_count'", EditText.class);
    target.tv_purchase_text = Utils.findRequiredViewAsType(source, R.id.tv_purchase_text, "field 'tv_purchase_text'", TextView.class);
    target.tv_num_text = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tv_num_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCourseSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind() throws instead
    // of running twice.
    this.target = null;

    // After this point the activity's view fields read as null, so code that touches them after
    // unbind() will see null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_group_count = null;
    target.ll_fictitious_layout = null;
    target.ll_term_layout = null;
    target.sw_check = null;
    target.tv_fictitious_hint = null;
    target.rl_select_layout = null;
    target.tv_date = null;
    target.tv_term_hint = null;
    target.et_purchase_count = null;
    target.tv_purchase_text = null;
    target.tv_num_text = null;
  }
}
