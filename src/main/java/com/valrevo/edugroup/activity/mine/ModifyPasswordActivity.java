/*
 * Lets a signed-in user set or change the account password, and offers an SMS-based reset path.
 * initData reads the mode and phone from the launching intent, chooses which rows show and
 * attaches listeners; onResume then fetches the user profile to refresh the phone number used by
 * the reset dialog. Three text watchers strip spaces and call updateSubmitButton, which copies the
 * trimmed entries into fields that validateAndSubmit and requestPasswordUpdate later read. The
 * profile fetch, the SMS post and the update post all send the token read from shared preferences.
 */
package com.valrevo.edugroup.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.utils.EncryptUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_forget_password)
    TextView tv_common_forget_password;
    @BindView(R.id.mine_modify_password_interact)
    TextView mine_modify_password_interact;
    @BindView(R.id.edit_used_password)
    EditText edit_used_password;
    @BindView(R.id.edit_new_password)
    EditText edit_new_password;
    @BindView(R.id.edit_confirm_password)
    EditText edit_confirm_password;
    @BindView(R.id.modify_password_submit)
    Button modify_password_submit;
    @BindView(R.id.ll_old_passWord_layout)
    LinearLayout ll_old_passWord_layout;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Trimmed copies of the three inputs, refreshed by updateSubmitButton after every edit; they
     * stay null until a watcher first fires.
     */
    private String usedPassword;
    private String newPassword;
    private String confirmPassword;
    /**
     * Session token from shared preferences, read in initData, re-read on each resume, and
     * attached to every request made here.
     */
    private String token;
    /**
     * Assigned in initData and holds the most recently initialized instance of this screen until
     * that instance is destroyed.
     */
    public static Activity mContext;
    /**
     * Mode from the intent extra, 0 when absent; 2 hides the old-password row and leaves
     * oldPassword out of the update request.
     */
    private int status;
    /**
     * Starts as the intent's phone extra and is replaced by the profile's mobile number when
     * loadUserInfo returns a user; it is shown in the reset dialog and sent with the SMS request.
     */
    private String phone;
    /**
     * Profile data from the last successful fetch; null until then.
     */
    private UserInfoData.DataInfo dataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(ModifyPasswordActivity.this, "token", null);
        mContext = this;
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        phone = intent.getStringExtra("phone");
        // Status 2 hides the old-password row and its divider and shows the set-password title;
        // any other value, including the default 0, shows them with the change-password title.
        if (status == 2){
            ll_old_passWord_layout.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_common_title.setText("设置密码");
        }else{
            ll_old_passWord_layout.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_common_title.setText("修改密码");
        }
        iv_common_back.setOnClickListener(this);
        modify_password_submit.setOnClickListener(this);
        tv_common_forget_password.setOnClickListener(this);
        // The default 0L stands for no stored number, and only positive values are written, so
        // otherwise the label keeps its layout text.
        Long userNo = SharedPrefsUtil.getLong(mContext, "userno", 0L);
        LogUtil.isE("" + userNo);
        if (userNo > 0) mine_modify_password_interact.setText("" + userNo.toString());

        bindPasswordWatchers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the reset screen, so phone tracks the
        // latest profile.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still refers to this instance, so destroying an older screen does
        // not wipe the reference held for a newer one.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    private void loadUserInfo() {
        token = SharedPrefsUtil.getString(ModifyPasswordActivity.this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://api.school.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String string) {
                LogUtil.isE("用户信息:" + string);
                // A non-200 code hands the raw body to ToastUtil; a 200 with null data or a null
                // user leaves phone unchanged.
                UserInfoData user = mGson.fromJson(string, UserInfoData.class);
                if (200 == user.getCode()) {
                    dataInfo = user.getData();
                    if (dataInfo != null) {
                        fillPhoneFromUser();
                    }
                } else {
                    ToastUtil.handleErrorResponse(ModifyPasswordActivity.this, string);
                }
            }
        });
    }

    private void fillPhoneFromUser() {
        UserInfoData.User user = dataInfo.getUser();
        if (user != null) {
            phone = user.getMobilePhone();
        }
    }

    private void bindPasswordWatchers() {
        edit_used_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on it and joining the pieces; e.g. typing a
                // space after "ab" gives "ab " with start 2, which becomes "ab" with the cursor
                // back at 2. setText fires this watcher again, but the new text has no spaces, so
                // only one nested pass runs, and each pass ends in afterTextChanged.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    edit_used_password.setText(stringBuffer.toString());
                    edit_used_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // Same space stripping as the old-password watcher, applied to the new password.
        edit_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    edit_new_password.setText(stringBuffer.toString());
                    edit_new_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // Same space stripping again, for the confirmation entry.
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    edit_confirm_password.setText(stringBuffer.toString());
                    edit_confirm_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * validateAndSubmit reads the three fields set here rather than the EditTexts. Values are
     * trimmed. Submit is enabled when the new and confirm entries are filled; when status is not 2
     * the old password must also be filled.
     */
    private void updateSubmitButton() {
        usedPassword = edit_used_password.getText().toString().trim();
        newPassword = edit_new_password.getText().toString().trim();
        confirmPassword = edit_confirm_password.getText().toString().trim();
        if (status == 2){
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                modify_password_submit.setEnabled(false);
            } else {
                modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                modify_password_submit.setTextColor(Color.parseColor("#ffffff"));
                modify_password_submit.setEnabled(true);
            }
        }else {
            if (TextUtils.isEmpty(usedPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                modify_password_submit.setEnabled(false);
            } else {
                modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                modify_password_submit.setTextColor(Color.parseColor("#ffffff"));
                modify_password_submit.setEnabled(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.modify_password_submit:
                validateAndSubmit();
                break;
            case R.id.tv_common_forget_password:
                showForgetPasswordDialog();
                break;
        }
    }

    private void showForgetPasswordDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_forget_password, null);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        String text = "你的互动号已绑定手机号,可以通过验证码重置登录密码,是否发送验证码到"+phone+"?";
        tv_text.setText(text);

        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //按钮监听
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then passes the current phone field, which is empty or null if
                // neither the intent nor the profile supplied one; sendResetCode answers that case
                // with a toast.
                dialog.dismiss();
                sendResetCode(phone);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field and is final so that the success callback forwards the same
     * number to ForgetPasswordMessageActivity.
     */
    private void sendResetCode(final String phone) {
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast(ModifyPasswordActivity.this, "请输入手机号");
        }else {
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                // ModifyPhoneActivity posts to the same sendSmsCode endpoint with optionType
                // change_phone; here the type is retrieve.
                map.put("optionType", "retrieve");
                OkHttpUtil.postWithTokenAsync("https://api.school.example/api/organization/orgUser/sendSmsCode", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("短信返回的结果是：" + result);
                        HttpBaseBean resultBean = mGson.fromJson(result, HttpBaseBean.class);
                        // Only code 200 opens the code-entry screen with the phone, after showing
                        // the server's message; other codes go to handleErrorResponse and the
                        // screen stays.
                        if (resultBean.getCode() == 200) {
                            ToastUtil.showToast(ModifyPasswordActivity.this, resultBean.getMsg());
                            Intent intent = new Intent(ModifyPasswordActivity.this, ForgetPasswordMessageActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } else {
                            ToastUtil.handleErrorResponse(ModifyPasswordActivity.this, result);
                        }
                    }
                });
        }
    }


    /**
     * Compares the fields set by updateSubmitButton, not the live text. The match is checked
     * first, so past it both values are equal and only the confirm length is tested; e.g. "abc12"
     * twice passes the match and fails at 5 characters.
     */
    private void validateAndSubmit() {
        if (!newPassword.equals(confirmPassword)){
            ToastUtil.showToast(ModifyPasswordActivity.this, "输入的新密码不一致");
        } else if (confirmPassword.length() < 6){
            ToastUtil.showToast(this, "密码不能少于6位");
        } else{
            requestPasswordUpdate();
        }
    }
    /**
     * True for lengths 6 through 18 inclusive; e.g. 5 or 19 characters give false.
     */
    private boolean isPasswordLengthValid(String password) {
        return password.length() >= 6 && password.length() <= 18;
    }

    private void requestPasswordUpdate() {
        Map<String, String> map = new HashMap<>();
        // Status 2 posts only newPassword, in line with the hidden old-password row.
        if(status != 2){
            map.put("oldPassword", EncryptUtil.encrypt(usedPassword));
        }
        // Values are passed through EncryptUtil before posting; the fields keep the plain entries.
        map.put("newPassword",EncryptUtil.encrypt(newPassword));
        OkHttpUtil.postWithTokenAsync("https://api.school.example/api/organization/orgUser/updatePassword", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("密码修改返回的结果是：" + result);
                HttpBaseBean base = mGson.fromJson(result, HttpBaseBean.class);
                // Success shows the server message and closes the screen; any other code passes
                // the raw body to handleErrorResponse and the screen stays open.
                if (200 == base.getCode()) {
                    ToastUtil.showToast(ModifyPasswordActivity.this, base.getMsg());
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(ModifyPasswordActivity.this, result);
                }
            }
        });
    }
}
