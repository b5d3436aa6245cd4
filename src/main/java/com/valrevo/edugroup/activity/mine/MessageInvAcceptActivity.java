/*
 * Screen where a user accepts an organization invitation by entering a name, ID number and phone.
 * initData() reads the token from prefs and the message id, clientNo and type from the launching
 * Intent, then attaches text watchers. For a type of "client" whose stored userno differs from
 * clientNo, it shows a non-cancelable dialog that either keeps the screen or closes it. Every edit
 * re-checks whether the submit control is enabled. Submitting posts the three values with the
 * message id and token; a code of 200 sets MessageActivity.isRefresh and finishes this screen and,
 * when it is set, MessageDetailsActivity.mContext.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 机构邀请函，同意接收邀请
 *
 */
public class MessageInvAcceptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by MessageInvAcceptActivity_ViewBinding; these fields are null before binding and
     * after unbind().
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_inv_name)
    EditText et_inv_name;
    @BindView(R.id.et_inv_number)
    EditText et_inv_number;
    @BindView(R.id.et_inv_phone)
    EditText et_inv_phone;
    @BindView(R.id.btn_inv_accept)
    TextView btn_inv_accept;

    /**
     * Taken from the Intent's "id" extra and sent as messageId; null when the extra is absent.
     */
    private String messageId;
    /**
     * Read once in initData() and reused for the request; null when no token is stored.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_inv_accept;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("填写个人资料");
        iv_common_back.setOnClickListener(this);
        btn_inv_accept.setOnClickListener(this);

        messageId = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is missing.
        long clientNo = getIntent().getLongExtra("clientNo", 0);
        String type = getIntent().getStringExtra("type");

        CommonUtil.setEditTextInhibitInputSpace(et_inv_name, 5);
        // Watchers are attached here but updateSubmitButton() is not called, so the control keeps
        // its layout state until the first edit.
        bindInputWatchers();

        // TextUtils.equals accepts a null type, which simply skips the account check.
        if(TextUtils.equals("client", type)){// 登录账号与扫描的二维码账号不一致时先确认
            // Both values default to 0, so with no stored userno and no clientNo extra the dialog
            // is skipped.
            if(SharedPrefsUtil.getLong(this, "userno", 0) != clientNo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(view);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
                TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_title.setText("提示");
                tv_dialog_text.setText("当前登录账号与二维码扫描账号不一致是否继续?");
                tv_dialog_sure.setText("继续");
                final AlertDialog dialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Back presses and outside touches can't dismiss it, so the user must choose one
                // of the two buttons.
                dialog.setCancelable(false);
                tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continuing only closes the dialog and leaves the form open.
                        dialog.dismiss();
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancelling closes the dialog and this screen.
                        MessageInvAcceptActivity.this.finish();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Each of the three fields gets the same watcher, so editing any one of them re-checks all
     * three.
     */
    private void bindInputWatchers() {
        et_inv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        et_inv_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        et_inv_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Enables the control only when all three fields are non-blank after trim(). For example, a
     * name of "  " counts as empty, so the control stays disabled and gray.
     */
    private void updateSubmitButton() {
        boolean hasAll = !TextUtils.isEmpty(et_inv_name.getText().toString().trim())
                && !TextUtils.isEmpty(et_inv_number.getText().toString().trim())
                && !TextUtils.isEmpty(et_inv_phone.getText().toString().trim());

        if (hasAll) {
            btn_inv_accept.setEnabled(true);
            btn_inv_accept.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
        } else {
            btn_inv_accept.setEnabled(false);
            btn_inv_accept.setTextColor(getResources().getColor(R.color.bg_text_gray));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_inv_accept:
                submitAccept();
                break;
            default:
                break;
        }
    }

    /**
     * The checks below test the untrimmed text, while the control itself is enabled only when all
     * trimmed fields are filled.
     */
    private void submitAccept() {
        String realName = et_inv_name.getText().toString();
        String idNo = et_inv_number.getText().toString();
        String phone = et_inv_phone.getText().toString();

        // Checks run in the order name, ID number, phone, and only the first empty field is
        // reported.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            ToastUtil.showToast(this, "身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "手机号不能为空");
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        // messageId goes into the map even when it is null.
        paramMap.put("messageId", messageId);
        LogUtil.isE("id=" + messageId);
        paramMap.put("realName", realName);
        paramMap.put("idNo", idNo);
        paramMap.put("phone", phone);

        // The post is asynchronous: submitAccept() returns at once and the callbacks below decide
        // the outcome.
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/member/agreeInvitationLetter", paramMap, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows a toast; the form stays filled, so the user can
                // submit again.
                ToastUtil.showToast(MessageInvAcceptActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                // The body is parsed as JSON before its code is checked.
                HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    ToastUtil.showToast(MessageInvAcceptActivity.this, "已接受邀请");
                    // The static flag is set only on a 200 code, before this screen finishes.
                    MessageActivity.isRefresh = true;
                    MessageInvAcceptActivity.this.finish();
                    // mContext is static and may be null; when it is set, that details screen is
                    // finished as well, so both screens close together.
                    if (MessageDetailsActivity.mContext != null) {
                        MessageDetailsActivity.mContext.finish();
                    }
                } else {
                    // For any code other than 200, the raw response goes to the shared error
                    // handler and the screen stays open.
                    ToastUtil.handleErrorResponse(MessageInvAcceptActivity.this, result);
                }
            }
        });
    }
}
