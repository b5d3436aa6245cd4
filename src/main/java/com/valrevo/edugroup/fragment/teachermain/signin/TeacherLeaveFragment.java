/*
 * Lists the students of one scheduled class and lets a teacher record leave for those who still
 * have class times remaining. loadData reads the token and the class and schedule ids, then
 * loadStudents fetches the list. showStudents shows the list and records which students have zero
 * remaining times. Selection is kept in two places that must agree: each StudentInfo's select
 * flag, which drives the row icons, and selectedStudents, which is submitted. Tapping the
 * operation text joins the selected member ids, a dialog collects an optional remark, and
 * submitLeave posts them and reloads, which clears the selection.
 */
package com.valrevo.edugroup.fragment.teachermain.signin;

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
 * 课程请假
 */
public class TeacherLeaveFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound to the iv_check view; it acts as the select-all toggle, and its icon is kept in step
     * with allSelected.
     */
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

    /**
     * Null until the first successful load; it is replaced on every reload, and the adapter
     * indexes into it directly.
     */
    private ArrayList<Leave.StudentInfo> students;
    private StudentAdapter studentAdapter;
    private String token;
    private String scheduleId;
    private String classId;

    private boolean allSelected = false;
    /**
     * The students picked for leave, holding the same objects as students; the contains checks
     * before each add keep entries unique.
     */
    private ArrayList<Leave.StudentInfo> selectedStudents = new ArrayList<>();
    /**
     * Students with zero remaining class times, filled by showStudents; together with
     * selectedStudents it tells when every selectable row has been picked.
     */
    private ArrayList<Leave.StudentInfo> zeroTimeStudents = new ArrayList<>();
    /**
     * Comma-joined member ids, rebuilt on each tap of the operation text and read later by
     * submitLeave.
     */
    private String memberIds;
    /**
     * Trimmed text from the remark dialog; it is left out of the request when empty.
     */
    private String remark;

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_teacher_leave, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        // The host must be TeacherSignInManagerActivity, or this cast throws.
        TeacherSignInManagerActivity act = (TeacherSignInManagerActivity) getActivity();
        scheduleId = act.getClassTimeId();
        classId = act.getClassId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(layoutManager);

        iv_choose_student.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadStudents();
    }

    private void loadStudents() {
        // With no connection, only the retry panel is shown and the list stays as it was; the
        // retry button calls this method again.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The selection is reset before each fetch so that picks from the old list cannot be
            // submitted against the new one; students is null only before the first successful
            // load.
            allSelected = false;
            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            if (students != null) {
                for (Leave.StudentInfo student : students) {
                    student.setSelect(false);
                }
                studentAdapter.notifyDataSetChanged();
            }
            selectedStudents.clear();
            // Cleared here because showStudents appends to it, so a reload would otherwise count
            // the same students twice.
            zeroTimeStudents.clear();
            // The loading overlay is hidden again in both the failure and the success callback.
            rl_loading_gray.setVisibility(View.VISIBLE);
            String url = "https://school.example/api/organization/leave/getStudentByLeave?scheduleId=" + scheduleId + "&classId=" + classId;
            // scheduleId and classId go into the query string exactly as read from the activity.
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取请假列表的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    Leave leave = gson.fromJson(response, Leave.class);
                    // A code of 200 in the body marks success; any other code is passed to the
                    // shared error handler, and the old list stays.
                    if (leave.getCode() == 200) {
                        students = leave.getData();
                        showStudents();
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    //显示学生列表
    private void showStudents() {
        // For an empty list the bottom bar and the select-all row are hidden and only the empty
        // text shows.
        if (students.size() > 0) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_bottom_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.GONE);
        }
        // A new adapter is attached on every load instead of notifying the old one, so the adapter
        // always reads the current students list.
        studentAdapter = new StudentAdapter();
        rv_student.setAdapter(studentAdapter);

        for (Leave.StudentInfo student : students) {
            if (student.getRemainClassTimes() == 0) {
                zeroTimeStudents.add(student);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int count;
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadStudents();
                break;
            case R.id.iv_check:
                // The selection is rebuilt from scratch in both branches of the toggle.
                selectedStudents.clear();
                if (allSelected) {
                    for (Leave.StudentInfo student : students) {
                        student.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    // Counts the students skipped for having zero times. Example: with 5 students
                    // of whom 2 have zero, 3 are selected, count is 2 and the dialog reports 2.
                    count = 0;
                    for (Leave.StudentInfo student : students) {
                        if (student.getRemainClassTimes() > 0) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);//选择学生
                            }
                        } else {
                            count++;
                        }
                    }
                    // If every student has zero times, nothing is selected and the header stays
                    // unselected.
                    if (selectedStudents.size() > 0) {
                        allSelected = true;
                        iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    if (count > 0) {
                        showMessageDialog("剩余课时为0的" + count + "个学生,无法请假", "提示");
                    }
                }
                // Every row's icon depends on its select flag, so all rows are redrawn.
                studentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_operation:
                // Example: selected ids a, b and c give "a,b,c". The first id is assigned directly
                // because the value starts out null.
                memberIds = null;
                for (Leave.StudentInfo student : selectedStudents) {
                    if (TextUtils.isEmpty(memberIds)) {
                        memberIds = student.getMemberId();
                    } else {
                        memberIds = memberIds + "," + student.getMemberId();
                    }
                }
                // An empty selection only shows a toast and opens no dialog.
                if (TextUtils.isEmpty(memberIds)) {
                    ToastUtil.showToast(context, "请选择请假人员");
                } else {
                    showLeaveDialog();
                }
                break;
        }
    }

    //请假理由
    private void showLeaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_leave_remark, null);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        TextView tv_sure = viewDialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = viewDialog.findViewById(R.id.tv_cancel);
        final EditText et_remark = viewDialog.findViewById(R.id.et_remark);
        builder.setView(viewDialog);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the dialog layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_title.setText("请假理由");
        //确认
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sRemark = et_remark.getText().toString().trim();
                remark = sRemark;
                dialog.dismiss();
                // The dialog is closed first; the request uses the memberIds built when the
                // operation text was tapped.
                submitLeave();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //消息
    private void showMessageDialog(String text, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        TextView tv_sure = viewDialog.findViewById(R.id.tv_sure);
        TextView tv_text = viewDialog.findViewById(R.id.tv_text);
        tv_text.setText(text);
        tv_title.setText(title);
        builder.setView(viewDialog);
        final AlertDialog dialog = builder.create();
        // Touching outside does not close this dialog; its confirm button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //确认
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //提交请假
    private void submitLeave() {
        Map<String, String> params = new HashMap<>();
        params.put("memberIds", memberIds);
        params.put("classId", classId);
        params.put("scheduleId", scheduleId);
        // The remark key is sent only when text was entered.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        String url = "https://school.example/api/organization/leave/leave";
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("请假返回的结果是：" + response);
                HttpBaseBean baseBean = gson.fromJson(response, HttpBaseBean.class);
                // On success the list is reloaded, which also clears every selection.
                if (baseBean.getCode() == 200) {
                    ToastUtil.showToast(context, "请假处理成功");
                    loadStudents();
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    /**
     * Rows read the fragment's students list and update the fragment's selection fields and header
     * icon directly.
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        @Override
        @NonNull
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public StudentViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            return new StudentViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
            bindStudent(holder, position);
        }

        public void bindStudent(@NonNull final StudentViewHolder holder, int position) {
            // position indexes students, which the adapter is only created from after a successful
            // load.
            final Leave.StudentInfo student = students.get(position);
            // Without a portrait address the placeholder image is set directly; with one, Glide
            // shows the same placeholder while loading and on error.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context).load(student.getPortraitAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());
            final int remainClassTimes = student.getRemainClassTimes();
            // The count is made a string, because setText with an int would look it up as a
            // resource id.
            holder.tv_class_residue.setText(remainClassTimes + "");
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);
            // Rows with zero remaining times are greyed out to show they cannot be picked.
            if (remainClassTimes == 0) {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            } else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }

            // A row shows as selected only when its flag is set and it still has times remaining.
            if (student.isSelect() && remainClassTimes != 0) {
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }
            if (remainClassTimes == 0) {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // The listener keeps the student and the remaining count from bind time, and each
            // later rebind replaces it.
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (remainClassTimes == 0) {
                        holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
                        showMessageDialog("剩余课时为0,无法请假", "提示");
                    } else {
                        if (!student.isSelect()) {
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)) {
                                selectedStudents.add(student);
                                // The header turns selected once picked rows plus zero-time rows
                                // cover the whole list. Example: 6 students with 2 at zero reach 4
                                // + 2 = 6 on the fourth pick.
                                if ((selectedStudents.size() + zeroTimeStudents.size()) == students.size()) {
                                    iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                    allSelected = true;
                                }
                            }
                        } else {
                            student.setSelect(false);
                            if (selectedStudents.contains(student)) {
                                selectedStudents.remove(student);
                                // Removing any one pick means not all are selected, so the header
                                // is cleared.
                                iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                                allSelected = false;
                            }
                        }
                        // Rebinds every row so that icons and flags stay in step after the change.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        /**
         * Holds one row's views for reuse by the RecyclerView.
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
                // Fills the annotated fields from the row view through the matching binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
