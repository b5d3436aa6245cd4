/*
 * Shows one class's details (name, course, student and teacher grids), fetched from the server by
 * classId and token, and routes taps to related screens. initData reads the token and intent
 * extras, registers click listeners and calls loadClassDetail. A successful response fills
 * classData, students and teachers, and showClassDetail then sets texts, visibilities and
 * listeners according to classStatus before building both grids. Status 2 unlocks renaming, course
 * change, sign-in and concluding, while any other status shows the read-only layout. Concluding
 * posts to the server and, on success, reloads the details and sets static refresh fields on
 * ClassListActivity.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInDetailActivity;
import com.valrevo.edugroup.adapter.mgclass.StudentAdapter;
import com.valrevo.edugroup.adapter.mgclass.TeacherAdapter;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;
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

public class ClassDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is replaced only when a response carries class data; it is passed on to the
     * rename and class-code screens.
     */
    String className = "";

    @BindView(R.id.rl_class_name_layout)
    View rl_class_name_layout;

    @BindView(R.id.rv_class_student)
    RecyclerView rv_class_student;

    @BindView(R.id.rv_class_teacher)
    RecyclerView rv_class_teacher;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_class_student_num)
    TextView tv_class_student_num;

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;

    @BindView(R.id.tv_class_conclusion)
    TextView tv_class_conclusion;
    @BindView(R.id.rl_class_code_layout)
    View rl_class_code_layout;

    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    @BindView(R.id.rl_class_course_layout)
    View rl_class_course_layout;

    @BindView(R.id.rl_history_student_layout)
    View rl_history_student_layout;
    @BindView(R.id.rl_course_arrange)
    View rl_course_arrange;
    private String courseId;

    String classId;
    /**
     * Copied from classData on each load. The value 2 selects the editable layout in
     * showClassDetail and gates the rename and course actions in onClick; other values, including
     * the initial 0, take the read-only path.
     */
    private int classStatus;
    private int studentNumber;

    /**
     * Replaced by the lists from each response and then padded with blank entries in
     * setupStudentList, so its size is not the real student count; studentNumber holds that count.
     */
    private List<ClassDetail.StudentData> students = new ArrayList<>();
    private List<ClassDetail.StudentData> extraStudents = new ArrayList<>();
    private List<ClassDetail.TeacherData> teachers = new ArrayList<>();
    private String token;
    private ClassDetail.ClassData classData;
    @BindView(R.id.tv_see_more)
    TextView tv_see_more;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    private String tag;
    @BindView(R.id.rl_sign_layout)
    RelativeLayout rl_sign_layout;
    /**
     * Static, so other code can request a reload. onResume clears it and reloads only while a
     * connection is reported; otherwise it stays set for the next resume.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                rl_loading.setVisibility(View.VISIBLE);
                loadClassDetail();
            }
        }

    }

    /**
     * Shows either the retry layout (no connection, no request made) or the loading overlay, then
     * fetches the details asynchronously; both callbacks hide the overlay again.
     */
    private void loadClassDetail() {

        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
        }
        OkHttpUtil.getWithTokenAsync("http://school.example/api/organization/class/classDetail?classId="
            + classId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ClassDetailsActivity.this, "网络异常,请稍后在试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("班级详情" + response);
                rl_loading.setVisibility(View.GONE);
                // A code other than 200 leaves the previous classData and lists as they were and
                // only reports the error.
                ClassDetail classDetail = mGson.fromJson(response, ClassDetail.class);
                if (200 == classDetail.getCode()) {
                    classData = classDetail.getData().getOrgClass();
                    students = classDetail.getData().getStudents();
                    teachers = classDetail.getData().getTeachers();
                    showClassDetail();
                } else {
                    ToastUtil.handleErrorResponse(ClassDetailsActivity.this, response);
                }
            }
        });
    }

    /**
     * Fills the header from classData when present and picks one of two layouts from classStatus.
     * It always ends by rebuilding both grids, so it must run after students and teachers hold the
     * latest response.
     */
    private void showClassDetail() {
        extraStudents.clear();
        if (classData != null){
            courseId = classData.getCourseId();
            tv_common_title.setText(classData.getClassName());
            // With 8 students this reads (8人).
            tv_class_student_num.setText("(" + classData.getStudentNumber() + "人" +")");
            tv_class_name.setText(classData.getClassName());
            if (TextUtils.isEmpty(classData.getCourseName())) {
                tv_course_name.setText("暂未设置课程");
            } else {
                tv_course_name.setText(classData.getCourseName());
            }
            className = classData.getClassName();
            classStatus = classData.getClassStatus();
            studentNumber = classData.getStudentNumber();
        }


        rl_class_name_layout.setOnClickListener(this);
        rl_class_course_layout.setOnClickListener(this);
        // Active class: the sign-in entry is shown, the history entry is hidden, and the conclude
        // action gets its listener and is enabled.
        if (classStatus == 2) {
            rl_sign_layout.setVisibility(View.VISIBLE);
            rl_history_student_layout.setVisibility(View.GONE);
            tv_see_more.setOnClickListener(this);
            tv_class_conclusion.setOnClickListener(this);
            tv_class_conclusion.setEnabled(true);
            // For an active class the see-more link appears above 12 students: 13 shows it, 12
            // hides it.
            if (studentNumber > 12) {
                tv_see_more.setVisibility(View.VISIBLE);
            } else {
                tv_see_more.setVisibility(View.GONE);
            }
        } else {
            rl_sign_layout.setVisibility(View.GONE);
            tv_class_conclusion.setEnabled(false);
            // Other statuses use a threshold of 15, so 13 students hide the link here while an
            // active class would show it.
            if (studentNumber > 15) {
                tv_see_more.setVisibility(View.VISIBLE);
            } else {
                tv_see_more.setVisibility(View.GONE);
            }
            rl_history_student_layout.setVisibility(View.VISIBLE);
            // With no students the link is forced visible and reused as an empty-state message,
            // and this branch sets no click listener on it.
            if (students != null && students.size() > 0) {
                tv_see_more.setOnClickListener(this);
            } else {
                tv_see_more.setVisibility(View.VISIBLE);
                tv_see_more.setText("该班级已结课,不存在学员");
                tv_see_more.setTextColor(Color.parseColor("#333333"));
            }
            // When teachers exist the conclude view is hidden. Otherwise it stays visible and
            // disabled and shows the text that no teachers remain.
            if (teachers != null && teachers.size() > 0) {
                tv_class_conclusion.setVisibility(View.GONE);
            } else {
                tv_class_conclusion.setText("该班级已结课,不存在老师");
            }
        }
        setupStudentList();
        setupTeacherList();
    }

    private void setupTeacherList() {
        // While the class is active, blank entries are appended as extra grid cells
        if (classStatus == 2 && !"teacher".equals(tag)) {
            ClassDetail.TeacherData teacherData = new ClassDetail.TeacherData();
            ClassDetail.TeacherData teacherData2 = new ClassDetail.TeacherData();
            // Two blanks are added when there are teachers and one when there are none, so 3
            // teachers fill exactly one row of 5 cells. The padding is skipped when the tag extra
            // is "teacher".
            if (teachers != null && teachers.size() > 0) {
                teachers.add(teacherData);
                teachers.add(teacherData2);
            } else {
                if (teachers == null) {
                    teachers = new ArrayList<>();
                }
                teachers.add(teacherData);
            }
        }
        // A new adapter and layout manager are created on every load and replace the previous
        // ones.
        TeacherAdapter teacherAdapter = new TeacherAdapter(this, teachers, classStatus, classId, tag);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rv_class_teacher.setLayoutManager(gridLayoutManager);
        rv_class_teacher.setAdapter(teacherAdapter);
    }

    /**
     * Pads the student list like the teacher list, but with three blanks when students exist and
     * one when the list is empty, and regardless of tag. For example, 4 students become 7 cells:
     * one full row of five and two cells of the next.
     */
    private void setupStudentList() {
        ClassDetail.StudentData studentData = new ClassDetail.StudentData();
        ClassDetail.StudentData studentData2 = new ClassDetail.StudentData();
        ClassDetail.StudentData studentData3 = new ClassDetail.StudentData();

        // While the class is active, blank entries are appended as extra grid cells
        if (classStatus == 2) {
            if (students != null && students.size() > 0) {

                students.add(studentData);
                students.add(studentData2);
                students.add(studentData3);

            } else {
                if (students == null) {
                    students = new ArrayList<>();
                }
                students.add(studentData);
            }
        }

        StudentAdapter studentAdapter = new StudentAdapter(this, students, classId, classStatus);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rv_class_student.setLayoutManager(gridLayoutManager);
        rv_class_student.setAdapter(studentAdapter);
    }

    /**
     * Starts the first load. The token comes from shared preferences and is null if none was
     * saved; classId and tag come from the launching intent.
     */
    @Override
    protected void initData() {

        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        rl_class_code_layout.setOnClickListener(this);
        rl_history_student_layout.setOnClickListener(this);
        rl_course_arrange.setOnClickListener(this);

        btn_get_net_again.setOnClickListener(this);
        rl_sign_layout.setOnClickListener(this);
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        tag = intent.getStringExtra("tag");
        rl_loading.setVisibility(View.VISIBLE);
        loadClassDetail();
    }

    /**
     * One click handler for every registered view, dispatched by view id. Some listeners are
     * registered only in showClassDetail, so those cases can fire only after a successful load.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_net_again:
                loadClassDetail();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_class_conclusion:
                showConcludeDialog();
                break;
            case R.id.rl_class_name_layout:
                // Renaming and course change are allowed only for status 2; other statuses get a
                // toast saying the class has ended and cannot be modified.
                if (classStatus == 2) {
                    Intent intent = new Intent(this, EditClassNameActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("className", className);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "已结课班级,不可修改");
                }

                break;
            case R.id.rl_class_course_layout:
                if (classStatus == 2) {
                    Intent intent = new Intent(this, ClassCourseSelectActivity.class);
                    // Sends the whole classData object as an extra, together with type "detail".
                    intent.putExtra("class", classData);
                    intent.putExtra("type","detail");
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "已结课班级,不可修改");
                }
                break;
            case R.id.rl_class_code_layout:
                Intent intent = new Intent(this, ClassCodeActivity.class);
                intent.putExtra("className", className);
                intent.putExtra("classId", classId);
                startActivity(intent);
                break;
            case R.id.rl_course_arrange:
                Intent courseArrangeIntent = new Intent(this, CourseArrangeActivity.class);
                courseArrangeIntent.putExtra("classId", classId);
                courseArrangeIntent.putExtra("classStatus", classStatus);
                startActivity(courseArrangeIntent);
                break;
            case R.id.rl_history_student_layout:
                Intent historyStudentIntent = new Intent(this, ClassHistoryStudentctivity.class);
                historyStudentIntent.putExtra("classId", classId);
                startActivity(historyStudentIntent);
                break;
            case R.id.tv_see_more:
                Intent intent2 = new Intent(this, StudentMoreActivity.class);
                intent2.putExtra("id", classId);
                intent2.putExtra("classStatus", classStatus);
                startActivity(intent2);
                break;
            case R.id.rl_sign_layout:
                Intent signinIntent = new Intent(this, SignInDetailActivity.class);
                signinIntent.putExtra("classId", classId);
                startActivity(signinIntent);
                break;

        }


    }

    /**
     * Builds a confirmation dialog from a custom layout with a transparent window background. Only
     * the confirm button calls concludeClass, after dismissing the dialog.
     */
    private void showConcludeDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.setting_dialog_layout, null);
        alertDialog.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText("提示");
        tv_dialog_content.setText("结课后将清除该班级全部学员的剩余课时,所有内容只能查看,不能操作,请谨慎结课!");
        tv_dialog_sure.setText("确定结课");

        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside taps do not dismiss the dialog, so the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                concludeClass();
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
     * Posts classId to the conclusion endpoint. On a 200 code it reloads this screen, marks
     * ClassListActivity for refresh with type "shift", and toasts the server's message.
     */
    private void concludeClass() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("classId", classId);
        OkHttpUtil.postWithTokenAsync("http://school.example/api/organization/class/classConclusion", parmas, token, new OkHttpUtil
            .ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows a toast; classStatus and the layout stay as they
                // were, so the action can be tried again.
                ToastUtil.showToast(ClassDetailsActivity.this, "网络异常,请稍后在试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("班级结课" + response);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    loadClassDetail();
                    ClassListActivity.isRefresh = true;
                    ClassListActivity.type = "shift";
                    ToastUtil.showToast(ClassDetailsActivity.this, baseBean.getMsg());
                } else {
                    ToastUtil.handleErrorResponse(ClassDetailsActivity.this, response);
                }
            }
        });
    }
}
