/*
 * A Butter Knife binding that fills the five view fields of MineShareDialog by id and clears them
 * on unbind. The one-argument constructor searches the dialog window's decor view, so the layout
 * must already be set. Each lookup is required, so a missing id or a wrong view type throws an
 * error naming the quoted field.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MineShareDialog_ViewBinding implements Unbinder {
  private MineShareDialog target;

  @UiThread
  public MineShareDialog_ViewBinding(MineShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShareDialog_ViewBinding(MineShareDialog target, View source) {
    this.target = target;

    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qqkj = Utils.findRequiredViewAsType(source, R.id.tv_qqkj, "field 'tv_qqkj'", TextView.class);
    target.tv_weChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tv_weChat'", TextView.class);
    target.tv_weChat_moments = Utils.findRequiredViewAsType(source, R.id.tv_weChat_moments, "field 'tv_weChat_moments'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShareDialog target = this.target;
    // Nulling target makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qq = null;
    target.tv_qqkj = null;
    target.tv_weChat = null;
    target.tv_weChat_moments = null;
    target.iv_image = null;
  }
}
