/*
 * Shows a centered, untitled dialog with a transparent window background and the app_update_dialog
 * layout, whose only wired control, the confirm text, closes it. The constructor does all setup in
 * a fixed order: window features, content, view binding, then size and position, then the click
 * listener.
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
 * app更新弹窗
 */
public class AppUpdateDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    public AppUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // 使window没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView之前调用，使背景色透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.app_update_dialog);
        // Binds tv_confirm from the layout just set; it must follow setContentView or the required
        // view is not found.
        ButterKnife.bind(this);
        this.context = context;

        // 可在此修改dialog大小、位置，比如统一修改为填充父窗口、在底部显示等，使verticalMargin
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);

        initListeners();
    }

    private void initListeners() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() only closes the dialog; no result is reported to the caller.
                dismiss();
            }
        });
    }
}
