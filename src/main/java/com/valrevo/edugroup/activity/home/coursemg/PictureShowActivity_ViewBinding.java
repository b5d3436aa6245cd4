/*
 * Wires the picture screen's back icon, title, delete icon, pager and change label to the
 * activity's fields and clears them on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws if its id is missing or the view has another type. unbind nulls
 * every field and the stored target, so a second call throws.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target) {
    // Delegates so that both constructors share one lookup path, with the decor view as the root
    // of the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.vp_picture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vp_picture'", ViewPager.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_delete = null;
    target.vp_picture = null;
    target.tv_change = null;
  }
}
