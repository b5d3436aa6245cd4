/*
 * Implements ButterKnife's Unbinder for AddInvoiceTopActivity. The constructors resolve each of
 * the ten bound views by id and store them in the activity's fields; unbind drops the activity
 * reference and nulls the same fields.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class AddInvoiceTopActivity_ViewBinding implements Unbinder {
  private AddInvoiceTopActivity target;

  @UiThread
  public AddInvoiceTopActivity_ViewBinding(AddInvoiceTopActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceTopActivity_ViewBinding(AddInvoiceTopActivity target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing or the view's type does not match, and the error
    // message names the field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_invoice_type = Utils.findRequiredViewAsType(source, R.id.rl_invoice_type, "field 'rl_invoice_type'", RelativeLayout.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.et_invoice_top = Utils.findRequiredViewAsType(source, R.id.et_invoice_top, "field 'et_invoice_top'", EditText.class);
    target.tv_invoice_code = Utils.findRequiredViewAsType(source, R.id.tv_invoice_code, "field 'tv_invoice_code'", TextView.class);
    target.et_company_code = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'et_company_code'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tv_invoice_top_delete = Utils.findRequiredViewAsType(source, R.id.tv_invoice_top_delete, "field 'tv_invoice_top_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceTopActivity target = this.target;
    // Guards against a double unbind: the second call sees null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rl_invoice_type = null;
    target.tv_invoice_type = null;
    target.et_invoice_top = null;
    target.tv_invoice_code = null;
    target.et_company_code = null;
    target.et_email = null;
    target.tv_invoice_top_delete = null;
  }
}
