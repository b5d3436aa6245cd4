/*
 * Binds a phone number to a third-party sign-in whose accessToken, identity and openId arrive as
 * intent extras. Each resume reads the device's ANDROID_ID and loads an image captcha for it; once
 * a phone and captcha are typed, an SMS code is requested for that same device id, so
 * loadImageCode must run before sendSmsCode. The bind request sends phone, SMS code, third-party
 * credentials, device details and an optional invite code from the install parameters. On success
 * it stores the token and profile in shared preferences, merges the user into the saved user list,
 * and opens the organization list or the no-organization screen depending on the returned
 * organization count.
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
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.utils.VerifyCodeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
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
     * The gray and green buttons share a slot and are swapped by visibility; only the green one
     * gets a click listener, so the gray one is the inactive state shown while the phone field is
     * empty.
     */
    @BindView(R.id.tv_btn_gray)
    TextView tv_btn_gray;
    @BindView(R.id.tv_btn_green)
    TextView tv_btn_green;
    /**
     * Set by every loadImageCode call and sent again by sendSmsCode, so both requests carry the
     * same device identifier.
     */
    private String equipmentCode;
    private String mobilePhone;
    private String imageCode;
    private String loginType;
    private String accessToken, identity, openId;
    private String shareCode;
    /**
     * Time of the last accepted bind click, used to drop repeated taps within 500 ms.
     */
    private long lastClickTime;
    private String pendingValue;
    /**
     * Raw install-parameter JSON; when it parses, channel and inviteCode are filled from it,
     * otherwise they stay null.
     */
    private String installData;
    private String channel;
    /**
     * Sent with the bind request only when the install parameters supplied a non-empty code.
     */
    private String inviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        accessToken = intent.getStringExtra("accessToken");
        identity = intent.getStringExtra("identity");
        openId = intent.getStringExtra("openId");
        loginType = intent.getStringExtra("type");
        // Not used on this screen; it is passed on as the "code" extra to whichever screen opens
        // after binding.
        shareCode = getIntent().getStringExtra("code");

        tv_btn_gray.setText("立即绑定");
        tv_btn_green.setText("立即绑定");

        iv_back.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        tv_btn_green.setOnClickListener(this);

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces still counts as empty and
                // keeps the gray button showing.
                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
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
                // Unlike the phone check, this one is not trimmed, so spaces alone enable the send
                // button; sendSmsCode trims again and then rejects them with a toast.
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setEnabled(false);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                    tv_get_verification.setEnabled(true);
                }
            }
        });

        // 携带参数被唤醒
        OpenInstall.getWakeUp(getIntent(), wakeUpCallback);

        // 获取OpenInstall平台安装参数
        OpenInstall.getInstall(new AppInstallAdapter() {
            // Install parameters arrive asynchronously, so inviteCode may still be null if the
            // user binds before this callback runs.
            @Override
            public void onInstall(AppData appData) {
                //处理成功获取到的数据
                LogUtil.isE("高级版getInstall : installData = " + appData.toString());
                LogUtil.isE("高级版渠道数据是：" + appData.getChannel());

                installData = appData.getData();
                if (!TextUtils.isEmpty(installData)) {
                    // The data string is parsed as ChannelData JSON; a null result leaves channel
                    // and inviteCode unchanged.
                    ChannelData installClass = mGson.fromJson(installData, ChannelData.class);
                    if (installClass != null) {
                        channel = installClass.getChannel();
                        inviteCode = installClass.getCode();
                    }
                }

                LogUtil.isE("高级版绑定数据是：" + installData);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Wake-up parameters carried by an intent delivered to the running activity go through the
        // same callback as those from initData.
        super.onNewIntent(intent);
        // 处理新的唤醒Intent
        OpenInstall.getWakeUp(intent, wakeUpCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is gone, so a later getWakeUp call on this
        // instance would receive null.
        wakeUpCallback = null;
    }

    /**
     * The wake-up data is only logged; nothing here feeds it into the bind request.
     */
    AppWakeUpAdapter wakeUpCallback = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            LogUtil.isE("getWakeUp : wakeupData = " + appData.toString());
            LogUtil.isE("渠道数据是：" + appData.getChannel());

            LogUtil.isE("绑定数据是：" + appData.getData());
        }
    };

    @Override
    protected void onResume() {
        // Loading here rather than in initData fetches a fresh captcha, and re-reads the device
        // id, every time the screen comes back to the foreground.
        super.onResume();
        loadImageCode();
    }

    /**
     * 获取图片验证码
     */
    private void loadImageCode() {
        // The id is read again on each call, but it normally stays the same on one device for one
        // app, so the captcha and SMS requests match on the server.
        equipmentCode = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> params = new HashMap<>();
        params.put("equipmentCode", equipmentCode);
        params.put("optionType", "third_party");
        OkHttpUtil.postAsync("https://app.example/api/user/user/getImageCode", params, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(BindPhoneActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json_content) {
                ImageVerificationCodeUrl verificationCodeUrl = mGson.fromJson(json_content, ImageVerificationCodeUrl.class);
                if (verificationCodeUrl != null && verificationCodeUrl.getData() != null) {
                    // A reply without a data section is reported as an error.
                    Bitmap bitmap = CommonUtil.stringtoBitmap(verificationCodeUrl.getData().getImageCode());
                    iv_security_number.setImageBitmap(bitmap);
                } else {
                    ToastUtil.handleErrorResponse(BindPhoneActivity.this, json_content);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_security_number:
                // Tapping the captcha image asks the server for a new one.
                loadImageCode();
                break;
            case R.id.tv_get_verification:
                sendSmsCode();
                break;
            case R.id.tv_btn_green:
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce: if the last accepted click was at 1000 ms and a new tap comes at 1300
                // ms, the 300 ms gap is not above 500, so the tap is ignored; a tap at 1600 ms
                // passes and becomes the new reference time.
                if ((currentTimeMillis - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    bindThirdPartyAccount();
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Phone and captcha are stored in fields, but the bind callback later uses mobilePhone, so
        // whatever the phone field holds at bind time is the value saved.
        mobilePhone = et_number.getText().toString().trim();
        imageCode = et_security_number.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(imageCode)) {
            ToastUtil.showToast(this, "请输入安全码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobilePhone", mobilePhone);
            params.put("imageCode", imageCode);
            params.put("equipmentCode", equipmentCode);
            params.put("optionType", "third_party");
            OkHttpUtil.postAsync("https://app.example/api/user/user/sendMsgCode", params, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(BindPhoneActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json_content) {
                    HttpBaseBean httpBaseBean = mGson.fromJson(json_content, HttpBaseBean.class);

                    // Code 200 means the SMS was sent and the countdown starts on the send button;
                    // any other code shows the server message, loads a new captcha and clears the
                    // captcha field, which through the watcher disables the send button until a
                    // new code is typed.
                    if (httpBaseBean.getCode() == 200) {
                        ToastUtil.showToast(BindPhoneActivity.this, httpBaseBean.getMsg());
                        VerifyCodeUtil.startCountdown(BindPhoneActivity.this, tv_get_verification);
                    } else {
                        ToastUtil.showToast(BindPhoneActivity.this, httpBaseBean.getMsg());
                        loadImageCode();
                        et_security_number.setText("");
                    }
                }
            });
        }
    }

    /**
     * 绑定第三方账号
     */
    private void bindThirdPartyAccount() {
        // The captcha is checked for presence but not sent with the bind request; only the phone,
        // SMS code and third-party credentials identify the binding.
        mobilePhone = et_number.getText().toString().trim();
        imageCode = et_security_number.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(imageCode)) {
            ToastUtil.showToast(this, "请输入安全码");
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(this, "请输入验证码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobilePhone", mobilePhone);
            params.put("msgCode", verificationCode);
            params.put("accessToken", accessToken);
            params.put("identity", identity);
            params.put("openId", openId);
            if (!TextUtils.isEmpty(inviteCode)){
                params.put("inviteCode", inviteCode);
            }
            params.put("equipmentType", "android");
            params.put("operatingSystem", "Android");
            params.put("modelNumber", CommonUtil.getPhoneModel());
            params.put("phoneBrand", CommonUtil.getPhoneBrand());
            params.put("systemVersion", CommonUtil.getSystemVersion());
            // The value comes from CommonUtil.packageName and is sent under the appVersion key.
            params.put("appVersion", CommonUtil.packageName(BindPhoneActivity.this));
            params.put("deviceToken", CommonUtil.getDeviceToken(BindPhoneActivity.this));
            OkHttpUtil.postAsync("https://app.example/api/organization/login/thirdPartyBinding", params, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(BindPhoneActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json_content) {
                    // An empty body is treated as a server fault, while a non-200 code in a parsed
                    // body goes through the shared error handler.
                    if (!TextUtils.isEmpty(json_content)) {
                        Login loginBean = mGson.fromJson(json_content, Login.class);
                        if (200 == loginBean.getCode()) {
                            Login.UserInfo userInfo = loginBean.getData().getUser();
                            //更新用户数据
                            saveUserInfo(userInfo, mobilePhone, loginBean.getData().getToken());
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "token", loginBean.getData().getToken());    //用户凭证
                            SharedPrefsUtil.saveLong(BindPhoneActivity.this, "userno", userInfo.getInteractionNumber());  //用户编号
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "nickname", userInfo.getNickName());     //用户昵称
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "phone", userInfo.getMobilePhone());     //手机号
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "portrait", userInfo.getPortraitAddress());    //用户头像
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "studentId", userInfo.getId());      //身份ID
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "gender", userInfo.getGender());      //性别
                            // The display city is the parent name, or empty when there is none,
                            // followed by the city name; parent "A" and city "B" give "AB", and no
                            // parent with city "B" gives "B".
                            SharedPrefsUtil.saveString(BindPhoneActivity.this, "cityName", (TextUtils.isEmpty(userInfo.getParentName()) ? "" : userInfo.getParentName()) + userInfo.getCityName());//城市
                            String cityName = userInfo.getCityName();
                            // userRegion is written only when a city name exists; otherwise any
                            // earlier stored region is kept.
                            if (!TextUtils.isEmpty(cityName)) {
                                String parentName = userInfo.getParentName();
                                if (TextUtils.isEmpty(parentName)) {
                                    SharedPrefsUtil.saveString(BindPhoneActivity.this, "userRegion", cityName);    //行政区域
                                } else {
                                    SharedPrefsUtil.saveString(BindPhoneActivity.this, "userRegion",
                                            parentName + cityName);
                                }
                            }
                            int orgNum = loginBean.getData().getOrgNum();   //用户所属机构数量
                            SharedPrefsUtil.saveInt(BindPhoneActivity.this, "orgNum", orgNum);

                            // With one or more organizations the organization list receives them
                            // and this activity stays open; with none the no-organization screen
                            // opens and this activity finishes.
                            if (orgNum > 0) {
                                Intent intent = new Intent(BindPhoneActivity.this, OrganizationListActivity.class);
                                intent.putParcelableArrayListExtra("orgList", loginBean.getData().getOrganizations());
                                intent.putExtra("code", shareCode);
                                startActivity(intent);
                            } else {
                                //无机构界面
                                Intent intent = new Intent(BindPhoneActivity.this, NewNoOrganizationActivity.class);
                                intent.putExtra("code", shareCode);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            ToastUtil.handleErrorResponse(BindPhoneActivity.this, json_content);
                        }
                    } else {
                        ToastUtil.showToast(BindPhoneActivity.this, "服务器异常");
                    }
                }
            });
        }
    }

    /**
     * 信息更新操作
     */
    private void saveUserInfo(Login.UserInfo userInfo, String username, String token) {
        // Merges the logged-in user into the list stored under "user": a stored entry with the
        // same interaction number is dropped and a fresh entry built from the server profile is
        // appended, so the current user ends up last.
        ArrayList<UserData> dataList = new ArrayList<>();
        ArrayList<UserData> userList = SharedPrefsUtil.getUserList(BindPhoneActivity.this, "user");
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                if (userInfo.getInteractionNumber() == userList.get(i).getInteractionNumber()) {
                    userList.remove(i);
                }
            }
            addUserToList(userList, userInfo, username, token);
            dataList = userList;
        } else {
            // A missing or empty stored list is replaced by a new one holding only this user.
            userList = new ArrayList<>();
            addUserToList(userList, userInfo, username, token);
            dataList = userList;
        }

        //保存本地用户数据集合
        SharedPrefsUtil.saveUserList(BindPhoneActivity.this, dataList, "user");
    }

    /**
     * Copies the profile fields into a new UserData together with the login name and token, and
     * appends it to the given list in place.
     */
    private void addUserToList(ArrayList<UserData> userList, Login.UserInfo userInfo, String username, String token) {
        UserData user = new UserData();
        user.setUserName(username);
        user.setNickName(userInfo.getNickName());
        user.setGender(userInfo.getGender());
        user.setMobilePhone(userInfo.getMobilePhone());
        user.setId(userInfo.getId());
        user.setCityCode(userInfo.getCityCode());
        user.setCityName(userInfo.getCityName());
        user.setParentName(userInfo.getParentName());
        user.setToken(token);
        user.setInteractionNumber(userInfo.getInteractionNumber());
        // An empty or missing portrait is stored as an empty string, never null.
        if (!TextUtils.isEmpty(userInfo.getPortraitAddress())) {
            user.setPhotoAddress(userInfo.getPortraitAddress());
        } else {
            user.setPhotoAddress("");
        }
        userList.add(user);
    }
}
