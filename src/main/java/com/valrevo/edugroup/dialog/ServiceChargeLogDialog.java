/*
 * Small centered dialog with a single delete button. Tapping it calls ChargeLogListener.onConfirm
 * with true and closes the dialog. The window shrinks to its content, and the listener must be set
 * before the button is tapped.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

/**
 * 带删除按钮的弹窗，点击后通知监听器
 */
public class ServiceChargeLogDialog extends Dialog {

    public interface ChargeLogListener {
        /**
         * This dialog only ever passes true; closing it any other way sends nothing.
         */
        void onConfirm(boolean confirm);
    }

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    ChargeLogListener listener;

    public ServiceChargeLogDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_service_charge_log);
        ButterKnife.bind(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width wraps the content, so the dialog is a box in the middle of the screen rather
        // than a full-width sheet.
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);
        bindListeners();
    }

    private void bindListeners() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, while the dialog is still showing, and then the dialog
                // is dismissed.
                listener.onConfirm(true);
                dismiss();
            }
        });
    }

    public void setListener(ChargeLogListener listener) {
        this.listener = listener;
    }
}
