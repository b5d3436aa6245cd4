/*
 * Finds the agreement dialog's title, WebView, agree and refuse buttons and loading overlay by id
 * and assigns them to its fields; unbind sets all five back to null. The one-argument constructor
 * starts from the dialog window's decor view, so the content layout must be set before binding, as
 * the dialog's constructor does.
 */
package com.valrevo.edugroup.dialog.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class LoginAgreementDialog_ViewBinding implements Unbinder {
  private LoginAgreementDialog target;

  @UiThread
  public LoginAgreementDialog_ViewBinding(LoginAgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAgreementDialog_ViewBinding(LoginAgreementDialog target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is missing or the view has the
    // wrong type, so the layout must contain all five views with these types.
    target.tv_agreement_title = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tv_agreement_title'", TextView.class);
    target.wv_agreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wv_agreement'", WebView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginAgreementDialog target = this.target;
    // target acts as the bound flag: it is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agreement_title = null;
    target.wv_agreement = null;
    target.tv_agree = null;
    target.tv_refuse = null;
    target.rl_loading_gray = null;
  }
}
