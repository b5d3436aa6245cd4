/*
 * Drives a password-reset screen where the user enters a phone number, types an image security
 * code fetched from the server, requests an SMS code and then submits a new password. initData
 * wires the click and text listeners and loads the first image code, and onClick routes each tap
 * to one of three request methods. loadImageCode and sendSmsCode share equipmentCode, the device's
 * android_id, so the SMS request is tied to the image code issued for this device. Both of those
 * requests also send optionType, chosen from fromPage. resetPassword sends neither value.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.imageverificationcode.ImageVerificationCodeUrl;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.EncryptUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.utils.VerifyCodeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.iv_show_password)
    ImageView iv_show_password;
    @BindView(R.id.tv_btn_gray)
    TextView tv_btn_gray;
    @BindView(R.id.tv_btn_green)
    TextView tv_btn_green;

    /**
     * Tracks whether the new password is shown as plain text. It starts false, the masked state,
     * and each tap on iv_show_password flips it.
     */
    private boolean passwordVisible = false;
    // Page this screen was opened from; "index" selects the retrieve flow
    private String fromPage;
    /**
     * Device android_id, read again on every loadImageCode call and then reused by sendSmsCode.
     */
    private String equipmentCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        // Both buttons get the same label because only one is visible at a time, chosen by the
        // phone watcher below.
        tv_btn_gray.setText("确定");
        tv_btn_green.setText("确定");
        fromPage = getIntent().getStringExtra("tag");
        iv_common_back.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_show_password.setOnClickListener(this);
        // Only the green button gets a click listener, so the gray one is an inert placeholder
        // shown while the phone field is empty.
        tv_btn_green.setOnClickListener(this);
        // Loading the image code here also sets equipmentCode, so it is filled in before the user
        // can request an SMS.
        loadImageCode();
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a phone field holding only spaces still counts as empty
                // and keeps the gray button showing.
                String phone = et_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    tv_btn_gray.setVisibility(View.VISIBLE);
                    tv_btn_green.setVisibility(View.GONE);
                } else {
                    tv_btn_gray.setVisibility(View.GONE);
                    tv_btn_green.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_security_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike sendSmsCode, this check does not trim. A field of "  " enables the SMS
                // button, and sendSmsCode then reports the security code as missing.
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                } else {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                    tv_get_verification.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_security_number:
                loadImageCode();
                break;
            case R.id.iv_show_password:
                if (passwordVisible) {
                    // TYPE_TEXT_VARIATION_PASSWORD masks the characters, while VISIBLE_PASSWORD in
                    // the other branch shows them. The eye icon is swapped to match.
                    et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_closeeye);
                    passwordVisible = false;
                } else {
                    et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_openeye);
                    passwordVisible = true;
                }
                break;
            case R.id.tv_get_verification:
                sendSmsCode();
                break;
            case R.id.tv_btn_green:
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a new image security code for this device and shows it in iv_security_number. It
     * runs at startup, when the image is tapped, and after a failed SMS request.
     */
    private void loadImageCode() {
        equipmentCode = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("equipmentCode", equipmentCode);
        // TextUtils.equals accepts null, so a missing "tag" extra falls through to
        // "change_password".
        if (TextUtils.equals(fromPage, "index")) {
            mParams.put("optionType", "retrieve");
        } else {
            mParams.put("optionType", "change_password");
        }
        OkHttpUtil.postAsync("https://api.example/api/user/user/getImageCode", mParams, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure only a toast is shown, and the previous image stays in
                // place.
                ToastUtil.showToast(ForgetPasswordActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("重置密码返回的结果是：" + response);
                ImageVerificationCodeUrl codeUrl = mGson.fromJson(response, ImageVerificationCodeUrl.class);
                // If the response has no data, the old image is kept with no message to the user.
                if (codeUrl != null && codeUrl.getData() != null) {
                    // The imageCode string from the response is turned into a Bitmap by
                    // CommonUtil.stringtoBitmap.
                    Bitmap bitmap = CommonUtil.stringtoBitmap(codeUrl.getData().getImageCode());
                    iv_security_number.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Asks the server to text a verification code to the entered phone number. The request carries
     * the image code the user typed, for the same equipmentCode.
     */
    private void sendSmsCode() {
        final String phoneNumber = et_phone_number.getText().toString().trim();
        String securityCode = et_security_number.getText().toString().trim();

        // The checks run in order, so only the first missing field is reported. Empty phone plus
        // empty security code shows only the phone prompt.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(securityCode)) {
            ToastUtil.showToast(this, "请输入安全码");
        } else {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("mobilePhone", phoneNumber);
            mParams.put("imageCode", securityCode);
            mParams.put("equipmentCode", equipmentCode);
            if (TextUtils.equals(fromPage, "index")) {
                mParams.put("optionType", "retrieve");
            } else {
                mParams.put("optionType", "change_password");
            }
            OkHttpUtil.postAsync("https://api.example/api/user/user/sendMsgCode", mParams, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ForgetPasswordActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("短信返回的结果是：" + response);
                    HttpBaseBean mBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                    // A code of 200 means the SMS was sent. The server's message is shown and a
                    // countdown is started on the request button.
                    if (mBaseBean.getCode() == 200) {
                        ToastUtil.showToast(ForgetPasswordActivity.this, mBaseBean.getMsg());
                        VerifyCodeUtil.startCountdown(ForgetPasswordActivity.this, tv_get_verification);
                    } else {
                        ToastUtil.handleErrorResponse(ForgetPasswordActivity.this, response);
                        // After a rejected request the image code is refreshed and the typed code
                        // cleared, so the next attempt must use the new image. Clearing the field
                        // also disables the SMS button through the watcher above.
                        loadImageCode();
                        et_security_number.setText("");
                    }
                }
            });
        }
    }

    /**
     * Validates the phone number, SMS code and new password, then posts them to the retrieve
     * endpoint and reports the result.
     */
    private void resetPassword() {
        String phone = et_phone_number.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();
        String newPassword = et_new_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(this, "请输入验证码");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(this, "请输入6-18位数字、字母或数字字母组合密码");
        } else if (newPassword.length() < 6) {
            ToastUtil.showToast(this, "密码不能少于6位");
        } else {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("account", phone);
            mParams.put("msgCode", verificationCode);
            // The password goes through EncryptUtil.encrypt before sending, and the phone number
            // is sent under "account".
            mParams.put("password", EncryptUtil.encrypt(newPassword));
            OkHttpUtil.postAsync("https://api.example/api/organization/login/retrieve", mParams, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ForgetPasswordActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("重置密码返回的数据是：" + response);
                    HttpBaseBean mBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (mBaseBean.getCode() == 200) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPasswordActivity.this);
                        builder.setMessage("密码重置成功");
                        // The dialog cannot be dismissed by tapping outside it or pressing back,
                        // so its button is the only exit, and that button closes the screen.
                        builder.setCancelable(false);
                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        // On failure the entered values are kept, so the user can correct them and
                        // submit again.
                        ToastUtil.handleErrorResponse(ForgetPasswordActivity.this, response);
                    }
                }
            });



        }
    }
}
