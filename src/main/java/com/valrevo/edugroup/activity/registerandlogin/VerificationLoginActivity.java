/*
 * Drives a phone-number login screen where the user solves an image security code, asks for an SMS
 * code, and then submits that code to log in. initData wires the click handlers, requests the
 * first image code, attaches text watchers that toggle the login and SMS-code buttons, and asks
 * the OpenInstall library for install data that may carry a channel and invite code. loadImageCode
 * fills deviceId, which sendVerificationCode later sends, so an image request is always made
 * before any SMS request can be sent. On a successful quickLogin the token and profile go to
 * shared preferences and a saved account list, and the screen moves on to an organization list or
 * a no-organization page depending on the organization count.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.bean.ChannelData;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.Login.Login;
import com.valrevo.edugroup.bean.imageverificationcode.ImageVerificationCodeUrl;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.VerifyCodeUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the click listener for its own views; onClick tells them apart by view id.
 */
public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    /**
     * Gray and green login buttons are swapped by visibility so only one shows at a time; the gray
     * one is given no listener, so tapping it does nothing.
     */
    @BindView(R.id.tv_btn_gray)
    TextView tv_btn_gray;
    @BindView(R.id.tv_btn_green)
    TextView tv_btn_green;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_password_forget)
    TextView tv_password_forget;

    /**
     * Phone number taken from the launching intent and used only to prefill the number field.
     */
    private String phone;
    private String loginType;
    /**
     * Raw JSON from the install callback, parsed into channel and inviteCode.
     */
    private String installData;
    /**
     * Set only from install data and sent with the login request only when non-empty.
     */
    private String inviteCode;//邀请码
    private String channel;//渠道号
    /**
     * Taken from the intent extra "code" and forwarded unchanged, under the same key, to whichever
     * screen follows a successful login.
     */
    private String shareCode;//分享码
    /**
     * Settings.Secure.ANDROID_ID, re-read on every image-code load and sent as equipmentCode with
     * both the image-code and SMS requests.
     */
    private String deviceId;//设备号
    //使用lastClickTime和当前时间比较是否超过1000ms来防止按钮连续重复点击
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_login;
    }

    @Override
    protected void initData() {
        // Any of these extras may be absent and then read as null; the checks that use them go
        // through TextUtils.isEmpty, which accepts null.
        phone = getIntent().getStringExtra("phone");
        loginType = getIntent().getStringExtra("type");
        shareCode = getIntent().getStringExtra("code");

        iv_back.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        tv_btn_green.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tv_password_forget.setOnClickListener(this);

        // Requesting the image code here also sets deviceId before the user can ask for an SMS
        // code.
        loadImageCode();

        // Only a prefilled value of exactly 11 characters is shown; visibility is switched by hand
        // because the watcher is attached after this setText and does not see it.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            et_number.setText(phone);
            tv_btn_gray.setVisibility(View.GONE);
            tv_btn_green.setVisibility(View.VISIBLE);
        }

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field holding only spaces counts as empty and keeps the gray
                // button showing.
                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    tv_btn_gray.setVisibility(View.VISIBLE);
                    tv_btn_green.setVisibility(View.GONE);
                } else {
                    tv_btn_gray.setVisibility(View.GONE);
                    tv_btn_green.setVisibility(View.VISIBLE);
                }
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
                // Not trimmed, unlike the phone field, so a single space enables the SMS-code
                // button; sendVerificationCode trims the text again and rejects it there.
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                } else {
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                }
            }
        });

        // Field initializers run at construction, so wakeUpListener already exists when this call
        // hands it the launch intent.
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);

        // The install data arrives in a later callback; inviteCode reaches the login request only
        // if this callback has run before quickLogin builds its map.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                LogUtil.isE("高级版getInstall : installData = " + appData.toString());
                LogUtil.isE("高级版渠道数据是：" + appData.getChannel());
                installData = appData.getData();
                if (!TextUtils.isEmpty(installData)) {
                    //说明有获取到数据内容
                    ChannelData channelData = mGson.fromJson(installData, ChannelData.class);
                    if (channelData != null) {
                        channel = channelData.getChannel();
                        inviteCode = channelData.getCode();
                    }
                }
                LogUtil.isE("高级版绑定数据是：" + installData);
            }
        });
    }

    //在配置 activity 的 launchMode=”singleTop” , 或者 platform 导出的 flag 为 FLAG_ACTIVITY_SINGLE_TOP 时,如果 Activity 在栈顶,不会走上面的getWakeUp，而是会走下面的
    @Override
    protected void onNewIntent(Intent intent) {
        // Passes the new intent because getIntent() still returns the original one here.
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpListener);
    }

    // 唤起监听接口，获取被唤起时传递的数据,包括渠道等，在页面的初始化完成后加载，注意清除无用的listener
    AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            LogUtil.isE("getWakeUp : wakeupData = " + appData.toString());
            // 获取渠道数据
            LogUtil.isE("渠道数据是：" + appData.getChannel());
            // 获取绑定数据
            LogUtil.isE("绑定数据是：" + appData.getData());
        }
    };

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
        // Each case matches one of the ids given this listener in initData.
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterPhoneActivity.class));
                break;
            case R.id.iv_security_number://刷新安全码
                loadImageCode();
                break;
            case R.id.tv_get_verification://获取验证码
                sendVerificationCode();
                break;
            case R.id.tv_btn_green://登录
                // The button is disabled before quickLogin; every validation return and both
                // network callbacks in quickLogin enable it again.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    tv_btn_green.setEnabled(false);
                    quickLogin();
                }
                break;
            case R.id.tv_password_login://密码登录
                // Only closes this screen, returning to whatever activity lies below it in the
                // back stack.
                finish();
                break;
            case R.id.tv_password_forget://忘记密码
                openForgetPassword();
                break;
        }
    }

    //加载验证码图片
    private void loadImageCode() {
        // Stored in the field so sendVerificationCode sends the same equipmentCode as the last
        // image request.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> map = new HashMap<String, String>();
        map.put("equipmentCode", deviceId);
        map.put("optionType", "quick_login");
        OkHttpUtil.postAsync("https://api.school.example/api/user/user/getImageCode", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure the previous image stays in place.
                ToastUtil.showToast(VerificationLoginActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("返回的结果是：" + json);
                ImageVerificationCodeUrl bean = mGson.fromJson(json, ImageVerificationCodeUrl.class);
                if (bean != null && bean.getData() != null) {
                    String imageCode = bean.getData().getImageCode();
                    // The image comes as a string inside the JSON and CommonUtil.stringtoBitmap
                    // turns it into a bitmap; a null bean or data leaves the old image showing.
                    Bitmap bitmap = CommonUtil.stringtoBitmap(imageCode);
                    iv_security_number.setImageBitmap(bitmap);
                }
            }
        });
    }

    //发送短信验证码
    private void sendVerificationCode() {
        // Both inputs are trimmed; the phone is checked first, so with both empty only the phone
        // toast appears.
        final String phoneNum = et_number.getText().toString().trim();
        String imageCode = et_security_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(imageCode)) {
            ToastUtil.showToast(this, "请输入安全码");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobilePhone", phoneNum);
        map.put("imageCode", imageCode);
        map.put("equipmentCode", deviceId);
        map.put("optionType", "quick_login");
        OkHttpUtil.postAsync("https://api.school.example/api/user/user/sendMsgCode", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(VerificationLoginActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("短信返回的结果是：" + json);
                HttpBaseBean bean = mGson.fromJson(json, HttpBaseBean.class);
                if (bean.getCode() == 200) {
                    ToastUtil.showToast(VerificationLoginActivity.this, bean.getMsg());
                    // On code 200 the server message is shown and VerifyCodeUtil starts a
                    // countdown on the SMS-code button.
                    VerifyCodeUtil.startCountdown(VerificationLoginActivity.this, tv_get_verification);
                } else {
                    // On any other code the error is shown, a new image code is fetched and the
                    // typed one cleared, so the user must solve a fresh image before retrying.
                    ToastUtil.handleErrorResponse(VerificationLoginActivity.this, json);
                    loadImageCode();
                    et_security_number.setText("");
                }
            }
        });
    }

    /**
     * 快捷登录
     */
    private void quickLogin() {
        // This local shadows the phone field and holds the trimmed typed number, not the intent
        // extra.
        final String phone = et_number.getText().toString().trim();
        String msgCode = et_verification.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            tv_btn_green.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(msgCode)) {
            ToastUtil.showToast(this, "请输入验证码");
            tv_btn_green.setEnabled(true);
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobilePhone", phone);
        map.put("msgCode", msgCode);
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        // Device details sent with each login: fixed system name, model, brand, OS version, app
        // version value and device token.
        map.put("operatingSystem", "Android");
        map.put("modelNumber", CommonUtil.getPhoneModel());//modelNumber
        map.put("phoneBrand", CommonUtil.getPhoneBrand());//phoneBrand
        map.put("systemVersion", CommonUtil.getSystemVersion());//systemVersion
        map.put("appVersion", CommonUtil.packageName(this));
        map.put("deviceToken", CommonUtil.getDeviceToken(this));
        OkHttpUtil.postAsync("https://api.school.example/api/organization/login/phoneQuickLogin", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(VerificationLoginActivity.this, "网络异常,请稍后再试");
                tv_btn_green.setEnabled(true);
            }

            @Override
            public void onSuccess(String json) {
                // Enabled before parsing so the button comes back whatever code the server
                // returns.
                tv_btn_green.setEnabled(true);
                Login bean = mGson.fromJson(json, Login.class);
                if (200 == bean.getCode()) {
                    // 响应中含登录令牌，只记录结果码
                    LogUtil.isE("快捷登录返回的数据是：" + bean.getCode());
                    Login.UserInfo user = bean.getData().getUser();
                    // The token and profile values are saved under fixed preference keys that
                    // other screens can read.
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "token", bean.getData().getToken());
                    SharedPrefsUtil.saveLong(VerificationLoginActivity.this, "userno", user.getInteractionNumber());
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "nickname", user.getNickName());
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "portrait", user.getPortraitAddress());
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "studentId", user.getId());
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "phone", user.getMobilePhone());
                    SharedPrefsUtil.saveString(VerificationLoginActivity.this, "gender", user.getGender());
                    String cityName = user.getCityName();
                    // With parentName "A" and cityName "B" the region saved is "AB"; an empty
                    // cityName saves nothing, leaving any earlier userRegion in place.
                    if (!TextUtils.isEmpty(cityName)) {
                        String parentName = user.getParentName();
                        if (TextUtils.isEmpty(parentName)) {
                            SharedPrefsUtil.saveString(VerificationLoginActivity.this, "userRegion", cityName);
                        } else {
                            SharedPrefsUtil.saveString(VerificationLoginActivity.this, "userRegion", parentName + cityName);
                        }
                    }
                    // The account entry is keyed by the typed phone, or by the interaction number
                    // as text when phone is empty.
                    if (TextUtils.isEmpty(phone)) {
                        saveUserInfo(user, "" + user.getInteractionNumber(), bean.getData().getToken());
                    } else {
                        saveUserInfo(user, phone, bean.getData().getToken());
                    }

                    // With a count above zero the organization list is passed on as parcelables
                    // and this screen stays open; with zero the no-organization page opens and
                    // this screen finishes.
                    int orgNum = bean.getData().getOrgNum();//有组织数量
                    SharedPrefsUtil.saveInt(VerificationLoginActivity.this, "orgNum", orgNum);
                    if (orgNum > 0) {
                        Intent intent = new Intent(VerificationLoginActivity.this, OrganizationListActivity.class);
                        intent.putParcelableArrayListExtra("orgList", bean.getData().getOrganizations());
                        intent.putExtra("code", shareCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VerificationLoginActivity.this, NewNoOrganizationActivity.class);
                        intent.putExtra("code", shareCode);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtil.handleErrorResponse(VerificationLoginActivity.this, json);
                }
            }
        });
    }

    /***
     * 保存用户信息
     */
    private void saveUserInfo(Login.UserInfo userInfo, String phoneNum, String token) {
        // Rewrites the account list kept under key "user": the loop removes entries whose
        // interaction number matches this user, the new entry is appended at the end, and the
        // whole list is saved back.
        ArrayList<UserData> usersList = new ArrayList<UserData>();
        usersList = SharedPrefsUtil.getUserList(this, "user");
        if (usersList != null && usersList.size() > 0) {
            for (int i = 0; i < usersList.size(); i++) {
                if (userInfo.getInteractionNumber() == usersList.get(i).getInteractionNumber()) {
                    usersList.remove(i);
                }
            }
            addUserData(usersList, userInfo, phoneNum, token);
        } else {
            // Nothing stored yet (null or empty), so a fresh list is used and the save below
            // writes just this account.
            usersList = new ArrayList<UserData>();
            addUserData(usersList, userInfo, phoneNum, token);
        }
        SharedPrefsUtil.saveUserList(this, usersList, "user");
    }

    /**
     * Copies the profile and token into a new UserData appended to the given list; userName gets
     * the phoneNum argument, not the profile's mobile phone.
     */
    private void addUserData(ArrayList<UserData> usersList, Login.UserInfo userInfo, String phoneNum, String token) {
        UserData userData = new UserData();
        userData.setUserName(phoneNum);
        userData.setNickName(userInfo.getNickName());
        userData.setGender(userInfo.getGender());
        userData.setMobilePhone(userInfo.getMobilePhone());
        userData.setId(userInfo.getId());
        userData.setCityCode(userInfo.getCityCode());
        userData.setCityName(userInfo.getCityName());
        userData.setParentName(userInfo.getParentName());
        userData.setToken(token);
        userData.setInteractionNumber(userInfo.getInteractionNumber());
        // An empty or null portrait is stored as "", so photoAddress is never null in the saved
        // entry.
        if (!TextUtils.isEmpty(userInfo.getPortraitAddress())) {
            userData.setPhotoAddress(userInfo.getPortraitAddress());
        } else {
            userData.setPhotoAddress("");
        }
        usersList.add(userData);
    }

    private void startLoginActivity() {
        startActivity(new Intent(VerificationLoginActivity.this, LoginActivity.class));
    }

    private void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("tag", "index");
        startActivity(intent);
    }

}
