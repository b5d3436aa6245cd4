/*
 * A full-width bottom sheet with three items. Each item reports a fixed string to an
 * ItemSelectListener and then closes the sheet. The view lookups and click wiring happen in the
 * constructor right after setContentView and the bind. onClick calls the listener without a null
 * check, so setListener must be called before the sheet is shown.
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
 * 底部选择弹窗
 */
public class QrCodeChooseDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_item1)
    TextView tv_dialog_item1;
    @BindView(R.id.tv_dialog_item2)
    TextView tv_dialog_item2;
    @BindView(R.id.tv_dialog_item3)
    TextView tv_dialog_item3;

    private Context context;
    private int chooseType;
    ItemSelectListener listener;
    public QrCodeChooseDialog(@NonNull Context context, int themeId,int chooseType) {
        super(context, themeId);
        setContentView(R.layout.dialog_choose_3_item);
        ButterKnife.bind(this);
        this.chooseType=chooseType;
        this.context=context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        tv_dialog_item1.setOnClickListener(this);
        tv_dialog_item2.setOnClickListener(this);
        tv_dialog_item3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss. Receivers must match these exact spellings: "save",
        // "refesh" and "cancle".
        switch (v.getId()){
            case R.id.tv_dialog_item1:
                listener.onItemSelected("save");
                dismiss();
                break;
            case R.id.tv_dialog_item2:
                listener.onItemSelected("refesh");
                dismiss();
                break;
            case R.id.tv_dialog_item3:
                listener.onItemSelected("cancle");
                dismiss();
                break;
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
    public interface ItemSelectListener{
        void onItemSelected(String type);
    }
}
