/*
 * Shows the dialog_apply_in layout in a title-less dialog with a transparent background that
 * cannot be cancelled. The confirm text and the close icon both route to onClick. There either one
 * calls the OnApplyInListener's onConfirm and then dismisses, so the two controls act the same.
 * setListener must be called before either is tapped.
 */
package com.valrevo.edugroup.dialog.applyin;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

public class ApplyInDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnApplyInListener listener;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.iv_close)
    ImageView iv_close;


    public ApplyInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_apply_in);
        ButterKnife.bind(this);
        // The back key and touches outside do nothing, so the user closes the dialog through the
        // two bound controls.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;

        initViews();
    }

    private void initViews() {
        tv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Falls through, so the close icon is handled exactly like confirm.
            case R.id.tv_ok:
            case R.id.iv_close:
                listener.onConfirm();
                dismiss();
                break;
        }
    }

    public interface OnApplyInListener{
        void onConfirm();
    }

    public void setListener(OnApplyInListener listener){
        this.listener = listener;
    }
}
