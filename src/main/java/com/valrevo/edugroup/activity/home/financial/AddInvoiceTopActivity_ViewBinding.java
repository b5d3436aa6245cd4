package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.valrevo.edugroup.R;

public class AddInvoiceTopActivity_ViewBinding implements Unbinder {
  private AddInvoiceTopActivity target;

  @as
  public AddInvoiceTopActivity_ViewBinding(AddInvoiceTopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @as
  public AddInvoiceTopActivity_ViewBinding(AddInvoiceTopActivity target, View source) {
    this.target = target;
    target.iv_common_back = e.b(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = e.b(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = e.b(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rl_invoice_type = e.b(source, R.id.rl_invoice_type, "field 'rl_invoice_type'", RelativeLayout.class);
    target.tv_invoice_type = e.b(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.et_invoice_top = e.b(source, R.id.et_invoice_top, "field 'et_invoice_top'", EditText.class);
    target.tv_invoice_code = e.b(source, R.id.tv_invoice_code, "field 'tv_invoice_code'", TextView.class);
    target.et_company_code = e.b(source, R.id.et_company_code, "field 'et_company_code'", EditText.class);
    target.et_email = e.b(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tv_invoice_top_delete = e.b(source, R.id.tv_invoice_top_delete, "field 'tv_invoice_top_delete'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    AddInvoiceTopActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
