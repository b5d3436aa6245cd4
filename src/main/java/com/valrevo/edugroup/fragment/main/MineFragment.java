package com.valrevo.edugroup.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceChargeActivity;
import com.valrevo.edugroup.activity.mine.AboutActivity;
import com.valrevo.edugroup.activity.mine.CodeActivity;
import com.valrevo.edugroup.activity.mine.FeedbackActivity;
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
import com.valrevo.edugroup.activity.mine.MyMessageActivity;
import com.valrevo.edugroup.activity.mine.PersonalInfoActivity;
import com.valrevo.edugroup.activity.mine.ScanIntentClientActivity;
import com.valrevo.edugroup.activity.mine.ScanTextActivity;
import com.valrevo.edugroup.activity.mine.SettingActivity;
import com.valrevo.edugroup.activity.mine.SettledSchoolActivity;
import com.valrevo.edugroup.activity.mine.SwitchSchoolActivity;
import com.valrevo.edugroup.activity.mine.WebViewActivity;
import com.valrevo.edugroup.activity.scancode.ScanCodeNoNetActivity;
import com.valrevo.edugroup.activity.service.ServiceMessageNoticeActivity;
import com.valrevo.edugroup.activity.service.ServiceQuickLanguageActivity;
import com.valrevo.edugroup.bean.mine.CodeData;
import com.valrevo.edugroup.bean.mine.MessageNumber;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.civ_mine_staff_portrait)
    CircleImageView civ_mine_staff_portrait;
    private int invCount = 0;
    private int bindCount = 0;
    private int allMessageCount = 0;
    public static boolean isRefresh = false;
    @BindView(R.id.tv_mine_service_info_item_name)
    TextView tv_mine_service_info_item_name;
    @BindView(R.id.rl_mine_shares_item)
    RelativeLayout rl_mine_shares_item;
    @BindView(R.id.rl_mine_switch_org_item)
    RelativeLayout rl_mine_switch_org_item;
    @BindView(R.id.rl_mine_my_msg_item)
    RelativeLayout rl_mine_my_msg_item;
    @BindView(R.id.rl_mine_feedback_item_item)
    RelativeLayout rl_mine_feedback_item;
    @BindView(R.id.rl_mine_about_item)
    RelativeLayout rl_mine_about_item;
    @BindView(R.id.rl_mine_job_info_item)
    RelativeLayout rl_mine_job_info_item;
    @BindView(R.id.rl_mine_setup_item)
    RelativeLayout rl_mine_setup_item;
    @BindView(R.id.rl_mine_staff_portrait)
    RelativeLayout rl_mine_staff_portrait;
    @BindView(R.id.tv_mine_org_name)
    TextView tv_mine_org_name;
    @BindView(R.id.tv_mine_staff_name)
    TextView tv_mine_staff_name;
    @BindView(R.id.tv_mine_job_info_item_name)
    TextView tv_mine_job_info_name;
    @BindView(R.id.tv_mine_staff_interaction)
    TextView tv_mine_staff_interaction;
    @BindView(R.id.tv_message_number)
    TextView tv_message_number;
    @BindView(R.id.iv_mine_scan_code)
    ImageView iv_mine_scan_code;
    @BindView(R.id.iv_mine_code)
    ImageView iv_mine_code;

    private String portraitAddress;
    private String nickName;
    private String cityFullName;
    private String jobCode;
    private String token;
    /** 主页带来的邀请码（extra code）：页面加载时查一次邀请的机构 */
    private String inviteCode;
    @BindView(R.id.rl_mine_service_info_item)
    RelativeLayout rl_mine_service_info_item;
    @BindView(R.id.rl_mine_customer)
    RelativeLayout rl_mine_customer;
    private UserInfoData.DataInfo userInfo;
    @BindView(R.id.iv_service_status)
    ImageView iv_service_status;
    @BindView(R.id.rl_mine_phrase_item)
    RelativeLayout rl_mine_phrase_item;
    @BindView(R.id.v_phrase_item)
    View v_phrase_item;
    @BindView(R.id.rl_mine_message_notice)
    RelativeLayout rl_mine_message_notice;
    @BindView(R.id.vp_job_info)
    View vp_job_info;
    @BindView(R.id.v_job_info)
    View v_job_info;
    @BindView(R.id.v_message_notice)
    View v_message_notice;
    @BindView(R.id.iv_ball)
    ImageView iv_ball;
    private ArrayList<UserData> userDataList;
    private String orgId;
    private String memberId;



    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        loadUnreadMessageCount();
        jobCode = SharedPrefsUtil.getString(context, "jobCode", null);
    }

    private void loadUserInfo() {
        token = SharedPrefsUtil.getString(context, "token", null);
        OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("用户信息:" + response);
                UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
                if (200 == userInfoData.getCode()) {
                    userInfo = userInfoData.getData();
                    if (userInfo != null) {
                        refreshUserView();
                    }
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    private void loadSchoolBaseData() {
        Map<String, String> params = new HashMap<>();
        LogUtil.isE("mine获取机构基础数据的id是：" + orgId);
        params.put("orgId", orgId);
        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/campus/simpleDetail", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取学校基础数据的结果是:" + response);
                SchoolBaseData schoolBaseData = gson.fromJson(response, SchoolBaseData.class);
                if (schoolBaseData.getCode() == 200) {
                    SchoolBaseData.BaseData baseData = schoolBaseData.getData();
                    if (baseData != null) {
                        tv_mine_org_name.setText(baseData.getOrgName());
                        String membershipExpireTime = baseData.getMembershipExpireTime();
                        if (TextUtils.equals("kefu", jobCode)) {
                            iv_service_status.setImageResource(R.mipmap.kefu);
                        } else {
                            if (TextUtils.isEmpty(membershipExpireTime)) {
                                tv_mine_service_info_item_name.setText("未开通服务");
                                iv_service_status.setImageResource(R.mipmap.img_weikaitong);
                            } else {
                                tv_mine_service_info_item_name.setText("已开通服务");
                                iv_service_status.setImageResource(R.mipmap.img_yikaitong);
                            }
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    private void refreshUserView() {
        userDataList = SharedPrefsUtil.getUserList(context, "user");
        long userno = SharedPrefsUtil.getLong(context, "userno", 0L);
        UserInfoData.User user = userInfo.getUser();
        UserInfoData.OrgInfo orgInfo = userInfo.getOrgMain();
        UserInfoData.Member member = userInfo.getMember();
        List<UserInfoData.Role> roles = userInfo.getRoles();
        //岗位信息
        if (roles != null && roles.size() > 0) {
            UserInfoData.Role role = roles.get(0);
            String roleName = role.getRoleName();
            tv_mine_job_info_name.setText(roleName);
        } else {
            String jobName = SharedPrefsUtil.getString(context, "jobName", null);
            tv_mine_job_info_name.setText(jobName);
        }

        if (member != null) {
            memberId = member.getId();
        }

        if (orgInfo != null) {
            orgId = orgInfo.getId();
        }

        if (user != null) {
            portraitAddress = user.getPortraitAddress();
            if (null != userDataList && userDataList.size() > 0) {
                for (int i = 0; i < userDataList.size(); i++) {
                    if (userno == userDataList.get(i).getInteractionNumber()) {
                        userDataList.get(i).setPhotoAddress(portraitAddress);
                        userDataList.get(i).setNickName(user.getNickName());
                    }
                }
                SharedPrefsUtil.saveUserList(context, userDataList, "user");
            }
            if (!TextUtils.isEmpty(user.getPortraitAddress())) {
                Glide.with(MyApplication.mContext).load(user.getPortraitAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(civ_mine_staff_portrait);
            } else {
                civ_mine_staff_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            nickName = user.getNickName();
            //上级地区与城市同名时只显示城市名
            cityFullName = user.getCityFullName();
            String parentName = user.getParentName();
            String cityName = user.getCityName();
            if (!TextUtils.isEmpty(parentName) && !TextUtils.isEmpty(cityName)) {
                if (TextUtils.equals(parentName, cityName)) {
                    cityFullName = cityName;
                } else {
                    cityFullName = user.getCityFullName();
                }
            }
            if (!TextUtils.isEmpty(user.getNickName())) {
                tv_mine_staff_name.setText(user.getNickName());
            } else {
                tv_mine_staff_name.setText("未设置昵称");
            }
            if (user.getInteractionNumber() > 0) {
                tv_mine_staff_interaction.setText("互动号:" + user.getInteractionNumber());
            }
        }
        loadSchoolBaseData();
        //如果是客服
        if(TextUtils.equals("kefu",jobCode)){
            iv_service_status.setImageResource(R.mipmap.kefu);
            rl_mine_service_info_item.setVisibility(View.GONE);
            vp_job_info.setVisibility(View.GONE);
            rl_mine_job_info_item.setVisibility(View.GONE);
            v_phrase_item.setVisibility(View.VISIBLE);
            rl_mine_phrase_item.setVisibility(View.VISIBLE);
            v_message_notice.setVisibility(View.VISIBLE);
            iv_ball.setImageResource(R.mipmap.kefuball);
        }else{
            rl_mine_service_info_item.setVisibility(View.VISIBLE);
            rl_mine_job_info_item.setVisibility(View.VISIBLE);
            v_phrase_item.setVisibility(View.GONE);
            vp_job_info.setVisibility(View.VISIBLE);
            rl_mine_phrase_item.setVisibility(View.GONE);
            v_message_notice.setVisibility(View.GONE);
            iv_ball.setImageResource(R.mipmap.ball);
        }
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        if (!TextUtils.isEmpty(inviteCode)) {
            requestOrgInvite(inviteCode);
            inviteCode = null;
            getActivity().getIntent().removeExtra("code"); // 用过即丢：重建的主页不再交出它
        }
        rl_mine_staff_portrait.setOnClickListener(this);
        rl_mine_switch_org_item.setOnClickListener(this);
        rl_mine_job_info_item.setOnClickListener(this);
        rl_mine_my_msg_item.setOnClickListener(this);
        rl_mine_shares_item.setOnClickListener(this);
        rl_mine_feedback_item.setOnClickListener(this);
        rl_mine_about_item.setOnClickListener(this);
        rl_mine_setup_item.setOnClickListener(this);
        iv_mine_scan_code.setOnClickListener(this);
        iv_mine_code.setOnClickListener(this);
        rl_mine_service_info_item.setOnClickListener(this);
        rl_mine_customer.setOnClickListener(this);
        rl_mine_phrase_item.setOnClickListener(this);
        rl_mine_message_notice.setOnClickListener(this);
    }

    private void loadUnreadMessageCount() {

        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/orgUser/unreadMessageNum", null, token, new OkHttpUtil.ResultCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(context, "获取登录用户未读消息失败");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                MessageNumber messageNumber = gson.fromJson(response, MessageNumber.class);
                if (200 == messageNumber.getCode()) {
                    MessageNumber.MessageType data = messageNumber.getData();
                    if (data != null) {
                        invCount = data.getInv();
                        allMessageCount = data.getAll();
                        bindCount = data.getBind();
                        if (allMessageCount > 0) {
                            tv_message_number.setVisibility(View.VISIBLE);
                            if (allMessageCount <= 99) {
                                tv_message_number.setText(allMessageCount + "");
                            } else {
                                tv_message_number.setText("···");
                            }
                        } else {
                            tv_message_number.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private static final int REQUEST_SCAN_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN_CODE) {
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)) {
                LogUtil.isE("content=" + content);
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    if (CommonUtil.isNetWifiConnect(context)) {
                        Uri uri = Uri.parse(content);
                        String type = uri.getQueryParameter("type");
                        String id = uri.getQueryParameter("id");
                        if ("orgInvite".equals(type)) {
                            Intent intentOrgInvite = new Intent(context, SettledSchoolActivity.class);
                            intentOrgInvite.putExtra("code", id);
                            startActivity(intentOrgInvite);
                        } else if ("bindingUser".equals(type)) {
                            Intent inentBindingUser = new Intent(context, ScanIntentClientActivity.class);
                            inentBindingUser.putExtra("id", id);
                            inentBindingUser.putExtra("type", type);
                            startActivity(inentBindingUser);
                        } else if ("orgClassJoin".equals(type)) {
                            Intent intentOrgClassJoin = new Intent(context, ScanIntentClientActivity.class);
                            intentOrgClassJoin.putExtra("id", id);
                            intentOrgClassJoin.putExtra("type", type);
                            startActivity(intentOrgClassJoin);
                        } else if ("orgAddStudent".equals(type)) {
                            Intent intentOrgAddStudent = new Intent(context, ScanIntentClientActivity.class);
                            intentOrgAddStudent.putExtra("id", id);
                            intentOrgAddStudent.putExtra("type", type);
                            startActivity(intentOrgAddStudent);
                        } else {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", content);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, ScanCodeNoNetActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, ScanTextActivity.class);
                    intent.putExtra("text", content);
                    startActivity(intent);
                }
            }
        }
    }

    private void requestOrgInvite(final String code) {
        OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/org/orgInvite?code=" + code, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("机构信息" + response);
                CodeData codeData = gson.fromJson(response, CodeData.class);
                if (200 == codeData.getCode()) {
                    CodeData.OrgSchool orgSchool = codeData.getData();
                    Intent intent = new Intent(context, SettledSchoolActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("data", orgSchool);
                    startActivity(intent);
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mine_staff_portrait:
                LogUtil.isE("点击跳转个人信息1");
                Intent intentStaffDetail = new Intent(context, PersonalInfoActivity.class);
                startActivity(intentStaffDetail);
                break;
            case R.id.rl_mine_switch_org_item:
                Intent intentSwitchOrg = new Intent(context, SwitchSchoolActivity.class);
                startActivity(intentSwitchOrg);
                break;
            case R.id.rl_mine_job_info_item:
                Intent intentJobInfo = new Intent(context, JobInfoActivity.class);
                intentJobInfo.putExtra("memberId", memberId);
                startActivity(intentJobInfo);
                break;
            case R.id.rl_mine_my_msg_item:
                Intent intentMyMessages = new Intent(context, MyMessageActivity.class);
                intentMyMessages.putExtra("inv", invCount);
                intentMyMessages.putExtra("bind", bindCount);
                startActivity(intentMyMessages);
                break;
            case R.id.rl_mine_shares_item:
                ToastUtil.showToast(context, "暂不支持分享");
                break;
            case R.id.rl_mine_feedback_item_item:
                Intent intentFeedback = new Intent(context, FeedbackActivity.class);
                startActivity(intentFeedback);
                break;
            case R.id.rl_mine_about_item:
                Intent aboutIntent = new Intent(context, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_mine_setup_item:
                Intent intentSettings = new Intent(context, SettingActivity.class);
                startActivity(intentSettings);
                break;
            case R.id.iv_mine_scan_code:
                if (CommonUtil.isNetWifiConnect(context)) {
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN_CODE);
                    } else {
                        requestPermissions(CAMERA_PERMISSIONS, REQUEST_SCAN_CODE);
                    }
                } else {
                    Intent intent = new Intent(context, ScanCodeNoNetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_mine_code:
                Intent codeIntent = new Intent(context, CodeActivity.class);
                codeIntent.putExtra("nickName", nickName);
                codeIntent.putExtra("address", cityFullName);
                startActivity(codeIntent);
                break;
            case R.id.rl_mine_service_info_item:
                Intent serviceIntent = new Intent(context, ServiceChargeActivity.class);
                serviceIntent.putExtra("schoolId", orgId);
                startActivity(serviceIntent);
                break;
            case R.id.rl_mine_customer:
                Intent kefuIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "0000-00000000");
                kefuIntent.setData(data);
                startActivity(kefuIntent);
                break;
            case R.id.rl_mine_phrase_item:
                Intent serveIntent=new Intent(context,ServiceQuickLanguageActivity.class);
                startActivity(serveIntent);
                break;
            case R.id.rl_mine_message_notice:
                Intent serviceNoticeIntent=new Intent(context,ServiceMessageNoticeActivity.class);
                startActivity(serviceNoticeIntent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.isE("homefragment");
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN_CODE);
        }
    }
}
