/*
 * Shows a failure notice with a message, an optional title and a single OK button that dismisses
 * and then reports true to an optional OnFailConfirmListener. The texts and the title visibility
 * are set in the constructor after the views are bound.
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
 * 失败dialog
 */
public class CommonFailDialog extends Dialog {
    /**
     * Kept only to set tv_message; nothing else in the class reads it.
     */
    private String message;

    public CommonFailDialog(@NonNull Context context, int themeResId, String message, boolean isTitleVisiable, String title) {
        super(context, themeResId);
        // 使window没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView之前调用，使背景色透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_common_fail);
        ButterKnife.bind(this);

        this.message = message;
        tv_message.setText(this.message);
        tv_title.setText(title);
        if (isTitleVisiable) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, so hiding it does not shift the
            // message up.
            tv_title.setVisibility(View.INVISIBLE);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, OK only closes the dialog; the reported value is always
                // true because this dialog has no cancel button.
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    OnFailConfirmListener listener;

    public void setListener(OnFailConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFailConfirmListener {
        void onResult(boolean yesOrNo);
    }
}
