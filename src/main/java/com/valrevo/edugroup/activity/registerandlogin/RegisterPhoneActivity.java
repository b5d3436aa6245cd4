/*
 * Runs phone-number registration in three server steps, each posting a map of fields
 * asynchronously. loadImageCode fetches an image code for this device's ANDROID_ID; sendSmsCode
 * sends the phone number with the typed image code to request an SMS code; register posts the
 * phone number, the SMS code and the encrypted password. equipmentCode is shared state:
 * loadImageCode sets it and sendSmsCode sends it back, so the image code must be loaded first,
 * which initData does. Two text watchers drive button state: the gray/green register buttons
 * follow the phone field, and the get-code button follows the image code field. OpenInstall
 * install data can supply an inviteCode, which register adds when present.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.ChannelData;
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

/**
 * doc: 手机号注册界面
 */
public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)                  //返回键
            ImageView iv_common_back;
    @BindView(R.id.tv_login)                        //登录
            TextView tv_login;
    @BindView(R.id.et_phone_number)                 //手机号码
            EditText et_phone_number;
    @BindView(R.id.et_security_number)              //安全码
            EditText et_security_number;
    @BindView(R.id.iv_security_number)              //安全码图片
            ImageView iv_security_number;
    @BindView(R.id.et_verification)                 //验证码
            EditText et_verification;
    @BindView(R.id.tv_get_verification)             //获取验证码
            TextView tv_get_verification;
    @BindView(R.id.et_password)                     //设置密码
            EditText et_password;
    @BindView(R.id.iv_show_password)                //显示或隐藏密码
            ImageView iv_show_password;
    @BindView(R.id.tv_btn_gray)                     //注册（灰色按钮）
            TextView tv_btn_gray;
    @BindView(R.id.tv_btn_green)                    //注册（绿色按钮）
            TextView tv_btn_green;
    @BindView(R.id.cb_agreement)                    //阅读并同意《用户协议》《隐私条款》
            CheckBox cb_agreement;
    @BindView(R.id.tv_agreement_user)               //《用户协议》
            TextView tv_agreement_user;
    @BindView(R.id.tv_agreement_private)            //《隐私条款》
            TextView tv_agreement_private;

    /**
     * Set at the start of every loadImageCode call, which initData makes, so it is filled before
     * sendSmsCode can read it.
     */
    private String equipmentCode;
    /**
     * Tracks whether the password is shown as plain text. It starts false (hidden) and is flipped
     * by the eye icon.
     */
    private boolean passwordVisible = false;
    /**
     * Time in ms of the last accepted register click. It starts at 0, so the first click always
     * passes the 1000 ms check.
     */
    private long lastClickTime;
    /**
     * Both are set only from OpenInstall install data. Only inviteCode is sent, and only when it
     * is non-empty.
     */
    private String inviteCode,channel;

    /**
     * Raw string from the install callback, parsed as ChannelData JSON when non-empty.
     */
    private String installData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void initData() {
        // Both buttons carry the same label and only their visibility changes. Only the green one
        // gets a click listener below, so register can start only from the green button.
        tv_btn_gray.setText("注册");
        tv_btn_green.setText("注册");

        iv_common_back.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_show_password.setOnClickListener(this);
        tv_btn_green.setOnClickListener(this);
        tv_agreement_user.setOnClickListener(this);
        tv_agreement_private.setOnClickListener(this);

        // Loading the image code here also fills equipmentCode before any button can be pressed.
        loadImageCode();

        //注册按钮监听是否有手机号
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only input such as "  " still counts as empty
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

        //安全码
        et_security_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not trimmed here, so a single space enables the button; sendSmsCode trims it to
                // empty and shows its "enter code" toast instead of sending.
                String securityNumber = et_security_number.getText().toString();
                if (TextUtils.isEmpty(securityNumber)) {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    // Whenever an edit leaves the field empty, the get-code button is greyed out
                    // and stops taking clicks.
                    tv_get_verification.setEnabled(false);
                } else {
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                }
            }
        });

        /**********************************获取AppInstall数据**********************************/
        //高级版：
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);
        // channel and inviteCode are set only inside this callback. Until it runs, register sends
        // no invite code.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道解码参数
                LogUtil.isE("高级版getInstall : installData = " + appData.toString());
                LogUtil.isE("高级版渠道数据是：" + appData.getChannel());

                installData = appData.getData();

                if (!TextUtils.isEmpty(installData)) {
                    ChannelData channelData = mGson.fromJson(installData, ChannelData.class);
                    // If parsing yields null, channel and inviteCode keep their previous values.
                    if (channelData != null) {
                        channel = channelData.getChannel();
                        inviteCode = channelData.getCode();
                    }
                }

                LogUtil.isE("高级版绑定数据是：" + installData);
            }
        });
    }

    /**
     * 获取OpenInstall的唤醒数据
     */
    AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            LogUtil.isE("getWakeUp : wakeupData = " + appData.toString());
            LogUtil.isE("渠道数据是：" + appData.getChannel());
            LogUtil.isE("绑定数据是：" + appData.getData());
        }
    };

    /**
     * 通过新的Intent唤醒时获取唤醒数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData only reads getIntent(), so wake-up data in an Intent delivered to a running
        // instance is read only here.
        OpenInstall.getWakeUp(intent, wakeUpListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:                                   //返回键
                finish();
                break;

            case R.id.tv_login:                                         //登录
                // Opens the login screen on top of this one without finishing it.
                startActivity(new Intent(this, LoginActivity.class));
                break;

            case R.id.iv_security_number:                               //刷新验证码（安全码）
                loadImageCode();
                break;

            case R.id.iv_show_password:                                 //显示或隐藏设置的密码
                // The input type is replaced as a whole. TYPE_CLASS_TEXT stays in both branches,
                // so only the password variation switches between hidden and visible.
                if (passwordVisible) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_closeeye);
                    passwordVisible = false;
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_openeye);
                    passwordVisible = true;
                }
                break;

            case R.id.tv_btn_green:                              //注册（绿色button）
                // Clicks within 1000 ms of the last accepted one are ignored. For example, clicks
                // at 5000 and 5600 ms call register once, and a click at 6200 ms (1200 ms later)
                // calls it again.
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    // The time is stamped before register runs its checks, so a click rejected by
                    // validation still starts a new 1000 ms window.
                    lastClickTime = System.currentTimeMillis();

                    register();
                }
                break;

            case R.id.tv_get_verification:                      //获取验证码
                sendSmsCode();
                break;

            case R.id.tv_agreement_user:                      //《用户协议》
                Intent intent_agreement_user = new Intent(this, RegisterAgreementActivity.class);
                intent_agreement_user.putExtra("tag", "user");
                startActivity(intent_agreement_user);
                break;

            case R.id.tv_agreement_private:                      //《隐私条款》
                Intent intent_agreement_private = new Intent(this, RegisterAgreementActivity.class);
                // RegisterAgreementActivity only checks for "user" and "pay", so "privacy" reaches
                // the privacy scene through its fallback branch.
                intent_agreement_private.putExtra("tag", "privacy");
                startActivity(intent_agreement_private);
                break;
        }
    }

    /**
     * 请求图形验证码
     */
    private void loadImageCode() {
        // ANDROID_ID is read again on each refresh and kept in equipmentCode for the SMS request.
        equipmentCode = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        Map<String, String> map = new HashMap<>();
        map.put("equipmentCode", equipmentCode);
        map.put("optionType", "register");

        OkHttpUtil.postAsync("http://app-server.example/api/user/user/getImageCode", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(RegisterPhoneActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("返回的结果是：" + response);
                ImageVerificationCodeUrl imageVerificationCodeUrl = mGson.fromJson(response, ImageVerificationCodeUrl.class);
                // A null response object or null data leaves the current image in place, as does a
                // network failure, which only shows a toast.
                if (imageVerificationCodeUrl != null) {
                    ImageVerificationCodeUrl.ImageCodeInfo imageCodeInfo = imageVerificationCodeUrl.getData();
                    if (imageCodeInfo != null) {
                        String imageCodeUrl = imageCodeInfo.getImageCode();
                        // The image code arrives as a string that CommonUtil.stringtoBitmap turns
                        // into the bitmap shown for the user to read.
                        Bitmap bitmap = CommonUtil.stringtoBitmap(imageCodeUrl);
                        iv_security_number.setImageBitmap(bitmap);
                    }
                }

            }
        });
    }

    /**
     * 请求手机验证码
     */
    private void sendSmsCode() {
        String phone = et_phone_number.getText().toString().trim();
        String securityCode = et_security_number.getText().toString().trim();

        // Both checks run before any request, so an empty phone number or image code only shows a
        // toast and returns.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(securityCode)) {
            ToastUtil.showToast(this, "请输入安全码");
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("mobilePhone", phone);
        maps.put("imageCode", securityCode);
        maps.put("equipmentCode", equipmentCode);
        maps.put("optionType", "register");

        OkHttpUtil.postAsync("http://app-server.example/api/user/user/sendMsgCode", maps, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(RegisterPhoneActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("短信返回的结果是：" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                int code = httpBaseBean.getCode();
                // On 200 the server's message is shown and VerifyCodeUtil starts its countdown on
                // the get-code button.
                if (code == 200) {
                    ToastUtil.showToast(RegisterPhoneActivity.this, httpBaseBean.getMsg());
                    VerifyCodeUtil.startCountdown(RegisterPhoneActivity.this,tv_get_verification);
                } else {
                    // On any other code a new image code is requested and the typed one cleared,
                    // so each retry needs a freshly read image code.
                    ToastUtil.handleErrorResponse(RegisterPhoneActivity.this,response);
                    //刷新验证码
                    loadImageCode();
                    et_security_number.setText("");
                }
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in this order: phone, SMS code, empty password, password under 6 characters,
        // agreement box. The first failing check shows its toast and stops; for example, a
        // 5-character password with the box unchecked reports only the length.
        String phone = et_phone_number.getText().toString().trim();
        String code = et_verification.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入6-18位数字、字母或数字字母组合密码");
            return;
        }

        // Length is counted after trim, so " abcde " counts as 5 characters and is rejected.
        if (password.length() < 6) {
            ToastUtil.showToast(this, "密码不能少于6位");
            return;
        }

        if (!cb_agreement.isChecked()) {
            ToastUtil.showToast(this,"阅读并同意用户协议和隐私协议后才能注册");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", phone);
        map.put("msgCode", code);
        // Only the password goes through EncryptUtil.encrypt. The phone number and SMS code are
        // sent as typed, after trimming.
        map.put("password", EncryptUtil.encrypt(password));

        // When install data gave no invite code, the field is left out of the map entirely rather
        // than sent empty.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }

        OkHttpUtil.postAsync("http://app-server.example/api/user/user/registerByPhone", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(RegisterPhoneActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("手机号注册返回的结果是：" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                int code = httpBaseBean.getCode();
                if (code == 200) {
                    ToastUtil.showToast(RegisterPhoneActivity.this, "注册成功，请登录");
                    // On success this screen closes instead of opening the login screen.
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(RegisterPhoneActivity.this,response);
                }
            }
        });
    }
}
