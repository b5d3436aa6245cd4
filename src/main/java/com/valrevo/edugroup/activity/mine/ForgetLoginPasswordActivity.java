/*
 * Collects and submits a new password for the account whose phone and SMS code arrive on the
 * launching intent. initData loads the token, the extras and the stored user number, and installs
 * a watcher that gives the submit button its click listener only while the confirm field holds six
 * or more characters. onClick throttles taps and calls resetPassword, which validates the inputs
 * and posts phone, encrypted password and code with the token. The button's enabled state guards
 * against duplicate requests: it is cleared on an accepted tap and restored on each validation
 * failure and in both callbacks.
 */
package com.valrevo.edugroup.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.EncryptUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_modify_password_interact)
    TextView mine_modify_password_interact;
    @BindView(R.id.edit_new_password)
    EditText edit_new_password;
    @BindView(R.id.edit_confirm_password)
    EditText edit_confirm_password;
    @BindView(R.id.modify_password_submit)
    Button modify_password_submit;
    /**
     * Login token from shared preferences, read in initData with a null default and sent with the
     * reset request.
     */
    private String token;
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("重置密码");
        iv_common_back.setOnClickListener(this);
        // ForgetPasswordMessageActivity puts the phone and code extras on the intent after the
        // server accepts the code; if another caller leaves either out, it is null and
        // resetPassword rejects it with a toast.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // The stored user number defaults to 0L, and only a positive value replaces the label
        // text: a stored 1024 shows "1024", while a missing entry leaves the label as the layout
        // set it.
        Long id = SharedPrefsUtil.getLong(this, "userno", 0L);
        LogUtil.isE("" + id);
        if (id > 0) {
            mine_modify_password_interact.setText("" + id.toString());
        }
        // Only the confirm field is watched, so the new-password field's length never toggles the
        // button: new "abc" with confirm "abcdef" enables it, and resetPassword then rejects the
        // mismatch.
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button gets its click listener only here, once the confirm field
                // holds at least six characters. The else branch removes it and greys the button.
                if (!TextUtils.isEmpty(edit_confirm_password.getText().toString()) && edit_confirm_password.getText().toString().length() >= 6) {
                    modify_password_submit.setOnClickListener(ForgetLoginPasswordActivity.this);
                    modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                    modify_password_submit.setTextColor(getResources().getColor(R.color.bg_white));

                } else {
                    modify_password_submit.setOnClickListener(null);
                    modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                    modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.modify_password_submit:
                // ignore repeated taps within one second
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    // Disabling the button here blocks further taps until resetPassword or one of
                    // its callbacks enables it again.
                    modify_password_submit.setEnabled(false);
                    lastClickTime = System.currentTimeMillis();
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Time in milliseconds of the last accepted submit tap; it starts at 0, so the first tap
     * always passes the one-second check.
     */
    private long lastClickTime;
    private String phone, code;

    /**
     * The checks run in a fixed order: match first, then phone, password and code. The first one
     * that fails shows its toast, re-enables the button and returns before any request is made.
     */
    private void resetPassword() {
        String newPassword = edit_new_password.getText().toString();
        String confirmPassword = edit_confirm_password.getText().toString();
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtil.showToast(ForgetLoginPasswordActivity.this, "两次输入的密码不相同");
            modify_password_submit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ForgetLoginPasswordActivity.this, "请输入手机号");
            modify_password_submit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(ForgetLoginPasswordActivity.this, "请输入密码");
            modify_password_submit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(ForgetLoginPasswordActivity.this, "请输入短信验证码");
            modify_password_submit.setEnabled(true);
            return;

        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Only the password goes through EncryptUtil; phone and code are sent as they came from
        // the intent.
        map.put("password", EncryptUtil.encrypt(newPassword));
        map.put("msgCode", code);
        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/orgUser/retrieve", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ForgetLoginPasswordActivity.this, "网络异常,请稍后再试");
                modify_password_submit.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("找回密码" + response);
                // The button is re-enabled on every response, before the code is checked, so a
                // rejected reset can be retried.
                modify_password_submit.setEnabled(true);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                // A 200 in the body's code field counts as success; any other code hands the raw
                // response to ToastUtil.handleErrorResponse and keeps this screen open.
                if (200 == httpBaseBean.getCode()) {
                    ToastUtil.showToast(ForgetLoginPasswordActivity.this, httpBaseBean.getMsg());
                    // On success, both the activity held in ModifyPasswordActivity.mContext (while it
                    // is set) and this one are finished.
                    if (ModifyPasswordActivity.mContext != null) {
                        ModifyPasswordActivity.mContext.finish();
                    }
                    ForgetLoginPasswordActivity.this.finish();
                } else {
                    ToastUtil.handleErrorResponse(ForgetLoginPasswordActivity.this, response);
                }
            }
        });

    }
}
