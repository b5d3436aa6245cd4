/*
 * Shows one staff member's profile and works out which management actions the signed-in user may
 * take on that member. initData reads the token and session values from shared preferences and the
 * member, org and tag values from the intent. loadStaffInfo then fetches the signed-in member's
 * own record to get their first role code, and only after that succeeds does requestStaffDetail
 * fetch the viewed member and pass it to showStaffData. showStaffData fills the views and sets
 * isOperation and the three can* flags, which onClick, showMoreDialog and openStaffDetail read
 * later. Setting the static isRefresh flag makes onResume run the whole chain again.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.mine.EductionExperienceActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.dialog.staffinfoorg.StaffInfoMoreDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StaffInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_staff_info)
    RelativeLayout rl_staff_info;
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_interaction)
    TextView tv_interaction;
    @BindView(R.id.rl_get_class)
    RelativeLayout rl_get_class;
    @BindView(R.id.tv_class_amount)
    TextView tv_class_amount;
    @BindView(R.id.rl_course_operation)
    RelativeLayout rl_course_operation;
    @BindView(R.id.wv_staff_description)
    WebView wv_staff_description;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.mine_job_info_page_introduction)
    View mine_job_info_page_introduction;
    @BindView(R.id.mine_job_info_page_undergotitle)
    View mine_job_info_page_undergotitle;
    @BindView(R.id.rv_expience)
    RecyclerView rv_expience;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_change_mg)
    RelativeLayout rl_change_mg;
    @BindView(R.id.rl_allot_class)
    RelativeLayout rl_allot_class;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_edu_des)
    TextView tv_edu_des;
    /**
     * Other screens set this; onResume clears it before reloading, so setting it once causes only
     * one reload.
     */
    public static boolean isRefresh = false;

    private String staffMemberId;
    private String orgId;
    /**
     * When it is "inv" or "invite", the delete, allot and change rows are hidden and
     * StaffDetailActivity always gets isOperation false.
     */
    private String tag;//用来判断是否从邀请进入
    private boolean isSuperMg; //是否是系统管理员，来自sp中存取的值
    private String currentOrgId; // 来自sp中存取的值
    private String token;
    /**
     * Only loadStaffInfo's first request assigns this field; requestStaffDetail uses a local
     * variable with the same name for the viewed member.
     */
    private StaffInfo.Data staffData;// 当前登录者的成员信息
    private String teacherIntroduction;
    private StaffInfo.Info staffInfo;// 保存整个数据的Info部分 这部分包含了员工的一些基本信息：头像地址，真实姓名，互动号等
    private StaffInfo.Teacher teacher;// 保存成员表中的Teacher部分内容，如果该值存在则判断其中的teacherIntroduction的值决定是否显示为已填写
    /**
     * Stays null when the signed-in member's role list is null or empty, and then showStaffData
     * grants no operation rights.
     */
    private String jobCode;// 当前登录者的第一个职位代码
    /**
     * For example, roles with codes A and then B give "A、B"; showStaffData resets this to null
     * before rebuilding it.
     */
    private String jobCodes;// 实际看到的员工行政分配的职位们，每一个用、分开
    /**
     * Forwarded to StaffDetailActivity unless the tag marks an invite.
     */
    private boolean isOperation;
    private boolean canChangeMg;// 判断是否含有权限分配管理，根据当前机构和当前登录者的职位来判断
    private boolean canAllotClass;// 判断是否含有为员工分配班级的权限
    private boolean canDelete;// 判断是否含有删除员工的权限

    private UserInfoData.DataInfo userDataInfo;
    private UserInfoData.OrgInfo orgInfo;
    private ArrayList<StaffInfo.EduExpInfo> eduExpList;
    private int count = 0;
    private int mode;
    private String roleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_info;
    }

    @Override
    protected void initData() {
        // May be null if nothing is stored; it is passed unchanged to every request on this
        // screen.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        staffMemberId = intent.getStringExtra("memberId");
        orgId = intent.getStringExtra("orgId");
        tag = intent.getStringExtra("tag");
        isSuperMg = SharedPrefsUtil.getBoolean(this, "isSuperMg", false);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        iv_common_back.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_staff_info.setOnClickListener(this);
        rl_get_class.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        mine_job_info_page_introduction.setOnClickListener(this);
        mine_job_info_page_undergotitle.setOnClickListener(this);
        rl_course_operation.setOnClickListener(this);
        rl_change_mg.setOnClickListener(this);
        rl_allot_class.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // The overlay is hidden later by the offline branch, by either request's failure, by a
        // non-200 first response, or when the detail request returns.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadStaffInfo();
    }

    /**
     * First step of the load chain: it looks up the signed-in member, not the viewed one, and
     * shows the retry panel instead when there is no connection.
     */
    private void loadStaffInfo() {
        boolean isNetWifiConnect = CommonUtil.isNetWifiConnect(this);
        if (!isNetWifiConnect) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // 用来在员工概览判断权限职位等
            String memberId = SharedPrefsUtil.getString(this, "memberId", null);
            // The detail request is started inside this success handler, so jobCode is already set
            // when showStaffData compares it.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/member/selectMemberById?memberId=" + memberId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(StaffInfoActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取员工信息的结果是：" + response);
                    StaffInfo staffInfo = mGson.fromJson(response, StaffInfo.class);
                    int code = staffInfo.getCode();
                    // A non-200 code stops the chain: the overlay is hidden, the error is shown,
                    // and the views keep whatever they already show.
                    if (code == 200) {
                        staffData = staffInfo.getData();
                        if (staffData != null) {
                            List<StaffInfo.RoleInfo> roleVoList = staffData.getRoleVoList();
                            // Only the first role counts as the signed-in user's role for the
                            // permission checks.
                            if (roleVoList != null && roleVoList.size() > 0) {
                                roleName = roleVoList.get(0).getRoleName();
                                jobCode = roleVoList.get(0).getCode();
                            }
                        }
                        // This runs even when data is null; jobCode then keeps its earlier value,
                        // which is null on the first load.
                        requestStaffDetail();
                    } else {
                        rl_loading_gray.setVisibility(View.GONE);
                        ToastUtil.handleErrorResponse(StaffInfoActivity.this, response);
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isNetWifiConnect = CommonUtil.isNetWifiConnect(this);
        // Both conditions are required; when offline, isRefresh stays true, so the next resume
        // with a connection reloads.
        if (isNetWifiConnect && isRefresh) {
            isRefresh = false;
            loadStaffInfo();
        }
    }

    /**
     * Second step of the chain: it fetches the viewed member by staffMemberId and passes the data
     * to showStaffData.
     */
    private void requestStaffDetail() {
        // 用来在员工详情判断权限职位等
        OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/member/selectMemberById?memberId=" + staffMemberId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(StaffInfoActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                // Hidden before parsing, so the overlay also clears on error codes.
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("获取员工信息的结果是：" + response);
                StaffInfo staffInfo = mGson.fromJson(response, StaffInfo.class);
                int code = staffInfo.getCode();
                if (code == 200) {
                    // This local shadows the staffData field, so the field keeps the signed-in
                    // member's record.
                    StaffInfo.Data staffData = staffInfo.getData();
                    if (staffData != null) {
                        showStaffData(staffData);
                    }
                } else {
                    ToastUtil.handleErrorResponse(StaffInfoActivity.this, response);
                }
            }
        });
    }

    /**
     * Renders the viewed member and recomputes the permissions. It compares the signed-in jobCode
     * with this member's joined jobCodes and then sets the visibility of the three action rows.
     */
    private void showStaffData(StaffInfo.Data data) {

        jobCodes = null;
        // Reset first so a reload with fewer roles or rights does not keep flags from an earlier
        // result.
        canChangeMg = canAllotClass = canDelete = false;
        staffInfo = data.getInfo();
        StaffInfo.User user = data.getUser();
        if (user != null) {
            String nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                tv_nickname.setVisibility(View.GONE);
            } else {
                tv_nickname.setVisibility(View.VISIBLE);
                tv_nickname.setText("昵称：" + nickName);
            }
        }
        if (staffInfo != null) {
            String portraitAddress = staffInfo.getPortraitAddress();
            // With an empty address, the portrait keeps whatever image it already shows.
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(getApplicationContext()).load(portraitAddress).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(civ_portrait);
            }
            tv_name.setText(staffInfo.getRealName());
            tv_interaction.setText("互动号：" + staffInfo.getInteractionNumber());
            tv_class_amount.setText("当前负责" + data.getClassCount() + "个班级");
            // 0 shows the woman icon, 1 shows the man icon, and any other value hides the icon.
            if (staffInfo.getGender() == 0) {
                iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            } else if (staffInfo.getGender() == 1) {
                iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            } else {
                iv_gender.setVisibility(View.GONE);
            }
        }
        // Builds the display names and the codes in the same order. For example, codes
        // "guanliyuan" and "x" give jobCodes "guanliyuan、x"; a null list leaves jobs "" and
        // jobCodes null.
        String jobs = "";
        ArrayList<StaffInfo.RoleInfo> roleVoList = data.getRoleVoList();
        for (int i = 0; roleVoList != null && i < roleVoList.size(); i++) {
            if (i == 0) {
                jobs = roleVoList.get(i).getRoleName();
                jobCodes = roleVoList.get(i).getCode();
            } else {
                jobs = jobs + "、" + roleVoList.get(i).getRoleName();
                jobCodes = jobCodes + "、" + roleVoList.get(i).getCode();
            }
        }
        tv_job.setText("职位：" + jobs);
        // 教育经历
        eduExpList = data.getMemberEduExpList();
        if (eduExpList != null && eduExpList.size() > 0) {
            tv_edu_des.setText("已填写");
        } else {
            tv_edu_des.setText("");
        }

        // Rights are given only for members of the org currently stored in preferences; otherwise
        // isOperation is false and the can* flags stay false from the reset.
        if (currentOrgId.equals(orgId)) {
            // A signed-in "xitongguanliyuan" viewing themself may change management and allot
            // classes but not delete; viewing anyone else, they may allot and delete but not
            // change management.
            if (TextUtils.equals("xitongguanliyuan", jobCode)) {
                // 如果在本单位 并且 当前登录员工角色是系统管理员
                isOperation = true;
                long userno = SharedPrefsUtil.getLong(this, "userno", 0);
                // Self is detected by matching the viewed member's interaction number with the
                // stored "userno", which defaults to 0.
                if (staffInfo.getInteractionNumber() == userno) {
                    canChangeMg = true;
                    canAllotClass = true;
                    canDelete = false;
                } else {
                    canChangeMg = false;
                    canAllotClass = true;
                    canDelete = true;
                }

            } else if (TextUtils.equals("guanliyuan", jobCode)) {
                // Wrapping the list in separators matches whole codes only. For example,
                // "guanliyuan、xitongguanliyuan" becomes "、guanliyuan、xitongguanliyuan、", which
                // contains the target, while a code that merely ends in those letters does not
                // match. In this branch the can* flags stay false.
                if (jobCodes != null && ("、" + jobCodes + "、").contains("、xitongguanliyuan、")) {
                    isOperation = false;
                } else {
                    // A member whose only code is "guanliyuan" can be operated on only when they
                    // are the signed-in user; any other role mix without "xitongguanliyuan" gets
                    // isOperation.
                    if (TextUtils.equals("guanliyuan", jobCodes)) {
                        long userno1 = SharedPrefsUtil.getLong(this, "userno", 0);
                        if (staffInfo.getInteractionNumber() == userno1) {
                            isOperation = true;
                        } else {
                            isOperation = false;
                        }
                    } else {
                        isOperation = true;
                    }
                    // Both sub-cases grant only class allotment.
                    canChangeMg = false;
                    canAllotClass = true;
                    canDelete = false;
                }

            } else {
                isOperation = false;
            }
        } else {
            isOperation = false;
        }

        // Invite entry hides all three action rows whatever the flags are.
        if ("inv".equals(tag) || "invite".equals(tag)) {
            tv_delete.setVisibility(View.GONE);
            rl_allot_class.setVisibility(View.GONE);
            rl_change_mg.setVisibility(View.GONE);
        } else {
            if (canChangeMg) {
                rl_change_mg.setVisibility(View.VISIBLE);
            } else {
                rl_change_mg.setVisibility(View.GONE);
            }
            if (canDelete) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            if (canAllotClass) {
                rl_allot_class.setVisibility(View.VISIBLE);
            } else {
                rl_allot_class.setVisibility(View.GONE);
            }
        }
        // When teacher is null, the description label and web view keep their previous state.
        teacher = data.getTeacher();
        if (teacher != null) {
            // Kept in a field so the rich editor can open with it; when it is empty, the web view
            // is hidden.
            teacherIntroduction = data.getTeacher().getTeacherIntroduction();
            if (!TextUtils.isEmpty(teacherIntroduction)) {
                tv_describe.setText("已填写");
            } else {
                tv_describe.setText("");
                wv_staff_description.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most rows open a screen for staffMemberId; delete first checks the connection before
        // asking for confirmation.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_more:
                showMoreDialog();
                break;
            case R.id.rl_staff_info:
                openStaffDetail();
                break;
            case R.id.rl_get_class:
                Intent staffClass = new Intent(this, StaffCurrentClassActivity.class);
                staffClass.putExtra("isHistory", false);
                staffClass.putExtra("memberId", staffMemberId);
                startActivity(staffClass);
                break;
            case R.id.rl_course_operation:
                Intent courseOperationIntent = new Intent(this, StaffCourseActivity.class);
                courseOperationIntent.putExtra("id", staffMemberId);
                startActivity(courseOperationIntent);
                break;
            case R.id.mine_job_info_page_introduction:
                Intent intent = new Intent(this, RichEditorActivity.class);
                // Null until a teacher part has been loaded.
                intent.putExtra("html", teacherIntroduction);
                intent.putExtra("tag", "staff");
                intent.putExtra("teacherId", staffMemberId);
                startActivity(intent);
                break;
            case R.id.mine_job_info_page_undergotitle:
                Intent intent1 = new Intent(this, EductionExperienceActivity.class);
                intent1.putExtra("memberId", staffMemberId);
                startActivity(intent1);
                break;
            case R.id.btn_get_net_again:
                loadStaffInfo();
                break;
            case R.id.tv_delete:
                boolean netWifiConnect = CommonUtil.isNetWifiConnect(StaffInfoActivity.this);
                if (netWifiConnect) {
                    showDeleteDialog();
                } else {
                    ToastUtil.showToast(this, "网络异常,请稍后再试");
                }
                break;
            case R.id.rl_change_mg:
                //进入机构管理员换管页面
                Intent changeMgIntent = new Intent(this, ChangeMgActivity.class);
                // Uses the id from the loaded staffInfo, which showStaffData sets, rather than the
                // intent's memberId.
                changeMgIntent.putExtra("mCurrentStaffId", staffInfo.getId());
                startActivity(changeMgIntent);
                break;
            case R.id.rl_allot_class:
                //进入机构管理员分配班级页面
                Intent allotClassIntent = new Intent(this, MgAllotClassActivity.class);
                allotClassIntent.putExtra("mCurrentStaffId", staffInfo.getId());
                startActivity(allotClassIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog from a custom layout with a transparent window background. Because
     * it is not cancelable, only its two buttons close it.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(inflate);
        TextView tv_dialog_text = inflate.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = inflate.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = inflate.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("删除后，员工无法恢复，但员工数据将会保留，确认删除吗？");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, and the result is reported only by
                // toast.
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                // Sends the viewed member's id from the loaded staffInfo.
                params.put("memberId", staffInfo.getId());
                OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/member/memberLeave", params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(StaffInfoActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        HttpBaseBean baseBean = gson.fromJson(response, HttpBaseBean.class);
                        if (baseBean.getCode() == 200) {
                            ToastUtil.showToast(StaffInfoActivity.this, "删除成功");
                            // On success this screen closes and the isRefresh flags of
                            // MgStaffActivity and StaffDetailActivity are raised, the same
                            // static-flag pattern this class's onResume reads.
                            StaffInfoActivity.this.finish();
                            MgStaffActivity.isRefresh = true;
                            StaffDetailActivity.isRefresh = true;
                        } else {
                            ToastUtil.handleErrorResponse(StaffInfoActivity.this, response);
                        }
                    }
                });
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing until the first detail load has set staffInfo; otherwise it passes the flags
     * and jobCodes from the last showStaffData.
     */
    private void showMoreDialog() {
        if (staffInfo == null) {
            return;
        }
        StaffInfoMoreDialog alertDialog = new StaffInfoMoreDialog(this, R.style.NewDialog, jobCodes, staffInfo.getId(), canChangeMg, canAllotClass, canDelete);
        alertDialog.show();
    }

    private void openStaffDetail() {
        boolean isLeaderManager = SharedPrefsUtil.getBoolean(this, "isSuperMg", false);
        long userno = SharedPrefsUtil.getLong(this, "userno", 0);
        if (!isLeaderManager && staffInfo != null && userno == staffInfo.getInteractionNumber()) {
        }
        // Both invite tags force isOperation false; the signed-in jobCode and the tag are
        // forwarded as well.
        Intent detailIntent = new Intent(this, StaffDetailActivity.class);
        if ("inv".equals(tag)) {
            detailIntent.putExtra("isOperation", false);
        } else if ("invite".equals(tag)) {
            detailIntent.putExtra("isOperation", false);
        } else {
            detailIntent.putExtra("isOperation", isOperation);
        }
        detailIntent.putExtra("memberId", staffMemberId);
        detailIntent.putExtra("currentJobCode", jobCode);
        detailIntent.putExtra("tag", tag);
        startActivity(detailIntent);
    }
}
