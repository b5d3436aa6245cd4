/*
 * Connects the activity's view fields to the views in its layout, and later releases them. The
 * constructor looks up each field's view by id and casts it, failing fast if a view is missing or
 * of the wrong type. unbind clears the same fields so the activity stops holding its views, and it
 * can succeed only once per binding.
 */
package com.valrevo.edugroup.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; set in the constructor and nulled by unbind, which marks the binding as
     * cleared.
     */
    private WXPayEntryActivity target;


    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        // Uses the window's decor view as the search root, so any view in the inflated layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
        // Each lookup below throws if the id is absent or the view is not of the given class. The
        // quoted field name only feeds that error message. The lookups cover all 21 @BindView
        // fields of the activity.
        this.target = target;
        /******************************控件*****************************/
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_kt_result = Utils.findRequiredViewAsType(source, R.id.iv_kt_result, "field 'iv_kt_result'", ImageView.class);
        target.tv_kt_school_name = Utils.findRequiredViewAsType(source, R.id.tv_kt_school_name, "field 'tv_kt_school_name'", TextView.class);
        target.tv_kt_school_type = Utils.findRequiredViewAsType(source, R.id.tv_kt_school_type, "field 'tv_kt_school_type'", TextView.class);
        target.tv_kt_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_kt_campus_name, "field 'tv_kt_campus_name'", TextView.class);
        target.tv_kt_money = Utils.findRequiredViewAsType(source, R.id.tv_kt_money, "field 'tv_kt_money'", TextView.class);
        target.tv_kt_service_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_service_time, "field 'tv_kt_service_time'", TextView.class);
        target.tv_kt_start_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_start_time, "field 'tv_kt_start_time'", TextView.class);
        target.tv_kt_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_kt_stop_time, "field 'tv_kt_stop_time'", TextView.class);
        target.tv_kt_notice = Utils.findRequiredViewAsType(source, R.id.tv_kt_notice, "field 'tv_kt_notice'", TextView.class);
        target.tv_kt_complete = Utils.findRequiredViewAsType(source, R.id.tv_kt_complete, "field 'tv_kt_complete'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPayEntryActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as used even if a later line fails.
        this.target = null;


        /******************************控件*****************************/
        target.iv_common_back = null;
        // Nulling every field bound in the constructor drops the activity's references to its
        // views, so the activity must not touch them after this.
        target.tv_common_title = null;
        target.iv_kt_result = null;
        target.tv_kt_school_name = null;
        target.tv_kt_school_type = null;
        target.tv_kt_campus_name = null;
        target.tv_kt_money = null;
        target.tv_kt_service_time = null;
        target.tv_kt_start_time = null;
        target.tv_kt_stop_time = null;
        target.tv_kt_notice = null;
        target.tv_kt_complete = null;
        target.rl_loading_gray = null;
        target.tv_notice_gray = null;
        target.tv_result = null;
        target.iv_status = null;
        target.tv_status = null;
        target.tv_des = null;
        target.tv_sure = null;
        target.ll_service = null;
        target.ll_pay = null;
    }
}
