/*
 * Lets the user pick between a personal and an organization option from a bottom sheet and reports
 * the pick through OnWaySelectedListener. Tapping either row checks its radio button, unchecks the
 * other, sets type to 1 for personal or 2 for organization, passes type and an empty extra to the
 * listener, and dismisses. The close icon dismisses without reporting anything.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

/**
 * 选择类型
 */
public class ChooseInWayDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_personal)
    RelativeLayout rl_personal;
    @BindView(R.id.rb_personal)
    RadioButton rb_personal;
    @BindView(R.id.rl_organization)
    RelativeLayout rl_organization;
    @BindView(R.id.rb_organization)
    RadioButton rb_organization;

    /**
     * Holds the last choice: 1 means personal and 2 means organization; it starts at 1 before any
     * tap.
     */
    private int type = 1;
    private String extra = "";

    public ChooseInWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_in_way);
        ButterKnife.bind(this);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);

        initListeners();
    }

    private void initListeners() {
        iv_close.setOnClickListener(this);
        // Clicks are wired on the rows; the radio buttons inside them are checked by hand in
        // onClick.
        rl_personal.setOnClickListener(this);
        rl_organization.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_personal:
                rb_personal.setChecked(true);
                rb_organization.setChecked(false);
                type = 1;
                extra = "";
                // The listener is called without a null check, so setListener must be called
                // before either row can be tapped.
                listener.onWaySelected(type, extra);
                dismiss();
                break;
            case R.id.rl_organization:
                rb_personal.setChecked(false);
                rb_organization.setChecked(true);
                type = 2;
                extra = "";
                listener.onWaySelected(type, extra);
                dismiss();
                break;
        }
    }

    OnWaySelectedListener listener;

    public void setListener(OnWaySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWaySelectedListener {
        void onWaySelected(int type, String extra);
    }
}
