/*
 * Shows one student's record in one class. initData reads the token and the student and class ids
 * from the intent, shows a loading overlay, and requests the class detail. On a 200 response the
 * parsed detail is stored and showClassDetail fills the views. It shows the hour counts while the
 * class is open, and the conclusion time, type and operator otherwise. The back icon is the only
 * click handled.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.studentmg.ClassStayDetailData;
import com.valrevo.edugroup.bean.studentmg.ConclusionData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StayClassDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_surplus_time)
    TextView tv_surplus_times;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_add_mode)
    TextView tv_add_mode;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_invitation_people)
    TextView tv_invitation_people;
    @BindView(R.id.tv_conclusion_time)
    TextView tv_conclusion_time;
    @BindView(R.id.tv_conclusion_type)
    TextView tv_conclusion_type;
    @BindView(R.id.tv_operation_people)
    TextView tv_operation_people;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_all_times) //总课时
    TextView tv_all_times;
    @BindView(R.id.tv_use_times) //已使用课时数
    TextView tv_use_times;
    @BindView(R.id.rl_all_times_layout)
    RelativeLayout rl_all_times_layout;//总课时
    @BindView(R.id.rl_use_times_layout)
    RelativeLayout rl_use_times_layout;//已使用课时数
    @BindView(R.id.rl_surplus_times_layout)
    RelativeLayout rl_surplus_times_layout;//剩余课时
    @BindView(R.id.rl_conclusion_time_layout)
    RelativeLayout rl_conclusion_time_layout; //结课时间布局
    @BindView(R.id.rl_conclusion_type_layout)
    RelativeLayout rl_conclusion_type_layout; //结课方式布局
    @BindView(R.id.rl_operation_people_layout)
    RelativeLayout rl_operation_people_layout; //操作人布局
    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    @BindView(R.id.iv_conclsuion)
    ImageView iv_conclsuion;

    private String token; //token
    private String studentId; //学生ID
    private String classId; //班级ID

    /**
     * Null until a request returns code 200; showClassDetail does nothing while it is null.
     */
    private ClassStayDetailData.ClassStayDetail classDetail;//班级详情
    private List<String> teachers;
    private List<ConclusionData.Conclusion> conclusionList;
    /**
     * Starts as an empty list and is replaced by the CommonUtil.partList result when there are
     * teacher names.
     */
    private List<List<String>> teacherGroups = new ArrayList<>();

    private int classTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stay_class_detail;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("班级信息");
        iv_common_back.setOnClickListener(this);
        studentId = getIntent().getStringExtra("studentId");
        classId = getIntent().getStringExtra("classId");
        classTimes = getIntent().getIntExtra("classTimes", 0);

        // Shown before the request starts; both callbacks hide it again, so it never stays up
        // after a reply or a failure.
        rl_loading.setVisibility(View.VISIBLE);
        loadClassDetail();
    }

    private void loadClassDetail() {
        //班级id
        String url = "https://edu.example/api/organization/class/studentClassDetail?classId=" + classId;
        Map<String, String> params = new HashMap<>();
        params.put("stuId", studentId);

        OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(StayClassDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("班级详情" + response);
                // Hidden before parsing, so the overlay also disappears when the response carries
                // an error code.
                rl_loading.setVisibility(View.GONE);
                ClassStayDetailData classData = mGson.fromJson(response, ClassStayDetailData.class);
                // Any code other than 200 keeps the old classDetail and hands the raw response to
                // ToastUtil.handleErrorResponse.
                if (200 == classData.getCode()) {
                    classDetail = classData.getData();
                    showClassDetail();
                } else {
                    ToastUtil.handleErrorResponse(StayClassDetailActivity.this, response);
                }
            }
        });
    }

    private void showClassDetail() {
        if (classDetail != null) {
            teachers = classDetail.getTeachers();//获取老师姓名（数组）
            StringBuffer stringBuffer = new StringBuffer();

            // With a null or empty teacher list, tv_teacher_name keeps whatever text the layout
            // gave it.
            if (teachers != null && teachers.size() > 0) {
                //数组列表拆分
                teacherGroups = CommonUtil.partList(teachers, 3);
                if (teacherGroups != null && teacherGroups.size() > 0) {
                    for (int i = 0; i < teacherGroups.size(); i++) {
                        List<String> teacherList = teacherGroups.get(i);
                        for (int j = 0; j < teacherList.size(); j++) {
                            // The last name in a group gets no trailing comma.
                            if (j == teacherList.size() - 1) {
                                stringBuffer.append(teacherList.get(j));
                            } else {
                                stringBuffer.append(teacherList.get(j) + ",");
                            }
                        }
                        // A newline follows every group, including the last one.
                        stringBuffer.append("\n");
                    }
                }
                tv_teacher_name.setText(stringBuffer.toString());
            }
            String classOpen = classDetail.getClassOpen();
            tv_class_name.setText(classDetail.getClassName());
            // A null or empty course name shows the placeholder text instead.
            if (TextUtils.isEmpty(classDetail.getCourseName())) {
                tv_course_name.setText("暂未设置课程");
            } else {
                tv_course_name.setText(classDetail.getCourseName());
            }
            tv_invitation_people.setText(classDetail.getEnterClassOptionName());
            tv_add_time.setText(classDetail.getEnterClassTime());


            // Values 1 to 5 each get a label. Any other value leaves tv_add_mode as it was. Value
            // 5 is the one ShiftClassActivity sends.
            int enterClassType = classDetail.getEnterClassType();
            if(enterClassType == 1){
                tv_add_mode.setText("扫码加入");
            }else if(enterClassType == 2){
                tv_add_mode.setText("新建学生");
            }else if(enterClassType == 3){
                tv_add_mode.setText("转班转入");
            }else if(enterClassType == 4){
                tv_add_mode.setText("班级添加");
            }else if(enterClassType == 5){
                tv_add_mode.setText("学生管理分班");
            }

            //结课字段
            if (TextUtils.equals("true", classOpen)) {
                rl_conclusion_time_layout.setVisibility(View.GONE);
                rl_conclusion_type_layout.setVisibility(View.GONE);
                rl_operation_people_layout.setVisibility(View.GONE);
                rl_all_times_layout.setVisibility(View.VISIBLE);
                rl_surplus_times_layout.setVisibility(View.VISIBLE);
                rl_use_times_layout.setVisibility(View.VISIBLE);

                tv_all_times.setText(classDetail.getTotalTimes() + "课时");//总课时
                tv_use_times.setText(classDetail.getConsumeTimes() + "课时");//已用课时
                tv_surplus_times.setText(classDetail.getRemainTimes() + "课时");//剩余课时

            } else {
                rl_conclusion_time_layout.setVisibility(View.VISIBLE);
                rl_conclusion_type_layout.setVisibility(View.VISIBLE);
                rl_operation_people_layout.setVisibility(View.VISIBLE);
                rl_all_times_layout.setVisibility(View.GONE);
                rl_surplus_times_layout.setVisibility(View.GONE);
                rl_use_times_layout.setVisibility(View.GONE);

                tv_operation_people.setText(classDetail.getConclusionClassOptionName());
                tv_conclusion_time.setText(classDetail.getConclusionClassTime());

                // Types 1 to 3 show a label and the conclusion icon. Any other value shows "-" and
                // hides the icon.
                int conclusionClassType = classDetail.getConclusionClassType();
                if(conclusionClassType == 1){
                    tv_conclusion_type.setText("个人结课");
                    iv_conclsuion.setVisibility(View.VISIBLE);
                }else if(conclusionClassType == 2){
                    tv_conclusion_type.setText("班级结课");
                    iv_conclsuion.setVisibility(View.VISIBLE);
                }else if(conclusionClassType == 3){
                    tv_conclusion_type.setText("转班结课");
                    iv_conclsuion.setVisibility(View.VISIBLE);
                }else {
                    tv_conclusion_type.setText("-");
                    iv_conclsuion.setVisibility(View.GONE);
                }
            }

        }
    }

    private void showConclusion() {
        tv_surplus_times.setText("" + classTimes);
        if (conclusionList != null && conclusionList.size() > 0) {//学生结课信息
            ConclusionData.Conclusion conclusion = conclusionList.get(0);

            tv_class_name.setText(conclusion.getClassName());//班级名称
            tv_add_time.setText(conclusion.getEnterClassTime()); //加入时间
            tv_course_name.setText(conclusion.getClassCourseName()); //课程名称
            tv_invitation_people.setText(conclusion.getEnterClassOptionName());//邀请人

            if (TextUtils.isEmpty(conclusion.getConclusionClassTime())) {
                tv_conclusion_time.setText("-"); //结课时间
            } else {
                tv_conclusion_time.setText(conclusion.getConclusionClassTime());
            }

            if (TextUtils.isEmpty(conclusion.getConclusionClassOptionName())) {
                tv_operation_people.setText("-"); //结课操作人
            } else {
                tv_operation_people.setText(conclusion.getConclusionClassOptionName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
