/*
 * Shows one organization student's details: the student id arrives as the "id" intent extra and is
 * used, with the saved token, to fetch the student record, which then fills the name, number,
 * portrait and gender views. The fetched StudentInfo is kept in a field, and the click handler
 * reuses it to open related screens with the id, name, interaction number or a copied StaffInfo. A
 * loading overlay is shown before each fetch and hidden in both callbacks. The public static
 * isRefresh flag makes the page reload once on a later resume, but only while Wi-Fi is connected.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classmanagement.RelationUserActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassOperationDetailActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassTimesMgActivity;
import com.valrevo.edugroup.bean.classmanagement.StudentDetail;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.Request;

public class OrgStudentDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from shared preferences with a null default, so it stays null if no token was saved;
     * every fetch sends it.
     */
    private String token;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rl_mine_staff_portrait)
    RelativeLayout rl_mine_staff_portrait;
    @BindView(R.id.civ_mine_staff_portrait)
    CircleImageView civ_mine_staff_portrait;
    @BindView(R.id.tv_mine_staff_name)
    TextView tv_mine_staff_name;
    @BindView(R.id.tv_mine_staff_interaction)
    TextView tv_mine_staff_interaction;

    @BindView(R.id.rl_student_class_assign)
    View rl_student_class_assign;
    @BindView(R.id.rl_student_class_layout)
    View rl_student_class_layout;
    @BindView(R.id.rl_student_course_layout)
    View rl_student_course_layout;
    @BindView(R.id.rl_student_leave_layout)
    View rl_student_leave_layout;
    @BindView(R.id.rl_student_class_time_layout)
    View rl_student_class_time_layout;
    @BindView(R.id.rl_student_shift_class_layout)
    View rl_student_shift_class_layout;
    @BindView(R.id.rl_student_conclusion_layout)
    View rl_student_conclusion_layout;
    @BindView(R.id.rl_student_relation_user_layout)
    View rl_student_relation_user_layout;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;

    /**
     * Shown before each request and hidden again in both the failure and the success callback, so
     * a finished request never leaves it up.
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;//菊花布局
    private String studentId;
    /**
     * Null until the first successful load; the leave-record, class-operation and class-times
     * clicks pass whatever value is here at that moment.
     */
    private String studentName;//学生姓名

    /**
     * Stays 0 until a load succeeds, and the related-user screen receives that 0 if it is opened
     * first.
     */
    private long interactionNumber;//学生互动号
    @BindView(R.id.rl_student_class_times_manager)
    RelativeLayout rl_student_class_times_manager;
    /**
     * Null until a response with code 200 arrives; while it is null the class times manager click
     * does nothing.
     */
    StudentDetail.StudentInfo studentInfo;
    /**
     * Static, so every instance shares it, and setting it true anywhere triggers one reload on
     * this screen's next onResume.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_student_detail;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("学生详情");
        initEvent();
        // Read after the listeners are registered but before the first fetch, which puts this id
        // into its query.
        studentId = getIntent().getStringExtra("id");

        rl_loading.setVisibility(View.VISIBLE);
        loadStudentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If Wi-Fi is not connected the flag is left true, so the reload is tried again on a later
        // resume.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh){
                // Cleared before loading, so one request to refresh gives exactly one reload even
                // if that load then fails.
                isRefresh = false;
                //刷新页面
                rl_loading.setVisibility(View.VISIBLE);
                loadStudentInfo();
            }
        }
    }

    private void loadStudentInfo() {
        // The id is appended to the query as-is; string concatenation turns a null id into the
        // text "null".
        String studentInfoUrl = "https://school.example/api/organization/student/getOrgStuInfo?stuId=" + studentId;
        OkHttpUtil.getWithTokenAsync(studentInfoUrl, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(OrgStudentDetailActivity.this, "获取学生信息失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("学生信息" + response);
                rl_loading.setVisibility(View.GONE);
                // Parsed with the Gson instance inherited from the base activity; only code 200
                // counts as success, and any other code passes the raw body to ToastUtil.
                StudentDetail studentDetail = mGson.fromJson(response, StudentDetail.class);
                if (200 == studentDetail.getCode()) {
                    studentInfo = studentDetail.getData();
                    showStudentInfo();
                } else {
                    ToastUtil.handleErrorResponse(OrgStudentDetailActivity.this, response);
                }
            }
        });

    }

    private void showStudentInfo() {
        // Guards against a 200 response whose data is missing, leaving the views unchanged.
        if (studentInfo!=null){
            tv_mine_staff_name.setText(studentInfo.getName());
            tv_mine_staff_interaction.setText("学生编号:" + studentInfo.getSno());
            studentName = studentInfo.getName();
            interactionNumber = studentInfo.getInteractionNumber();

            //加载头像
            String photoAddress = studentInfo.getPhotoAddress();
            // Glide shows the zhanweifu image while loading and again on error; a null or empty
            // address sets that same image directly.
            if (!TextUtils.isEmpty(photoAddress)) {
                Glide.with(getApplicationContext()).load(photoAddress).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(civ_mine_staff_portrait);
            } else {
                civ_mine_staff_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            int gender = studentInfo.getGender();//性别0：女;1:男;其他：不显示
            // For example, gender 1 shows the man icon, while gender 2 matches neither branch and
            // hides the icon.
            if (gender == 0) {
                iv_gender.setImageResource(R.mipmap.woman);
            } else if (gender == 1) {
                iv_gender.setImageResource(R.mipmap.man);
            } else {
                iv_gender.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Every tappable row is routed to the single onClick below, which switches on the view id.
     */
    private void initEvent() {
        iv_common_back.setOnClickListener(this);
        rl_mine_staff_portrait.setOnClickListener(this);
        rl_student_relation_user_layout.setOnClickListener(this);
        rl_student_class_assign.setOnClickListener(this);
        rl_student_class_layout.setOnClickListener(this);
        rl_student_conclusion_layout.setOnClickListener(this);
        rl_student_shift_class_layout.setOnClickListener(this);
        rl_student_leave_layout.setOnClickListener(this);
        rl_student_class_time_layout.setOnClickListener(this);
        rl_student_course_layout.setOnClickListener(this);
        rl_student_class_times_manager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts as null because the back case finishes the screen and needs no intent.
        Intent intent=null;
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_mine_staff_portrait:
                // The portrait and course screens read the id under "id", while the other student
                // screens read it under "studentId".
                intent = new Intent(this, OrgStudentInfoActivity.class);
                intent.putExtra("id", studentId);
                startActivity(intent);
                break;
            case R.id.rl_student_class_assign://学生指派
                intent = new Intent(this, ShiftClassActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
            case R.id.rl_student_class_layout://学生班级
                intent = new Intent(this, StudentStayClassActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
            case R.id.rl_student_course_layout://学生课程
                intent = new Intent(this, StudentCourseListActivity.class);
                intent.putExtra("id", studentId);
                startActivity(intent);

                break;
            case R.id.rl_student_leave_layout://请假记录
                intent = new Intent(this, LeaveRecordActivity.class);
                intent.putExtra("studentId", studentId);
                intent.putExtra("studentName", studentName);
                startActivity(intent);
                break;
            case R.id.rl_student_relation_user_layout://查询相关联的用户
                intent = new Intent(this, RelationUserActivity.class);
                intent.putExtra("id", studentId);
                intent.putExtra("type", "stuMg");
                // Passed as a long, so the extra is 0 if the student has not loaded yet.
                intent.putExtra("interNum", interactionNumber);
                startActivity(intent);
                break;
            case R.id.rl_student_class_time_layout://班课时操作详情
                intent = new Intent(this, ClassOperationDetailActivity.class);
                // The operation-detail screen reuses the staff extra keys, filled here with the
                // student's id and name.
                intent.putExtra("staffId", studentId);
                intent.putExtra("staffName", studentName);
                startActivity(intent);
                break;
            case R.id.rl_student_shift_class_layout://转班记录
                intent = new Intent(this, StudentTransferListActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
            case R.id.rl_student_conclusion_layout://小结记录
                intent = new Intent(this, ConclusionListActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;
            case R.id.rl_student_class_times_manager://班课时管理
                // Every value below is copied from the loaded record, so the click is ignored
                // until it exists.
                if (studentInfo == null) break;
                intent = new Intent(this, ClassTimesMgActivity.class);
                // Copies the student's id, name, photo address and gender into a StaffInfo, sent
                // under "data" together with the staff keys and the tag "student".
                OrgStaff.StaffInfo staffInfo = new OrgStaff.StaffInfo();
                // This id comes from the fetched record, while the "staffId" extra carries the id
                // from the launching intent.
                staffInfo.setId(studentInfo.getId());
                staffInfo.setName(studentInfo.getName());
                staffInfo.setPhotoAddress(studentInfo.getPhotoAddress());
                staffInfo.setGender(studentInfo.getGender());
                intent.putExtra("staffId", studentId);
                intent.putExtra("staffName", studentName);
                intent.putExtra("data", staffInfo);
                intent.putExtra("tag","student");
                startActivity(intent);
                break;
        }
    }
}
