/*
 * Lets the user pick one job from a list fetched from the server and hands the chosen id and name
 * back to the calling screen. initData reads the token and the incoming job id, then loadJobs
 * requests the list; on a 200 code with items, showJobList attaches a JobListAdapter. Row taps
 * write into currentJobIds and selectedJobNames, the two fields that both the adapter and
 * submitSelection read, and the complete button returns them as result extras.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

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
import com.valrevo.edugroup.bean.staffmg.JobList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class ChooseJobActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题

    @BindView(R.id.tv_complete)
    TextView tv_complete;//完成

    @BindView(R.id.rv_job)
    RecyclerView rv_job;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//重新获取数据

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String token;

    /**
     * Single selected job id: seeded from the intent, replaced on each row tap, and returned on
     * completion; the adapter highlights the row whose id equals it.
     */
    private String currentJobIds;//当前选中职位ID
    /**
     * Name paired with currentJobIds; set when the seeded id matches a fetched job or when a row
     * is tapped.
     */
    private String selectedJobNames;
    private String pendingJobIds;
    private String pendingJobNames;

    /**
     * Filled only by a successful response; the adapter reads it directly, so it is set before any
     * adapter exists.
     */
    private ArrayList<JobList.JobInfo> jobs;//职位列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_job;
    }

    @Override
    protected void initData() {
        // Token and incoming id are read before loadJobs, since the request needs the token and
        // showJobList compares jobs against the id.
        token = SharedPrefsUtil.getString(ChooseJobActivity.this, "token", null);
        currentJobIds = getIntent().getStringExtra("currentJobIds");
        tv_common_title.setText("分配职务");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadJobs();
    }

    //加载全部职位
    private void loadJobs() {
        // When the connectivity check fails, no request is sent and the retry panel is shown; its
        // button calls loadJobs again, which hides the panel once connected.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        String url = "https://api.example/api/organization/post/getPosts";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseJobActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取职务列表返回的结果是：" + result);
                JobList jobList = mGson.fromJson(result, JobList.class);
                int code = jobList.getCode();
                // Only code 200 counts as success; any other code passes the raw body to the
                // shared error handler. An empty or missing list leaves the RecyclerView without
                // an adapter.
                if (code == 200) {
                    jobs = jobList.getData();
                    if (jobs != null && jobs.size() > 0) {
                        showJobList();
                    }
                } else {
                    ToastUtil.handleErrorResponse(ChooseJobActivity.this, result);
                }
            }
        });
    }

    //显示全部职位
    private void showJobList() {
        //以编辑时的记录为准
        if (!TextUtils.isEmpty(currentJobIds)) {
            // Example: with currentJobIds "4" and jobs 2, 4 and 9, only job 4 is flagged and its
            // name becomes selectedJobNames, so pressing complete without tapping still returns a
            // name.
            for (final JobList.JobInfo jobInfo : jobs) {
                if (TextUtils.equals(currentJobIds, jobInfo.getId())) {
                    jobInfo.setSelect(true);
                    selectedJobNames = jobInfo.getRoleName();
                } else {
                    jobInfo.setSelect(false);
                }
            }
        }
        // A new layout manager and adapter are attached on each load that returns jobs, such as
        // after a retry.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//竖向
        rv_job.setLayoutManager(linearLayoutManager);
        JobListAdapter jobListAdapter = new JobListAdapter();
        rv_job.setAdapter(jobListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                submitSelection();
                break;
            case R.id.btn_get_net_again:
                loadJobs();
                break;
        }
    }

    //提交选择的职位
    private void submitSelection() {
        // An empty id keeps the screen open with a prompt; otherwise the id and name go back with
        // RESULT_OK under chooseJobIds and chooseJobNames.
        if (TextUtils.isEmpty(currentJobIds)) {
            ToastUtil.showToast(ChooseJobActivity.this, "请选择职务");
        } else {
            Intent data = new Intent();
            data.putExtra("chooseJobIds", currentJobIds);
            data.putExtra("chooseJobNames", selectedJobNames);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //全部职务列表适配器
    public class JobListAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The viewType is passed on as the factory's position argument, which the factory
            // ignores, so every row uses the same layout.
            return createJobViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindJobViewHolder((JobListViewHolder) holder, position);
        }

        @NonNull
        public JobListViewHolder createJobViewHolder(@NonNull ViewGroup parent, int position) {
            LayoutInflater inflater = LayoutInflater.from(ChooseJobActivity.this);
            View view = inflater.inflate(R.layout.item_job_list, parent, false);
            return new JobListViewHolder(view);
        }

        public void bindJobViewHolder(@NonNull JobListViewHolder holder, int position) {
            final JobList.JobInfo jobInfo = jobs.get(position);
            holder.tv_job.setText(jobInfo.getRoleName());
            // Highlighting compares the id with currentJobIds rather than the job's select flag,
            // so only the job whose id equals currentJobIds shows the selected icon.
            if (TextUtils.equals(currentJobIds, jobInfo.getId())) {
                holder.iv_job.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_job.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_teacher_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's job; after storing its id and name, a full
                    // redraw rebinds every row so the previously selected icon reverts.
                    currentJobIds = jobInfo.getId();
                    selectedJobNames = jobInfo.getRoleName();
                    JobListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads jobs directly; the adapter is only created after jobs is known to be
            // non-empty.
            return jobs.size();
        }

        class JobListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_teacher_item)
            RelativeLayout rl_teacher_item;

            @BindView(R.id.tv_job)
            TextView tv_job;

            @BindView(R.id.iv_job)
            ImageView iv_job;

            public JobListViewHolder(View view) {
                super(view);
                // Fills the three @BindView fields from the row view through the matching view
                // binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
