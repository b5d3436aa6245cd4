/*
 * Assigns InvoiceMgActivity's eight view fields from their layout ids and releases them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. unbind nulls the fields and refuses a second call.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InvoiceMgActivity_ViewBinding implements Unbinder {
  private InvoiceMgActivity target;

  @UiThread
  public InvoiceMgActivity_ViewBinding(InvoiceMgActivity target) {
    // Depends on the activity's content view already being set, because the decor view is where
    // every id below is searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMgActivity_ViewBinding(InvoiceMgActivity target, View source) {
    this.target = target;
    
    // Each lookup throws, naming the quoted field, if the id is missing under the root or has
    // another view type, so a layout change must keep these ids and types.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field \'tv_common_title\'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field \'tv_complete\'", TextView.class);
    target.tv_open_invoice = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice, "field \'tv_open_invoice\'", TextView.class);
    target.tv_mine_invoice = Utils.findRequiredViewAsType(source, R.id.tv_mine_invoice, "field \'tv_mine_invoice\'", TextView.class);
    target.ll_no_invoice_top = Utils.findRequiredViewAsType(source, R.id.ll_no_invoice_top, "field \'ll_no_invoice_top\'", LinearLayout.class);
    target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field \'rv_invoice\'", RecyclerView.class);
    target.tv_add_invoice = Utils.findRequiredViewAsType(source, R.id.tv_add_invoice, "field \'tv_add_invoice\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMgActivity target = this.target;
    // Guards against a second release; the target is dropped before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulls every field bound above, so any click handler or callback that reaches these views
    // afterwards gets null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.tv_open_invoice = null;
    target.tv_mine_invoice = null;
    target.ll_no_invoice_top = null;
    target.rv_invoice = null;
    target.tv_add_invoice = null;
  }
}
