/*
 * Lets a manager pick one job (post) for a staff member and save it. initData reads the staff id,
 * current roles, the "job" role name and the isOperation flag, and seeds selectedJobId with the
 * first current role. loadJobs then fetches the post list when the network check passes, or shows
 * a retry panel otherwise. bindJobs marks the posts and attaches JobListAdapter, whose rows draw
 * their selected state from selectedJobId and, when isOperation is true, change it on tap and
 * redraw every row. submitJob posts memberId with the single selected id, then flags three staff
 * screens for refresh.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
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

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.bean.staffmg.JobList;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChangeStaffJobActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_job)
    RecyclerView rv_job;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    private String token;
    /**
     * Filled in bindJobs from currentRoles and used only to preset each job's select flag.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();//存放选中的职务的id
    /**
     * Null until the post list loads; the adapter and updateCompleteButton both read it, so
     * neither may run before then.
     */
    private ArrayList<JobList.JobInfo> jobs;//存放获取到的职务信息
    /**
     * Parcelable list from the "currentJob" extra; its first entry seeds the selection.
     */
    private ArrayList<StaffInfo.RoleInfo> currentRoles;
    private String staffId;
    /**
     * Compared with a fixed role name when a row is tapped; a match blocks any change of job.
     */
    private String jobRole;//防止点击系统管理员更改职务
    /**
     * Sole source both of the selection shown in the rows and of the value submitted; it holds one
     * id, so picking a row replaces the previous choice.
     */
    private String selectedJobId;//记录当前选中的职务
    /**
     * When false, rows get no click listener and the list is read-only.
     */
    private boolean isOperation;
    private UserInfoData.DataInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_staff_job;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(ChangeStaffJobActivity.this, "token", null);
        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");
        currentRoles = intent.getParcelableArrayListExtra("currentJob");
        jobRole = intent.getStringExtra("job");
        // Requires at least one current role, because the first role's id becomes the preselected
        // job.
        selectedJobId = currentRoles.get(0).getId();
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        isOperation = intent.getBooleanExtra("isOperation",false);
        // Listeners are set before loading, so the retry button works even when the first load is
        // skipped.
        loadJobs();

    }

    private void loadJobs() {
        // When the check fails, complete is disabled and the retry panel shown; the retry button
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            tv_complete.setEnabled(false);
        } else {
            tv_complete.setEnabled(true);
            rl_get_net_again.setVisibility(View.GONE);
            // A failed request only shows a toast and leaves the list empty, with the retry panel
            // hidden.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/post/getPosts", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeStaffJobActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取职务列表返回的结果是：" + response);
                    JobList jobInfo = mGson.fromJson(response, JobList.class);
                    if (jobInfo.getCode() == 200) {
                        // A null data list leaves the RecyclerView without an adapter.
                        jobs = jobInfo.getData();
                        if (jobs != null) {
                            bindJobs();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(ChangeStaffJobActivity.this, response);
                    }
                }
            });
        }
    }

    private void bindJobs() {
        //将员工的职务信息存入list集合中
        selectedIds.clear();
        if (currentRoles != null) {
            for (StaffInfo.RoleInfo staffInfo : currentRoles) {
                selectedIds.add(staffInfo.getId());
            }
        }
        // Presets each job's flag from the current roles; bindJobViewHolder overwrites it from
        // selectedJobId when the row is drawn.
        for (JobList.JobInfo jobInfos : jobs) {
            if (selectedIds.contains(jobInfos.getId())) {
                jobInfos.setSelect(true);
            } else {
                jobInfos.setSelect(false);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_job.setLayoutManager(manager);
        // A new adapter is built on each load; it reads jobs directly from the activity, so no
        // data is passed in.
        JobListAdapter adapter = new JobListAdapter();
        rv_job.setAdapter(adapter);
    }

    /**
     * Counts jobs whose flag is set: flags [false, true, false] give x = 1, which enables complete
     * with the active background, while all false grey it out and disable it.
     */
    private void updateCompleteButton() {
        int x = 0;//选中的职务数量
        for (int i = 0; i < jobs.size(); i++) {
            JobList.JobInfo staff = jobs.get(i);
            if (staff.isSelect()) {
                x++;
            }
        }
        if (x == 0) {//没有一项为true,按钮变灰
            tv_complete.setBackgroundResource(R.drawable.complete_gray_shape);
            tv_complete.setEnabled(false);
        } else {
            tv_complete.setBackgroundResource(R.drawable.feedback_submit_shape);
            tv_complete.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                submitJob();
                break;
            case R.id.btn_get_net_again:
                loadJobs();
                break;
        }
    }

    private void submitJob() {
        // Guards against an empty id, such as a current role whose id is empty; otherwise postIds
        // carries the single selected id.
        if (TextUtils.isEmpty(selectedJobId)) {
            ToastUtil.showToast(ChangeStaffJobActivity.this, "请选择职务");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", staffId);
            params.put("postIds", selectedJobId);
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/post/updateMemberPost", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeStaffJobActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("更改员工职务返回的结果是：" + response);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    // On 200 it sets the static isRefresh flags of three screens and closes; other
                    // codes go to handleErrorResponse and the screen stays open.
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(ChangeStaffJobActivity.this, "修改成功");
                        MgStaffActivity.isRefresh=true;
                        StaffDetailActivity.isRefresh=true;
                        StaffInfoActivity.isRefresh=true;
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(ChangeStaffJobActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder has to cast each holder; the cast holds
     * because onCreateViewHolder only ever returns JobListViewHolder.
     */
    public class JobListAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JobListViewHolder realHolder = (JobListViewHolder) holder;
            bindJobViewHolder(realHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createJobViewHolder(parent, viewType);
        }

        @NonNull
        public JobListViewHolder createJobViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChangeStaffJobActivity.this).inflate(R.layout.item_job_list, parent, false);
            return new JobListViewHolder(view);
        }


        public void bindJobViewHolder(@NonNull JobListViewHolder holder, int position) {
            // Reads the activity's jobs field, so positions index the same list that getItemCount
            // sizes.
            final JobList.JobInfo jobInfo = jobs.get(position);
            holder.tv_job.setText(jobInfo.getRoleName());

            // The selection is recomputed on every bind: the row whose id equals selectedJobId is
            // marked and all others are cleared, which keeps the flags single-choice.
            if (TextUtils.equals(selectedJobId,jobInfo.getId())) {
                jobInfo.setSelect(true);
                holder.iv_job.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                jobInfo.setSelect(false);
                holder.iv_job.setImageResource(R.mipmap.btn_unselected_circle);
            }
            if (isOperation) {
                // The listener captures this row's jobInfo. A tap under the fixed administrator
                // role only shows a toast; otherwise it moves selectedJobId, and
                // notifyDataSetChanged redraws every row so the old choice unselects.
                holder.rl_teacher_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.equals("系统管理员", jobRole)) {
                            ToastUtil.showToast(ChangeStaffJobActivity.this, "超级管理员不可修改职务");
                        } else {
                            selectedJobId = jobInfo.getId();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return jobs.size();
        }

        class JobListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_job)
            ImageView iv_job;
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.rl_teacher_item)
            RelativeLayout rl_teacher_item;

            public JobListViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the three annotated fields through the row binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
