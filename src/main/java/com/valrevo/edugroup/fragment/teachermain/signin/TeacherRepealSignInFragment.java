/*
 * Lists the students of one class session whose sign-in can be revoked, lets the teacher select
 * some or all of them, and posts that selection to revoke it. loadData reads the token and the
 * class and session ids, then loadRepealMembers fetches the list, and showStudents installs a new
 * StudentAdapter for it. Taps on rows and on the select-all icon keep three things in step: each
 * student's select flag, the selectedStudents list, and the allSelected flag with its icon. After
 * a successful revocation the list is fetched again, which first clears every selection.
 */
package com.valrevo.edugroup.fragment.teachermain.signin;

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
import com.valrevo.edugroup.activity.teacher.signin.TeacherSignInManagerActivity;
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

public class TeacherRepealSignInFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_check) ImageView iv_choose_student;
    @BindView(R.id.rv_student) RecyclerView rv_student;
    @BindView(R.id.tv_operation) TextView tv_operation;
    @BindView(R.id.tv_empty) TextView tv_empty;
    @BindView(R.id.rl_loading_gray) RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_bottom_layout) RelativeLayout rl_bottom_layout;
    @BindView(R.id.rl_choose_student) RelativeLayout rl_choose_student;
    @BindView(R.id.rl_get_net_again) RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * The token comes from shared preferences and may be null if none was saved. Both ids come
     * from the hosting activity in loadData and are sent with both requests.
     */
    private String token,classId, classTimeId; //注意：这里的classId是班级的ID，不是classTimeId(不是课节ID)
    /**
     * Mirrors the select-all icon. It is set true when every listed student is selected, and false
     * as soon as one is deselected or the list is reloaded.
     */
    private boolean allSelected = false;
    /**
     * Students currently chosen for revocation, in the order they were chosen. That order sets the
     * order of ids in the submitted memberIds string.
     */
    private ArrayList<SignIn.StudentInfo> selectedStudents = new ArrayList<>();
    /**
     * students holds the list from the last successful response and stays null until the first one
     * arrives.
     */
    private ArrayList<SignIn.StudentInfo> students, tempStudents = new ArrayList<>();
    /**
     * Null until the first successful load; a new instance is created for every load.
     */
    private StudentAdapter studentAdapter;

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_teacher_repeal_signin, null);
        // Fills the @BindView fields from the inflated layout before loadData uses any of them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context,"token",null);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        TeacherSignInManagerActivity teacherSignInManagerActivity = (TeacherSignInManagerActivity) getActivity();
        classTimeId = teacherSignInManagerActivity.getClassTimeId();
        classId = teacherSignInManagerActivity.getClassId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(layoutManager);
        // All three views share this fragment as their listener, and onClick dispatches by view
        // id.
        iv_choose_student.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        loadRepealMembers();
    }

    /**
     * 获取可以撤销签到的学生列表
     */
    private void loadRepealMembers() {
        // Without a connection, only the retry panel is shown; the list and the current selection
        // are left as they are.
        if (!CommonUtil.isNetWifiConnect(context)) { //无网络
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            allSelected = false;
            // Flags are cleared on the selected objects before the list is emptied, so the rows
            // still on screen redraw unticked while the new request runs.
            for (SignIn.StudentInfo student : selectedStudents) {
                student.setSelect(false);
            }
            selectedStudents.clear(); //移除所有的已选择的学生
            if (studentAdapter != null) {
                studentAdapter.notifyDataSetChanged();
            }
            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            rl_loading_gray.setVisibility(View.VISIBLE);
            // Both ids are concatenated into the query string as they are.
            String url = "https://school.example/api/organization/classConsumeRecord/revocationGetMembers?classTimeId="+classTimeId+"&classId="+classId;
            OkHttpUtil.getWithTokenAsync(url,token,new OkHttpUtil.ResultCallback() {
                // On failure the spinner is hidden and the retry panel is shown; its button calls
                // loadRepealMembers again.
                @Override public void onFailure(Request request,IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);

                }
                @Override public void onSuccess(String result) {
                    LogUtil.isE("获取撤回签到列表的结果是："+result);
                    rl_loading_gray.setVisibility(View.GONE);
                    // The body is parsed into SignIn. Code 200 means success; any other code
                    // passes the raw body to ToastUtil.handleErrorResponse.
                    SignIn signInResult = gson.fromJson(result,SignIn.class);
                    if (signInResult.getCode() == 200) { //请求成功
                        SignIn.Data data = signInResult.getData();
                        showStudents(data);
                    } else { //请求失败
                        ToastUtil.handleErrorResponse(context,result);
                    }
                }
            });
        }
    }

    /**
     * 显示学员管理列表
     */
    private void showStudents(SignIn.Data data) {
        // A new adapter is set rather than notifying the old one, so every row is rebuilt from the
        // new list.
        students = data.getStudents();
        studentAdapter = new StudentAdapter();
        rv_student.setAdapter(studentAdapter);
        // An empty list hides the bottom bar and the select-all row and shows the empty text
        // instead.
        if(students.size() > 0) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_bottom_layout.setVisibility(View.GONE);
            rl_choose_student.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again :
                loadRepealMembers();
                break;
            case R.id.iv_check : //全部选择
                // When all are already selected, the icon tap deselects every student and empties
                // the selection list.
                if (allSelected) {
                    for(SignIn.StudentInfo student:students) {
                        student.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    for (SignIn.StudentInfo student:students) {
                        student.setSelect(true);
                        // The contains check skips students already picked one at a time. For
                        // example, with 2 of 5 already selected, the list ends with 5 entries, not
                        // 7.
                        if (!selectedStudents.contains(student))
                            selectedStudents.add(student);
                    }
                    allSelected = true;
                    iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                }
                // Redraws every row so the tick icons match the new flags.
                studentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_operation : //提交撤销
                submitRepeal();
                break;
        }
    }

    /**
     * 提交撤回签到
     */
    private void submitRepeal() {
        // Joins the selected ids with commas in selection order; for example, members 11, 12 and
        // 13 give "11,12,13". memberIds starts as null, and TextUtils.isEmpty treats null as
        // empty, so the first id is taken on its own.
        String memberIds = null;
        for (SignIn.StudentInfo student:selectedStudents) {
            if (TextUtils.isEmpty(memberIds)) { //第一次
                memberIds = student.getMemberId();
            } else { //不是第一次
                memberIds += "," + student.getMemberId();
            }
        }

        Map<String,String> params = new HashMap<>();
        // With nothing selected, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(memberIds)) { //无选择
            ToastUtil.showToast(context,"请选择撤销签到人员");
        } else {//有选择
            params.put("classId",classId); //班级Id
            params.put("classTimeId",classTimeId); //课节ID
            params.put("memberIds",memberIds); //要撤销签到的人的ID
            String url = "https://school.example/api/organization/classConsumeRecord/revocation";
            // Sends the class id, session id and joined member ids with the token in a POST.
            OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(context,"网络异常,请稍后再试");

                }
                @Override public void onSuccess(String result) {
                    LogUtil.isE("撤回签到返回的结果是："+result);
                    HttpBaseBean httpBaseBean = gson.fromJson(result,HttpBaseBean.class);
                    // On code 200 the list is reloaded, which also resets every selection and the
                    // select-all icon.
                    if (httpBaseBean.getCode() == 200) {//提交撤销成功
                        ToastUtil.showToast(context,"撤销签到成功");
                        loadRepealMembers();//重新加载列表
                    } else {
                        ToastUtil.handleErrorResponse(context,result);
                    }
                }
            });
        }
    }


    /**
     * 学员管理列表的适配器
     */
    public class StudentAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates StudentViewHolder
            // instances.
            bindStudent((StudentViewHolder) holder,position);
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentViewHolder(parent,viewType);
        }

        /**
         * The second parameter receives the view type and is not used.
         */
        @NonNull public StudentViewHolder createStudentViewHolder(@NonNull ViewGroup parent,int positon) {
            // Inflating against the parent without attaching it gives the row the RecyclerView's
            // layout params, while leaving the attaching to the RecyclerView itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student,parent,false);
            return new StudentViewHolder(view);
        }

        public void bindStudent(@NonNull StudentViewHolder holder,int position) {
            // Reads from the fragment's students field, so the rows always show the list last
            // assigned in showStudents.
            final SignIn.StudentInfo student = students.get(position);
            // An empty or null portrait address shows the placeholder directly. Otherwise Glide
            // shows the same placeholder while loading and on error.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context).load(student.getPortraitAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号："+student.getSno());
            int remainClasses = student.getRemainClassTimes(); //剩余课时
            holder.tv_class_residue.setText(""+remainClasses);
            CommonUtil.setPriceTextType(context,holder.tv_class_residue);
            // Zero remaining periods grey out both the count and its label. Both branches set
            // colours because a reused row would otherwise keep the previous student's colour.
            if (remainClasses == 0) {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }
            // The tick icon is redrawn from the student's flag on every bind, so recycled rows
            // show the right state.
            if (student.isSelect()) {
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // The listener is replaced on every bind and captures the student at this position.
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!student.isSelect()) { //点击前未选中
                        student.setSelect(true);
                        if (!selectedStudents.contains(student)) { //集合里还不包括就加入集合
                            selectedStudents.add(student);
                            // Select-all turns on only when the selection count reaches the list
                            // size; for example, 4 of 5 leaves it off, and tapping the fifth turns
                            // it on.
                            if (selectedStudents.size() == students.size()) { //当前已选择的个数等于课程的学生总数
                                iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);//那么全选就应该选中
                                allSelected = true;
                            }
                        }
                    } else { //点击前已选中
                        student.setSelect(false);
                        // Deselecting any one student turns select-all off.
                        if (selectedStudents.contains(student)) { //集合里已经包括就要去掉集合
                            selectedStudents.remove(student);
                            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);//那么全选就要变成不选中
                            allSelected = false;
                        }
                    }
                    // Refreshes the whole list so this row's icon reflects its new state.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The adapter is created only after students has been assigned in showStudents.
         */
        @Override public int getItemCount() { return students.size(); }

        /**
         * Binds its annotated views in the constructor, once for each inflated row.
         */
        class StudentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_student) RelativeLayout rl_student;
            @BindView(R.id.civ_portrait) CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name) TextView tv_student_name;
            @BindView(R.id.tv_student_no) TextView tv_student_no;
            @BindView(R.id.tv_class_residue) TextView tv_class_residue; //课节剩余
            @BindView(R.id.tv_class_text) TextView tv_class_text;
            @BindView(R.id.iv_student) ImageView iv_student;
            public StudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
