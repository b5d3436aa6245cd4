/*
 * Binds the ten views of the teacher selection screen to the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view, so it needs the activity's
 * content view to be set first. The two-argument constructor looks each view up by id and type.
 * unbind nulls every field and the stored target, and throws if it is called again.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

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

public class AddOrRemoveTeacherActivity_ViewBinding implements Unbinder {
  private AddOrRemoveTeacherActivity target;

  @UiThread

  public AddOrRemoveTeacherActivity_ViewBinding(AddOrRemoveTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread

  public AddOrRemoveTeacherActivity_ViewBinding(AddOrRemoveTeacherActivity target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing from the source view, naming the field in the
    // message, so the activity's layout must contain all ten ids.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    AddOrRemoveTeacherActivity target = this.target;
    if(target != null) {
      // The target is cleared before the fields; a null target on entry means unbind already ran,
      // and in that case it throws.
      this.target = null;
      target.iv_common_back = null;
      target.tv_common_title = null;
      target.tv_complete = null;
      target.rv_teacher = null;
      target.rl_loading_gray = null;
      target.rl_queshengye = null;
      target.tv_empty = null;
      target.iv_empty = null;
      target.rl_get_net_again = null;
      target.btn_get_net_again = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
