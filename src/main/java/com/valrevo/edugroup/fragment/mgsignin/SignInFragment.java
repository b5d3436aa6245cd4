/*
 * Shows the teachers and students of one class session, lets the user pick some of them, and posts
 * the picks to a server to record attendance. loadData reads the token and the class and session
 * ids, sets up both lists and calls loadSignInList. loadSignInList resets all selection state and
 * fetches the members, and showSignInData then rebuilds both adapters from the reply. Row taps and
 * the two select-all icons keep each member's select flag, the two selected lists and the two
 * all-selected flags in step. submitSignIn joins the selected member ids, posts them, and on
 * success redraws the lists from the reply or fetches them again.
 */
package com.valrevo.edugroup.fragment.mgsignin;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.signinmg.SignInManagerActivity;
import com.valrevo.edugroup.bean.signinmg.SignIn;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Acts as its own click listener; onClick dispatches by view id among the retry button, the bottom
 * bar and the two select-all icons.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Select-all icon for teachers; its picture is switched between the selected and unselected
     * circle whenever allTeachersSelected changes.
     */
    @BindView(R.id.tv_choose_teacher)
    ImageView tv_choose_teacher;
    @BindView(R.id.tv_choose_student)
    ImageView tv_choose_student;
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    /**
     * Gray loading overlay, shown before each request and hidden again in both callbacks.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;
    @BindView(R.id.rl_choose_teacher)
    RelativeLayout rl_choose_teacher;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Retry panel, shown in place of the lists when loadSignInList finds no connection; its button
     * calls loadSignInList again.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Read from shared preferences in loadData and sent with both requests; it is null when no
     * token is stored.
     */
    private String token;
    /**
     * Both ids come from SignInManagerActivity in loadData and identify the session for the fetch
     * and for the submit.
     */
    private String classId;
    private String classTimeId;
    /**
     * True while the teacher select-all icon shows selected. It is cleared when any teacher row is
     * deselected and set when the last teacher is picked.
     */
    private boolean allTeachersSelected = false;
    /**
     * Same role for students, except that students with no remaining classes are left out of the
     * "all" count.
     */
    private boolean allStudentsSelected = false;
    //选择的老师
    private ArrayList<SignIn.StudentInfo> selectedTeachers = new ArrayList<>();
    //选择的学生
    private ArrayList<SignIn.StudentInfo> selectedStudents = new ArrayList<>();
    //老师列表
    private ArrayList<SignIn.StudentInfo> teachers;
    //学生列表
    private ArrayList<SignIn.StudentInfo> students;
    /**
     * Both adapters stay null until the first successful fetch and are recreated on each
     * showSignInData. loadSignInList tests only teacherAdapter, relying on both being set
     * together.
     */
    private StudentAdapter studentAdapter;
    private TeacherAdapter teacherAdapter;
    //剩余课时为0、不能签到的学生
    private ArrayList<SignIn.StudentInfo> noClassTimeStudents = new ArrayList<>();

    @Override
    protected View createView() {
        // Inflated without a parent; ButterKnife.bind then fills every @BindView field of this
        // fragment from the returned root.
        View root_view = View.inflate(context, R.layout.fragment_sign_in, null);
        ButterKnife.bind(this,root_view);
        return root_view;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        // The cast ties this fragment to SignInManagerActivity; under any other host it throws
        // ClassCastException.
        SignInManagerActivity  activity = (SignInManagerActivity) getActivity();
        classTimeId = activity.getClassTimeId();
        classId = activity.getClassId();
        // Each RecyclerView gets its own layout manager, because one instance cannot be attached
        // to two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_teacher.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        rv_student.setLayoutManager(linearLayoutManager2);
        tv_choose_teacher.setOnClickListener(this);
        tv_choose_student.setOnClickListener(this);
        rl_bottom_layout.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadSignInList();
    }

    /**
     * 获取签到列表
     */
    private void loadSignInList() {
        // With no connection, both lists, both select-all rows, the overlay and the empty text are
        // hidden, and only the retry panel shows.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rv_student.setVisibility(View.GONE);
            rv_teacher.setVisibility(View.GONE);
            rl_choose_student.setVisibility(View.GONE);
            rl_choose_teacher.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else{
            rv_student.setVisibility(View.VISIBLE);
            rv_teacher.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_choose_teacher.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            // Every selection is reset before the fetch, because the reply replaces the lists the
            // old selections point into. The flags go off, the icons show unselected, each picked
            // member's select flag is cleared, and then both lists are emptied.
            allTeachersSelected = false;
            allStudentsSelected = false;
            tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);
            tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            for (SignIn.StudentInfo teacher : selectedTeachers) {
                teacher.setSelect(false);
            }
            for (SignIn.StudentInfo student : selectedStudents) {
                student.setSelect(false);
            }
            selectedTeachers.clear();
            selectedStudents.clear();
            // The adapters exist only after a first successful fetch. Redrawing here shows the
            // cleared marks while the new data loads.
            if (teacherAdapter != null) {
                teacherAdapter.notifyDataSetChanged();
                studentAdapter.notifyDataSetChanged();
            }
            // Refilled from the reply in showSignInData; clearing it first keeps students from an
            // earlier reply from being counted.
            noClassTimeStudents.clear();
            rl_loading_gray.setVisibility(View.VISIBLE);
            // The session and class ids are concatenated into the query string as they are.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/classConsumeRecord/consumeGetMembers?classTimeId=" + classTimeId + "&classId=" + classId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context, "加载失败");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取签到列表的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    // Parsed with the shared gson instance. Only code 200 leads to showing data;
                    // any other code passes the raw reply to ToastUtil.handleErrorResponse.
                    SignIn signIn = gson.fromJson(response, SignIn.class);
                    if (signIn.getCode() == 200) {
                        SignIn.Data data = signIn.getData();
                        showSignInData(data);
                    } else {
                        ToastUtil.handleErrorResponse(context,response);
                    }
                }
            });
        }
    }

    /**
     * 显示签到数据
     */
    private void showSignInData(SignIn.Data data) {
        // consumeType chooses which of the two labels the bottom submit bar shows.
        if (data.isConsumeType()) {
            tv_operation.setText("签到");
        } else {
            tv_operation.setText("补签");
        }

        // Each section's select-all row shows only when its list has members. The reply must carry
        // non-null teacher and student lists, or size() throws here.
        teachers = data.getTeachers();
        if (teachers.size()>0){
            rl_choose_teacher.setVisibility(View.VISIBLE);
        }else{
            rl_choose_teacher.setVisibility(View.GONE);
        }
        // A new adapter is made per reply. The adapters read the fragment's teachers and students
        // fields directly, so those must be assigned before the adapters are set.
        teacherAdapter = new TeacherAdapter();
        rv_teacher.setAdapter(teacherAdapter);
        students = data.getStudents();
        if (students.size()>0){
            rl_choose_student.setVisibility(View.VISIBLE);
        }else{
            rl_choose_student.setVisibility(View.GONE);
        }
        studentAdapter = new StudentAdapter();
        rv_student.setAdapter(studentAdapter);
        // The submit bar needs at least one member in either list; for example 0 teachers and 3
        // students still shows it. With both lists empty, the empty text shows instead.
        if (teachers.size() > 0 || students.size() > 0) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_bottom_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        // Collects the students with zero remaining classes. The row click listener treats them as
        // never selectable when deciding whether all students are selected.
        for (SignIn.StudentInfo studentInfo : students) {
            if (studentInfo.getRemainClassTimes() == 0) {
                noClassTimeStudents.add(studentInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadSignInList();
                break;
            case R.id.rl_bottom_layout:
                submitSignIn();
                break;
            case R.id.tv_choose_teacher:
                // Before the first reply the lists are null, so the select-all icons do nothing.
                if (teachers == null) {
                    break;
                }
                // Toggle: when all are selected, every flag is cleared and the list emptied.
                // Otherwise every teacher is marked and added once, with contains skipping those
                // already picked by row taps.
                if (allTeachersSelected) {
                    for (SignIn.StudentInfo teacher : teachers) {
                        teacher.setSelect(false);
                    }
                    allTeachersSelected = false;
                    selectedTeachers.clear();
                    tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    for (SignIn.StudentInfo teacher : teachers) {
                        teacher.setSelect(true);
                        if (!selectedTeachers.contains(teacher)) {
                            selectedTeachers.add(teacher);
                        }
                    }
                    allTeachersSelected = true;
                    tv_choose_teacher.setImageResource(R.mipmap.btn_selected_circle);
                }
                teacherAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_choose_student:
                if (students == null) {
                    break;
                }
                // The student list is emptied up front in both branches, so the select branch
                // rebuilds it from scratch.
                selectedStudents.clear();
                if (allStudentsSelected) {
                    for (SignIn.StudentInfo student : students) {
                        student.setSelect(false);
                    }
                    allStudentsSelected = false;
                    selectedStudents.clear();
                    tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    // Students with no remaining classes are skipped and counted. For example, 5
                    // students with 2 at zero selects 3 and then reports 2 in a dialog.
                    int count = 0;
                    for (SignIn.StudentInfo student : students) {
                        if (student.getRemainClassTimes() > 0) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                            }
                        } else {
                            count++;
                        }
                    }
                    // The select-all icon turns on only if at least one student could be picked.
                    // With every student at zero it stays off, so the next tap selects again and
                    // shows the dialog again.
                    if (selectedStudents.size() > 0) {
                        allStudentsSelected = true;
                        tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    if (count > 0) {
                        String errorStr = "剩余课时为0的" + count + "个学生,不能签到";
                        showMessageDialog(errorStr, "提示");
                    }
                }
                studentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 显示对话框
     */
    private void showMessageDialog(String content, String title) {
        // Builds a one-button dialog from a custom layout. Touching outside does not close it;
        // tapping the confirm text dismisses it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);//标题
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        TextView tv_text = dialogView.findViewById(R.id.tv_text);//内容
        tv_text.setText(content);
        tv_title.setText(title);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Clears the window background so that only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 提交老师和学生的数据
     */
    private void submitSignIn() {
        // Starts null so the first id is taken as is and each later one is appended after a comma,
        // teachers first and then students. Teachers a and b with student c give "a,b,c".
        String memberIds = null;
        for (SignIn.StudentInfo selectedTeacher : selectedTeachers) {
            memberIds = TextUtils.isEmpty(memberIds) ? selectedTeacher.getMemberId() : memberIds + "," + selectedTeacher.getMemberId();
        }
        for (SignIn.StudentInfo selectedStudent : selectedStudents) {
            memberIds = TextUtils.isEmpty(memberIds) ? selectedStudent.getMemberId() : memberIds + "," + selectedStudent.getMemberId();
        }
        // With nothing selected no request is sent; only a prompt toast appears.
        if (TextUtils.isEmpty(memberIds)) {
            ToastUtil.showToast(context, "请选择签到人员");
        } else {
            Map<String, String> parmap = new HashMap<>();
            parmap.put("classId", classId);
            parmap.put("classTimeId", classTimeId);
            parmap.put("memberIds", memberIds);
            LogUtil.isE("memberIds是："+memberIds);
            rl_loading_gray.setVisibility(View.VISIBLE);
            // Posted as form fields classId, classTimeId and memberIds; the overlay stays up until
            // a callback hides it.
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/classConsumeRecord/add", parmap, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("签到返回的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    SignIn signIn = gson.fromJson(response, SignIn.class);
                    // On success the flags, icons and selected lists are reset. If the reply
                    // carries data the lists are redrawn from it; otherwise loadSignInList fetches
                    // them again.
                    if (signIn.getCode() == 200) {
                        allStudentsSelected = false;
                        ToastUtil.showToast(context, "签到成功");
                        allTeachersSelected = false;
                        allStudentsSelected = false;
                        tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);//老师的选择框
                        tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);//学生的选择框
                        selectedTeachers.clear();
                        selectedStudents.clear();
                        // Must be emptied before showSignInData refills it, or zero-class students
                        // would be counted twice.
                        noClassTimeStudents.clear();
                        SignIn.Data data = signIn.getData();
                        if (data != null) {
                            showSignInData(data);
                        } else {
                            loadSignInList();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(context,response);
                    }

                }
            });
        }
    }

    /**
     * Lists the fragment's teachers field, reading it on every bind and count, so it follows
     * whatever list showSignInData last stored.
     */
    public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {

        @NonNull
        @Override
        public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_teacher, parent, false);
            return new TeacherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TeacherViewHolder holder, int position) {
            // The row's click listener captures this teacher object, and its select flag drives
            // the check icon on each bind.
            final SignIn.StudentInfo teacher = teachers.get(position);
            String portraitAddress = teacher.getPortraitAddress();
            // With no portrait address the placeholder is set directly; otherwise Glide loads the
            // address and falls back to the same placeholder on error.
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(context)
                        .load(portraitAddress)
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_teacher_name.setText(teacher.getRealName());
            if (teacher.isSelect()) {
                holder.iv_teacher.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_teacher.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap toggles the teacher. Selecting adds it and, once the selected
                    // count reaches the teacher count, turns select-all on; for example the third
                    // pick of 3 teachers does. Deselecting removes it and turns select-all off.
                    if (!teacher.isSelect()) {
                        teacher.setSelect(true);
                        if (!selectedTeachers.contains(teacher)) {
                            selectedTeachers.add(teacher);
                            if (selectedTeachers.size() == teachers.size()) {
                                tv_choose_teacher.setImageResource(R.mipmap.btn_selected_circle);
                                allTeachersSelected = true;
                            }
                        }
                    } else {
                        teacher.setSelect(false);
                        if (selectedTeachers.contains(teacher)) {
                            selectedTeachers.remove(teacher);
                            tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);
                            allTeachersSelected = false;
                        }
                    }
                    // Redraws every row, not just this one, so each icon follows its flag.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        class TeacherViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_teacher)
            RelativeLayout rl_teacher;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.iv_teacher)
            ImageView iv_teacher;

            public TeacherViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Same pattern as the teacher list, plus remaining-class counts that keep students with none
     * left from being picked.
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        @NonNull
        @Override
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            return new StudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final StudentViewHolder holder, int position) {
            // The listener captures this student object, and the selected list holds the same
            // objects, so contains and remove work by identity or equals.
            final SignIn.StudentInfo student = students.get(position);
            String portraitAddress = student.getPortraitAddress();
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(context)
                        .load(portraitAddress)
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());
            // Made final for the click listener, so each row's listener keeps the count seen at
            // bind time.
            final int remainTimes = student.getRemainClassTimes();
            holder.tv_class_residue.setText("" + remainTimes);
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);
            // Zero remaining classes grays both the count and its label; other counts get the
            // normal colors.
            if (remainTimes == 0) {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }
            // A student with zero remaining classes shows the unselected icon whatever its select
            // flag, and the check after this block forces that icon again.
            if (student.isSelect()) {
                if (remainTimes == 0) {
                    holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
                }
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            if (remainTimes == 0) {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero-class students cannot be picked: a tap only shows a dialog and leaves
                    // the flags and lists unchanged.
                    if (remainTimes == 0) {
                        //剩余课时为0不允许选择
                        holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
                        String errorStr = "剩余课时为0,不能签到";
                        showMessageDialog(errorStr, "提示");
                    } else {
                        if (!student.isSelect()) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                                // Zero-class students cannot be selected, so "all" means selected
                                // plus zero-class equals the student count. With 6 students and 2
                                // at zero, the fourth pick turns select-all on.
                                if (selectedStudents.size() + noClassTimeStudents.size() == students.size()) {
                                    tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                    allStudentsSelected = true;
                                }
                            }
                        } else {
                            student.setSelect(false);
                            if (selectedStudents.contains(student)) {
                                selectedStudents.remove(student);
                                tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                                allStudentsSelected = false;
                            }
                        }
                        // Redraws all rows so that each icon matches its flag after the toggle.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        class StudentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_student)
            RelativeLayout rl_student;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_no)
            TextView tv_student_no;
            @BindView(R.id.tv_class_text)
            TextView tv_class_text;
            @BindView(R.id.tv_class_residue)
            TextView tv_class_residue;
            @BindView(R.id.iv_student)
            ImageView iv_student;

            public StudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
