/*
 * Sets LoginActivity's view fields from views found by id and later clears them. The one-argument
 * constructor searches the activity's decor view and the two-argument one searches a given root;
 * unbind() may be called only once.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the two
    // @Nullable fields use the optional lookup and may stay null.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_show_password = Utils.findOptionalViewAsType(source, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
    target.tv_btn_gray = Utils.findOptionalViewAsType(source, R.id.tv_btn_gray, "field 'tv_btn_gray'", TextView.class);
    target.tv_btn_green = Utils.findRequiredViewAsType(source, R.id.tv_btn_green, "field 'tv_btn_green'", TextView.class);
    target.tv_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tv_verification_code'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.iv_login_weixin = Utils.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'iv_login_weixin'", ImageView.class);
    target.iv_login_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null, so the activity no longer refers to its views after
    // unbinding.
    target.tv_register = null;
    target.et_number = null;
    target.et_password = null;
    target.iv_show_password = null;
    target.tv_btn_gray = null;
    target.tv_btn_green = null;
    target.tv_verification_code = null;
    target.tv_forget_password = null;
    target.iv_login_weixin = null;
    target.iv_login_qq = null;
    target.iv_back = null;
    target.rl_loading_gray = null;
  }
}
