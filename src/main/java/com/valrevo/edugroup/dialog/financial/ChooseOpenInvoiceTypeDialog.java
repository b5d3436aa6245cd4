/*
 * Shows a full-width sheet anchored to the bottom with three options: personal, company and
 * cancel. The dialog itself is the click handler for all three views. It turns a personal or
 * company tap into a boolean for the registered listener and then dismisses. Cancel dismisses
 * without calling the listener. The handler calls the listener without a null check, so
 * setListener must be called before a personal or company tap.
 */
package com.valrevo.edugroup.dialog.financial;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

public class ChooseOpenInvoiceTypeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_personal)
    TextView tv_personal;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private Context context;

    OnInvoiceTypeSelectedListener listener;

    public ChooseOpenInvoiceTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_choose_open_invoice_type);
        ButterKnife.bind(this);
        this.context = context;

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(attributes);

        // Listeners are attached after binding, so all three view fields are non-null here.
        initClickListeners();
    }

    private void initClickListeners() {
        this.tv_personal.setOnClickListener(this);
        this.tv_company.setOnClickListener(this);
        this.tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on tv_company reports true and a tap on tv_personal reports false. Any other id is
        // ignored, which can only happen if some other view is given this handler.
        switch (v.getId()) {
            case R.id.tv_personal:
                this.listener.onInvoiceTypeChosen(false);
                this.dismiss();
                break;
            case R.id.tv_company:
                this.listener.onInvoiceTypeChosen(true);
                this.dismiss();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(OnInvoiceTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnInvoiceTypeSelectedListener {
        /**
         * isCompany is false for the personal choice and true for the company choice.
         */
        public void onInvoiceTypeChosen(boolean isCompany);
    }

}
