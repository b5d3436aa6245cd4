/*
 * Finds each view of the campus edit screen by its id under a source view and assigns it to the
 * matching field of SchoolUpdateInfoActivity, then sets those fields to null on unbind. The
 * one-argument constructor passes the activity window's decor view to the two-argument one, so it
 * must run after the layout is set.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SchoolUpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is nulled by unbind so that a second unbind can be detected.
   */
  private SchoolUpdateInfoActivity target;
  
  @UiThread
  public SchoolUpdateInfoActivity_ViewBinding(SchoolUpdateInfoActivity target) {
    // The decor view is the window root, so both the shared edit layout and the address layout are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SchoolUpdateInfoActivity_ViewBinding(SchoolUpdateInfoActivity target, View source) {
    this.target = target;
    // Each lookup throws, naming the quoted field, if the id is missing or has another view class.
    // This includes the address views, which exist in the layout even when hidden.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_address_amount = Utils.findRequiredViewAsType(source, R.id.tv_address_amount, "field 'tv_address_amount'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ll_other_layout = Utils.findRequiredViewAsType(source, R.id.ll_other_layout, "field 'll_other_layout'", LinearLayout.class);
    target.rl_address_layout = Utils.findRequiredViewAsType(source, R.id.rl_address_layout, "field 'rl_address_layout'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared first, so a repeated call reaches the throw below.
    SchoolUpdateInfoActivity schoolUpdateInfoActivity = this.target;
    if (schoolUpdateInfoActivity != null) {
      this.target = null;
      schoolUpdateInfoActivity.iv_common_back = null;
      schoolUpdateInfoActivity.tv_common_title = null;
      schoolUpdateInfoActivity.tv_complete = null;
      schoolUpdateInfoActivity.et_content = null;
      schoolUpdateInfoActivity.iv_close = null;
      schoolUpdateInfoActivity.tv_amount = null;
      schoolUpdateInfoActivity.tv_address_amount = null;
      schoolUpdateInfoActivity.et_address = null;
      schoolUpdateInfoActivity.ll_other_layout = null;
      schoolUpdateInfoActivity.rl_address_layout = null;
      return;
    } 
    // Reached only on a second unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
