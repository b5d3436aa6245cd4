/*
 * Bottom sheet that offers two choices, return allowed or not, and draws the current one in a
 * highlight color and the other in black. Tapping either choice reports it through
 * ReturnOptionListener. Whether the dialog then closes depends on action: only the exact value
 * "create" dismisses it. For any other action, including null, the dialog stays open and keeps the
 * colors it was built with.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

public class ServiceDescribeDialog extends Dialog implements View.OnClickListener {
    public interface ReturnOptionListener {
        void onReturnChosen(boolean canReturn);
    }

    @BindView(R.id.tv_can_return)
    TextView tv_can_return;

    @BindView(R.id.tv_can_not_return)
    TextView tv_can_not_return;

    ReturnOptionListener listener;
    private Context context;
    /**
     * Compared exactly with "create" to decide whether a choice also closes the dialog.
     */
    private String action;
    /**
     * The initial choice; it is used only to pick the two text colors when the dialog is built.
     */
    private boolean canReturn;

    public ServiceDescribeDialog(@NonNull Context context, int themeResId, String action, boolean canReturn) {
        super(context, themeResId);
        setContentView(R.layout.dialog_service_describe);
        ButterKnife.bind(this);
        this.context = context;
        this.action = action;
        this.canReturn = canReturn;
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);
        updateColors();
    }

    /**
     * Attaches both click handlers and colors the options. The allowed option is highlighted when
     * canReturn is true and the other option otherwise; later taps do not recolor either one.
     */
    private void updateColors() {
        tv_can_return.setOnClickListener(this);
        tv_can_not_return.setOnClickListener(this);
        if(canReturn){
            tv_can_return.setTextColor(context.getResources().getColor(R.color.bg_green_line));
            tv_can_not_return.setTextColor(context.getResources().getColor(R.color.bg_black));
        }else{
            tv_can_return.setTextColor(context.getResources().getColor(R.color.bg_black));
            tv_can_not_return.setTextColor(context.getResources().getColor(R.color.bg_green_line));
        }
    }

    public void setListener(ReturnOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_can_return:
                listener.onReturnChosen(true);
                // The listener is notified before the action check, so it runs even when the
                // dialog stays open.
                if(TextUtils.equals(action,"create")){
                    dismiss();
                }
                break;
            case R.id.tv_can_not_return:
                listener.onReturnChosen(false);
                if(TextUtils.equals(action,"create")){
                    dismiss();
                }
                break;
        }
    }

}
