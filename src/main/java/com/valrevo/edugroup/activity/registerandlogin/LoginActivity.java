/*
 * Runs the account-and-password login screen and the WEIXIN and QQ sign-in through UMShareAPI,
 * then sends the user on to the next screen once the server accepts them. A text watcher on the
 * account field swaps a gray button for a green one, and the green one calls login(), which posts
 * the encrypted password and device details and passes the reply to handleLoginResult. The two
 * third-party flows post the platform token to a separate endpoint and reuse handleLoginResult
 * unless the reply carries code 214. On code 200 the profile and token are written to
 * SharedPrefsUtil keys and to the stored user list, and orgNum decides which screen opens next.
 * Each flow shows rl_loading_gray before its request and hides it again in its callbacks.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Optional;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.activity.permission.PermissionChecker2;
import com.valrevo.edugroup.activity.permission.PermissionsActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.Login.Login;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.EncryptUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
 * 登录界面
 * */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_register)
    TextView tv_register;// 注册文本
    @BindView(R.id.et_number)
    EditText et_number;// 用户账号输入框
    @BindView(R.id.et_password)
    EditText et_password;// 用户密码输入框
    @BindView(R.id.iv_show_password)
    @Nullable
    ImageView iv_show_password; // 显示密码图标
    /**
     * Shown in place of tv_btn_green while the trimmed account is empty; every code path toggles
     * the two buttons together.
     */
    @BindView(R.id.tv_btn_gray)
    @Nullable
    TextView tv_btn_gray;// 确认无法点击的灰色按钮
    @BindView(R.id.tv_btn_green)
    TextView tv_btn_green;// 可以点击的绿色按钮
    @BindView(R.id.tv_verification_code)
    TextView tv_verification_code;// 手机验证码文本
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;// 忘记密码文本
    @BindView(R.id.iv_login_weixin)
    ImageView iv_login_weixin;// 微信登录按钮
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;// QQ登录按钮
    @BindView(R.id.iv_back)
    ImageView iv_back; //返回按钮
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;// 加载中的灰色显示
    /**
     * Changed only by the iv_show_password click; false pairs masked input with the closed-eye
     * icon.
     */
    private boolean passwordVisible = false;// 是否显示密码的标记
    /**
     * Set just before the password request is posted and cleared in both of its callbacks, so
     * tapping the green button during a request only shows a toast.
     */
    private boolean loggingIn = false;// 是否在登录中
    /**
     * Filled only in switch mode, from the "account" extra, and used to prefill the account field.
     */
    private String account;// 账号名
    /**
     * Holds the "type" extra: the value "switch" turns on the back button and the prefill, and the
     * value is passed on to VerificationLoginActivity and BindPhoneActivity.
     */
    private String loginType; //点击切换账号的标记
    private String pendingAccount;
    private PermissionChecker2 permissionChecker;
    /**
     * Checked when the screen opens and again before QQ login; any denied entry opens
     * PermissionsActivity.
     */
    static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code given to PermissionsActivity; onActivityResult does not branch on it.
     */
    private static final int permissionRequestCode = 0;
    /**
     * The "code" extra, passed unchanged to every screen this activity opens except the
     * forget-password and register screens.
     */
    private String inviteCode;

    /**
     * Supplies the layout to BaseActivity; the required ids bound in LoginActivity_ViewBinding
     * must all exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Reads the extras before initViews runs, because initViews branches on loginType.
     */
    @Override
    protected void initData() {
        loginType = getIntent().getStringExtra("type");
        inviteCode = getIntent().getStringExtra("code");
        initViews();
    }

    /**
     * Registers this activity as the click listener, sets the initial button state, attaches the
     * account watcher and asks for storage permission if it is missing.
     */
    private void initViews() {
        permissionChecker = new PermissionChecker2(this);
        iv_show_password.setOnClickListener(this);
        tv_btn_green.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_login_weixin.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        tv_verification_code.setOnClickListener(this);
        et_number.getText().toString().trim();
        //根据账号名是否为空来决定点击按钮的可用属性
        if ("switch".equals(loginType)) {
            account = getIntent().getStringExtra("account");
            et_number.setText(account);
            if (TextUtils.isEmpty(account)) {
                tv_btn_gray.setVisibility(View.VISIBLE);
                tv_btn_green.setVisibility(View.GONE);
            } else {
                tv_btn_gray.setVisibility(View.GONE);
                tv_btn_green.setVisibility(View.VISIBLE);
            }
            iv_back.setOnClickListener(this);
            iv_back.setVisibility(View.VISIBLE);
        } else {
            // Outside switch mode the back button stays hidden and gets no listener.
            iv_back.setVisibility(View.GONE);
        }
        // Only the trimmed account decides the button state, so an account made only of spaces
        // keeps the gray button; the password is not watched, and an empty password is caught
        // later in login().
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Asks for storage access as soon as the screen opens; the QQ click repeats the same
        // check.
        if (permissionChecker.hasAnyDenied(storagePermissions))
            requestStoragePermission();
    }

    // 请求读写权限
    private void requestStoragePermission() {
        // Opens PermissionsActivity for a result, which arrives in onActivityResult.
        PermissionsActivity.startActivityForResult(this, permissionRequestCode, storagePermissions);
    }

    /**
     * Handles every listener set in initViews, plus iv_back in switch mode.
     */
    @Override
    @Optional
    @RequiresApi(api = 3)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_password:// 是否显示密码的按钮
                // Both modes need TYPE_CLASS_TEXT plus the password or visible-password variation.
                // The closed-eye icon always pairs with masked input.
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
            case R.id.tv_btn_green:// 点击登录
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tv_btn_green.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (loggingIn) {
                    ToastUtil.showToast(this, "正在登录...");
                } else {
                    login();
                }
                break;
            case R.id.tv_forget_password:// 点击忘记密码
                openForgetPassword();
                break;
            case R.id.tv_register:// 点击注册
                openRegister();
                break;
            case R.id.iv_login_weixin:// 微信登录
                // Authorization starts only when CommonUtil reports the WEIXIN client as
                // installed; otherwise the user just sees a toast.
                if (CommonUtil.isWeixinAvilible(this))// 是否安装微信客户端
                    loginWithWeixin();// 微信登录
                else
                    ToastUtil.showToast(this, "您未安装微信客户端");
                break;
            case R.id.iv_login_qq:// QQ登录
                // When storage permission is denied, this tap only opens the request, and the user
                // must tap again to start QQ login.
                if (permissionChecker.hasAnyDenied(storagePermissions))
                    requestStoragePermission();
                else
                    loginWithQq();
                break;
            case R.id.tv_verification_code://验证码登录
                openVerificationLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Requires both trimmed fields to be non-empty, then builds the form, marks loggingIn and
     * posts it asynchronously; if either field is empty, only a toast appears.
     */
    private void login() {
        final String string = et_number.getText().toString().trim();
        String string1 = et_password.getText().toString().trim();
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string1)) {
            rl_loading_gray.setVisibility(View.VISIBLE);
            // The password is sent only in its EncryptUtil form.
            final String encryptedPassword = EncryptUtil.encrypt(string1);
            Map<String, String> params = new HashMap();
            params.put("account", string);
            params.put("password", encryptedPassword);
            if (string.length() == 11) {
                params.put("accountType", "phone");
            } else if (string.contains("@")) {
                params.put("accountType", "email");
            } else {
                params.put("accountType", "interaction");
            }
            // The same device fields are sent by both third-party flows.
            params.put("operatingSystem", "Android");
            params.put("modelNumber", CommonUtil.getPhoneModel());
            params.put("phoneBrand", CommonUtil.getPhoneBrand());
            params.put("systemVersion", CommonUtil.getSystemVersion());
            params.put("appVersion", CommonUtil.packageName(this));
            params.put("deviceToken", CommonUtil.getDeviceToken(this));
            loggingIn = true;
            OkHttpUtil.postAsync("https://server.example/api/organization/login/login", params, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    loggingIn = false;
                    rl_loading_gray.setVisibility(View.GONE);
                    // If CommonUtil.isNetWifiConnect returns false the toast says the network is
                    // unavailable; otherwise it shows a generic login failure. The overlay is
                    // hidden in both cases.
                    if (!CommonUtil.isNetWifiConnect(LoginActivity.this))
                        ToastUtil.showToast(LoginActivity.this, "网络连接不可用,请稍后再试");
                    else
                        ToastUtil.showToast(LoginActivity.this, "登录失败");
                }

                @Override
                public void onSuccess(String loginResultString) {
                    // Cleared before the reply is parsed, so an error reply lets the user try
                    // again.
                    loggingIn = false;
                    // 已有聊天连接时先断开
                    NettyClient client = NettyClient.getInstance();
                    // If a NettyClient connection is open, firstChatConnect is stored as 1 and the
                    // client is disconnected before the new login's data is handled.
                    if (client.isConnected()) {
                        SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                        client.disconnect();
                    }
                    // 登录请求成功时
                    handleLoginResult(loginResultString, string, encryptedPassword);
                }
            });
        } else
            ToastUtil.showToast(this, "账号和密码不能为空");
    }

    /*
    * 保存用户信息
    * @param loginResultString 登录返回的结果
    * @param string 登录的账号名
    * @param encryptedPassword 加密后的密码
    * */
    private void handleLoginResult(String loginResultString, String string, String encryptedPassword) {
        rl_loading_gray.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(loginResultString)) {
            Login login = mGson.fromJson(loginResultString, Login.class);
            int code = login.getCode();
            // Only code 200 counts as success.
            if (200 == code) {
                Login.UserInfo userInfo = login.getData().getUser();
                SharedPrefsUtil.saveString(this, "token", login.getData().getToken());
                SharedPrefsUtil.saveBoolean(this, "selectOrg", false);// 是否选择组织的标记
                // 保存用户名
                SharedPrefsUtil.saveLong(this, "userno", userInfo.getInteractionNumber());
                // Third-party logins pass a null account, so the stored list entry is named by the
                // interaction number; for example, 123456 becomes "123456". The "account" key
                // below still receives the raw argument.
                if (TextUtils.isEmpty(string))
                    saveUserInfo(userInfo, userInfo.getInteractionNumber() + "", login.getData().getToken());
                else {
                    saveUserInfo(userInfo, string, login.getData().getToken());
                }
                // 保存昵称
                SharedPrefsUtil.saveString(this, "nickname", userInfo.getNickName());
                // 保存账号信息
                SharedPrefsUtil.saveString(this, "account", string);
                SharedPrefsUtil.saveString(this, "phone", userInfo.getMobilePhone());
                // 保存头像地址
                SharedPrefsUtil.saveString(this, "portrait", userInfo.getPortraitAddress());
                // 保存学生ID
                SharedPrefsUtil.saveString(this, "studentId", userInfo.getId());
                //保存性别
                SharedPrefsUtil.saveString(this, "gender", userInfo.getGender());
                //用户地区
                String cityName = userInfo.getCityName();
                // userRegion is written only when a city name exists, as parent plus city with no
                // space or as the city alone. For example, parent "A" and city "B" give "AB",
                // while the cityName key below gives "A B".
                if (!TextUtils.isEmpty(cityName)) {
                    String parentName = userInfo.getParentName();
                    if (TextUtils.isEmpty(parentName))
                        SharedPrefsUtil.saveString(this, "userRegion", cityName);
                    else
                        SharedPrefsUtil.saveString(this, "userRegion", parentName + cityName);
                }
                //用户城市和地区名称
                if (!TextUtils.isEmpty(userInfo.getParentName()) && !TextUtils.isEmpty(userInfo
                        .getCityName()))
                    SharedPrefsUtil.saveString(this, "cityName", userInfo.getParentName() + " " +
                            userInfo.getCityName());
                else
                    SharedPrefsUtil.saveString(this, "cityName", "未设置地区");
                // Above 0 opens OrganizationListActivity and leaves this activity open; 0 or less
                // opens NewNoOrganizationActivity and finishes this one. Both pass the invite code
                // on.
                int orgNum = login.getData().getOrgNum();
                SharedPrefsUtil.saveInt(this, "orgNum", orgNum);
                if (orgNum > 0) {
                    Intent intent = new Intent(this, OrganizationListActivity.class);
                    intent.putExtra("code", inviteCode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, NewNoOrganizationActivity.class);
                    intent.putExtra("code", inviteCode);
                    startActivity(intent);
                    finish();
                }
            } else if ("用户未设置密码".equals(login.getMsg()))
                showSetPasswordDialog(string);
            else
                ToastUtil.handleErrorResponse(this, loginResultString);
        } else
            ToastUtil.showToast(this, "服务器异常");
    }

    /*
    * 显示未设置密码的提示框
    * @param phone 手机号
    * */
    private void showSetPasswordDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog_layout, null);
        builder.setView(view);
        TextView sureView = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside taps cannot close it, so only the two buttons do.
        dialog.setCancelable(false);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, VerificationLoginActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("type", loginType);
                intent.putExtra("code", inviteCode);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
    * 保存用户信息(账号名、昵称，id，token)
    * */
    private void saveUserInfo(Login.UserInfo userInfo, String inputUserName, String bearerToken) {
        ArrayList<UserData> list = new ArrayList<>();// 存储用户数据的集合
        ArrayList<UserData> userList = SharedPrefsUtil.getUserList(LoginActivity.this, "user");
        // A null or empty stored list is replaced by a new list holding only the new entry.
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                if (userInfo.getInteractionNumber() == userList.get(i).getInteractionNumber()) {
                    userList.remove(i);
                }
            }
            addUserData(userList, userInfo, inputUserName, bearerToken);
            list = userList;
        } else {
            list = new ArrayList<>();
            addUserData(list, userInfo, inputUserName, bearerToken);
        }
        // 用户数据集合的持久化
        SharedPrefsUtil.saveUserList(LoginActivity.this, list, "user");
    }

    /*
    * 添加用户数据到集合
    * @param list 用户数据的集合
    * @param userInfo 登录返回用户信息实体
    * */
    private void addUserData(ArrayList<UserData> list, Login.UserInfo userInfo, String inputUserName, String
            bearerToken) {
        UserData userData = new UserData();
        userData.setUserName(inputUserName);
        userData.setNickName(userInfo.getNickName());
        userData.setGender(userInfo.getGender());
        userData.setMobilePhone(userInfo.getMobilePhone());
        userData.setId(userInfo.getId());
        userData.setCityCode(userInfo.getCityCode());
        userData.setCityName(userInfo.getCityName());
        userData.setParentName(userInfo.getParentName());
        userData.setToken(bearerToken);
        userData.setInteractionNumber(userInfo.getInteractionNumber());
        if (!TextUtils.isEmpty(userInfo.getPortraitAddress()))
            userData.setPhotoAddress(userInfo.getPortraitAddress());
        else
            userData.setPhotoAddress("");
        list.add(userData);
    }

    /*
    * 打开忘记密码界面
    * */
    private void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("tag", "index");
        startActivity(intent);
    }

    /*
    * 打开注册界面
    * */
    private void openRegister() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        startActivity(intent);
    }

    //友盟微信授权监听
    private UMAuthListener weixinAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Hides the overlay as soon as authorization starts; the QQ listener's onStart only
            // logs.
            rl_loading_gray.setVisibility(View.GONE);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            Map<String, String> params = new HashMap<>();
            params.put("accessToken", data.get("access_token"));
            params.put("identity", "wei_xin");
            params.put("openId", data.get("openid"));
            params.put("operatingSystem", "Android");
            params.put("modelNumber", CommonUtil.getPhoneModel());
            params.put("phoneBrand", CommonUtil.getPhoneBrand());
            params.put("systemVersion", CommonUtil.getSystemVersion());
            params.put("appVersion", CommonUtil.packageName(LoginActivity.this));
            params.put("deviceToken", CommonUtil.getDeviceToken(LoginActivity.this));
            OkHttpUtil.postAsync("https://server.example/api/organization/login/thirdPartyLogin", params, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String loginResultString) {
                    rl_loading_gray.setVisibility(View.GONE);
                    // An empty body counts as code 0 and falls through to handleLoginResult, which
                    // shows the server-error toast; otherwise HttpBaseBean is used here only to
                    // read the code.
                    int code = TextUtils.isEmpty(loginResultString) ? 0 : mGson.fromJson(loginResultString, HttpBaseBean.class).getCode();
                    // Code 214 opens BindPhoneActivity with the same token, openid, identity, type
                    // and invite code, and no session is stored.
                    if (code == 214) {
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("accessToken", data.get("access_token"));
                        intent.putExtra("identity", "wei_xin");
                        intent.putExtra("openId", data.get("openid"));
                        intent.putExtra("type", loginType);
                        intent.putExtra("code", inviteCode);
                        startActivity(intent);
                    } else {
                        // 登录请求成功时
                        handleLoginResult(loginResultString, null, null);
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            rl_loading_gray.setVisibility(View.GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            rl_loading_gray.setVisibility(View.GONE);
        }
    };

    /*
    * 微信登录
    * */
    private void loginWithWeixin() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, weixinAuthListener);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, weixinAuthListener);
    }

    /*
    * QQ登录
    * */
    private void loginWithQq() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtil.isE("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", data.get("access_token"));
                params.put("identity", "qq");
                params.put("openId", data.get("openid"));
                params.put("operatingSystem", "Android");
                params.put("modelNumber", CommonUtil.getPhoneModel());
                params.put("phoneBrand", CommonUtil.getPhoneBrand());
                params.put("systemVersion", CommonUtil.getSystemVersion());
                params.put("appVersion", CommonUtil.packageName(LoginActivity.this));
                params.put("deviceToken", CommonUtil.getDeviceToken(LoginActivity.this));
                OkHttpUtil.postAsync("https://server.example/api/organization/login/thirdPartyLogin", params, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_gray.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String loginResultString) {
                        rl_loading_gray.setVisibility(View.GONE);
                        // An empty body counts as code 0 here too, so it reaches the server-error
                        // toast in handleLoginResult.
                        int code = TextUtils.isEmpty(loginResultString) ? 0 : mGson.fromJson(loginResultString, HttpBaseBean.class).getCode();
                        if (code == 214) {
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("accessToken", data.get("access_token"));
                            intent.putExtra("identity", "qq");
                            intent.putExtra("openId", data.get("openid"));
                            intent.putExtra("type", loginType);
                            intent.putExtra("code", inviteCode);
                            startActivity(intent);
                        } else {
                            // 登录请求成功时
                            handleLoginResult(loginResultString, null, null);
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.isE("onError");
                rl_loading_gray.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtil.isE("onCancel");
                rl_loading_gray.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes loginType and inviteCode on to the code login screen.
     */
    private void openVerificationLogin() {
        Intent intent = new Intent(this, VerificationLoginActivity.class);
        intent.putExtra("type", loginType);
        intent.putExtra("code", inviteCode);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
