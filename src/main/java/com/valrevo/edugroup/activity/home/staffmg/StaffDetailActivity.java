/*
 * Shows one staff member's profile, fetched by member id, and lets the user edit its fields when
 * the caller passes isOperation true. initData reads the token and intent extras, then
 * loadStaffInfo fetches the record asynchronously and hands the parsed data to showStaffInfo.
 * showStaffInfo fills the views and caches the values that onClick later passes to the edit
 * screens. Gender is changed in place through a bottom popup whose choice updateGender posts,
 * while other fields open separate activities or a dialog. The static isRefresh flag, set after a
 * successful update, makes onResume reload the record once when a connection is available.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.dialog.EduBgDialog;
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

public class StaffDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public and static, so any class can set it. When it is true, the next onResume with a
     * connection clears it and reloads the profile. updateGender sets it after a successful
     * change.
     */
    public static boolean isRefresh;
    /**
     * Read from shared preferences under "token", or null if nothing is stored, and sent with both
     * the fetch and the update request.
     */
    private String token;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_interaction)
    TextView tv_interaction;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_job)
    RelativeLayout rl_job;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.rl_label)
    RelativeLayout rl_label;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_edu_bg)
    RelativeLayout rl_edu_bg;
    @BindView(R.id.tv_eud_bg)
    TextView tv_eud_bg;
    @BindView(R.id.rl_teach_age)
    RelativeLayout rl_teach_age;
    @BindView(R.id.tv_teach_age)
    TextView tv_teach_age;
    @BindView(R.id.tv_inter)
    TextView tv_inter;
    @BindView(R.id.rl_edu_experience)
    RelativeLayout rl_edu_experience;
    @BindView(R.id.rl_job_experience)
    RelativeLayout rl_job_experience;
    @BindView(R.id.rl_choose_gender_layout)
    RelativeLayout rl_choose_gender_layout;
    @BindView(R.id.iv_name_choose)
    ImageView iv_name_choose;
    @BindView(R.id.iv_gender_choose)
    ImageView iv_gender_choose;
    @BindView(R.id.iv_phone_choose)
    ImageView iv_phone_choose;
    @BindView(R.id.iv_school_choose)
    ImageView iv_school_choose;
    @BindView(R.id.iv_age_choose)
    ImageView iv_age_choose;
    @BindView(R.id.iv_job_choose)
    ImageView iv_job_choose;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rl_nick_name;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.iv_nickName_choose)
    ImageView iv_nickName_choose;
    @BindView(R.id.iv_inter_choose)
    ImageView iv_inter_choose;

    /**
     * Holds the popup while it is shown. onTouchEvent dismisses it and drops the reference, and
     * each showGenderPopup call builds a new one.
     */
    private PopupWindow genderPopup;
    private TranslateAnimation slideAnimation;
    private View popupContentView;
    /**
     * Comes from the intent and defaults to false. showStaffInfo uses it to decide whether edit
     * markers and row listeners are installed, and onClick uses it to choose between opening an
     * editor and showing the no-permission toast.
     */
    private boolean isOperation;
    /**
     * Used as the query parameter of the fetch and sent as teacherId in the gender update.
     */
    private String memberId;
    /**
     * When it equals "inv", tapping the job row does nothing; it is also forwarded to the label
     * editor.
     */
    private String tag;
    private int gender;
    /**
     * The last successfully parsed payload, null until a fetch succeeds, which is why onClick
     * checks it before reading the role and label lists.
     */
    private StaffInfo.Data staffData;
    private String teacherAgeText;
    private StaffInfo.Info staffInfo;
    /**
     * Taken from the info section of the response rather than from the intent, and passed to every
     * edit screen.
     */
    private String staffId;
    private String labelText;
    private String nickName;
    private String realName;
    private String mobilePhone;
    /**
     * The viewer's job code from the intent, which showStaffInfo uses to decide whether the job
     * row is editable.
     */
    private String currentJobCode;
    /**
     * Holds the role names joined with "、", or null when the role list is empty; onClick compares
     * it against a fixed role name.
     */
    private String jobName;
    private ArrayList<StaffInfo.LabelInfo> labelList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_detail;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        currentJobCode = getIntent().getStringExtra("currentJobCode");
        isOperation = intent.getBooleanExtra("isOperation", false);
        memberId = intent.getStringExtra("memberId");
        tag = intent.getStringExtra("tag");
        tv_common_title.setText("个人资料");
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        rl_label.setOnClickListener(this);
        // Only the back button, the retry button and the label row get listeners here; the other
        // rows get theirs in showStaffInfo, once data has arrived and only in edit mode.
        loadStaffInfo();//获取员工信息
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true result counts as connected, as in loadStaffInfo, so a pending refresh waits while
        // offline and runs on a later resume.
        boolean netIsNull = CommonUtil.isNetWifiConnect(this);
        if (netIsNull && isRefresh) {
            // The flag is cleared before the fetch, so one pending update causes exactly one
            // reload.
            isRefresh = !isRefresh;
            loadStaffInfo();//获取员工信息
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes an open gender popup. Nulling the field keeps
        // later touches from acting on the dismissed instance.
        if (genderPopup != null && genderPopup.isShowing()) {
            genderPopup.dismiss();
            genderPopup = null;
        }
        return super.onTouchEvent(event);
    }

    /*
     * 加载员工信息
     * */
    private void loadStaffInfo() {
        // Without a connection, only the retry panel is shown and no request is made; the retry
        // button calls this method again.
        boolean netIsNull = CommonUtil.isNetWifiConnect(this);
        if (!netIsNull) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            String selectStaffByIdUrl = "https://edu.service.example/api/organization/member/selectMemberById?memberId=" + memberId;
            OkHttpUtil.getWithTokenAsync(selectStaffByIdUrl, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the app only shows a toast, and the views keep whatever the
                    // previous load displayed.
                    ToastUtil.showToast(StaffDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取员工信息的结果是：" + response);
                    // This local variable shadows the staffInfo field; the field itself is set
                    // from staffData in showStaffInfo.
                    StaffInfo staffInfo = mGson.fromJson(response, StaffInfo.class);
                    // Only code 200 with a non-null data section replaces staffData and refreshes
                    // the views. A 200 with null data changes nothing, and any other code goes to
                    // the shared error handler with the raw body.
                    if (staffInfo.getCode() == 200) {
                        staffData = staffInfo.getData();
                        if (staffData != null) {
                            showStaffInfo();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(StaffDetailActivity.this, response);
                    }
                }
            });
        }
    }

    /*
     * 展示员工信息
     * */
    private void showStaffInfo() {
        // If the info section is null, the name, phone, gender, education and edit setup are all
        // skipped, and staffId and the cached edit values keep their previous contents.
        staffInfo = staffData.getInfo();
        StaffInfo.User user = staffData.getUser();
        if (user != null) {
            // The displayed nickname comes from the user section, while the nickName cached for
            // the editor comes from the info section.
            if (TextUtils.isEmpty(user.getNickName())) {
                tv_nick_name.setText("-");
            } else {
                tv_nick_name.setText(user.getNickName());
            }
        }
        if (staffInfo != null) {
            staffId = staffInfo.getId();
            mobilePhone = staffInfo.getMobilePhone();
            nickName = staffInfo.getNickName();
            realName = staffInfo.getRealName();
            tv_name.setText(staffInfo.getRealName());//姓名
            tv_phone.setText(staffInfo.getMobilePhone());//手机号
            // Concatenating with an empty string turns the number into text before setText.
            tv_inter.setText(staffInfo.getInteractionNumber() + "");// 互动号
            if (isOperation) {
                iv_name_choose.setVisibility(View.VISIBLE);
                iv_gender_choose.setVisibility(View.VISIBLE);
                iv_phone_choose.setVisibility(View.VISIBLE);
                iv_school_choose.setVisibility(View.VISIBLE);
                iv_age_choose.setVisibility(View.VISIBLE);
                // The nickname and interaction-number markers are INVISIBLE, so they keep their
                // space, yet the nickname row still gets a listener below.
                iv_nickName_choose.setVisibility(View.INVISIBLE);
                iv_inter_choose.setVisibility(View.INVISIBLE);
                // The job row depends on the viewer's code. "guanliyuan" hides the marker and adds
                // no listener. "xitongguanliyuan" makes the row editable unless the shown number
                // equals the stored "userno". Any other code, including null, makes it editable.
                if ("guanliyuan".equals(currentJobCode)) {// 管理员身份
                    iv_job_choose.setVisibility(View.GONE);
                } else if ("xitongguanliyuan".equals(currentJobCode)) {// 系统管理身份
                    // "userno" defaults to 0, so when nothing is stored this matches only a member
                    // whose number is 0.
                    if (staffInfo.getInteractionNumber() == SharedPrefsUtil.getLong(this, "userno", 0L)) {// 如果管理是自己
                        iv_job_choose.setVisibility(View.INVISIBLE);
                    } else {// 如果不是自己
                        rl_job.setOnClickListener(this);
                        iv_job_choose.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_job.setOnClickListener(this);
                    iv_job_choose.setVisibility(View.VISIBLE);
                }
                rl_phone.setOnClickListener(this);
                rl_edu_bg.setOnClickListener(this);
                rl_name.setOnClickListener(this);
                rl_nick_name.setOnClickListener(this);
                rl_teach_age.setOnClickListener(this);
                rl_choose_gender_layout.setOnClickListener(this);
            } else {
                // Read-only mode hides every edit marker and adds no row listeners.
                iv_name_choose.setVisibility(View.GONE);
                iv_gender_choose.setVisibility(View.GONE);
                iv_phone_choose.setVisibility(View.GONE);
                iv_school_choose.setVisibility(View.GONE);
                iv_age_choose.setVisibility(View.GONE);
                iv_job_choose.setVisibility(View.GONE);
                iv_nickName_choose.setVisibility(View.GONE);
                iv_inter_choose.setVisibility(View.GONE);
            }
            // This local variable shadows the gender field. Values other than 0 or 1 leave the
            // gender text unchanged.
            int gender = staffInfo.getGender();
            if (gender == 0) {
                tv_interaction.setText("女");//性别
            } else if (gender == 1) {
                tv_interaction.setText("男");//性别
            }
            if (TextUtils.isEmpty(staffInfo.getRecordSchooling())) {
                tv_eud_bg.setText("-");
            } else {
                tv_eud_bg.setText(staffInfo.getRecordSchooling());//文化程度
            }
        }

        StaffInfo.Teacher teacher = staffData.getTeacher();
        if (teacher != null) {
            // An age of 0 shows "-". Otherwise Html.fromHtml renders the number followed by a bold
            // year unit, so 5 becomes "5" plus a bold "年".
            if (!TextUtils.isEmpty(teacher.getTeacherAge() + "") && teacher.getTeacherAge() != 0) {
                tv_teach_age.setText(Html.fromHtml(teacher.getTeacherAge() + "<b>年</b>"));
            } else {
                tv_teach_age.setText("-");
            }
            // The raw number, including 0, is kept as text for the teaching age editor; if the
            // teacher section is missing, the previous text stays.
            teacherAgeText = staffData.getTeacher().getTeacherAge() + "";
        }

        // 显示所任职务
        jobName = null;
        // Role names are joined in list order, so roles A, B and C give "A、B、C". An empty list
        // leaves jobName null, and setText then shows empty text.
        ArrayList<StaffInfo.RoleInfo> roleVoList = staffData.getRoleVoList();
        for (int i = 0; i < roleVoList.size(); i++) {
            if (i == 0) {
                jobName = roleVoList.get(i).getRoleName();
            } else {
                jobName = jobName + "、" + roleVoList.get(i).getRoleName();
            }
        }

        tv_job.setText(jobName);

        labelText = null;
        // Labels are joined the same way using their post names, and the list is kept for
        // reference.
        labelList = staffData.getLabelVoList();
        for (int i = 0; i < labelList.size(); i++) {
            if (i == 0) {
                labelText = labelList.get(i).getPostName();
            } else {
                labelText = labelText + "、" + labelList.get(i).getPostName();
            }
        }
        tv_label.setText(labelText);
    }

    /*
     * 显示选择性别弹窗
     * */
    private void showGenderPopup() {
        // Each call inflates a fresh view and popup and replaces the previous reference.
        popupContentView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);
        genderPopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focusable and outside-touchable, lets the back key
        // or a touch outside close the popup.
        genderPopup.setBackgroundDrawable(new BitmapDrawable());
        genderPopup.setFocusable(true);
        genderPopup.setOutsideTouchable(true);
        // Slides the content up from one parent height below its position (y goes from 1 to 0
        // relative to the parent) over 200 ms, accelerating as it moves.
        slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);

        popupContentView.findViewById(R.id.tv_select_man).setOnClickListener(new View.OnClickListener() {// 暂位置1代表男
            @Override
            public void onClick(View view) {
                // The label is updated and the popup closed right away, before the server answers.
                // If the request fails, the label keeps the new choice until the next reload.
                gender = 1;
                updateGender(1);
                tv_interaction.setText("男");//性别
                genderPopup.dismiss();
            }
        });

        popupContentView.findViewById(R.id.tv_select_woman).setOnClickListener(new View.OnClickListener() {// 暂位置0代表女
            @Override
            public void onClick(View view) {
                gender = 0;
                updateGender(0);
                tv_interaction.setText("女");//性别
                genderPopup.dismiss();
            }
        });

        popupContentView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderPopup.dismiss();
            }
        });
        // The anchor view only provides the window; the popup sits at the bottom centre of the
        // screen.
        genderPopup.showAtLocation((View) findViewById(R.id.rl_choose_gender_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation starts after the popup is shown, so its content view is attached.
        popupContentView.startAnimation(slideAnimation);
    }

    /*
     * 更新员工性别
     * */
    private void updateGender(int gender) {
        // The request sends memberId as teacherId and the gender as a string, "1" for male and "0"
        // for female.
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", memberId);
        params.put("gender", gender + "");// 暂位置1代表男,0代表女
        OkHttpUtil.postWithTokenAsync("https://edu.service.example/api/organization/member/updateMember", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StaffDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("员工修改返回的结果是：" + response);
                HttpBaseBean modifySuc = mGson.fromJson(response, HttpBaseBean.class);
                // Success sets this screen's flag and the flags of MgStaffActivity and
                // StaffInfoActivity. Because the popup does not pause this activity, the reload
                // here happens only on the next resume.
                if (modifySuc.getCode() == 200) {
                    ToastUtil.showToast(StaffDetailActivity.this, "修改成功");
                    MgStaffActivity.isRefresh = true;
                    isRefresh = true;
                    StaffInfoActivity.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(StaffDetailActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_name:
                // Each editor receives a tag, the current value and staffId, all cached by the
                // last successful load and null if no load has succeeded.
                if (isOperation) {
                    intent = new Intent(this, ChangeStaffInfoActivity.class);
                    intent.putExtra("tag", "realName");
                    intent.putExtra("content", realName);
                    intent.putExtra("staffId", staffId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.rl_nick_name:// 设置昵称
                if (isOperation) {
                    intent = new Intent(this, ChangeStaffInfoActivity.class);
                    intent.putExtra("tag", "nickName");
                    intent.putExtra("content", nickName);
                    intent.putExtra("staffId", staffId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.rl_phone:
                if (isOperation) {
                    intent = new Intent(this, ChangeStaffInfoActivity.class);
                    intent.putExtra("tag", "phoneNum");
                    intent.putExtra("content", mobilePhone);
                    intent.putExtra("staffId", staffId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.rl_job:
                // A tag of "inv" ignores the tap. The block applies only when the joined job text
                // equals the literal exactly, so a member with that role plus another reaches the
                // editor.
                if (!"inv".equals(tag)) {
                    if (TextUtils.equals("系统管理员", jobName)) {
                        ToastUtil.showToast(this, "超级管理员不可修改职务");
                    } else {
                        intent = new Intent(this, ChangeStaffJobActivity.class);
                        intent.putExtra("staffId", staffId);
                        intent.putExtra("job", jobName);
                        intent.putExtra("isOperation", isOperation);
                        // The current roles are attached only after data has loaded; otherwise the
                        // editor gets the job text and isOperation without a role list.
                        if (staffData != null) {
                            intent.putParcelableArrayListExtra("currentJob", staffData.getRoleVoList());
                        }
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_label:
                // The label row opens its editor whatever isOperation is, and passes the flag and
                // tag along to it.
                intent = new Intent(this, ChangeStaffLabelActivity.class);
                intent.putExtra("staffId", staffId);
                intent.putExtra("isOperation", isOperation);
                intent.putExtra("tag", tag);
                if (staffData != null) {
                    intent.putParcelableArrayListExtra("currentLabel", staffData.getLabelVoList());
                }
                startActivity(intent);
                break;
            case R.id.rl_choose_gender_layout:
                if (isOperation) {
                    showGenderPopup();
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.rl_edu_bg:// 文化程度
                if (isOperation) {
                    // This reads staffInfo directly, so it expects a loaded info section. After an
                    // update, the dialog's listener reloads the whole profile.
                    EduBgDialog eduBgDialog = new EduBgDialog(this, R.style.NewDialog, staffInfo.getId());
                    eduBgDialog.setListener(new EduBgDialog.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            loadStaffInfo();
                        }
                    });
                    eduBgDialog.show();
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.rl_teach_age:// 教龄
                if (isOperation) {
                    intent = new Intent(this, ChangeStaffInfoActivity.class);
                    intent.putExtra("tag", "teachAge");
                    // The teaching age is passed as text and can be "0", or null if no teacher
                    // section was ever loaded.
                    intent.putExtra("content", teacherAgeText);
                    intent.putExtra("staffId", staffId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "您没有操作权限，请联系管理员");
                }
                break;
            case R.id.btn_get_net_again:// 重新获取网络
                // Runs the same network check again, so the retry panel reappears while still
                // offline.
                loadStaffInfo();//获取员工信息
                break;
        }
    }

}
