/*
 * Shows a centred, title-less confirmation dialog asking whether to transfer the customer's
 * information to the agent named by serviceName. The constructor binds the message, cancel and ok
 * TextViews through ButterKnife, wraps the window to its content and fills the message. Cancel
 * only dismisses. Ok dismisses and then calls OnChangeServiceListener.onConfirm, so setListener
 * must be called before ok is tapped.
 */
package com.valrevo.edugroup.dialog.chat;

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

public class ChangeServiceDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String serviceName;

    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    OnChangeServiceListener listener;

    public ChangeServiceDialog(@NonNull Context context, int themeResId, String serviceName) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_change_service);
        ButterKnife.bind(this);
        this.context = context;
        this.serviceName = serviceName;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);

        initViews();
    }

    private void initViews() {
        // serviceName is joined into the message as given, so a null name shows as the text null.
        tv_message.setText("确认将客户信息转接给客服"+serviceName+"吗？");
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing.
                dismiss();
                listener.onConfirm();
                break;
        }
    }

    public interface OnChangeServiceListener{
        void onConfirm();
    }

    public void setListener(OnChangeServiceListener listener){
        this.listener = listener;
    }

}
