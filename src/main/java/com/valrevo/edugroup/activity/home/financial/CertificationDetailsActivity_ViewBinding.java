/*
 * ButterKnife binding for CertificationDetailsActivity: the constructors look up its ten bound
 * views in a view tree and store them in its fields, and unbind sets those fields back to null,
 * once. Every lookup is required, so the layout used by that activity must contain each of these
 * ids.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CertificationDetailsActivity_ViewBinding implements Unbinder {
  private CertificationDetailsActivity target;

  @UiThread
  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target) {
    // Without an explicit root, the activity's decor view is searched, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
    // in the quoted text.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_open_status = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tv_open_status'", TextView.class);
    target.tv_again_sure = Utils.findRequiredViewAsType(source, R.id.tv_again_sure, "field 'tv_again_sure'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.rl_save_photo = Utils.findRequiredViewAsType(source, R.id.rl_save_photo, "field 'rl_save_photo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationDetailsActivity target = this.target;
    // Calling unbind twice throws, since the stored target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy because this.target was cleared above.
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.tv_status = null;
    target.tv_describe = null;
    target.tv_open_status = null;
    target.tv_again_sure = null;
    target.iv_common_back = null;
    target.iv_status = null;
    target.iv_code = null;
    target.rl_save_photo = null;
  }
}
