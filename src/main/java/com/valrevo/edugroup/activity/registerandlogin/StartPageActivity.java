/*
 * Runs the app's start screen: it reads the stored login token and asks the server for the current
 * privacy-policy version. If that version differs from the one saved locally, a consent dialog
 * must be accepted first. A notification prompt may come next, and then routing by login state.
 * With a token, the organization list reply, the "selectOrg" flag and the stored "jobCode" choose
 * the next screen. A one-time device-info upload runs alongside, guarded by a saved flag.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.activity.permission.PermissionChecker2;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.Login.AgreementLogin;
import com.valrevo.edugroup.bean.schoollist.SchoolList;
import com.valrevo.edugroup.dialog.OpenNoticeServiceDialog;
import com.valrevo.edugroup.dialog.login.UseAppAgreementDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

//闪屏类
public class StartPageActivity extends BaseActivity {
    @BindView(R.id.iv_start_page)
    ImageView iv_start_page;
    /**
     * Filled from the latest organization-list reply; orgCount is its size and picks the
     * destination screen.
     */
    private ArrayList<SchoolList.SchoolData> orgList;
    private String token;
    private int orgCount;
    static final String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE};
    private PermissionChecker2 permissionHelper;
    /**
     * Default for the stored "saveVersion" when none exists, so a fresh install never matches a
     * real app version code.
     */
    private static final int initialCode = 0;
    /**
     * Set in checkAgreementVersion and saved from the notice dialog, so the notification prompt
     * appears at most once per app version code.
     */
    private int currentVersionCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    protected void initData() {
        // Cached here and used later as the bearer for the organization-list request.
        token = SharedPrefsUtil.getString(this, "token", null);
        LogUtil.isE("token是否存在：" + !TextUtils.isEmpty(token));
        Map<String, String> map = new HashMap<>();
        map.put("sceneCode", "orgPrivacyPolicy");
        // Only a code-200 reply moves on to checkAgreementVersion; a network failure or any other
        // code shows a message, and the activity then stays on the splash screen with nothing
        // further started.
        OkHttpUtil.postAsync("http://api.learning-platform.example/api/content/protocol/protocolVersion", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StartPageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.isE("协议版本信息返回的结果是：" + s);
                AgreementLogin agreementLogin = mGson.fromJson(s, AgreementLogin.class);
                if (agreementLogin.getCode() == 200) {
                    checkAgreementVersion(agreementLogin.getData().getVersion());
                } else {
                    ToastUtil.handleErrorResponse(StartPageActivity.this, s);
                }
            }
        });
        //发送设备信息
        if (!SharedPrefsUtil.getBoolean(this, "isSendDeviceInfo", false)) {//没发送
            uploadDeviceInfo();
        }

    }

    private void uploadDeviceInfo() {
        final Map<String, String> map = new HashMap<>();
        map.put("applicationType", "edu-organization");
        map.put("operatingSystem", "Android");
        map.put("modelNumber", CommonUtil.getPhoneModel());
        map.put("phoneBrand", CommonUtil.getPhoneBrand());
        map.put("systemVersion", CommonUtil.getSystemVersion());
        map.put("deviceToken", CommonUtil.getDeviceToken(this));
        map.put("appVersion", CommonUtil.packageName(this));

        OkHttpUtil.postAsync("http://api.learning-platform.example/api/content/userDevice/save",
                map, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        HttpBaseBean httpBaseBean = mGson.fromJson(s, HttpBaseBean.class);
                        if (httpBaseBean.getCode() == 200) {
                            SharedPrefsUtil.saveBoolean(StartPageActivity.this, "isSendDeviceInfo", true);
                        }

                    }
                });
    }


    //检查使用协议版本
    private void checkAgreementVersion(final String version) {
        // Example: version code 12, stored saveVersion still 0 and notifications off gives 12 !=
        // 0, so the notice dialog shows; choosing not to open saves 12, and later launches skip it
        // until the version code changes.
        currentVersionCode = CommonUtil.packageCode(StartPageActivity.this);
        final int saveVersion = SharedPrefsUtil.getInt(StartPageActivity.this, "saveVersion", initialCode);
        String agreementVersion = SharedPrefsUtil.getString(StartPageActivity.this, "agreementVersion", null);
        // A match means this policy version was already accepted, so the consent dialog is
        // skipped.
        if (TextUtils.equals(version, agreementVersion)) {
            if (!CommonUtil.isNotificationEnabled(this) && currentVersionCode != saveVersion) {//系统通知未打开,并且版本号不同
                showNoticeServiceDialog();
            } else {
                //根据用户登录信息进入对应页面
                navigateByLogin();
            }
            // Returning here keeps the consent dialog from being created on top of the next
            // screen.
            return;
        }
        UseAppAgreementDialog dialog = new UseAppAgreementDialog(StartPageActivity.this, R.style.NewDialog);
        dialog.setListener(new UseAppAgreementDialog.OnUseAppAgreementSelectedListener() {
            @Override
            public void onUseAppAgreementChosen(boolean chosen) {
                // Accepting stores the server version so this dialog stays hidden until the
                // version changes; declining finishes without storing anything, so it shows again
                // on the next launch.
                if (chosen) {
                    SharedPrefsUtil.saveString(StartPageActivity.this, "agreementVersion", version);
                    if (!CommonUtil.isNotificationEnabled(StartPageActivity.this) && currentVersionCode != saveVersion) {
                        showNoticeServiceDialog();
                    } else {
                        //根据用户登录信息进入对应页面
                        navigateByLogin();
                    }
                } else {
                    finish();
                }
            }
        });
        dialog.show();
    }


    private void showNoticeServiceDialog() {
        final OpenNoticeServiceDialog dialog = new OpenNoticeServiceDialog(StartPageActivity.this, R.style.NewDialog);
        OpenNoticeServiceDialog.NoticeChoiceListener listener = new OpenNoticeServiceDialog.NoticeChoiceListener() {
            @Override
            public void onChoice(boolean toOpen) {
                // Opening settings finishes the splash without navigating and without saving the
                // version code, so the prompt returns next launch if notifications remain off.
                if (toOpen) {
                    CommonUtil.goToSetNotification(StartPageActivity.this);
                    dialog.dismiss();
                    finish();
                } else {
                    // Saving the current code here is what suppresses the prompt for this app
                    // version on later launches.
                    SharedPrefsUtil.saveInt(StartPageActivity.this, "saveVersion", currentVersionCode);
                    navigateByLogin();
                }
            }
        };
        dialog.setListener(listener);
        dialog.show();
    }

    //根据登录状态进入不同的主页或机构列表，或者登录页面
    private void navigateByLogin() {
        // Reads the token from preferences again rather than from the field, so an empty or
        // missing value sends the user to login.
        if (TextUtils.isEmpty(SharedPrefsUtil.getString(this, "token", null))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            loadOrgListAndNavigate();
        }
    }

    private void loadOrgListAndNavigate() {
        // Uses the token captured in initData.
        OkHttpUtil.getWithTokenAsync("https://api.learning-platform.example/api/organization/orgUser/userOrgList", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StartPageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.isE("获取机构列表的结果是：" + s);
                SchoolList mSchoolList = mGson.fromJson(s, SchoolList.class);
                int code = mSchoolList.getCode();
                if (code == 200) {//请求成功
                    orgList = mSchoolList.getData();
                    // With no data list the method returns without starting anything, leaving the
                    // splash screen shown.
                    if (orgList == null) {
                        return;
                    }
                    orgCount = orgList.size();
                    Intent intent = null;
                    boolean selectOrg = SharedPrefsUtil.getBoolean(StartPageActivity.this, "selectOrg", false);
                    // With organizations and selectOrg set, jobCode picks the screen, and
                    // unmatched codes fall back to MainActivity; only this path adds the "index"
                    // tag. selectOrg set without jobCode opens MainActivity untagged, selectOrg
                    // unset opens the organization list, and an empty list opens
                    // NewNoOrganizationActivity.
                    if (orgCount > 0) {
                        if (selectOrg) {
                            String jobCode = SharedPrefsUtil.getString(StartPageActivity.this, "jobCode", null);
                            if (!TextUtils.isEmpty(jobCode)) {
                                if (TextUtils.equals("jiaoshi", jobCode)) {
                                    intent = new Intent(StartPageActivity.this, TeacherMainActivity.class);
                                } else if (TextUtils.equals("xitongguanliyuan", jobCode) || TextUtils.equals("guanliyuan", jobCode)) {
                                    intent = new Intent(StartPageActivity.this, MainActivity.class);
                                } else if (TextUtils.equals("kefu", jobCode)) {
                                    intent = new Intent(StartPageActivity.this, ServiceMainActivity.class);
                                } else {
                                    intent = new Intent(StartPageActivity.this, MainActivity.class);
                                }
                                intent.putExtra("tag", "index");
                            } else {
                                intent = new Intent(StartPageActivity.this, MainActivity.class);
                            }

                        } else {
                            intent = new Intent(StartPageActivity.this, OrganizationListActivity.class);
                        }
                    } else if (orgCount == 0) {
                        intent = new Intent(StartPageActivity.this, NewNoOrganizationActivity.class);
                    } else {
                        intent = new Intent(StartPageActivity.this, LoginActivity.class);
                    }
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    startActivity(intent);
                    finish();
                } else {
                    // A non-200 code shows the server's error and leaves the user on this screen.
                    ToastUtil.handleErrorResponse(StartPageActivity.this, s);
                }
            }
        });
    }

}
