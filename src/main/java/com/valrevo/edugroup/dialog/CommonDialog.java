/*
 * Shows a general confirm dialog whose message, title, title visibility, OK label and presence of
 * a cancel button are fixed by constructor arguments. OK reports true and cancel reports false to
 * an optional OnDialogResultListener, each after dismissing. The views are declared below the
 * constructor but are bound by ButterKnife.bind before any use, so their place in the class does
 * not matter.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

/**
 * 普通dialog
 */
public class CommonDialog extends Dialog {
    private String okText;
    private String message;

    public CommonDialog(@NonNull Context context, int themeResId, String message, boolean isTitleVisiable, String title, boolean isCancel, final String okText) {
        super(context, themeResId);
        // 使window没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView之前调用，使背景色透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);

        this.message = message;
        tv_message.setText(this.message);
        this.okText = okText;
        tv_title.setText(title);
        tv_ok.setText(okText);
        if (isTitleVisiable) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the layout keeps its height
            // when the title is hidden.
            tv_title.setVisibility(View.INVISIBLE);
        }

        // Without a cancel option both the cancel text and its divider v_line are removed, leaving
        // OK as the only button.
        if (isCancel) {
            v_line.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            v_line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; with none set, the buttons only close the dialog.
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    OnDialogResultListener listener;

    public void setListener(OnDialogResultListener listener) {
        this.listener = listener;
    }

    public interface OnDialogResultListener {
        void onResult(boolean yesOrNo);
    }
}
