/*
 * Shows the students of one scheduled lesson and lets a manager pick some of them and submit a
 * leave request for them. loadData reads the token and the class and lesson ids from the host
 * activity, then loadStudents fetches the list and updateStudentList installs a fresh adapter.
 * onClick, the row listeners and the dialogs edit the shared selection state: students,
 * selectedStudents, zeroTimesStudents and allSelected. Submitting joins the selected member ids,
 * asks for an optional reason and posts the request; on success the list reloads, which resets
 * every selection. A student whose remaining lesson count is zero is never added to
 * selectedStudents.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.signinmg.SignInManagerActivity;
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
 * desc   : 签到管理-请假页
 */
public class LeaveFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;
    @BindView(R.id.tv_choose_student)
    ImageView tv_choose_student;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;

    /**
     * Recreated on every successful load and null until the first list arrives, which the
     * select-all branch of onClick checks.
     */
    private StudentAdapter studentAdapter;
    /**
     * Replaced whole by each successful response and null before it; the adapter reads this field
     * directly for its rows and count.
     */
    private ArrayList<Leave.StudentInfo> students;

    /**
     * Read once in loadData and reused for both requests; scheduleId and classId go into the list
     * query and the submit form.
     */
    private String token;
    private String classId;
    private String scheduleId;

    // 选中的同学
    private boolean allSelected = false;
    /**
     * Holds the same StudentInfo objects as students, found again through contains and remove;
     * loadStudents clears it before each fetch.
     */
    private ArrayList<Leave.StudentInfo> selectedStudents = new ArrayList<>();
    // 剩余课时为0的同学
    private ArrayList<Leave.StudentInfo> zeroTimesStudents = new ArrayList<>();

    /**
     * Built from selectedStudents when the bottom bar is tapped and read later by submitLeave, so
     * it reflects the selection at that tap; remark is set by the reason dialog just before
     * submitting.
     */
    private String memberIds;
    private String remark;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_leave, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        // The host must be SignInManagerActivity or this cast fails; its class time id is used as
        // scheduleId.
        SignInManagerActivity signInManagerActivity = (SignInManagerActivity) getActivity();
        scheduleId = signInManagerActivity.getClassTimeId();
        classId = signInManagerActivity.getClassId();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(linearLayoutManager);

        tv_choose_student.setOnClickListener(this);
        rl_bottom_layout.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        loadStudents();
    }

    /**
     * 加载学生列表
     */
    private void loadStudents() {
        // Without a connection only the retry panel is shown and no request is made; the retry
        // button calls back into this method.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rv_student.setVisibility(View.GONE);
            rl_choose_student.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.GONE);
        } else {
            rv_student.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.VISIBLE);

            // Selection is reset before the fetch, so a reload after a successful submit starts
            // with nothing checked; the old rows stay on screen until the response replaces them.
            allSelected = false;
            tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            if (students != null) {
                for (Leave.StudentInfo student : students) {
                    student.setSelect(false);
                }
                studentAdapter.notifyDataSetChanged();
            }
            // Both lists are cleared here because updateStudentList only appends to
            // zeroTimesStudents; without this, zero-lesson students would be counted twice after a
            // reload.
            selectedStudents.clear();
            zeroTimesStudents.clear();

            // 加载学员列表
            rl_loading_gray.setVisibility(View.VISIBLE);
            OkHttpUtil.getWithTokenAsync(
                    "https://school.example/api/organization/leave/getStudentByLeave?scheduleId=" + scheduleId
                            + "&classId=" + classId,
                    token,
                    new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // A failed request ends in the same state as having no connection:
                            // list and actions hidden, retry panel shown.
                            rl_loading_gray.setVisibility(View.GONE);
                            rv_student.setVisibility(View.GONE);
                            rl_choose_student.setVisibility(View.GONE);
                            rl_bottom_layout.setVisibility(View.GONE);
                            rl_get_net_again.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(context, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("获取请假列表的结果是：" + response);
                            rl_loading_gray.setVisibility(View.GONE);
                            Leave leave = gson.fromJson(response, Leave.class);
                            // Only code 200 replaces the list; any other code leaves students and
                            // the adapter as they were and passes the raw response to the error
                            // toast.
                            switch (leave.getCode()) {
                                case 200:
                                    students = leave.getData();
                                    updateStudentList();
                                    break;
                                default:
                                    ToastUtil.handleErrorResponse(context, response);
                                    break;
                            }
                        }
                    }
            );
        }
    }

    /**
     * 更新学生列表
     */
    private void updateStudentList() {
        // An empty list hides select-all and the submit bar and shows the empty message; the
        // adapter is still installed and simply has no rows.
        if (students.size() > 0) {
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_choose_student.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        // A new adapter per response; it reads the students field, so it always shows the latest
        // list.
        studentAdapter = new StudentAdapter();
        rv_student.setAdapter(studentAdapter);

        // Collects the zero-lesson students; the row listener adds this count to the selection
        // size to tell when every selectable student is checked.
        for (Leave.StudentInfo student : students) {
            if (student.getRemainClassTimes() == 0) {
                zeroTimesStudents.add(student);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadStudents();
                break;

            case R.id.tv_choose_student:
                // Ignored until a list has loaded.
                if (students == null || studentAdapter == null) {
                    break;
                }
                // allSelected mirrors the header icon; when it is set, this tap unchecks every row
                // and empties the selection.
                if (allSelected) {
                    // 清空选择
                    for (Leave.StudentInfo student : students) {
                        student.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    // 全部选择
                    int zeroSize = 0;
                    // Example: four students with 2, 0, 1 and 3 lessons left give three checked
                    // rows, zeroSize 1, a ticked header and a tip naming one student. contains
                    // keeps students already picked by row taps from being added twice.
                    for (Leave.StudentInfo student : students) {
                        if (student.getRemainClassTimes() > 0) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                            }
                        } else {
                            zeroSize++;
                        }
                    }

                    // If every student has zero lessons nothing gets selected, allSelected stays
                    // false and only the tip appears.
                    if (selectedStudents.size() > 0) {
                        allSelected = true;
                        tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    if (zeroSize > 0) {
                        showTipDialog("剩余课时为0的" + zeroSize + "个学生,无法请假", "提示");
                    }
                }
                // Rebinds all rows so their icons follow the new select flags.
                studentAdapter.notifyDataSetChanged();
                break;

            case R.id.rl_bottom_layout:
                // Reset so ids from an earlier submission never carry over. Ids are joined with
                // commas in selection order, for example ids 12 and 7 give "12,7".
                memberIds = null;
                for (Leave.StudentInfo student : selectedStudents) {
                    if (TextUtils.isEmpty(memberIds)) {
                        memberIds = student.getMemberId();
                    } else {
                        memberIds = memberIds + "," + student.getMemberId();
                    }
                }
                // An empty selection stops here with a toast; otherwise the reason dialog decides
                // whether anything is submitted.
                if (TextUtils.isEmpty(memberIds)) {
                    ToastUtil.showToast(context, "请选择请假人员");
                } else {
                    showLeaveReasonDialog();
                }
                break;
        }
    }

    /**
     * 弹窗提示
     * @param content
     */
    private void showTipDialog(String content, String title) {
        // Used by both the select-all and the row taps to explain why zero-lesson students cannot
        // be picked.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        tv_title.setText(title);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it; the confirm text dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 输入请假理由的弹窗
     */
    private void showLeaveReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_leave_remark, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        EditText et_remark = view.findViewById(R.id.et_remark);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_title.setText("请假理由");
        // 确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because submitLeave reads remark and memberIds from fields; an
                // empty reason is allowed and just left out of the form.
                String content = et_remark.getText().toString().trim();
                remark = content;
                dialog.dismiss();
                // Submitting happens only on confirm; cancel closes the dialog and keeps the
                // selection.
                submitLeave();
            }
        });
        // 取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交课时请假
     */
    private void submitLeave() {
        // memberIds is non-empty here, since the bottom bar opens the reason dialog only for a
        // non-empty id list.
        Map<String, String> params = new HashMap<>();
        params.put("memberIds", memberIds);
        params.put("classId", classId);
        params.put("scheduleId", scheduleId);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }

        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/leave/leave",
                params,
                token,
                new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On failure the selection stays as it was, so submit can be tapped again.
                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("请假返回的结果是：" + response);
                        HttpBaseBean httpBaseBean = gson.fromJson(response, HttpBaseBean.class);
                        switch (httpBaseBean.getCode()) {
                            case 200:
                                ToastUtil.showToast(context, "请假处理成功");
                                // Reloading fetches fresh lesson counts and clears the selection,
                                // because loadStudents resets the select flags and both lists.
                                loadStudents();
                                break;
                            default:
                                ToastUtil.handleErrorResponse(context, response);
                                break;
                        }
                    }
                });
    }

    /**
     * 学生列表适配器
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        @NonNull
        @Override
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            return new StudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
            // students is non-null here, since the adapter is installed only after a successful
            // load.
            final Leave.StudentInfo student = students.get(position);

            // Rows without a portrait address get the placeholder directly; Glide shows the same
            // image while loading and on error.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context)
                        .load(student.getPortraitAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());

            // remainTimes decides three things for the row: gray text, a forced unchecked icon,
            // and a tap that shows a tip instead of toggling.
            final int remainTimes = student.getRemainClassTimes();
            holder.tv_class_residue.setText(remainTimes + "");
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);

            if (remainTimes == 0) {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }

            // Example: a student flagged as selected but with 0 lessons left still gets the
            // unchecked icon.
            if (student.isSelect() && remainTimes != 0) {
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            if (remainTimes == 0) {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // The listener is replaced on each bind and captures this row's student and
            // remainTimes, so a recycled holder acts on the student it was last bound to.
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remainTimes == 0) {
                        holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
                        showTipDialog("剩余课时为0,无法请假", "提示");
                    } else {
                        if (!student.isSelect()) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                                // Example: 5 students, 2 with zero lessons; checking the third
                                // selectable one gives 3 + 2 == 5 and the header flips to
                                // selected.
                                if ((selectedStudents.size() + zeroTimesStudents.size()) == students.size()) {
                                    tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                    allSelected = true;
                                }
                            }
                        } else {
                            // Unchecking any one row clears the header state.
                            student.setSelect(false);
                            if (selectedStudents.contains(student)) {
                                selectedStudents.remove(student);
                                tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                                allSelected = false;
                            }
                        }

                        // Refreshes every row, though only this row's flag changed.
                        StudentAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the same list as onBindViewHolder, so the count and positions stay in step
            // with the students field.
            return students.size();
        }

        /**
         * Its fields are filled from the item layout in the constructor, and onBindViewHolder uses
         * them without null checks.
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

            public StudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
