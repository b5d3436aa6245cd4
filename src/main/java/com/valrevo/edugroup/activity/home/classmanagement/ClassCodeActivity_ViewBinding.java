/*
 * Finds the seven views ClassCodeActivity needs, under the window's decor view or a given root,
 * and assigns them to its fields. Binding fails if any id is missing or holds the wrong view
 * class. unbind nulls those fields and the stored activity, and a second call throws.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassCodeActivity_ViewBinding implements Unbinder {
  private ClassCodeActivity target;

  @UiThread
  public ClassCodeActivity_ViewBinding(ClassCodeActivity target) {
    // The one-argument form searches the decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCodeActivity_ViewBinding(ClassCodeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rl_code_layout = Utils.findRequiredViewAsType(source, R.id.rl_code_layout, "field 'rl_code_layout'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are released, which is
    // what makes a repeat call hit the check above.
    this.target = null;

    target.iv_common_back = null;
    target.iv_code = null;
    target.tv_name = null;
    target.tv_save = null;
    target.rl_code_layout = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
