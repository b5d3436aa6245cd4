/*
 * Shows a centred, title-less dialog with a transparent window background that tells the user a
 * new version is available. The constructor inflates the layout and binds the three TextViews
 * through ButterKnife. It then sizes the window to wrap its content, sets the message, hides the
 * cancel view and wires the confirm view to onClick. Tapping confirm calls the OnSureListener with
 * true, so setListener has to be called before the user can tap.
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

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    private Context context;

    @BindView(R.id.tv_dialog_text)
    TextView tv_dialog_text;
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.tv_dialog_sure)
    TextView tv_dialog_sure;

    OnSureListener listener;

    public UpdateVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_update_version);
        ButterKnife.bind(this);
        this.context = context;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Pushes the changed attributes to the window so that the size and gravity take effect.
        onWindowAttributesChanged(params);

        tv_dialog_text.setText("发现新版本，请更新");
        tv_dialog_cancel.setVisibility(View.GONE);

        tv_dialog_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_sure:
                listener.onSure(true);
                break;
        }
    }

    public interface OnSureListener {
        void onSure(boolean isSure);
    }

    public void setListener(OnSureListener listener){
        this.listener = listener;
    }
}
