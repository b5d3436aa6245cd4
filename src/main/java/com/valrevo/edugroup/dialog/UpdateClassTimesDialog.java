/*
 * Bottom sheet with two options that each report a fixed count through ClassTimesListener: tv_add
 * sends 9 and tv_give sends 10, and either tap closes the dialog. The times value passed to the
 * constructor only decides which option is drawn in the highlight color. The listener must be set
 * before an option is tapped.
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

public class UpdateClassTimesDialog extends Dialog implements View.OnClickListener {

    public interface ClassTimesListener {
        void onTimesChosen(int times);
    }

    @BindView(R.id.tv_give)
    TextView tv_give;

    @BindView(R.id.tv_add)
    TextView tv_add;

    ClassTimesListener listener;
    private Context context;
    /**
     * Read once while the dialog is built, to choose the highlighted option.
     */
    private int times;
    private String unusedText;

    public UpdateClassTimesDialog(@NonNull Context context, int themeResId, int times) {
        super(context, themeResId);
        setContentView(R.layout.dialog_add_class_times);
        ButterKnife.bind(this);
        this.context = context;
        this.times = times;
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);

        updateButtons();
    }

    private void updateButtons() {
        tv_add.setOnClickListener(this);
        tv_give.setOnClickListener(this);
        // Both 9 and -1 highlight tv_add, and any other value, such as 10 or 0, highlights
        // tv_give; for example, times = -1 colors tv_add with bg_green_line and tv_give black.
        if (times == 9 || times == -1) {
            tv_add.setTextColor(context.getResources().getColor(R.color.bg_green_line));
            tv_give.setTextColor(context.getResources().getColor(R.color.bg_black));
        } else {
            tv_add.setTextColor(context.getResources().getColor(R.color.bg_black));
            tv_give.setTextColor(context.getResources().getColor(R.color.bg_green_line));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The reported values are constants rather than derived from times, so opening the
            // dialog again with the returned value shows the same highlight: 9 marks tv_add and 10
            // marks tv_give.
            case R.id.tv_add:
                listener.onTimesChosen(9);
                dismiss();
                break;
            case R.id.tv_give:
                listener.onTimesChosen(10);
                dismiss();
                break;
        }
    }

    public void setListener(ClassTimesListener times) {
        this.listener = times;
    }
}
