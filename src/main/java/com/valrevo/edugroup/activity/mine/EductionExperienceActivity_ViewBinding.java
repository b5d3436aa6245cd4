/*
 * Binds the education screen's views to its fields. The one-argument constructor uses the window's
 * decor view as the search root, and the two-argument one looks up each id and throws if one is
 * missing or has the wrong type. unbind() clears them so the activity no longer holds the views.
 */
package com.valrevo.edugroup.activity.mine;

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

public class EductionExperienceActivity_ViewBinding implements Unbinder {
  private EductionExperienceActivity target;

  @UiThread
  public EductionExperienceActivity_ViewBinding(EductionExperienceActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EductionExperienceActivity_ViewBinding(EductionExperienceActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The field tv_common_text is filled from R.id.tv_common_title_righttext, so the layout must
    // contain that id, not tv_common_text.
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_title_righttext, "field 'tv_common_text'", TextView.class);
    target.rv_edu_experience_list = Utils.findRequiredViewAsType(source, R.id.rv_edu_experience_list, "field 'rv_edu_experience_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EductionExperienceActivity target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.rv_edu_experience_list = null;
    target.tv_empty = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
