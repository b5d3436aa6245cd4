/*
 * A Butter Knife binding that fills the seven view fields of RefundAuditDialog by id, including
 * one EditText and one ImageView, and nulls them on unbind. The one-argument form searches the
 * window's decor view, so the layout must already be set. Each lookup is required: a missing id or
 * wrong type throws with the quoted field name.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class RefundAuditDialog_ViewBinding implements Unbinder {
  private RefundAuditDialog target;

  @UiThread
  public RefundAuditDialog_ViewBinding(RefundAuditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundAuditDialog_ViewBinding(RefundAuditDialog target, View source) {
    this.target = target;

    // The requested class is checked against the view found; the amount field must be an EditText
    // and the choose icon an ImageView.
    target.tv_see_detail = Utils.findRequiredViewAsType(source, R.id.tv_see_detail, "field 'tv_see_detail'", TextView.class);
    target.et_refund_money = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'et_refund_money'", EditText.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAuditDialog target = this.target;
    // Unbinding twice throws because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_see_detail = null;
    target.et_refund_money = null;
    target.tv_reason = null;
    target.tv_cancel = null;
    target.tv_accept = null;
    target.tv_refund_money = null;
    target.iv_choose = null;
  }
}
