/*
 * Runs the organization home screen. createView inflates and binds the layout. loadData then opens
 * the chat socket if it is not connected, shows a first-run dialog, looks up a pending invite code
 * once, routes every shortcut to onClick, checks for an app update and requests banners. Banners
 * fill an endless pager whose dot indicator follows the page index modulo the banner count, while
 * bannerHandler steps it forward every three seconds. Each onResume refetches the profile to
 * reveal service entries by role, and scan results come back through onActivityResult, where they
 * are routed by the URL's type query parameter.
 */
package com.valrevo.edugroup.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.applylistmg.MgApplyListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassAddActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.SpeedScheduleClassListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentListActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassTimesMgActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseActivity;
import com.valrevo.edugroup.activity.home.joblabelmg.MgJobLabelActivity;
import com.valrevo.edugroup.activity.home.schoolmg.MgSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.trialcourse.MgTrialManagerActivity;
import com.valrevo.edugroup.activity.main.HomeQrCodeActivity;
import com.valrevo.edugroup.activity.mine.ScanIntentClientActivity;
import com.valrevo.edugroup.activity.mine.ScanTextActivity;
import com.valrevo.edugroup.activity.mine.SettledSchoolActivity;
import com.valrevo.edugroup.activity.mine.WebViewActivity;
import com.valrevo.edugroup.activity.scancode.ScanCodeNoNetActivity;
import com.valrevo.edugroup.activity.service.CustomerManagerActivity;
import com.valrevo.edugroup.activity.service.HistoryRecordActivity;
import com.valrevo.edugroup.activity.service.ServiceManagerActivity;
import com.valrevo.edugroup.adapter.main.HomePageAdapter;
import com.valrevo.edugroup.bean.Banner;
import com.valrevo.edugroup.bean.checkversion.CheckVersion;
import com.valrevo.edugroup.bean.checkversion.CheckVersion.Data;
import com.valrevo.edugroup.bean.checkversion.CheckVersion.ThirdVersion;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.CodeData;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.dialog.AppUpdateDialog;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.Const;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.service.UpdateService;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.InfiniteViewPager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * One listener instance serves every bound shortcut view; onClick picks the action by view id, so
 * a new shortcut needs both a setOnClickListener call in loadData and a case in onClick.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by the camera permission request and the scanner activity result, so
     * onRequestPermissionsResult and onActivityResult both relate to the same value, 1.
     */
    private static final int scanRequestCode = 1;
    /**
     * Single-element array handed to requestPermissions when the camera has not yet been granted.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Re-read from shared preferences before each request that sends it, so a token saved after
     * login is used without recreating the fragment; queryOrgInvite relies on the read done in
     * loadData just before it runs.
     */
    private String token;
    /**
     * Set only by a successful profile response and null until then; applyRoleVisibility returns
     * at once while it is null.
     */
    private UserInfoData.DataInfo userInfo;
    /**
     * ButterKnife fills this and the following annotated views in createView; they are null until
     * that bind, so loadData and the callbacks must not touch them earlier.
     */
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_add_class)
    TextView tv_add_class;
    @BindView(R.id.tv_student_signup)
    TextView tv_student_signup;
    @BindView(R.id.tv_add_schedule)
    TextView tv_add_schedule;
    @BindView(R.id.iv_course_manager)
    ImageView iv_course_manager;
    @BindView(R.id.ll_class_manager)
    LinearLayout ll_class_manager;
    @BindView(R.id.ll_school_manager)
    LinearLayout ll_school_manager;
    @BindView(R.id.tv_classtime_manager)
    TextView tv_classtime_manager;
    @BindView(R.id.tv_sigin_manager)
    TextView tv_sigin_manager;
    @BindView(R.id.ll_apply_manager)
    LinearLayout ll_apply_manager;
    @BindView(R.id.ll_staff_manager)
    LinearLayout ll_staff_manager;
    @BindView(R.id.ll_student_manager)
    LinearLayout ll_student_manager;
    @BindView(R.id.ll_job_manager)
    LinearLayout ll_job_manager;
    /**
     * Page indexes here grow without a bound as bannerHandler keeps adding one, which is why
     * onPageSelected maps them back with a modulo.
     */
    @BindView(R.id.ivp_viewpager)
    InfiniteViewPager ivp_viewpager;
    /**
     * Holds one dot view per banner; showBanners rebuilds it and the page listener indexes it by
     * banner position.
     */
    @BindView(R.id.ll_point_one)
    LinearLayout ll_point_one;
    /**
     * Revealed only by applyRoleVisibility for the two role codes it checks; nothing in this class
     * hides it again.
     */
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.rl_service_layout)
    RelativeLayout rl_service_layout;
    /**
     * Shown by either of the two role codes, and also shown or hidden by the isService event.
     */
    @BindView(R.id.rl_history_layout)
    RelativeLayout rl_history_layout;
    @BindView(R.id.rl_customer_layout)
    RelativeLayout rl_customer_layout;
    /**
     * Gray overlay made visible just before the banner request and hidden on both success and
     * failure.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.iv_school_manager)
    ImageView iv_school_manager;
    @BindView(R.id.iv_trial_manager)
    ImageView iv_trial_manager;
    /**
     * Replaced on each successful banner response; its size sets how many dots exist and the
     * modulo used in onPageSelected.
     */
    private ArrayList<Banner.BannerData> banners;
    /**
     * Taken from the profile's main organization and still null until such a profile arrives, yet
     * the service and school shortcuts pass it on as an extra either way.
     */
    private String schoolId;
    /**
     * Kept so onDestroy can stop the download service; it stays null when no download was started.
     */
    private Intent updateIntent;
    /**
     * Created lazily in loadData, so repeated loads reuse one socket object per fragment instance.
     */
    private TcpSocket tcpSocket;
    /**
     * Update sources whose version code equals the server's newest code; previousVersions holds
     * those exactly one below. chooseUpdateSource only appends to both lists, and loadData clears
     * them.
     */
    private ArrayList<CheckVersion.ThirdVersion> latestVersions = new ArrayList<>();
    private ArrayList<CheckVersion.ThirdVersion> previousVersions = new ArrayList<>();

    /** 主页带来的邀请码（extra code）：页面加载时查一次邀请的机构 */
    private String inviteCode;

    /**
     * Inflates with no parent and binds ButterKnife to this fragment, so every annotated field
     * points into the returned view.
     */
    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.newfragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stores a code that the next loadData uses once and then clears; a value set after that load
     * has run is only acted on by a later loadData.
     */
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    protected void loadData() {

        // The null check keeps the first socket across repeated loadData calls instead of creating
        // a new one each time.
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }

        //首次进入打开升级弹框
        boolean isFirst = SharedPrefsUtil.getBoolean(context, "isFirst", false);
        // The flag defaults to false, so the dialog appears when nothing is stored yet; it is
        // saved as true right after show, which keeps it to one appearance while the preference
        // survives.
        if (!isFirst) {
            AppUpdateDialog dialog = new AppUpdateDialog(context, R.style.NewDialog);
            dialog.show();
            SharedPrefsUtil.saveBoolean(context, "isFirst", true);
        }

        // When no connection exists, the default host and port are stored under chatIp and
        // chatPort before the socket starts; an existing connection is left untouched.
        if (!NettyClient.getInstance().isConnected()) {
            SharedPrefsUtil.saveString(context, "chatIp", Const.HOST);
            SharedPrefsUtil.saveString(context, "chatPort", Const.TCP_PORT);
            tcpSocket.initTcpSocket();
        }

        // Read here so queryOrgInvite, which uses the field rather than re-reading it, sends the
        // current token.
        token = SharedPrefsUtil.getString(context, "token", null);
        // A non-empty code starts one invite lookup; clearing the field means a second loadData on
        // this instance does not repeat it.
        if (!TextUtils.isEmpty(inviteCode)) {
            queryOrgInvite(inviteCode);
            inviteCode = null;
            getActivity().getIntent().removeExtra("code"); // 用过即丢：重建的主页不再交出它
        }

        // Every shortcut shares this fragment as its listener, so all clicks end up in the id
        // switch of onClick.
        iv_scan.setOnClickListener(this);
        tv_add_class.setOnClickListener(this);
        tv_student_signup.setOnClickListener(this);
        tv_add_schedule.setOnClickListener(this);
        iv_course_manager.setOnClickListener(this);
        ll_class_manager.setOnClickListener(this);
        ll_school_manager.setOnClickListener(this);
        tv_classtime_manager.setOnClickListener(this);
        tv_sigin_manager.setOnClickListener(this);
        ll_apply_manager.setOnClickListener(this);
        ll_staff_manager.setOnClickListener(this);
        ll_student_manager.setOnClickListener(this);
        ll_job_manager.setOnClickListener(this);
        rl_service_layout.setOnClickListener(this);
        rl_history_layout.setOnClickListener(this);
        rl_customer_layout.setOnClickListener(this);
        iv_school_manager.setOnClickListener(this);
        iv_trial_manager.setOnClickListener(this);

        // Both lists are emptied before a new version check, because chooseUpdateSource appends
        // and would otherwise try sources from an earlier response again.
        latestVersions.clear();
        previousVersions.clear();

        // The version check is skipped entirely while MyApplication.isLoading is true.
        if (!MyApplication.isLoading) {
            checkVersion();
        }

        // The overlay covers the banner area until one of the banner callbacks hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadBanners();
    }

    /**
     * Requests banners of type home-page with the token. A 200 response with at least one entry
     * builds the pager, while an empty list or a non-200 code sets the static banner image as
     * background instead. A network failure only shows a toast and hides the overlay, leaving the
     * pager as it was.
     */
    private void loadBanners() {
        token = SharedPrefsUtil.getString(context, "token", null);
        Map<String, String> map = new HashMap<>();
        map.put("typeCode", "home-page");
        String url = "http://server.example/api/content/banner/bannerImages?systemName=organization";//轮播图
        OkHttpUtil.getWithTokenAndParamsAsync(url, map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(context, "网络异常，请稍后再试");
                rl_loading_gray.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("首页轮播" + response);
                rl_loading_gray.setVisibility(View.GONE);
                Banner banner = gson.fromJson(response, Banner.class);
                if (banner.getCode() == 200) {
                    banners = banner.getData();
                    if (banners != null && banners.size() > 0) {
                        // The placeholder background is removed so it does not show behind the
                        // real banner pages.
                        ivp_viewpager.setBackground(null);
                        showBanners();
                    } else {
                        ivp_viewpager.setBackgroundResource(R.mipmap.banner);
                    }
                } else {
                    ivp_viewpager.setBackgroundResource(R.mipmap.banner);
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    /**
     * Pending auto-advance messages are dropped first; otherwise a reload would leave two
     * self-repeating message chains, and the pager would jump twice per interval.
     */
    private void showBanners() {

        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
        // A one-element array lets the anonymous listener replace the highlighted dot, since
        // locals captured by an inner class must be effectively final.
        final TextView[] selectedDot = {null};
        HomePageAdapter adapter = new HomePageAdapter(context, banners);
        ivp_viewpager.setAdapter(adapter);
        // The bitmap is used only for its size: each dot is as wide and as high in pixels as the
        // gray drawable.
        Bitmap bitmap = CommonUtil.getBitmap(context, R.drawable.bg_adver_gray);
        // Old dots are removed so that the dot count matches the current banner list after a
        // reload.
        ll_point_one.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            textView.setBackgroundResource(R.drawable.bg_adver_gray);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // LayoutParams margins are in pixels, so the gap between dots is 15 px whatever the
            // screen density.
            linearParams.leftMargin = 15;
            textView.setLayoutParams(linearParams);
            ll_point_one.addView(textView);
        }
        ivp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The previous dot goes back to gray before the new one turns dark, so only one
                // dot is highlighted at a time.
                if (selectedDot[0] != null) {
                    selectedDot[0].setBackgroundResource(R.drawable.bg_adver_gray);
                }
                // For example, with 3 banners, page 7 gives 7 % 3 = 1, so the second dot becomes
                // dark.
                int new_position = i % banners.size();
                final TextView currentDot = (TextView) ll_point_one.getChildAt(new_position);
                currentDot.setBackgroundResource(R.drawable.bg_adver_black);
                selectedDot[0] = currentDot;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The pager starts at item 0, and the first dot is set dark directly instead of waiting
        // for the listener, so the indicator is right before any page change.
        ivp_viewpager.setCurrentItem(0);
        selectedDot[0] = (TextView) ll_point_one.getChildAt(0);
        selectedDot[0].setBackgroundResource(R.drawable.bg_adver_black);
        // The first automatic advance comes after 3000 ms; after that, handleMessage reposts
        // itself each time.
        if (bannerHandler != null) {
            bannerHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * Runs on the main thread by EventBus ThreadMode.MAIN, so it may change views. It reacts only
     * to the isService tag: add shows the history and customer rows, del hides them, and any other
     * message is ignored. The service row and ll_service are not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicePermissionNotice(MessageEvent event) {
        if (TextUtils.equals("isService", event.getTag())) {
            String messages = event.getMessage();
            if (TextUtils.equals("add", messages)) {
                rl_history_layout.setVisibility(View.VISIBLE);
                rl_customer_layout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("del", messages)) {
                rl_history_layout.setVisibility(View.GONE);
                rl_customer_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 自动循环轮播
     */
    private Handler bannerHandler = new Handler() {
        // Each message moves the pager one page forward with animation and schedules the next in
        // 3000 ms; the message code is not checked, and the loop runs until showBanners or
        // onDestroy removes pending messages.
        @Override
        public void handleMessage(Message msg) {
            // No upper bound is applied to the index; the pager's endless paging and the modulo in
            // onPageSelected absorb the growth.
            int item = ivp_viewpager.getCurrentItem();
            ivp_viewpager.setCurrentItem(item + 1, true);
            sendEmptyMessageDelayed(1, 3000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume, so role-based entries follow changes made on
        // other screens.
        loadUserInfo();
        // Each resume of the home screen writes null to the stored course-creation values (name,
        // subhead, prices, recommendations, video, images, description) and resets isCanReturn to
        // false.
        SharedPrefsUtil.saveString(context, "createCourseName", null);
        SharedPrefsUtil.saveString(context, "createCourseSubhead", null);
        SharedPrefsUtil.saveCreateCoursePriceList(context, null, "coursePrice");
        SharedPrefsUtil.saveBoolean(context, "isCanReturn", false);
        SharedPrefsUtil.saveCourseInfoList(context, null, "createCourseRecommendCourse");
        SharedPrefsUtil.saveString(context, "createCourseRecommend", null);
        SharedPrefsUtil.saveString(context, "createCourseVideo", null);
        SharedPrefsUtil.saveImageList(context, null, "image");
        SharedPrefsUtil.saveString(context, "createCourseDescribe", null);
        SharedPrefsUtil.saveCreateCoursePriceList(context, null, "coursePrice");
    }

    @Override
    public void onPause() {
        // Only delegates to the superclass; the banner loop keeps posting while paused.
        super.onPause();
    }

    //检查版本
    private void checkVersion() {
        // Sends app name, operating system, device model and brand. A network failure is ignored,
        // so no prompt appears.
        Map map = new HashMap<>();
        map.put("appName", "edu_group");
        map.put("operatingSystem", "android");
        map.put("phoneModel", Build.MODEL);
        map.put("phoneBrand", Build.BRAND);
        String url = "http://server.example/api/common/version/checkVersion";
        LogUtil.isE("检查版本的map是：" + map);
        OkHttpUtil.postAsync(url, map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取版本号的结果是：" + response);
                final CheckVersion version = gson.fromJson(response, CheckVersion.class);
                // A non-200 code or a missing data block ends the check silently.
                if (version.getCode() != 200) return;
                final Data data = version.getData();
                if (data == null) return;
                int lastVersionCode = data.getLastVersionCode();
                int versionCode = CommonUtil.packageCode(context);
                // For example, installed 10 and server 12 shows the prompt, while 12 against 12,
                // or a higher installed code, shows nothing.
                if (versionCode < lastVersionCode) {
                    //弹出dialog，提示有新版本
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                    dialog.setView(dialogView);

                    TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
                    TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
                    View view_line = dialogView.findViewById(R.id.view_line);
                    TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);

                    tv_title.setText("提示");
                    tv_content.setText("发现新版本，请更新");

                    // Along with hiding the cancel button and divider below, setCancelable(false)
                    // leaves the confirm button as the only way to close the prompt.
                    final AlertDialog alertDialog = dialog.create();
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();
                    alertDialog.setCancelable(false);

                    tv_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the update starts, so it does not
                            // stay over a store or the download.
                            alertDialog.dismiss();
                            startUpdate(data);
                        }
                    });

                    tv_cancel.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * A non-blank storeMark names the preferred store package; when that store is installed it is
     * opened directly. Otherwise, or when the mark is blank, chooseUpdateSource walks the
     * third-party list.
     */
    private void startUpdate(Data data) {


        String storeMark = data.getStoreMark();
        if (!TextUtils.isEmpty(storeMark)) {
            boolean appAvailible = CommonUtil.isAppAvailible(context, storeMark);
            if (appAvailible) {//判断最新一级市场是否安装
                openAppStore(storeMark);
            } else {//未安装就对所有的三方商店进行筛选
                chooseUpdateSource(data);
            }
        } else {
            chooseUpdateSource(data);
        }

    }

    /**
     * Splits third-party entries by version code, tries installed stores for the newest version,
     * then for the version below, and falls back to the download service at storeVersionAddress
     * when no listed store is installed or the list is empty.
     */
    private void chooseUpdateSource(Data data) {
        int lastVersionCode = data.getLastVersionCode();
        ArrayList<ThirdVersion> versionListThird = data.getVersionListThird();
        if (versionListThird.size() > 0) {
            for (ThirdVersion version : versionListThird) {
                int versionCode = version.getVersionCode();
                // With lastVersionCode 12, entries with 12 go to latestVersions, 11 to
                // previousVersions, and 10 or lower are ignored.
                if (versionCode == lastVersionCode) {//得到最新版本的多个升级源
                    latestVersions.add(version);
                } else if (versionCode == lastVersionCode - 1) {
                    previousVersions.add(version);
                }
            }

            if (latestVersions.size() > 0) {
                // Long.compare with the arguments swapped sorts by innerOrder from highest to
                // lowest, so a store with innerOrder 5 is tried before one with 2.
                Collections.sort(latestVersions, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        ThirdVersion v1 = (ThirdVersion) o1;
                        ThirdVersion v2 = (ThirdVersion) o2;
                        return compareInnerOrder(v1, v2);
                    }

                    public int compareInnerOrder(ThirdVersion p1, ThirdVersion p2) {
                        return Long.compare(p2.getInnerOrder(), p1.getInnerOrder());
                    }
                });
                // The first installed store in that order is opened, and return ends the method so
                // no later fallback runs.
                for (ThirdVersion version : latestVersions) {
                    String storeMark = version.getStoreMark();
                    boolean appAvailible = CommonUtil.isAppAvailible(context, storeMark);
                    if (appAvailible) {//判断该一级市场是否安装
                        openAppStore(storeMark);
                        return;
                    }
                }
                //没有安装最新版本的任何一级市场
                if (previousVersions.size() > 0) {
                    Collections.sort(previousVersions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            ThirdVersion v1 = (ThirdVersion) o1;
                            ThirdVersion v2 = (ThirdVersion) o2;
                            return compareInnerOrder(v1, v2);
                        }

                        public int compareInnerOrder(ThirdVersion p1, ThirdVersion p2) {
                            return Long.compare(p2.getInnerOrder(), p1.getInnerOrder());
                        }
                    });
                    for (ThirdVersion version : previousVersions) {
                        String storeMark = version.getStoreMark();
                        boolean appAvailible = CommonUtil.isAppAvailible(context, storeMark);
                        if (appAvailible) {//判断上一个版本的市场是否安装
                            openAppStore(storeMark);
                            return;
                        }
                    }
                    //启动自定义下载服务，下载较新的apk
                    startUpdateService(data.getStoreVersionAddress());

                } else {
                    startUpdateService(data.getStoreVersionAddress());
                }
            } else {
                //没有最新版本的升级源
                if (previousVersions.size() > 0) {
                    Collections.sort(previousVersions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            ThirdVersion v1 = (ThirdVersion) o1;
                            ThirdVersion v2 = (ThirdVersion) o2;
                            return compareInnerOrder(v1, v2);
                        }

                        public int compareInnerOrder(ThirdVersion p1, ThirdVersion p2) {
                            return Long.compare(p2.getInnerOrder(), p1.getInnerOrder());
                        }
                    });
                    for (ThirdVersion version : previousVersions) {
                        String storeMark = version.getStoreMark();
                        boolean appAvailible = CommonUtil.isAppAvailible(context, storeMark);
                        if (appAvailible) {//判断上一个版本的市场是否安装
                            openAppStore(storeMark);
                            return;
                        }
                    }
                    //启动自定义下载服务，下载较新的apk
                    startUpdateService(data.getStoreVersionAddress());

                } else {
                    startUpdateService(data.getStoreVersionAddress());
                }
            }
        } else {
            //启动自定义下载服务，下载较新的apk
            startUpdateService(data.getStoreVersionAddress());
        }
    }

    /**
     * Passes the download address as the url extra and keeps the intent so onDestroy can stop the
     * same service.
     */
    private void startUpdateService(String url) {
        updateIntent = new Intent(context,UpdateService.class);
        updateIntent.putExtra("url",url);
        context.startService(updateIntent);
    }

    /**
     * Removes every pending banner message so the handler stops moving the pager after
     * destruction, and stops the download service if this fragment started one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerHandler.removeCallbacksAndMessages(null);
        if (updateIntent != null){
            context.stopService(updateIntent);
        }
    }

    //安装apk
    private void installApk(File apkFile) {
        // From Android N on, exposing file URIs to other apps throws, so a FileProvider content
        // URI with a read grant and ACTION_INSTALL_PACKAGE is used; older versions view a plain
        // file URI in a new task. getUriForFile throws IllegalArgumentException when the file lies
        // outside the provider's configured paths. Every exception is printed and swallowed, so a
        // failed install shows nothing to the user.
        Intent intent = new Intent();
        try {
            Uri apkUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(context, "com.valrevo.edugroup.fileprovider", apkFile);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the market details page for this app's package id, limited to the given store package
     * by setPackage; the callers first check that this package is installed.
     */
    private void openAppStore(String storeMark) {
        Uri uri = Uri.parse("market://details?id=com.valrevo.edugroup");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setPackage(storeMark);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);

    }

    //获得个人信息
    private void loadUserInfo() {
        // The token is re-read so a fresh login is used. On a 200 response the profile replaces
        // userInfo and role visibility is applied, a non-200 code goes to the shared error
        // handler, and a network failure is ignored.
        token = SharedPrefsUtil.getString(context, "token", null);
        String url = "https://server.example/api/organization/orgUser/userInfo";//获取个人信息
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("首页获取个人信息返回的结果是：" + response);
                UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
                int code = userInfoData.getCode();
                if (code != 200) {
                    ToastUtil.handleErrorResponse(context, response);
                } else {
                    userInfo = userInfoData.getData();
                    applyRoleVisibility();
                }
            }
        });
    }

    /**
     * Records the main organization's id for the service and school shortcuts, then reads only the
     * first role's code. The two codes checked reveal all four service views. Other codes, or an
     * empty or null role list, change nothing, so views already shown stay visible.
     */
    private void applyRoleVisibility() {
        if (userInfo == null) return;
        UserInfoData.OrgInfo orgMain = userInfo.getOrgMain();
        if (orgMain != null) {
            schoolId = orgMain.getId();
        }

        List<UserInfoData.Role> roles = userInfo.getRoles();
        if (roles == null || roles.size() <= 0) return;
        String code = roles.get(0).getCode();
        if (TextUtils.equals("xitongguanliyuan", code)) {
            ll_service.setVisibility(View.VISIBLE);
            rl_service_layout.setVisibility(View.VISIBLE);
            rl_history_layout.setVisibility(View.VISIBLE);
            rl_customer_layout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("guanliyuan", code)) {
            rl_service_layout.setVisibility(View.VISIBLE);
            ll_service.setVisibility(View.VISIBLE);
            rl_history_layout.setVisibility(View.VISIBLE);
            rl_customer_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the scan request code is handled; other results and an
        // empty scanned string are ignored.
        if (Activity.RESULT_OK == resultCode && scanRequestCode == requestCode) {
            String codedContent = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(codedContent)) {
                LogUtil.isE("content=" + codedContent);
                // Only http and https text is treated as a link; any other content is shown as
                // plain text on its own screen.
                if (codedContent.startsWith("http://") || codedContent.startsWith("https://")) {
                    // Links need a network connection; without one the no-network screen opens
                    // instead.
                    if (CommonUtil.isNetWifiConnect(context)) {
                        //针对二维码进行判断
                        Uri uri = Uri.parse(codedContent);
                        // For example, a link with type=orgInvite and id=42 opens the
                        // school-joining screen with 42 under the extra code, the same extra name
                        // queryOrgInvite uses.
                        String type = uri.getQueryParameter("type");
                        String id = uri.getQueryParameter("id");
                        if ("orgInvite".equals(type)) {//机构邀请
                            Intent intent = new Intent(context, SettledSchoolActivity.class);
                            intent.putExtra("code", id);
                            startActivity(intent);
                        } else if ("bindingUser".equals(type)) {
                            Intent intent = new Intent(context, ScanIntentClientActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } else if ("orgClassJoin".equals(type)) {//班级扫码入群
                            Intent intent = new Intent(context, ScanIntentClientActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } else if ("orgAddStudent".equals(type)) {//加入学员
                            Intent intent = new Intent(context, ScanIntentClientActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } else {
                            // An unknown or missing type opens the whole scanned link in the web
                            // view.
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", codedContent);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(context, ScanCodeNoNetActivity.class));
                    }
                } else {
                    Intent intent = new Intent(context, ScanTextActivity.class);
                    intent.putExtra("text", codedContent);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Uses the token field read in loadData. On 200 it forwards both the code and the returned
     * school data to the school-joining screen; a non-200 code goes to the shared error handler,
     * and a network failure does nothing.
     */
    private void queryOrgInvite(final String code) {
        String url = "http://server.example/api/organization/org/orgInvite?code=" + code;
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("机构信息" + response);
                CodeData codeData = gson.fromJson(response, CodeData.class);
                if (200 == codeData.getCode()) {
                    CodeData.OrgSchool data = codeData.getData();
                    Intent intent = new Intent(context, SettledSchoolActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; an id with no case is ignored.
        switch (view.getId()) {
            case R.id.iv_scan:
                // The scanner opens only with a network connection and camera permission; a
                // missing permission is requested with the scan request code, and
                // onRequestPermissionsResult starts the scanner once it is granted.
                if (CommonUtil.isNetWifiConnect(context)) {
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, scanRequestCode);
                    } else {
                        requestPermissions(cameraPermissions, scanRequestCode);
                    }
                } else {//无网络
                    startActivity(new Intent(context, ScanCodeNoNetActivity.class));
                }
                break;
            case R.id.tv_add_class://添加班级
                startActivity(new Intent(context, ClassAddActivity.class));
                break;
            case R.id.tv_student_signup://扫码学员报名
                startActivity(new Intent(context, HomeQrCodeActivity.class));
                break;
            case R.id.tv_add_schedule://添加排课
                startActivity(new Intent(context, SpeedScheduleClassListActivity.class));
                break;
            case R.id.iv_course_manager://课程管理
                startActivity(new Intent(context, MgCourseActivity.class));
                break;
            case R.id.ll_class_manager://班级管理
                startActivity(new Intent(context, ClassListActivity.class));
                break;
            case R.id.ll_school_manager://校区管理
                startActivity(new Intent(context, MgSchoolActivity.class));
                break;
            case R.id.tv_classtime_manager://上课时间管理
                Intent intent = new Intent(context, ClassTimesMgActivity.class);
                // The tag extra set to home lets the time screen know it was opened from here.
                intent.putExtra("tag","home");
                startActivity(intent);
                break;
            case R.id.tv_sigin_manager://签到管理
                startActivity(new Intent(context, SignInActivity.class));
                break;
            case R.id.ll_apply_manager://报名管理
                startActivity(new Intent(context, MgApplyListActivity.class));
                break;
            case R.id.ll_staff_manager://员工管理
                startActivity(new Intent(context, MgStaffActivity.class));
                break;
            case R.id.ll_student_manager://学员管理
                startActivity(new Intent(context, OrgStudentListActivity.class));
                break;
            case R.id.ll_job_manager://职务管理
                startActivity(new Intent(context, MgJobLabelActivity.class));
                break;
            case R.id.rl_service_layout://服务
                Intent intent1 = new Intent(context, ServiceManagerActivity.class);
                intent1.putExtra("tag","index");
                // schoolId is still null if no profile with a main organization has arrived yet.
                intent1.putExtra("schoolId",schoolId);
                startActivity(intent1);
                break;
            case R.id.rl_history_layout:
                startActivity(new Intent(context, HistoryRecordActivity.class));
                break;
            case R.id.rl_customer_layout:
                startActivity(new Intent(context, CustomerManagerActivity.class));
                break;

            case R.id.iv_school_manager:
                // Opens the school screen in edit mode for the current main organization, with the
                // same null case for schoolId as the service shortcut.
                Intent intent2 = new Intent(context,SchoolIndexActivity.class);
                intent2.putExtra("schoolId",schoolId);
                intent2.putExtra("type","edit");
                startActivity(intent2);
                break;

            case R.id.iv_trial_manager:
                startActivity(new Intent(context, MgTrialManagerActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.isE("homefragment");
        // The request code is not checked, since the scanner is the only permission request in
        // this class; the scanner starts only when the first result is a grant, and a denial does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, scanRequestCode);
        }
    }

    @Override
    public void initImmersionBar() {
        // Gives this screen a white status bar with dark icons and lets the layout fit the system
        // windows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroyView() {
        // Releases the ImmersionBar state bound to this fragment, and unregisters from EventBus
        // only when registered, so the call is skipped when no registration exists.
        super.onDestroyView();
        ImmersionBar.destroy(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
