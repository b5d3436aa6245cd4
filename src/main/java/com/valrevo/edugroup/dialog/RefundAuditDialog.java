/*
 * A centered dialog for accepting or rejecting a refund. It shows the reason and the amount with
 * two decimals. When editable, the amount is shown in an input field along with the reject button;
 * otherwise it is shown as fixed text and the reject button is hidden. onClick checks an edited
 * amount against the range (0, refundMoney], reports the decision and an amount string to an
 * AuditListener, and closes the dialog.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * 审核退款App弹窗
 */
public class RefundAuditDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_see_detail)
    TextView tv_see_detail;
    @BindView(R.id.et_refund_money)
    EditText et_refund_money;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_accept)
    TextView tv_accept;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.iv_choose)
    ImageView iv_choose;

    private Context context;
    /**
     * The purchase amount, which is both the value shown and the upper bound for an edited refund;
     * it is unboxed when formatted and compared.
     */
    private Double refundMoney;
    private String reason;
    /**
     * Picks which view holds the amount and whether the reject button is visible.
     */
    private boolean editable;

    AuditListener listener;

    public RefundAuditDialog(@NonNull Context context, int themeResId,Double refundMoney,String reason,boolean editable) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.refund_audit_dialog);
        ButterKnife.bind(this);
        this.context=context;
        this.refundMoney=refundMoney;
        this.reason=reason;
        this.editable=editable;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        setupViews();
    }

    private void setupViews() {
        tv_accept.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_see_detail.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        tv_reason.setText(reason);
        //判断重置退款金额 位置
        if (editable){
            tv_cancel.setVisibility(View.VISIBLE);
            et_refund_money.setVisibility(View.VISIBLE);
            tv_refund_money.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            et_refund_money.setVisibility(View.GONE);
            tv_refund_money.setVisibility(View.VISIBLE);
        }
        // For example, 12.5 becomes "12.50" and 3 becomes "3.00". Both views are filled so
        // whichever one is visible shows the amount.
        DecimalFormat df = new DecimalFormat("0.00");
        tv_refund_money.setText(df.format(refundMoney));
        et_refund_money.setText(df.format(refundMoney));
    }

    @Override
    public void onClick(View v) {
        // After a validation toast the method returns, so the dialog stays open and the
        // listener is not called. Clicks on the detail text and the
        // choose icon have no case and only dismiss.
        switch (v.getId()){
            case R.id.tv_cancel://拒绝
                // Reports the formatted original amount from tv_refund_money, even in editable
                // mode, not the edited value.
                listener.onAudit(false,tv_refund_money.getText().toString());
                break;
            case R.id.tv_accept://同意
                if (editable){
                    String rMoneyStr = et_refund_money.getText().toString();
                    if (!TextUtils.isEmpty(rMoneyStr)){
                        // With a refundMoney of 100.0: "120" shows the over-limit toast, "0" shows
                        // the not-positive toast, and "50" goes to the listener.
                        Double rMoney = Double.valueOf(rMoneyStr);
                        if (rMoney>0){
                            if (rMoney>refundMoney){
                                ToastUtil.showToast(context,"退款金额不能大于购买金额");
                                return;
                            } else {
                                // Passes the text as typed, so "50" stays "50" rather than
                                // "50.00".
                                listener.onAudit(true,et_refund_money.getText().toString());
                            }
                        } else {
                            ToastUtil.showToast(context,"退款金额不能小于等于0");
                            return;
                        }
                    } else {
                        ToastUtil.showToast(context,"请输入退款金额");
                        return;
                    }
                } else {
                    // Double concatenation gives "100.0" for 100, not the two-decimal form shown
                    // on screen.
                    listener.onAudit(true,refundMoney + "");
                }
                break;
        }
        dismiss();
    }

    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    public interface AuditListener{
        void onAudit(boolean isAccept,String money);
    }

}
