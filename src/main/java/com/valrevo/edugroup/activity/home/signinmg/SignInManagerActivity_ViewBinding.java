/*
 * Binds the back button, record text, tab layout and pager of SignInManagerActivity by id, failing
 * on any missing view. unbind nulls those fields and may run only once.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SignInManagerActivity_ViewBinding implements Unbinder {
  private SignInManagerActivity target;

  @UiThread
  public SignInManagerActivity_ViewBinding(SignInManagerActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInManagerActivity_ViewBinding(SignInManagerActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_sign_in_record = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_record, "field 'tv_sign_in_record'", TextView.class);
    target.tl_sign_in = Utils.findRequiredViewAsType(source, R.id.tl_sign_in, "field 'tl_sign_in'", TabLayout.class);
    target.vp_sign_in = Utils.findRequiredViewAsType(source, R.id.vp_sign_in, "field 'vp_sign_in'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInManagerActivity target = this.target;
    // A second call throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_sign_in_record = null;
    target.tl_sign_in = null;
    target.vp_sign_in = null;
  }
}
