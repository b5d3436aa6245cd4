/*
 * Connects AddEduExperienceActivity's annotated view fields to the views in its layout and clears
 * them again later. The one-argument constructor searches the window's decor view. The
 * two-argument constructor takes any root view and looks up each id, passing a description of the
 * field for the error raised when a view is missing or has the wrong type. unbind sets each of the
 * eleven fields back to null.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddEduExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also uses it to detect a second call.
   */
  private AddEduExperienceActivity target;

  @UiThread
  public AddEduExperienceActivity_ViewBinding(AddEduExperienceActivity target) {
    // Because the search starts at the decor view, the layout must already be set on the activity
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEduExperienceActivity_ViewBinding(AddEduExperienceActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_title_righttext = Utils.findRequiredViewAsType(source, R.id.tv_common_title_righttext, "field 'tv_common_title_righttext'", TextView.class);
    target.et_edu_beginTime = Utils.findRequiredViewAsType(source, R.id.et_edu_beginTime, "field 'et_edu_beginTime'", TextView.class);
    target.et_edu_graucationTime = Utils.findRequiredViewAsType(source, R.id.et_edu_graucationTime, "field 'et_edu_graucationTime'", TextView.class);
    // These two fields are bound as plain View, so a view of any type with that id is accepted.
    target.rl_begin_layout = Utils.findRequiredView(source, R.id.rl_begin_layout, "field 'rl_begin_layout'");
    target.rl_graducation_view = Utils.findRequiredView(source, R.id.rl_graducation_view, "field 'rl_graducation_view'");
    target.btn_edu_delete = Utils.findRequiredViewAsType(source, R.id.btn_edu_delete, "field 'btn_edu_delete'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.rl_school_item = Utils.findRequiredViewAsType(source, R.id.rl_school_item, "field 'rl_school_item'", RelativeLayout.class);
    target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEduExperienceActivity target = this.target;
    // A cleared target means unbind has already run, so a repeated call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_title_righttext = null;
    target.et_edu_beginTime = null;
    target.et_edu_graucationTime = null;
    target.rl_begin_layout = null;
    target.rl_graducation_view = null;
    target.btn_edu_delete = null;
    target.tv_school_name = null;
    target.rl_school_item = null;
    target.rl_top_layout = null;
  }
}
