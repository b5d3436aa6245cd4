/*
 * Asks the user to confirm a cancellation with an optional title and text, and on confirmation
 * posts the groupon id to the server with the saved token. Cancel only dismisses; confirm starts
 * the request and dismisses at once, so the response arrives after the dialog is gone. A response
 * with code 200 sets the static isRefresh flags of the order list and order detail screens and
 * notifies the OnAppointCancelListener; other responses go to ToastUtil.handleErrorResponse. The
 * request is sent only when type equals "group".
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.order.OrderDetialsActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.activity.home.order.MgOrderActivity;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 取消预约
 */
public class CancelAppointDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String text;
    /**
     * Only the value "group" makes confirmation send a request; any other value, including null,
     * makes the confirm button just close the dialog.
     */
    private String type;
    private String grouponId;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.view_line1)
    View view_line1;
    /**
     * Used by the response callback to parse the server reply into HttpBaseBean.
     */
    private Gson gson = new Gson();

    public CancelAppointDialog(@NonNull Context context, int themeResId, String title, String text, String type, String grouponId) {
        super(context, themeResId);
        // 使window没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView之前调用，使背景色透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.cancel_appoint_dialog);
        ButterKnife.bind(this);
        this.context = context;
        this.title = title;
        this.text = text;
        this.type = type;
        this.grouponId = grouponId;

        // 可在此修改dialog大小、位置，比如统一修改为填充父窗口、在底部显示等，使verticalMargin
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);

        initViews();
    }

    private void initViews() {
        tv_title.setText(title);
        tv_text.setText(text);
        // An empty or null title or text hides its view with GONE, so the layout closes the gap
        // instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(text)) {
            tv_text.setVisibility(View.GONE);
        } else {
            tv_text.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Called only after a successful server reply; it is read from the callback, so it must be set
     * before the user confirms.
     */
    OnAppointCancelListener listener;

    public void setListener(OnAppointCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The request runs asynchronously, so dismissing right after it does not cancel
                // it; the callback still uses context and listener afterwards.
                postGrouponSuccess();
                dismiss();
                break;
        }
    }

    public interface OnAppointCancelListener {
        void onCancelAppoint();
    }

    private void postGrouponSuccess() {
        // The token is read from the SharedPreferences key "token" and is null when no value is
        // saved.
        String token = SharedPrefsUtil.getString(context, "token", null);

        final Map<String, String> params = new HashMap<>();
        params.put("grouponId", grouponId);

        if (TextUtils.equals("group", type)) {
            OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/order/grouponSuccess", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(context, "");
                }

                @Override
                public void onSuccess(String response) {
                    HttpBaseBean bean = gson.fromJson(response, HttpBaseBean.class);
                    // Only code 200 counts as success; any other code passes the raw response to
                    // ToastUtil.handleErrorResponse.
                    if (200 == bean.getCode()) {
                        ToastUtil.showToast(context, "");
                        MgOrderActivity.isRefresh = true;
                        OrderDetialsActivity.isRefresh = true;
                        listener.onCancelAppoint();
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }
}
