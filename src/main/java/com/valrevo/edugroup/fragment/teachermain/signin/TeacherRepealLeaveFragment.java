/*
 * Shows the students on leave for one class session, lets the teacher pick some or all of them,
 * and posts their member ids to revoke the leave. loadData reads the token and ids, loadLeaveList
 * fetches the list, refreshList shows it through a new StudentAdapter, and submitRevoke posts the
 * selection and reloads on success. Selection is kept in two places that must stay in step: the
 * select flag on each StudentInfo, which the adapter draws, and the selectedStudents list, which
 * submitRevoke reads. allSelected mirrors the header circle and decides which way a header click
 * goes.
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
import com.valrevo.edugroup.bean.signinmg.Leave;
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
 * 教务端-考勤签到-撤销请假
 */
public class TeacherRepealLeaveFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_check)
    ImageView iv_choose_student;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String token;
    private String scheduleId;
    private String classId;
    private String extraParam;
    /**
     * List from the last successful fetch; it stays null until then, and each fetch replaces it
     * with new objects.
     */
    private ArrayList<Leave.StudentInfo> students;
    private StudentAdapter adapter;
    /**
     * True when the header circle shows selected; a header click clears everything when true and
     * selects everyone when false.
     */
    private boolean allSelected = false;
    private ArrayList<Leave.StudentInfo> selectedStudents = new ArrayList<>();
    /**
     * Counted together with selectedStudents when a row click decides whether every row is now
     * chosen.
     */
    private ArrayList<Leave.StudentInfo> excludedStudents = new ArrayList<>();

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_teacher_repeal_leave, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Both requests send this token; it is read once per loadData call.
        token = SharedPrefsUtil.getString(context, "token", null);
        // The cast requires the fragment to be hosted by TeacherSignInManagerActivity, which
        // supplies the session and class ids used in the list url and the revoke body.
        TeacherSignInManagerActivity activity = (TeacherSignInManagerActivity) getActivity();
        scheduleId = activity.getClassTimeId();
        classId = activity.getClassId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(layoutManager);
        iv_choose_student.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadLeaveList();
    }

    //获取请假列表
    private void loadLeaveList() {
        // When CommonUtil.isNetWifiConnect reports false, only the retry layer is shown and no
        // request is made; its button calls this method again.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // Selection is reset before the request so the header and rows start unselected after
            // a reload; only objects held in selectedStudents have their flags cleared.
            allSelected = false;
            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            for (Leave.StudentInfo student : selectedStudents) {
                student.setSelect(false);
            }
            selectedStudents.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The gray loading layer stays up until either callback hides it.
            rl_loading_gray.setVisibility(View.VISIBLE);
            String url = "https://edu.app.example/api/organization/leave/getStudentByRevoke?scheduleId="
                    + scheduleId + "&classId=" + classId;
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    // A failed request switches to the retry layer; any list already shown stays
                    // in the adapter.
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取请假列表的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    Leave leave = gson.fromJson(response, Leave.class);
                    // Only code 200 replaces students; any other code keeps the previous list and
                    // passes the raw response to ToastUtil to report the error.
                    if (leave.getCode() == 200) {
                        students = leave.getData();
                        refreshList();
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    private void refreshList() {
        // An empty list hides the bottom bar with the revoke action and the select-all row, and
        // shows the empty text instead.
        if (students.size() > 0) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_bottom_layout.setVisibility(View.GONE);
            rl_choose_student.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is set on every refresh; it reads the students field directly, so it
        // shows the list just assigned.
        adapter = new StudentAdapter();
        rv_student.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadLeaveList();
                break;
            case R.id.iv_check:
                if (allSelected) {
                    // Deselect-all walks the whole list rather than just selectedStudents, so
                    // every flag ends false before the list is cleared.
                    for (Leave.StudentInfo student : students) {
                        student.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    // Select-all flags every student and adds each one not already held, so
                    // selectedStudents gets no duplicates; with 4 students and 1 already chosen, 3
                    // are added and the size becomes 4.
                    for (Leave.StudentInfo student : students) {
                        student.setSelect(true);
                        if (!selectedStudents.contains(student)) {
                            selectedStudents.add(student);
                        }
                    }
                    allSelected = true;
                    iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                }
                // Rebinds every row so each circle follows the new flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_operation:
                submitRevoke();
                break;
            default:
                break;
        }
    }

    //撤销请假
    private void submitRevoke() {
        // Joins the member ids of the chosen students with commas in selection order, so ids 11
        // and 12 give 11,12; memberIds starts null, so the first id is taken alone.
        String memberIds = null;
        for (Leave.StudentInfo student : selectedStudents) {
            memberIds = TextUtils.isEmpty(memberIds) ? student.getMemberId() : memberIds + "," + student.getMemberId();
        }
        // With nothing selected memberIds stays null, so a prompt is shown and no request is sent.
        if (TextUtils.isEmpty(memberIds)) {
            ToastUtil.showToast(context, "请选择撤销请假人员");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberIds", memberIds);
        params.put("classId", classId);
        params.put("scheduleId", scheduleId);
        // The body carries the joined ids together with the class and session ids read in
        // loadData.
        OkHttpUtil.postWithTokenAsync("https://edu.app.example/api/organization/leave/revoke", params, token,
                new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean baseBean = gson.fromJson(response, HttpBaseBean.class);
                if (baseBean.getCode() == 200) {
                    ToastUtil.showToast(context, "撤销请假成功");
                    // A successful revoke reloads the list, which clears the selection and shows
                    // the list the server now returns.
                    loadLeaveList();
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    /**
     * Draws one row per entry of the fragment's students field and changes the fragment's
     * selection state directly from row clicks.
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {
        @NonNull
        @Override
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            return new StudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final StudentViewHolder holder, final int position) {
            final Leave.StudentInfo student = students.get(position);
            // Rows without a portrait address get the placeholder directly; with one, Glide shows
            // the placeholder while loading and if loading fails.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context).load(student.getPortraitAddress()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());
            //剩余课时
            int remainClassTimes = student.getRemainClassTimes();
            holder.tv_class_residue.setText(remainClassTimes + "");
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);
            // Zero remaining class hours greys both the count and its label; other values set the
            // normal colours back, which matters because a recycled row keeps the colour last set.
            if (remainClassTimes == 0) {
                //剩余课时为0，文字变灰
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }
            // The circle is drawn from the student's own flag, so a selection survives scrolling
            // and rebinding.
            if (student.isSelect()) {
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting adds the student and checks the header once the selected and
                    // excluded counts reach the list size: with 5 students, 4 selected and none
                    // excluded, the fifth click gives 5 == 5. The contains checks keep a student
                    // from being held twice.
                    if (!student.isSelect()) {
                        student.setSelect(true);
                        if (!selectedStudents.contains(student)) {
                            selectedStudents.add(student);
                            if (selectedStudents.size() + excludedStudents.size() == students.size()) {
                                iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                allSelected = true;
                            }
                        }
                    } else {
                        // Deselecting any row unchecks the header and clears allSelected, since
                        // the list can no longer be fully selected.
                        student.setSelect(false);
                        if (selectedStudents.contains(student)) {
                            selectedStudents.remove(student);
                            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                            allSelected = false;
                        }
                    }
                    // Redraws all rows so this row's circle follows the changed flag.
                    StudentAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's students field; refreshList only sets an adapter after students
            // has been assigned from a response.
            return students.size();
        }

        class StudentViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.rl_student)
            RelativeLayout rl_student;

            /**
             * Binding in the constructor fills the seven view fields from the row view before
             * onBindViewHolder uses them.
             */
            public StudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
