/*
 * Shows the students whose leave can be revoked for one class session, lets the user pick some or
 * all of them, and posts the revoke request. loadData reads the token and the session and class
 * ids, then loadStudents fetches the list. showStudentList builds a StudentAdapter over the
 * students field. The row click handler and the header select-all toggle both keep the shared
 * selectedStudents list, the allSelected flag and each StudentInfo's select flag in step.
 * revokeLeave joins the selected member ids and, on success, calls loadStudents again, which
 * clears the selection and refetches.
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

public class RepealLeaveFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;
    @BindView(R.id.tv_choose_student)
    ImageView tv_choose_student;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Read once in loadData and sent with both the list fetch and the revoke post.
     */
    private String token;
    /**
     * Both ids come from the host activity and appear in the list query string and in the revoke
     * form.
     */
    private String scheduleId;
    private String classId;
    /**
     * Null until the first successful fetch; the adapter reads it directly for its item count and
     * its rows.
     */
    private ArrayList<Leave.StudentInfo> students;
    private StudentAdapter adapter;
    /**
     * Tracks whether every loaded student is selected and must agree with the header icon set on
     * tv_choose_student.
     */
    private boolean allSelected = false;
    /**
     * Holds the StudentInfo objects whose select flag is true; contains and remove depend on how
     * StudentInfo defines equality.
     */
    private ArrayList<Leave.StudentInfo> selectedStudents = new ArrayList<>();

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_repeal_leave, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        token = SharedPrefsUtil.getString(context, "token", null);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        SignInManagerActivity activity = (SignInManagerActivity) getActivity();
        scheduleId = activity.getClassTimeId();
        classId = activity.getClassId();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(manager);
        tv_choose_student.setOnClickListener(this);
        rl_bottom_layout.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadStudents();
    }

    /**
     * Without a connection, as reported by CommonUtil.isNetWifiConnect, hides everything but the
     * retry panel; otherwise resets the selection and starts an asynchronous GET for the list.
     */
    private void loadStudents() {
        if (!CommonUtil.isNetWifiConnect(context)) {
            rv_student.setVisibility(View.GONE);
            rl_choose_student.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_student.setVisibility(View.VISIBLE);
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            // Selection is reset before the request so that students chosen from the previous list
            // are not sent again with the next revoke.
            allSelected = false;
            tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            for (Leave.StudentInfo information : selectedStudents) {
                information.setSelect(false);
            }
            selectedStudents.clear();
            // The adapter is null on the first load; on later loads this redraws the old rows as
            // unselected while the request runs.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            rl_loading_gray.setVisibility(View.VISIBLE);
            String url = "https://api.example/api/organization/leave/getStudentByRevoke?scheduleId=" + scheduleId + "&classId=" + classId;
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException exception) {
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取请假列表的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    // Only code 200 replaces students; any other code keeps the previous list and
                    // shows the server error through ToastUtil.handleErrorResponse.
                    Leave leave = gson.fromJson(response, Leave.class);
                    if (leave.getCode() == 200) {
                        students = leave.getData();
                        showStudentList();
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    /**
     * An empty list hides the select-all header and the bottom action bar and shows tv_empty. A
     * new adapter is attached in either case, so the RecyclerView picks up the new students
     * reference.
     */
    private void showStudentList() {
        if (students.size() > 0) {
            rl_choose_student.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_choose_student.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        adapter = new StudentAdapter();
        rv_student.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_student:
                // Tapping the header before any list has loaded does nothing.
                if (students == null) {
                    break;
                }
                if (allSelected) {
                    for (Leave.StudentInfo information : students) {
                        information.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                } else {
                    // Some students may already be selected from row taps, so the contains check
                    // keeps selectedStudents free of duplicates.
                    for (Leave.StudentInfo information : students) {
                        information.setSelect(true);
                        if (!selectedStudents.contains(information)) {
                            selectedStudents.add(information);
                        }
                    }
                    allSelected = true;
                    tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                }
                // One full redraw updates every row's icon to match the changed flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.rl_bottom_layout:
                // Tapping anywhere on the bottom bar submits the revoke for the current selection.
                revokeLeave();
                break;
            case R.id.btn_get_net_again:
                loadStudents();
                break;
        }
    }

    /**
     * Builds memberIds by joining the selected ids with commas, so ids 11, 12 and 13 give
     * "11,12,13". With nothing selected it stays null and only a prompt is shown.
     */
    private void revokeLeave() {
        // Comma-separated member ids of the selected students
        String memberIds = null;
        for (Leave.StudentInfo info : selectedStudents) {
            if (TextUtils.isEmpty(memberIds)) {
                memberIds = info.getMemberId();
            } else {
                memberIds = memberIds + "," + info.getMemberId();
            }
        }
        if (TextUtils.isEmpty(memberIds)) {
            ToastUtil.showToast(context, "请选择撤销请假人员");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("memberIds", memberIds);
            params.put("classId", classId);
            params.put("scheduleId", scheduleId);
            String url = "https://api.example/api/organization/leave/revoke";
            // Posts memberIds, classId and scheduleId as form params with the token; on failure a
            // toast is shown and the selection is kept.
            OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException exception) {
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    HttpBaseBean baseBean = gson.fromJson(response, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(context, "撤销请假成功");
                        // Reloading refreshes the list and clears the selection, the header icon
                        // and the allSelected flag.
                        loadStudents();
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    /**
     * Reads the enclosing fragment's students, selectedStudents and allSelected fields directly
     * instead of holding its own copy, so replacing students needs a new adapter or a notify call.
     */
    public class StudentAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStudent((StudentViewHolder) holder, position);
        }

        @NonNull
        public StudentViewHolder createStudentViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
            StudentViewHolder studentViewHolder = new StudentViewHolder(view);
            return studentViewHolder;
        }

        /**
         * Fills one row from students at the given position. It installs a fresh click listener on
         * each bind because a recycled holder may now show a different student.
         */
        public void bindStudent(@NonNull StudentViewHolder holder, int position) {
            final Leave.StudentInfo student = students.get(position);
            // An empty portrait address shows the placeholder directly; otherwise Glide loads the
            // address and falls back to the same placeholder on error.
            if (!TextUtils.isEmpty(student.getPortraitAddress())) {
                Glide.with(context).load(student.getPortraitAddress()).placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getRealName());
            holder.tv_student_no.setText("学生编号：" + student.getSno());
            int residueClassTime = student.getRemainClassTimes();
            holder.tv_class_residue.setText(residueClassTime + "");
            CommonUtil.setPriceTextType(context, holder.tv_class_residue);
            // Zero remaining class times greys out both the count and its label; any other value,
            // including a negative one, uses the normal colors.
            if (residueClassTime == 0) {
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
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle this student and keep the select-all state in sync
                    if (student.isSelect()) {
                        student.setSelect(false);
                        // Deselecting any listed student means not all are selected, so the header
                        // icon and the flag are cleared.
                        if (selectedStudents.contains(student)) {
                            selectedStudents.remove(student);
                            tv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                            allSelected = false;
                        }
                    } else {
                        student.setSelect(true);
                        if (!selectedStudents.contains(student)) {
                            selectedStudents.add(student);
                            // With 3 students, selecting the third after the other two makes the
                            // size 3, equal to 3, so the header switches to selected; any smaller
                            // count leaves the header as it is.
                            if (selectedStudents.size() == students.size()) {
                                tv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                allSelected = true;
                            }
                        }
                    }
                    // Full redraw so this row's icon updates together with all the others.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only created after students is assigned, so students is non-null
            // here.
            return students.size();
        }

        /**
         * Its fields are filled by
         * RepealLeaveFragment$StudentAdapter$StudentViewHolder_ViewBinding through the
         * ButterKnife.bind call in the constructor.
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
            @BindView(R.id.tv_class_text)
            TextView tv_class_text;
            @BindView(R.id.tv_class_residue)
            TextView tv_class_residue;
            @BindView(R.id.iv_student)
            ImageView iv_student;

            public StudentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
