/*
 * Fills the scan redirect screen's six view fields from its view tree: close icon, retry link,
 * title, finish link and the two panels that initData switches between. The one-argument
 * constructor searches the window's decor view. unbind nulls the same six fields and throws if it
 * runs twice on one binding.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ScanIntentClientActivity_ViewBinding implements Unbinder {
  private ScanIntentClientActivity target;

  @UiThread
  public ScanIntentClientActivity_ViewBinding(ScanIntentClientActivity target) {
    // The decor view is used as root so that ids in both panels can be found no matter which panel
    // is visible, since hidden views stay in the tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanIntentClientActivity_ViewBinding(ScanIntentClientActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_intent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tv_intent'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.ll_have_organ = Utils.findRequiredViewAsType(source, R.id.ll_have_organ, "field 'll_have_organ'", LinearLayout.class);
    target.ll_no_organ = Utils.findRequiredViewAsType(source, R.id.ll_no_organ, "field 'll_no_organ'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanIntentClientActivity target = this.target;
    // target is nulled just below, so this check makes a second unbind fail instead of silently
    // clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_intent = null;
    target.tv_title = null;
    target.tv_finish = null;
    target.ll_have_organ = null;
    target.ll_no_organ = null;
  }
}
