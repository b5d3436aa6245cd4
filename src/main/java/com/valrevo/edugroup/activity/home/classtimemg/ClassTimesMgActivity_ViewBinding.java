/*
 * ButterKnife binding for ClassTimesMgActivity. The constructor fills the activity's header and
 * row view fields from a root view, failing on any required view that is missing or of the wrong
 * type, and unbind sets them back to null.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassTimesMgActivity_ViewBinding implements Unbinder {
  private ClassTimesMgActivity target;

  @UiThread
  public ClassTimesMgActivity_ViewBinding(ClassTimesMgActivity target) {
    // Without an explicit root, the decor view is used, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTimesMgActivity_ViewBinding(ClassTimesMgActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    // The two rows are bound as plain Views with no type check, since the activity only sets click
    // listeners on them.
    target.rl_add_layout = Utils.findRequiredView(source, R.id.rl_add_layout, "field 'rl_add_layout'");
    target.rl_sub_layout = Utils.findRequiredView(source, R.id.rl_sub_layout, "field 'rl_sub_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTimesMgActivity target = this.target;
    // Unbinding twice fails, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.rl_add_layout = null;
    target.rl_sub_layout = null;
  }
}
