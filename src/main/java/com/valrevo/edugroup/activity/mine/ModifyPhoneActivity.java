/*
 * Lets the user replace the account's mobile number by way of an SMS code sent to the new number.
 * initData attaches watchers that enable the code button once a new number is typed and style the
 * submit button once the code reaches six characters, then fetches the profile to show the current
 * number masked. Requesting a code posts the new number to sendSmsCode and starts a countdown on
 * the code button; submitting posts the number and code to changePhone, saves the number under
 * "phone" in shared preferences on success, and closes the screen. Every request carries the token
 * read from shared preferences.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.graphics.Color;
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
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.utils.VerifyCodeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_old_phone)
    TextView tv_old_phone;
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;
    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    @BindView(R.id.modify_phone_submit)
    Button modify_phone_submit;
    String newPhone;
    private String token;
    private UserInfoData.DataInfo dataInfo;
    /**
     * Starts as the intent's phone extra and is replaced by the profile number when the fetch
     * returns a user.
     */
    private String oldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        Intent intent = getIntent();
        oldPhone = intent.getStringExtra("phone");
        tv_get_verification.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        et_new_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The enabled state follows emptiness only; the number's format is not checked
                // before a code is requested.
                if(TextUtils.isEmpty(et_new_phone.getText().toString())){
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                }else{
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                }
            }
        });
        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = et_verification.getText().toString();
                // Fewer than six characters only restyles the button gray; the submit click
                // listener is attached only in the else branch, so it is not set before the code
                // first reaches six characters.
                if (TextUtils.isEmpty(text) || text.length() < 6){
                    modify_phone_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                    modify_phone_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else {
                    // Setting the same listener again on later edits just replaces it.
                    modify_phone_submit.setOnClickListener(ModifyPhoneActivity.this);
                    modify_phone_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                    modify_phone_submit.setTextColor(getResources().getColor(R.color.bg_white));
                }
            }
        });
        // Runs once per creation, whereas the password screen fetches again on every resume.
        loadUserInfo();
    }

    private void loadUserInfo() {
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        OkHttpUtil.getWithTokenAsync("https://api.school.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ModifyPhoneActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String string) {
                LogUtil.isE("用户信息:" + string);
                UserInfoData user = mGson.fromJson(string, UserInfoData.class);
                if (200 == user.getCode()) {
                    dataInfo = user.getData();
                    if (dataInfo != null) {
                        showMaskedOldPhone();
                    }
                } else {
                    ToastUtil.handleErrorResponse(MyApplication.mContext, string);
                }
            }
        });
    }

    private void showMaskedOldPhone() {
        UserInfoData.User user = dataInfo.getUser();
        if (user != null) {
            oldPhone = user.getMobilePhone();
            // Keeps the first three and last four digits of an 11-digit run; e.g. 13812345678
            // becomes 138****5678, and text without such a run is shown unchanged.
            String maskedPhone = oldPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tv_old_phone.setText(maskedPhone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.modify_phone_submit:
                submitPhoneChange();
                break;
            case R.id.tv_get_verification:
                requestChangeSmsCode();
                break;
        }
    }

    private void submitPhoneChange() {
        // str holds the new number and phone holds the verification code; both are trimmed and
        // must be non-empty before anything is posted.
        final String str = et_new_phone.getText().toString().trim();
        String phone = et_verification.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(ModifyPhoneActivity.this, "请输入手机号");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ModifyPhoneActivity.this, "请输入验证码");
        } else{
            Map<String,String> map = new HashMap<>();
            map.put("phone",str);
            map.put("msgCode",phone);
            OkHttpUtil.postWithTokenAsync("https://api.school.example/api/organization/orgUser/changePhone", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ModifyPhoneActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String string) {
                    LogUtil.isE(string);
                    HttpBaseBean base = mGson.fromJson(string, HttpBaseBean.class);
                    if (200 == base.getCode()) {
                        ToastUtil.showToast(ModifyPhoneActivity.this, base.getMsg());
                        // On success the new number replaces the stored "phone" preference before
                        // the screen closes.
                        SharedPrefsUtil.saveString(ModifyPhoneActivity.this,"phone",str);
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(ModifyPhoneActivity.this, string);
                    }
                }
            });
        }
    }

    /**
     * Checks only that the new number is non-empty; the countdown on tv_get_verification starts
     * only after a 200 response.
     */
    private void requestChangeSmsCode() {
        final String str = et_new_phone.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(ModifyPhoneActivity.this, "请输入手机号");
        } else {
                Map<String, String> map = new HashMap<>();
                map.put("phone", str);
                // change_phone sets this request apart from the retrieve type sent by the password
                // screen.
                map.put("optionType", "change_phone");
                OkHttpUtil.postWithTokenAsync("https://api.school.example/api/organization/orgUser/sendSmsCode", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(ModifyPhoneActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("短信返回的结果是：" + result);
                        HttpBaseBean resultBean = mGson.fromJson(result, HttpBaseBean.class);
                        if (resultBean.getCode() == 200) {
                            ToastUtil.showToast(ModifyPhoneActivity.this, resultBean.getMsg());
                            VerifyCodeUtil.startCountdown(ModifyPhoneActivity.this, tv_get_verification);
                        } else {
                            ToastUtil.handleErrorResponse(ModifyPhoneActivity.this, result);
                        }
                    }
                });
        }

    }
}
