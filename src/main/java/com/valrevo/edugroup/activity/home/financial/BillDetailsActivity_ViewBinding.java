/*
 * Binds the views of BillDetailsActivity's layout to its fields, and clears them again. Each
 * constructor looks up every annotated id under a root view, by default the window's decor view,
 * and unbind later sets the same fields back to null so the activity holds no view references.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were set; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private BillDetailsActivity target;

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the window
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType finds the view by id under source and casts it to the given
        // class; the quoted text only names the field in the error raised when the view is missing
        // or has the wrong type.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_pay_people = Utils.findRequiredViewAsType(source, R.id.tv_pay_people, "field 'tv_pay_people'", TextView.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_oder_no = Utils.findRequiredViewAsType(source, R.id.tv_oder_no, "field 'tv_oder_no'", TextView.class);
        target.tv_company_order_no = Utils.findRequiredViewAsType(source, R.id.tv_company_order_no, "field 'tv_company_order_no'", TextView.class);
        target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.rl_refund_layout = Utils.findRequiredViewAsType(source, R.id.rl_refund_layout, "field 'rl_refund_layout'", RelativeLayout.class);
        target.rl_goods_layout = Utils.findRequiredViewAsType(source, R.id.rl_goods_layout, "field 'rl_goods_layout'", RelativeLayout.class);
        target.rl_pay_people = Utils.findRequiredViewAsType(source, R.id.rl_pay_people, "field 'rl_pay_people'", RelativeLayout.class);
        target.rl_withdrawal = Utils.findRequiredViewAsType(source, R.id.rl_withdrawal, "field 'rl_withdrawal'", RelativeLayout.class);
        target.rl_pay_time = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rl_pay_time'", RelativeLayout.class);
        target.rl_compay_order = Utils.findRequiredViewAsType(source, R.id.rl_compay_order, "field 'rl_compay_order'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the fields makes a repeated call fail fast with
        // IllegalStateException rather than running a second time.
        BillDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so activity code that touches a view after unbind gets a
        // NullPointerException.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.iv_icon = null;
        target.tv_service_name = null;
        target.tv_money = null;
        target.tv_status = null;
        target.tv_pay_people = null;
        target.tv_goods = null;
        target.tv_pay_time = null;
        target.tv_oder_no = null;
        target.tv_company_order_no = null;
        target.tv_refund_time = null;
        target.tv_bank = null;
        target.tv_company = null;
        target.rl_refund_layout = null;
        target.rl_goods_layout = null;
        target.rl_pay_people = null;
        target.rl_withdrawal = null;
        target.rl_pay_time = null;
        target.rl_compay_order = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_loading_gray = null;
    }
}
