/*
 * Connects an order detail screen's activity to the views of its layout. The two-argument
 * constructor looks up fifty views by id in a source view tree and writes each one into a field of
 * the activity. The activity stays in target between construction and unbind. Unbind sets every
 * one of those fields back to null, and a null target is how a second unbind is detected.
 * Construction must run after the layout is in the source tree, because every lookup is required
 * and fails if its view is absent.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PileAvertView;

/**
 * Implements Butterknife's Unbinder, so a caller can keep this object and release all the view
 * references with a single unbind call.
 */
public class OrderDetialsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind sets it to null, so null here means
     * the bindings were already cleared.
     */
    private OrderDetialsActivity target;

    /**
     * Uses the window's decor view, the root above the content view, as the source tree. This form
     * only finds the views once the activity's content has been set; if it is called earlier, the
     * first required lookup fails.
     */
    @UiThread
    public OrderDetialsActivity_ViewBinding(OrderDetialsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is kept so unbind can clear it. source is the view tree handed to every Utils.findRequiredViewAsType call
     * along with the R.id, a description of the field, and the expected view class.
     */
    @UiThread
    public OrderDetialsActivity_ViewBinding(OrderDetialsActivity target, View source) {
        // Stored before any lookup so unbind has the activity to clear. If a lookup throws, the
        // constructor never returns and the partly filled binding is never handed out.
        this.target = target;

        // Each lookup throws when the id is absent from source, and the quoted field name goes
        // into that error message. The view is cast to the given class, so a layout that puts a
        // different widget type under the id fails here rather than at first use.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
        target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
        target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
        target.ll_count_layout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'll_count_layout'", LinearLayout.class);
        target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
        target.tv_group_code = Utils.findRequiredViewAsType(source, R.id.tv_group_code, "field 'tv_group_code'", TextView.class);
        target.tv_all_total = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'tv_all_total'", TextView.class);
        target.tv_all_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_all_total_unit, "field 'tv_all_total_unit'", TextView.class);
        target.tv_appoint_type = Utils.findRequiredViewAsType(source, R.id.tv_appoint_type, "field 'tv_appoint_type'", TextView.class);
        target.tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
        target.tv_group_time = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tv_group_time'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        // PileAvertView is a project widget, so the layout element with this id must be that class
        // or a subclass for the cast to succeed.
        target.pav_view = Utils.findRequiredViewAsType(source, R.id.pav_view, "field 'pav_view'", PileAvertView.class);
        target.rl_go_detail = Utils.findRequiredViewAsType(source, R.id.rl_go_detail, "field 'rl_go_detail'", RelativeLayout.class);
        // Only references are taken; no click listener is attached to btn_get_net_again or to any
        // other view here, so any handling has to be set up by the activity itself.
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.rl_collage_layout = Utils.findRequiredViewAsType(source, R.id.rl_collage_layout, "field 'rl_collage_layout'", RelativeLayout.class);
        target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
        target.tv_group_detail = Utils.findRequiredViewAsType(source, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
        // Both RecyclerViews are bound without adapters or layout managers, and they show no items
        // until the activity sets those.
        target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
        target.rv_refund_image = Utils.findRequiredViewAsType(source, R.id.rv_refund_image, "field 'rv_refund_image'", RecyclerView.class);
        target.ll_refund_layout = Utils.findRequiredViewAsType(source, R.id.ll_refund_layout, "field 'll_refund_layout'", LinearLayout.class);
        target.ll_refund_status = Utils.findRequiredViewAsType(source, R.id.ll_refund_status, "field 'll_refund_status'", LinearLayout.class);
        target.ll_refund_money = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'll_refund_money'", LinearLayout.class);
        target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
        // tv_refund_money and tv_refund_moneys are separate ids bound to separate fields. Swapping
        // them in the layout or the activity would put a value into the wrong view with no error.
        target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
        target.tv_refund_phone = Utils.findRequiredViewAsType(source, R.id.tv_refund_phone, "field 'tv_refund_phone'", TextView.class);
        target.tv_refund_remark = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark, "field 'tv_refund_remark'", TextView.class);
        target.tv_refund_status = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tv_refund_status'", TextView.class);
        target.tv_refund_moneys = Utils.findRequiredViewAsType(source, R.id.tv_refund_moneys, "field 'tv_refund_moneys'", TextView.class);
        target.tv_refund_audit = Utils.findRequiredViewAsType(source, R.id.tv_refund_audit, "field 'tv_refund_audit'", TextView.class);
        target.ll_image_layout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'll_image_layout'", LinearLayout.class);
        target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so this.target can be cleared right away while the local still reaches
        // the activity's fields below.
        OrderDetialsActivity target = this.target;
        // A repeated call finds target null and throws instead of doing nothing, so callers must
        // unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is set back to null, in the same order, so the
        // activity keeps no reference to the view tree after unbind. Any code that reads these
        // fields afterwards gets null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_order_no = null;
        target.tv_status = null;
        target.tv_people_count = null;
        target.tv_course_name = null;
        target.tv_course_subheading = null;
        target.tv_price_name = null;
        target.tv_money = null;
        target.tv_remark = null;
        target.tv_total_money = null;
        target.tv_total_number_unit = null;
        target.tv_number_unit = null;
        target.tv_purchase_count = null;
        target.iv_course_icon = null;
        target.ll_count_layout = null;
        target.rl_remark_layout = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.iv_gender = null;
        target.tv_status_text = null;
        target.tv_group_code = null;
        target.tv_all_total = null;
        target.tv_all_total_unit = null;
        target.tv_appoint_type = null;
        target.tv_appoint_time = null;
        target.tv_group_time = null;
        target.iv_status = null;
        target.pav_view = null;
        target.rl_go_detail = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_collage_layout = null;
        target.tv_order_code = null;
        target.tv_group_detail = null;
        target.rv_time = null;
        target.rv_refund_image = null;
        target.ll_refund_layout = null;
        target.ll_refund_status = null;
        target.ll_refund_money = null;
        target.tv_refund_reason = null;
        target.tv_refund_money = null;
        target.tv_refund_phone = null;
        target.tv_refund_remark = null;
        target.tv_refund_status = null;
        target.tv_refund_moneys = null;
        target.tv_refund_audit = null;
        target.ll_image_layout = null;
        target.iv_copy = null;
    }
}
