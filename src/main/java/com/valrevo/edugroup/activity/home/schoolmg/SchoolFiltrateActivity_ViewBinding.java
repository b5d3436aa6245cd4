/*
 * Finds the seven views of the city filter screen by id, stores them in the activity's fields, and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so it works only after the activity's layout has been set. Every lookup is required, so a
 * missing id or a view of the wrong type throws with the field name in the message.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolFiltrateActivity_ViewBinding implements Unbinder {
  private SchoolFiltrateActivity target;

  @UiThread
  public SchoolFiltrateActivity_ViewBinding(SchoolFiltrateActivity target) {
    // The decor view holds the whole window content, so the ids can be found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolFiltrateActivity_ViewBinding(SchoolFiltrateActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field \'tv_common_title\'", TextView.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field \'tv_current_city\'", TextView.class);
    target.tv_all_school_num = Utils.findRequiredViewAsType(source, R.id.tv_all_school_num, "field \'tv_all_school_num\'", TextView.class);
    target.tv_all_city = Utils.findRequiredViewAsType(source, R.id.tv_all_city, "field \'tv_all_city\'", TextView.class);
    target.rv_school_filtrate = Utils.findRequiredViewAsType(source, R.id.rv_school_filtrate, "field \'rv_school_filtrate\'", RecyclerView.class);
    target.rl_all_city = Utils.findRequiredViewAsType(source, R.id.rl_all_city, "field \'rl_all_city\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFiltrateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields lets the fields be released even though this binding object
    // may outlive the activity.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_current_city = null;
    target.tv_all_school_num = null;
    target.tv_all_city = null;
    target.rv_school_filtrate = null;
    target.rl_all_city = null;
  }
}
