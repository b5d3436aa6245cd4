/*
 * Lets a manager withdraw sign-ins for one class session. It fetches the teachers and students
 * whose sign-in can be revoked, shows them in two lists with per-row and select-all toggles, and
 * posts the chosen member ids back. loadData reads the token and the class and session ids, wires
 * the clicks and calls loadRevocationList, whose success path calls showData to build both
 * adapters. Selection lives in three places that are kept in step: each item's select flag, the
 * selectedTeachers and selectedStudents lists, and the two all-selected booleans with their header
 * icons. After a successful revoke the list is fetched again, which resets all selection.
 */
package com.valrevo.edugroup.fragment.mgsignin;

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
import com.valrevo.edugroup.bean.HttpBaseBean;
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
 * 撤回签到功能
 * 获取班级的签到可撤销人员：GET /api/organization/classConsumeRecord/revocationGetMembers
 * 班级的签到成员撤回签到：POST /api/organization/classConsumeRecord/revocation
 */

public class RepealSignInFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header row holding the teacher select-all toggle; hidden when no teacher can be revoked.
     */
    @BindView(R.id.rl_choose_teacher)
    RelativeLayout rl_choose_teacher;        //选择老师的流程布局
    /**
     * Select-all icon for teachers; a click toggles every teacher, and its image mirrors
     * teachersAllSelected.
     */
    @BindView(R.id.tv_choose_teacher)
    ImageView tv_choose_teacher;        //选择老师
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;        //老师集合的布局
    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;       //选择学生的流程布局
    /**
     * Select-all icon for students, mirroring studentsAllSelected.
     */
    @BindView(R.id.tv_choose_student)
    ImageView tv_choose_student;        //选择学生
    @BindView(R.id.rv_student)
    RecyclerView rv_student;        //学生集合的布局
    @BindView(R.id.tv_operation)
    TextView tv_operation;      //执行操作的布局
    /**
     * Shown only when the server returns neither teachers nor students.
     */
    @BindView(R.id.tv_empty)    //空布局
    TextView tv_empty;
    /**
     * Loading overlay, visible while the member list request is in flight.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    /**
     * Retry layout, shown when the connectivity check or the request fails.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Clickable bottom bar that starts the revoke; hidden when both lists are empty.
     */
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Auth token read from shared preferences under the key "token"; null if none is stored.
     */
    private String token;
    /**
     * Ids taken from the hosting activity and sent as query and form parameters in both requests.
     */
    private String classTimeId, classId;
    /**
     * Tracks whether every teacher is selected; it drives the header icon and decides whether a
     * header click selects all or clears all.
     */
    private boolean teachersAllSelected = false;
    private boolean studentsAllSelected = false;
    private TeacherAdapter teacherAdapter;
    private StudentAdapter studentAdapter;

    /**
     * Replaced with the server's lists on each successful fetch; null until the first one, which
     * the select-all clicks check for.
     */
    private ArrayList<SignIn.StudentInfo> teachers;     //可以被撤销的老师
    private ArrayList<SignIn.StudentInfo> students;     //可以被撤销的学生
    /**
     * Both selected lists hold the same objects as teachers and students, so setSelect on an entry
     * changes the row shown; contains and remove rely on the equals of StudentInfo.
     */
    private ArrayList<SignIn.StudentInfo> selectedTeachers = new ArrayList<>();     //已选择的老师
    private ArrayList<SignIn.StudentInfo> selectedStudents = new ArrayList<>();


    @Override
    protected View createView() {
        //加载布局
        View view = View.inflate(context, R.layout.fragment_repeal_sign_in, null);
        // Fills the @BindView fields from the inflated view; they are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        // Because of this cast the fragment works only inside SignInManagerActivity; any other
        // host throws ClassCastException here.
        SignInManagerActivity activity = (SignInManagerActivity) getActivity();
        classTimeId = activity.getClassTimeId();
        classId = activity.getClassId();
        //设置老师的线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_teacher.setLayoutManager(manager);
        //设置学生的线性布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        rv_student.setLayoutManager(manager1);

        // Clicks on all four views go to onClick, which dispatches on the view id.
        btn_get_net_again.setOnClickListener(this);
        tv_choose_teacher.setOnClickListener(this);
        tv_choose_student.setOnClickListener(this);
        rl_bottom_layout.setOnClickListener(this);

        //获取撤回列表数据
        loadRevocationList();

    }

    /**
     * Hides every list and header and shows only the retry layout.
     */
    private void showRetryLayout() {
        rv_student.setVisibility(View.GONE);
        rv_teacher.setVisibility(View.GONE);
        rl_choose_student.setVisibility(View.GONE);
        rl_choose_teacher.setVisibility(View.GONE);
        // The loading overlay is hidden too, so a failed request does not leave it showing.
        rl_loading_gray.setVisibility(View.GONE);
        tv_empty.setVisibility(View.GONE);
        rl_get_net_again.setVisibility(View.VISIBLE);
    }

    /**
     * 获取撤回列表数据
     */
    private void loadRevocationList() {
        // Without a connection no request is made; the retry button calls this method again.
        if (!CommonUtil.isNetWifiConnect(context)) {
            showRetryLayout();
        } else {
            rv_student.setVisibility(View.VISIBLE);
            rv_teacher.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_choose_teacher.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);

            // Selection is reset before fetching because the response brings fresh item objects;
            // the old ones are deselected and the selected lists emptied so no stale id can be
            // posted.
            teachersAllSelected = false;
            studentsAllSelected = false;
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
            // showData creates both adapters together, so checking one tells whether the lists
            // were shown before; refreshing redraws the rows with cleared icons until the new data
            // arrives.
            if (teacherAdapter != null) {
                teacherAdapter.notifyDataSetChanged();
                studentAdapter.notifyDataSetChanged();
            }

            rl_loading_gray.setVisibility(View.VISIBLE);
            // classTimeId and classId are appended to the query string as they are, without URL
            // encoding.
            OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/classConsumeRecord/revocationGetMembers?classTimeId=" + classTimeId + "&classId=" + classId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    showRetryLayout();
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("获取撤回签到列表的结果是：" + json);
                    rl_loading_gray.setVisibility(View.GONE);
                    // A code of 200 means the data is usable; any other code is handed to the
                    // common error handler and the lists stay as they were.
                    SignIn signIn = gson.fromJson(json, SignIn.class);
                    if (signIn.getCode() == 200) {
                        SignIn.Data data = signIn.getData();
                        showData(data);
                    } else {
                        ToastUtil.handleErrorResponse(context, json);
                    }

                }
            });
        }
    }

    /**
     * 拿到数据之后展示数据
     */
    private void showData(SignIn.Data data) {
        //设置老师的RecyclerView
        teachers = data.getTeachers();
        // The header with the select-all toggle appears only when there is at least one teacher.
        if (teachers.size() > 0) {
            rl_choose_teacher.setVisibility(View.VISIBLE);
        } else {
            rl_choose_teacher.setVisibility(View.GONE);
        }
        // A new adapter is set on every fetch, so it always reads the teachers list just assigned.
        teacherAdapter = new TeacherAdapter();
        rv_teacher.setAdapter(teacherAdapter);


        //设置学生的RecyclerView
        students = data.getStudents();
        if (students.size() > 0) {
            rl_choose_student.setVisibility(View.VISIBLE);
        } else {
            rl_choose_student.setVisibility(View.GONE);
        }
        studentAdapter = new StudentAdapter();
        rv_student.setAdapter(studentAdapter);
        // The bottom bar and the empty text are exclusive: with 0 teachers and 0 students the
        // empty text shows and no revoke can be started.
        if (teachers.size() > 0 || students.size() > 0) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_bottom_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadRevocationList();
                break;
            case R.id.rl_bottom_layout:     //撤销签到
                revokeSignIn();
                break;
            case R.id.tv_choose_student:        //选择学生
                // Ignored until a list has loaded with at least one student, which also guarantees
                // studentAdapter exists.
                if (students != null && students.size() > 0) {
                    if (studentsAllSelected) {      //原来是全选，转变为全部不选
                        for (SignIn.StudentInfo student : students) {
                            student.setSelect(false);
                        }
                        studentsAllSelected = false;
                        selectedStudents.clear();
                        tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                    } else {        //原来是全部不选，转变为全选
                        for (SignIn.StudentInfo student : students) {
                            student.setSelect(true);
                            // The contains check avoids duplicates when some students were already
                            // picked one by one; for example, with 2 of 3 picked, select-all adds
                            // only the third.
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                            }
                        }
                        studentsAllSelected = true;
                        tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    studentAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_choose_teacher:    //选择老师
                // Same toggle as for students, applied to the teacher list and its header icon.
                if (teachers != null && teachers.size() > 0) {
                    if (teachersAllSelected) {      //原来是全选，转变为全部不选
                        for (SignIn.StudentInfo teacher : teachers) {
                            teacher.setSelect(false);
                        }
                        teachersAllSelected = false;
                        selectedTeachers.clear();
                        tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);
                    } else {        //原来是全部不选，转变为全选
                        for (SignIn.StudentInfo teacher : teachers) {
                            teacher.setSelect(true);
                            if (!selectedTeachers.contains(teacher)) {
                                selectedTeachers.add(teacher);
                            }
                        }
                        teachersAllSelected = true;
                        tv_choose_teacher.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    teacherAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 撤销签到
     */
    private void revokeSignIn() {
        // Builds a comma-separated id list, teachers first and then students; teacher ids t1 and
        // t2 plus student id s1 give "t1,t2,s1". While memberIds is still null or empty, the next
        // id is taken alone, so no leading comma appears.
        String memberIds = null;
        //先来处理老师
        for (SignIn.StudentInfo teacher : selectedTeachers) {
            if (TextUtils.isEmpty(memberIds)) {
                memberIds = teacher.getMemberId();
            } else {
                memberIds = memberIds + "," + teacher.getMemberId();
            }
        }

        //再来处理学生
        for (SignIn.StudentInfo student : selectedStudents) {
            if (TextUtils.isEmpty(memberIds)) {
                memberIds = student.getMemberId();
            } else {
                memberIds = memberIds + "," + student.getMemberId();
            }
        }

        // When nothing is selected on either list, only a prompt is shown and no request is sent.
        if (TextUtils.isEmpty(memberIds)) {
            ToastUtil.showToast(context, "请选择撤销签到人员");
        } else {
            // Form fields of the revoke request; memberIds carries every selected teacher and
            // student in one call.
            Map<String, String> map = new HashMap<>();
            map.put("classId", classId);
            map.put("classTimeId", classTimeId);
            map.put("memberIds", memberIds);
            OkHttpUtil.postWithTokenAsync("https://app.example/api/organization/classConsumeRecord/revocation", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the selection is kept, so the user can tap the bottom bar again.
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("撤回签到返回的结果是：" + json);
                    HttpBaseBean httpBaseBean = gson.fromJson(json, HttpBaseBean.class);
                    if (httpBaseBean.getCode() == 200) {
                        // Refetching after success rebuilds both lists from the server's current
                        // state and clears every selection.
                        ToastUtil.showToast(context, "撤销签到成功");
                        //撤销成功之后，更新界面数据
                        loadRevocationList();
                    } else {
                        ToastUtil.handleErrorResponse(context, json);
                    }
                }
            });
        }
    }

    /**
     * Shows the teachers list; getItemCount and binding read the fragment's teachers field
     * directly, so the adapter must not be used before showData assigns it.
     */
    public class TeacherAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only TeacherViewHolder.
            bindTeacherViewHolder((TeacherViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTeacherViewHolder(parent, viewType);
        }

        @NonNull
        public TeacherViewHolder createTeacherViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_teacher, parent, false);
            return new TeacherViewHolder(view);
        }

        public void bindTeacherViewHolder(@NonNull TeacherViewHolder holder, int position) {
            final SignIn.StudentInfo teacher = teachers.get(position);     //获取当前老师的数据
            // With an address, Glide loads the portrait and uses the default image while loading
            // and on error; with none, the default is set directly, which also replaces any image
            // left from a recycled row.
            if (!TextUtils.isEmpty(teacher.getPortraitAddress())) {
                Glide.with(context).load(teacher.getPortraitAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_teacher_name.setText(teacher.getRealName());
            if (teacher.isSelect()) {
                holder.iv_teacher.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_teacher.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // The listener captures this row's teacher, so each rebind replaces it and a recycled
            // row never toggles a stale item.
            holder.rl_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the last unselected teacher also turns on the header icon: with 3
                    // teachers, once 2 are chosen the third makes the size 3 equal 3.
                    if (!teacher.isSelect()) {      //未选中
                        teacher.setSelect(true);
                        if (!selectedTeachers.contains(teacher)) {
                            selectedTeachers.add(teacher);
                            if (selectedTeachers.size() == teachers.size()) {
                                tv_choose_teacher.setImageResource(R.mipmap.btn_selected_circle);
                                teachersAllSelected = true;
                            }
                        }
                    } else {        //已选中
                        // Deselecting any teacher clears the all-selected state, since at least
                        // one is now off.
                        teacher.setSelect(false);
                        if (selectedTeachers.contains(teacher)) {
                            selectedTeachers.remove(teacher);
                            tv_choose_teacher.setImageResource(R.mipmap.btn_unselected_circle);
                            teachersAllSelected = false;
                        }
                    }
                    // Redraws every row so that all icons match the item flags.
                    TeacherAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        /**
         * Row views for one teacher, bound by ButterKnife when the holder is built.
         */
        class TeacherViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_teacher)
            RelativeLayout rl_teacher;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.iv_teacher)
            ImageView iv_teacher;

            public TeacherViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Follows the TeacherAdapter pattern over the students list, adding the student number and the
     * remaining class count to each row.
     */
    public class StudentAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStudentViewHolder((StudentViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentViewHolder(parent, viewType);
        }

        @NonNull
        public StudentViewHolder createStudentViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            return new StudentViewHolder(view);
        }

        public void bindStudentViewHolder(@NonNull StudentViewHolder holder, int position) {
            final SignIn.StudentInfo student = students.get(position);
            // When an address is present, Glide loads the portrait with the default image as
            // placeholder; with no address, the default is set directly.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context).load(student.getPortraitAddress()).placeholder(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());
            int remainClassTimes = student.getRemainClassTimes();
            // Appending an empty string selects the String overload of setText; passing the int
            // alone would be read as a string resource id.
            holder.tv_class_residue.setText(remainClassTimes + "");
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);
            // A student with 0 remaining classes is drawn in gray and any other in the normal dark
            // colors; both branches set colors because rows are recycled.
            if (remainClassTimes == 0) {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }
            if (student.isSelect()) {
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // Same toggle logic as the teacher rows, keeping selectedStudents, studentsAllSelected
            // and the header icon in step.
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!student.isSelect()) {      //未选中
                        student.setSelect(true);
                        if (!selectedStudents.contains(student)) {
                            selectedStudents.add(student);
                            if (selectedStudents.size() == students.size()) {
                                tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                studentsAllSelected = true;
                            }
                        }
                    } else {        //已选中
                        student.setSelect(false);
                        if (selectedStudents.contains(student)) {
                            selectedStudents.remove(student);
                            tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                            studentsAllSelected = false;
                        }
                    }
                    StudentAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads students directly; the adapter is created only after that list is assigned.
            return students.size();
        }

        /**
         * Row views for one student, bound by ButterKnife in the constructor.
         */
        class StudentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_student)
            RelativeLayout rl_student;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_no)
            TextView tv_student_no;
            @BindView(R.id.tv_class_residue)
            TextView tv_class_residue;
            @BindView(R.id.tv_class_text)
            TextView tv_class_text;
            @BindView(R.id.iv_student)
            ImageView iv_student;

            public StudentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
