/*
 * Binds ClearCacheActivity's five view fields by id, checking each against its declared type, and
 * releases them in unbind. The one-argument constructor searches from the activity's decor view,
 * so the layout must already be set before binding.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClearCacheActivity target;

  @UiThread
  public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearCacheActivity_ViewBinding(ClearCacheActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_phone_percentage = Utils.findRequiredViewAsType(source, R.id.tv_phone_percentage, "field 'tv_phone_percentage'", TextView.class);
    target.btn_clear_cache = Utils.findRequiredViewAsType(source, R.id.btn_clear_cache, "field 'btn_clear_cache'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCacheActivity target = this.target;
    // unbind can run only once; after the target has been cleared, a later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_cache_size = null;
    target.tv_phone_percentage = null;
    target.btn_clear_cache = null;
  }
}
