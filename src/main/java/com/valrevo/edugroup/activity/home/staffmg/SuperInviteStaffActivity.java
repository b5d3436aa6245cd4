/*
 * Lets the user invite the person whose userId arrives in the launching Intent, by choosing one
 * job, any number of labels and writing a message. initData wires the click handlers and the text
 * watcher. Then loadJobs and loadLabels fetch both lists asynchronously with the saved token and
 * install JobAdapter and LabelAdapter in two four-column grids. A job click stores postId and
 * moves the highlight. Label clicks flip each LabelInfo's select flag and keep selectedLabelNames
 * in step for the summary. sendInvitation reads postId and those flags, and on a 200 reply closes
 * this screen and InviteStaffInfoActivity.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.JobList;
import com.valrevo.edugroup.bean.staffmg.LabelList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements View.OnClickListener so a single onClick serves the back icon, both section headers
 * and the send button.
 */
public class SuperInviteStaffActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.et_sendInfo)
    EditText et_sendInfo;
    @BindView(R.id.tv_text_number)  //输入字数提示
            TextView tv_text_number;

    @BindView(R.id.rl_choose_job)
    RelativeLayout rl_choose_job;
    @BindView(R.id.iv_job)
    ImageView iv_job;
    @BindView(R.id.rv_job)
    RecyclerView rv_job;

    @BindView(R.id.rl_choose_label)
    RelativeLayout rl_choose_label;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.iv_label)
    ImageView iv_label;

    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.tv_all_num)
    TextView tv_all_num;

    private int messageLength; //输入消息长度
    /**
     * Whether each grid is shown; both start false, so the first tap on a header shows its grid.
     */
    private boolean jobExpanded = false;
    private boolean labelExpanded = false;

    private String token, userId;
    /**
     * Stays null until a job row is clicked, and sendInvitation will not send while it is empty.
     */
    private String postId;//岗位的id
    /**
     * Rebuilt from the label flags on every send rather than on each click.
     */
    private String labelIds;//标签的Ids
    private String selectSource; //申请来源
    /**
     * Filled from the server replies; the adapters read these fields directly, so each must be
     * non-null before its adapter is installed.
     */
    private ArrayList<JobList.JobInfo> jobList;
    private ArrayList<LabelList.LabelInfo> labelList;

    /**
     * Holds the names of labels whose flag is on, in click order, and is used only for the
     * tv_label summary.
     */
    private List<String> selectedLabelNames = new ArrayList<>();//选中的标签的名字

    /**
     * Time of the last accepted send tap; it starts at 0, so the first tap always passes the 1000
     * ms check.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_invite_staff;
    }

    @Override
    protected void initData() {
        // Replaces the list created at the field, so the selection starts empty each time initData
        // runs.
        selectedLabelNames = new ArrayList<>();
        // Null when no token has been saved; it is passed unchanged to every request.
        token = SharedPrefsUtil.getString(this, "token", null);
        //获取用户Id和申请来源
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        selectSource = intent.getStringExtra("selectSource");

        tv_common_title.setText("发送邀请");
        iv_common_back.setOnClickListener(this);
        rl_choose_job.setOnClickListener(this);
        rl_choose_label.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // On each edit, updates the counter and the text colors, and trims the text when the
        // length stored in beforeTextChanged is above 50.
        et_sendInfo.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the CharSequence given before the edit so afterTextChanged can check its
                // length.
                this.previousText = s; // 存储当前字符串
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter text is gray while the box is empty and black once it holds any
                // character.
                if (TextUtils.isEmpty(et_sendInfo.getText().toString())) {
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else {
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length after the edit; for example, typing a tenth
                // character shows 10.
                messageLength = s.length();
                tv_text_number.setText(messageLength + "");
                selectionStart = et_sendInfo.getSelectionStart();
                selectionEnd = et_sendInfo.getSelectionEnd();
                // Above 50, the character just before the cursor is deleted and the text is set
                // again. setText runs this watcher again on the shorter text, and the cursor goes
                // back to the start position read before the deletion.
                if (previousText.length() > 50) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_sendInfo.setText(s);
                    et_sendInfo.setSelection(tempSelection);
                }
            }
        });

        // Each grid gets its own manager because a LayoutManager can be attached to only one
        // RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_job.setLayoutManager(layoutManager);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        rv_label.setLayoutManager(layoutManager2);

        // Both requests start together and may finish in either order; each one touches only its
        // own list and grid.
        loadJobs();
        loadLabels();
    }

    /**
     * Fetches the job list with the token. A reply with code 200 and non-null data replaces
     * jobList and installs a new JobAdapter. Any other code goes to handleErrorResponse with the
     * raw body, and a network failure only shows a toast.
     */
    private void loadJobs() {
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/post/getPosts", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SuperInviteStaffActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String s) {
                // The local jobList shadows the field, hence the qualified
                // SuperInviteStaffActivity.this.jobList below.
                JobList jobList = mGson.fromJson(s, JobList.class);
                if (jobList.getCode() == 200) {
                    SuperInviteStaffActivity.this.jobList = jobList.getData();
                    if (SuperInviteStaffActivity.this.jobList != null) {
                        setupJobAdapter();
                    }
                } else {
                    ToastUtil.handleErrorResponse(SuperInviteStaffActivity.this, s);
                }

            }
        });


    }

    /**
     * Starts with no job selected (-1) and supplies the listener that a row click calls. It is set
     * in the same call as the adapter, so it is in place before any row can be tapped.
     */
    private void setupJobAdapter() {
        JobAdapter jobAdapter = new JobAdapter();
        rv_job.setAdapter(jobAdapter);
        jobAdapter.setSelectedPosition(-1);
        jobAdapter.setOnJobChosenListener(new OnJobChosenListener() {
            @Override
            public void onJobChosen(int position) {
                jobAdapter.setSelectedPosition(position);
                jobAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same flow as loadJobs for the label list, with the raw reply logged first; on failure
     * rv_label gets no adapter.
     */
    private void loadLabels() {
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/label/labels", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SuperInviteStaffActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.isE("获取机构标签列表的结果是：" + s);
                LabelList labelList = mGson.fromJson(s, LabelList.class);
                if (labelList.getCode() == 200) {
                    SuperInviteStaffActivity.this.labelList = labelList.getData();
                    if (SuperInviteStaffActivity.this.labelList != null) {
                        setupLabelAdapter();
                    }
                } else {
                    ToastUtil.handleErrorResponse(SuperInviteStaffActivity.this, s);
                }

            }
        });
    }

    /**
     * No listener is needed because label rows update their own flags and the summary.
     */
    private void setupLabelAdapter() {
        LabelAdapter labelAdapter = new LabelAdapter();
        rv_label.setAdapter(labelAdapter);
    }

    /**
     * JobAdapter calls this with the clicked row's position.
     */
    public interface OnJobChosenListener {
        void onJobChosen(int position);
    }

    /**
     * Shows jobList as tappable rows with at most one highlighted; selectedPosition is -1 while
     * nothing is chosen.
     */
    public class JobAdapter extends RecyclerView.Adapter {
        private int selectedPosition;
        private OnJobChosenListener onJobChosenListener;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setOnJobChosenListener(OnJobChosenListener onJobChosenListener) {
            this.onJobChosenListener = onJobChosenListener;
        }

        @NonNull
        @Override
        public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SuperInviteStaffActivity.this).inflate(R.layout.item_job, parent, false);
            return new JobViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
            final JobViewHolder holder = (JobViewHolder) holder1;
            // Reads the activity's jobList field at bind time, indexed by the adapter position.
            final JobList.JobInfo jobInfo = jobList.get(position);
            holder.tv_item_job.setText(jobInfo.getRoleName());
            //有选中的岗位时，改变其颜色
            if (getSelectedPosition() != -1) {
                if (position == getSelectedPosition()) {
                    holder.tv_item_job.setBackgroundResource(R.drawable.bg_stoke_green_16dp);
                    holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    holder.tv_item_job.setBackgroundResource(R.drawable.bg_stoke_gray_16dp);
                    holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
            }

            // A click records the job's id and name on the activity, then has the listener move
            // the highlight, using the position captured at bind time.
            holder.tv_item_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postId = jobInfo.getId();
                    tv_job.setText(jobInfo.getRoleName());
                    onJobChosenListener.onJobChosen(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return jobList.size();
        }

        class JobViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_job)
            TextView tv_item_job;

            public JobViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows labelList as toggles. The chosen state lives in each LabelInfo, so any number can be
     * on and the state survives rebinding.
     */
    public class LabelAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the job row layout, hence the shared tv_item_job id.
            View view = LayoutInflater.from(SuperInviteStaffActivity.this).inflate(R.layout.item_job, parent, false);
            return new LabelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, final int position) {
            final LabelViewHolder holder = (LabelViewHolder) holder1;
            final LabelList.LabelInfo labelInfo = labelList.get(position);
            holder.tv_item_job.setText(labelInfo.getPostName());

            if (labelInfo.isSelect()) {
                holder.tv_item_job.setBackgroundResource(R.drawable.bg_stoke_green_16dp);
                holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_green));
            } else {
                holder.tv_item_job.setBackgroundResource(R.drawable.bg_stoke_gray_16dp);
                holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_black_normal));
            }
            holder.tv_item_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning a label off removes its name; turning it on adds the name only if
                    // absent, so each name appears once. The grid is then redrawn and tv_label
                    // rebuilt.
                    if (labelInfo.isSelect()) {
                        labelInfo.setSelect(false);
                        if (selectedLabelNames.contains(labelInfo.getPostName())) {
                            selectedLabelNames.remove(labelInfo.getPostName());
                        }
                    } else {
                        labelInfo.setSelect(true);
                        if (!selectedLabelNames.contains(labelInfo.getPostName())) {
                            selectedLabelNames.add(labelInfo.getPostName());
                        }
                    }
                    notifyDataSetChanged();
                    refreshSelectedLabels();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labelList.size();
        }

        class LabelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_job)
            TextView tv_item_job;

            public LabelViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //标签取消或者新添加的时候，刷新选中的标签
    private void refreshSelectedLabels() {
        // Joins the names in click order with "、". For [A, B, C] the loop builds A, then A、B, then
        // A、B、C; an empty list leaves tv_label blank.
        String selectedLabelName = "";
        for (int i = 0; i < selectedLabelNames.size(); i++) {
            if (TextUtils.isEmpty(selectedLabelName)) {
                selectedLabelName = selectedLabelNames.get(i);
            } else {
                selectedLabelName = selectedLabelName + "、" + selectedLabelNames.get(i);
            }
        }
        tv_label.setText(selectedLabelName);
    }

    /**
     * Dispatches on the id of the four views registered in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_choose_job:
                //岗位标签展开和收回
                if (jobExpanded) {
                    // Each tap flips the flag and shows or hides the job grid with the matching
                    // arrow icon, independently of the label section.
                    jobExpanded = false;
                    rv_job.setVisibility(View.GONE);
                    iv_job.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
                } else {
                    jobExpanded = true;
                    rv_job.setVisibility(View.VISIBLE);
                    iv_job.setImageDrawable(getResources().getDrawable(R.mipmap.icon_up));
                }

                break;
            case R.id.rl_choose_label:
                //人员标签展开和收回
                if (labelExpanded) {
                    // Same toggle as the job section, for the label grid and its arrow.
                    labelExpanded = false;
                    rv_label.setVisibility(View.GONE);
                    iv_label.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
                } else {
                    labelExpanded = true;
                    rv_label.setVisibility(View.VISIBLE);
                    iv_label.setImageDrawable(getResources().getDrawable(R.mipmap.icon_up));
                }
                break;
            //发送邀请
            case R.id.tv_complete:
                //预防多次点击
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    // Taps within 1000 ms of the last accepted tap are ignored. An accepted tap
                    // disables the button, and each outcome below enables it again: no network, no
                    // job chosen, request failure or any reply.
                    lastClickTime = System.currentTimeMillis();
                    tv_complete.setEnabled(false);
                    // Sends only when CommonUtil.isNetWifiConnect returns true.
                    if (CommonUtil.isNetWifiConnect(this)) {
                        sendInvitation();
                    } else {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "网络异常,请稍后再试");
                    }
                }
                break;
        }
    }

    /**
     * Builds the request from the current selections and posts it; label ids come from the
     * LabelInfo flags, not from selectedLabelNames.
     */
    private void sendInvitation() {
        // Reset on every call so ids from an earlier send do not remain.
        labelIds = "";
        if (labelList != null) {
            if (labelList.size() > 0) {
                // Selected ids are joined with commas; for example, labels with ids 3 and 7
                // switched on give "3,7". With none selected, or labels never loaded, an empty
                // string is sent.
                for (int i = 0; i < labelList.size(); i++) {
                    if (labelList.get(i).isSelect()) {
                        if (TextUtils.isEmpty(labelIds)) {
                            labelIds = labelList.get(i).getId();
                        } else {
                            labelIds = labelIds + "," + labelList.get(i).getId();
                        }
                    }
                }
            }
        }
        // A job is required, while labels and the message may be empty.
        if (TextUtils.isEmpty(postId)) {
            tv_complete.setEnabled(true);
            ToastUtil.showToast(SuperInviteStaffActivity.this, "请选择职务");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("post", postId);
            map.put("labelIds", labelIds);
            map.put("messageContent", et_sendInfo.getText().toString());
            // selectSource is sent only when the Intent supplied a non-empty value.
            if (!TextUtils.isEmpty(selectSource)) {
                map.put("selectSource", selectSource);
            }
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/member/sendInvitationLetter", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    tv_complete.setEnabled(true);
                    ToastUtil.showToast(SuperInviteStaffActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String s) {
                    // Enabled before parsing so the button works again whatever code the reply
                    // carries.
                    tv_complete.setEnabled(true);
                    HttpBaseBean bean = mGson.fromJson(s, HttpBaseBean.class);
                    if (bean.getCode() == 200) {
                        ToastUtil.showToast(SuperInviteStaffActivity.this, "邀请成功，等待对方同意");
                        // On success this screen is finished, along with the
                        // InviteStaffInfoActivity held in that class's static mContext.
                        InviteStaffInfoActivity.mContext.finish();
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(SuperInviteStaffActivity.this, s);
                    }
                }
            });
        }
    }
}
