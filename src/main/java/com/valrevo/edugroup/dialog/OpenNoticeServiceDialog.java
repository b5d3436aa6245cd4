/*
 * A centered, non-cancelable prompt with two buttons. It reports the choice to a
 * NoticeChoiceListener: false for cancel and true for go-open. It never dismisses itself, so the
 * listener's owner must close it. onClick calls the listener without a check, so setListener has
 * to come before the dialog can be clicked.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

/**
 * 开启通知服务弹窗
 */
public class OpenNoticeServiceDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_go_open)
    TextView tv_go_open;

    NoticeChoiceListener listener;

    public OpenNoticeServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must come before setContentView, or Android throws. The transparent
        // background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_open_notice_service);
        ButterKnife.bind(this);
        // Back presses and outside taps are ignored, so the user can only leave through the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        setupViews();
    }

    private void setupViews() {
        tv_go_open.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Neither case dismisses the dialog; that is left to the listener.
        switch (v.getId()){
            case R.id.tv_cancel:
                listener.onChoice(false);
                break;
            case R.id.tv_go_open:
                listener.onChoice(true);
                break;
        }
    }

    public void setListener(NoticeChoiceListener listener) {
        this.listener = listener;
    }

    public interface NoticeChoiceListener{
        void onChoice(boolean isOpen);
    }
}
