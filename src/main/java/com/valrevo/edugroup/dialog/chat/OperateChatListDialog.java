/*
 * Shows a full-width action sheet at the bottom of the screen for one chat-list entry: customer
 * info, pin or unpin, stop this chat, stop all chats, and cancel. The constructor binds the five
 * TextViews, makes the window match the parent's width and wrap its height at the bottom, and
 * labels the pin entry from topStatus. Each action tap becomes a fixed string passed to
 * OnOperateListener.onOperate. Only cancel dismisses, so for the other actions the listener
 * decides whether to close the dialog.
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

public class OperateChatListDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_person_info)
    TextView tv_person_info;
    @BindView(R.id.tv_to_top)
    TextView tv_to_top;
    @BindView(R.id.tv_stop_chat)
    TextView tv_stop_chat;
    @BindView(R.id.tv_stop_all_chat)
    TextView tv_stop_all_chat;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    OnOperateListener listener;
    /**
     * 0 labels the entry as pin and 1 as unpin; it only picks the label, since a tap sends top in
     * both cases.
     */
    private int topStatus;

    public OperateChatListDialog(@NonNull Context context, int themeResId, int topStatus) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_operate_chat_list);
        ButterKnife.bind(this);
        this.topStatus = topStatus;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        initViews();
    }

    private void initViews() {
        // Any value other than 0 or 1 leaves the label from the layout in place.
        if (topStatus == 0) {
            tv_to_top.setText("置顶");
        } else if (topStatus == 1) {
            tv_to_top.setText("取消置顶");
        }
        tv_person_info.setOnClickListener(this);
        tv_to_top.setOnClickListener(this);
        tv_stop_chat.setOnClickListener(this);
        tv_stop_all_chat.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The four strings customerInfo, top, stopOne and stopAll are all the values the listener
        // can receive; a null listener makes any action tap throw.
        switch (view.getId()) {
            case R.id.tv_person_info:
                listener.onOperate("customerInfo");
                break;
            case R.id.tv_to_top:
                listener.onOperate("top");
                break;
            case R.id.tv_stop_chat:
                listener.onOperate("stopOne");
                break;
            case R.id.tv_stop_all_chat:
                listener.onOperate("stopAll");
                break;
            // Cancel is the only entry that closes the sheet here.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnOperateListener {
        void onOperate(String operateType);
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }
}
