/*
 * Lets a user write a closing remark and end a class for a chosen set of students, and shows each
 * student's remaining class hours first. Setup reads the token, the class id and the selected
 * students from the launching intent. loadStudents then joins their ids, fetches remaining hours
 * from the server and fills the list through the inner adapter and holder. The conclude button
 * opens a confirmation dialog whose wording depends on whether any student still has hours left.
 * Confirming posts the remark and ids; on success it opens the class details screen, sets two
 * static refresh flags and closes this screen.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.StudentInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StudentConclusionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回
    @BindView(R.id.btn_student)
    TextView btn_student;//结课
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;//全部学生人数
    /**
     * Filled from the rv_select_student_list id in the layout.
     */
    @BindView(R.id.rv_select_student_list)
    RecyclerView rv_all_student_list;//全部学生列表
    @BindView(R.id.et_conclusion)
    EditText et_conclusion;//结课评语
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;//输入字符
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Class id from the "id" intent extra. It is appended to the fetch query and sent with the
     * conclude request.
     */
    private String classId;
    /**
     * Students with remaining hours as returned by the server. It stays null until a fetch
     * succeeds and is read by both the adapter and the confirmation dialog.
     */
    private List<StudentInfo.Student> students;
    /**
     * Students chosen on the previous screen, from the "list" extra. Only their ids are used,
     * through joinStudentIds.
     */
    private List<StudentInfo.Student> studentList;
    /**
     * Time in milliseconds of the last accepted conclude tap, used to ignore further taps within
     * one second of it.
     */
    private long lastClickTime;//最后点击时间
    private int textLength = 0;
    /**
     * Auth token from shared preferences, null if none is stored. It is passed with both requests.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_conclusion;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        // 单击事件
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        classId = getIntent().getStringExtra("id");
        //选定的学生列表
        studentList = (List<StudentInfo.Student>) getIntent().getSerializableExtra("list");
        //重新获取网络
        btn_get_net_again.setOnClickListener(this);

        //加载此班级的学生信息
        loadStudents();
        //对字数计算
        et_conclusion.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            // Grays the counter and student-count labels while the remark is empty, and darkens
            // them once it has text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(et_conclusion.getText().toString())) {
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    //全部学生人数
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else {
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    //全部学生人数
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current remark length; for example, typing "good" sets the counter to
                // 4.
                textLength = s.length();
                tv_text_number.setText(textLength + "");
                //得到光标开始和结束位置
                selectionStart = et_conclusion.getSelectionStart();
                selectionEnd = et_conclusion.getSelectionEnd();
                if (previousText.length() > 50) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et_conclusion.setText(s);
                    et_conclusion.setSelection(tempSelection);
                }

            }
        });
    }

    /**
     * With no connection, shows the retry layout and disables the conclude button. Otherwise it
     * hides the retry layout, enables the button and requests remaining hours for the selected
     * students. If no students were passed in, the id string is empty, so no request is made and
     * the list stays empty.
     */
    private void loadStudents() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            btn_student.setTextColor(getResources().getColor(R.color.bg_black_normal));
            btn_student.setEnabled(false);
        } else {
            btn_student.setTextColor(getResources().getColor(R.color.bg_green));
            btn_student.setEnabled(true);
            rl_get_net_again.setVisibility(View.GONE);
            String basePath = "https://school-api.example/api/organization/class/stuClassTimes?classId=";
            Map<String, String> paramsMap = new HashMap<>();
            String stuIds = joinStudentIds();
            if (!(TextUtils.isEmpty(stuIds))) {
                paramsMap.put("stuIds", stuIds);
                // Sends the joined ids as stuIds, with the class id in the query and the token
                // attached. The callback sets students only on a 200 code; any other code goes to
                // the shared error handler.
                OkHttpUtil.getWithTokenAndParamsAsync(basePath + classId, paramsMap, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(StudentConclusionActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("剩余课程数" + response);
                        StudentInfo studentInfo = mGson.fromJson(response, StudentInfo.class);
                        if (200 == studentInfo.getCode()) {
                            students = studentInfo.getData();
                            //加载列表
                            showStudentList();
                        } else {
                            ToastUtil.handleErrorResponse(StudentConclusionActivity.this, response);
                        }

                    }
                });
            }

        }


    }

    /**
     * Builds a fresh adapter on each successful fetch, so a retry replaces the list instead of
     * adding to it.
     */
    private void showStudentList() {
        StudentConclusionAdapter studentConclusionAdapter = new StudentConclusionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_all_student_list.setLayoutManager(layoutManager);
        rv_all_student_list.setAdapter(studentConclusionAdapter);
    }

    /**
     * 拼串学生id
     */
    private String joinStudentIds() {
        // Joins the selected students' ids with commas and no trailing comma; for example, ids 3,
        // 7 and 9 give "3,7,9". A null or empty list gives an empty string, which loadStudents
        // treats as nothing to fetch.
        StringBuffer stringBuffer = new StringBuffer();
        if (null != studentList && studentList.size() > 0) {
            for (int i = 0; i < studentList.size(); i++) {
                if (i == studentList.size() - 1) {
                    stringBuffer.append(studentList.get(i).getId());
                } else {
                    stringBuffer.append(studentList.get(i).getId() + ",");
                }
            }
        }
        LogUtil.isE("stuIds" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back://回退
                finish();
                break;
            // Opens the dialog only when connected, and at most once per second. Taps at 5000 ms
            // and 5600 ms open it once, since 600 is not over 1000. A tap made while offline does
            // not update lastClickTime.
            case R.id.btn_student://结课
                //弹框提醒
                if (CommonUtil.isNetWifiConnect(this)) {
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        showConcludeDialog();
                    }
                } else {
                    ToastUtil.showToast(this, "网络异常,请稍后再试");
                }
                break;

            // Repeats the whole load, including the connection check, so the retry layout hides
            // again once a connection is back.
            case R.id.btn_get_net_again://网络不好加载此页面
                loadStudents();
                break;
            default:
                break;
        }

    }

    /**
     * 结课确认弹框
     */
    private void showConcludeDialog() {
        // Counts students whose remaining hours parse to a positive number; for example, hours
        // "3", "0" and "" give a count of 1. A non-empty value that is not an integer makes
        // Integer.valueOf throw. If students is null, the loop never runs and the count stays 0.
        int isCanConfirm = 0;
        for (int i = 0; students != null && i < students.size(); i++) {
            isCanConfirm = !TextUtils.isEmpty(students.get(i).getClassTimes())
                    && Integer.valueOf(students.get(i).getClassTimes()) > 0 ? isCanConfirm + 1 : isCanConfirm;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(dialogView);

        // dialog提示文本
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        TextView dialogText = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        // dialog确定
        TextView sureTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
        // dialog取消
        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        titleText.setText("提示");
        // Any student with hours left switches the message to a warning that those hours will be
        // cleared on concluding.
        if (isCanConfirm > 0) {
            dialogText.setText("结课后,剩余课时将清零，是否确认结课?");
        } else {
            dialogText.setText("确认结课吗?");
        }

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The dialog can then be closed only through its two buttons.
        dialog.setCancelable(false);//点击返回键或屏幕外不退出dialog
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结课
                concludeClass();
                // Disables the conclude button while the request is in flight; both callbacks of
                // concludeClass enable it again.
                btn_student.setEnabled(false);
                dialog.dismiss();
            }
        });
        // 取消
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 结课接口
     */
    private void concludeClass() {
        String basePath = "https://school-api.example/api/organization/class/stuConclusion";
        // Posts the same joined ids used for the fetch, the class id and the trimmed remark, with
        // the token attached.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("stuIds", joinStudentIds());
        paramsMap.put("classId", classId);
        paramsMap.put("remark", et_conclusion.getText().toString().trim());
        OkHttpUtil.postWithTokenAsync(basePath, paramsMap, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                btn_student.setEnabled(true);
                ToastUtil.showToast(StudentConclusionActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("结课" + response);
                btn_student.setEnabled(true);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                // On a 200 code, opens class details for this class with tag "student", sets the
                // static isRefresh flags on ClassListActivity and ClassDetailsActivity, then
                // closes this screen. Other codes go to the shared error handler and leave the
                // screen open.
                if (200 == httpBaseBean.getCode()) {
                    //返回至班级详情
                    Intent intent = new Intent(StudentConclusionActivity.this, ClassDetailsActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("tag", "student");
                    startActivity(intent);
                    ClassListActivity.isRefresh = true;
                    ClassDetailsActivity.isRefresh = true;
                    finish();
                    ToastUtil.showToast(StudentConclusionActivity.this, "结课成功");
                } else {
                    ToastUtil.handleErrorResponse(StudentConclusionActivity.this, response);
                }
            }
        });


    }

    //全部学生列表adapter
    class StudentConclusionAdapter extends RecyclerView.Adapter {

        /**
         * The cast holds because createStudentHolder builds every holder this adapter hands out.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StudentConclusionHolder studentConclusionHolder = (StudentConclusionHolder) holder;
            bindStudent(studentConclusionHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentHolder(parent, viewType);
        }

        @NonNull
        public StudentConclusionHolder createStudentHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the row without a parent, so the layout parameters on the row's root are
            // not resolved against the RecyclerView.
            View view = LayoutInflater.from(StudentConclusionActivity.this).inflate(R.layout.student_conclusion_list_item, null);
            StudentConclusionHolder studentConclusionHolder = new StudentConclusionHolder(view);
            return studentConclusionHolder;
        }

        public void bindStudent(@NonNull StudentConclusionHolder holder, int position) {

            StudentInfo.Student student = students.get(position);

            // An empty photo address shows the placeholder at once; otherwise Glide shows the
            // placeholder while loading and again if the load fails.
            if (!(TextUtils.isEmpty(student.getPhotoAddress()))) {
                Glide.with(StudentConclusionActivity.this).load(student.getPhotoAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getName());
            holder.tv_student_number.setText("编号：" + student.getSno());
            //剩余课时
            if (!(TextUtils.isEmpty(student.getClassTimes()))) {

                // Positive hours show in the normal color; zero, negative or empty hours all show
                // as 0 in orange, so "-2" displays a count of 0. A non-numeric value throws here
                // as it does in the dialog.
                if (Integer.valueOf(student.getClassTimes()) > 0) {
                    holder.tv_input_time.setText("剩余课时:" + student.getClassTimes());
                    holder.tv_input_time.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                } else {
                    holder.tv_input_time.setText("剩余课时:0");
                    holder.tv_input_time.setTextColor(Color.parseColor("#FE890E"));
                }
            } else {
                holder.tv_input_time.setText("剩余课时:0");
                holder.tv_input_time.setTextColor(Color.parseColor("#FE890E"));
            }


        }

        @Override
        public int getItemCount() {
            // Reads the list set by the fetch; showStudentList attaches the adapter only after
            // that assignment, so the list is not null here.
            return students.size();
        }
    }

    //全部学生列表的holder
    class StudentConclusionHolder extends RecyclerView.ViewHolder {
        /**
         * Row views for one student, assigned by ButterKnife when the holder is built.
         */
        @BindView(R.id.civ_portrait)
        CircleImageView civ_portrait;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.tv_student_number)
        TextView tv_student_number;
        @BindView(R.id.tv_input_time)
        TextView tv_input_time;

        public StudentConclusionHolder(View view) {
            super(view);
            // ButterKnife.bind finds the generated binding for this holder type and assigns the
            // four row views from view.
            ButterKnife.bind(this, view);
        }
    }
}
