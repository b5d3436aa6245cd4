/*
 * Collects a person's name, ID number, phone, an optional message, one job and any number of
 * labels. It then posts them as a request to join the organisation whose id arrives in the
 * launching intent. initData wires the clicks and a message length counter, then starts two
 * independent requests, and each grid gets its adapter only when its own response has code 200 and
 * data. Job taps record an id in the activity's jobId, while label taps flip a select flag on each
 * LabelInfo. submitApply reads both to build the form.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.graphics.Color;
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
import java.util.Map;

import okhttp3.Request;

/**
 * 邀请信息
 */

public class InviteInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.tv_text_number)
    TextView tv_text_number;

    @BindView(R.id.et_sendInfo)
    EditText et_sendInfo;

    @BindView(R.id.et_student_name)
    EditText et_student_name;

    @BindView(R.id.et_student_idNo)
    EditText et_student_idNo;

    @BindView(R.id.et_student_phone)
    EditText et_student_phone;
    
    @BindView(R.id.rl_choose_job)
    RelativeLayout rl_choose_job;

    @BindView(R.id.iv_job)
    ImageView iv_job;
    
    @BindView(R.id.rv_job)
    RecyclerView rv_job;
    
    @BindView(R.id.rl_choose_label)
    RelativeLayout rl_choose_label;
    
    @BindView(R.id.iv_label)
    ImageView iv_label;
    
    @BindView(R.id.rv_label)
    RecyclerView rv_label;

    /**
     * Both start false, so the first tap on either header shows its grid and switches its arrow to
     * the up icon.
     */
    private boolean jobExpanded = false;
    private boolean labelExpanded = false;
    
    /**
     * Read once in initData from shared preferences, or null if none was saved, and sent with all
     * three requests.
     */
    private String token;
    /**
     * Length of the message text after the latest edit, shown in tv_text_number.
     */
    private int textLength;

    /**
     * Taken from the intent's orgId extra; it is used both in the label query string and as the
     * orgId form field.
     */
    private String orgId;
    
    /**
     * Assigned only after a successful jobs response with non-null data, and the adapter that
     * reads it is created only then.
     */
    private ArrayList<JobList.JobInfo> jobList;
    private ArrayList<LabelList.LabelInfo> labelList;
    private ArrayList<LabelList.LabelInfo> selectedLabelList;
    
    /**
     * jobId is the id of the last tapped job and stays null until a tap; labelId is rebuilt from
     * the select flags on every submit.
     */
    private String jobId;
    private String labelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        tv_common_title.setText("验证申请");
        // The activity is the single click handler for back, both headers and the complete button,
        // and onClick tells them apart by view id.
        iv_common_back.setOnClickListener(this);
        rl_choose_job.setOnClickListener(this);
        rl_choose_label.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        CommonUtil.setEditTextInhibitInputSpace(et_student_name,5);
        //获取输入长度
        et_sendInfo.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is updated before any trimming below.
                textLength = editable.length();
                tv_text_number.setText(textLength + "");
                editStart = et_sendInfo.getSelectionStart();
                editEnd = et_sendInfo.getSelectionEnd();
                // When the text passes 50 characters, the character just before the cursor is
                // deleted from the Editable.
                if (this.temp.length() > 50) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Writing the text back runs this watcher again, which refreshes the counter;
                    // setSelection then moves the caret to the saved start.
                    et_sendInfo.setText(editable);
                    et_sendInfo.setSelection(tempSelection);
                }
            }
        });
        // Both grids show four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_job.setLayoutManager(layoutManager);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 4);
        rv_label.setLayoutManager(layoutManager1);
        // The two requests do not depend on each other, so either grid can appear without the
        // other.
        loadJobs();
        loadLabels();
    }

    /**
     * Fetches the job list with the token. With code 200 it stores the data and builds the grid;
     * with any other code it passes the raw body to handleErrorResponse. An IOException shows a
     * network toast, and a null data field leaves the grid empty.
     */
    private void loadJobs() {
        OkHttpUtil.getWithTokenAsync("https://portal.example/api/organization/post/getPosts",token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(InviteInfoActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("职务列表"+response);
                // The local jobList hides the field, which is why the field is written through
                // InviteInfoActivity.this below.
                JobList jobList = mGson.fromJson(response,JobList.class);
                if(jobList.getCode() == 200){
                    InviteInfoActivity.this.jobList = jobList.getData();
                    if(InviteInfoActivity.this.jobList != null){
                        showJobs();
                    }
                } else {
                    ToastUtil.handleErrorResponse(InviteInfoActivity.this,response);
                }
            }
        });
    }

    /**
     * Builds a new adapter with no highlighted item (-1). It sets a listener that moves the
     * highlight to the tapped position and redraws all items.
     */
    private void showJobs() {
        JobAdapter jobAdapter = new JobAdapter();
        jobAdapter.setSelectedPosition(-1);
        jobAdapter.setOnJobSelectListener(new OnPositionSelectListener() {
            @Override
            public void onPositionSelected(int position) {
                jobAdapter.setSelectedPosition(position);
                jobAdapter.notifyDataSetChanged();
            }
        });
        rv_job.setAdapter(jobAdapter);
    }
    
    /**
     * Follows the same flow as loadJobs but for the organisation's labels. orgId is appended to
     * the query string unchanged, so a missing extra is sent as the text null.
     */
    private void loadLabels() {
        OkHttpUtil.getWithTokenAsync("https://portal.example/api/organization/label/labels?orgId=" + orgId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(InviteInfoActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取机构标签列表的结果是：" + response);
                LabelList labelList = mGson.fromJson(response, LabelList.class);
                if (labelList.getCode() == 200) {
                    InviteInfoActivity.this.labelList = labelList.getData();
                    if (InviteInfoActivity.this.labelList != null) {
                        showLabels();
                    }
                } else {
                    ToastUtil.handleErrorResponse(InviteInfoActivity.this, response);
                }
            }
        });
    }

    /**
     * Selection is kept in each LabelInfo's select flag, not in the adapter, so no setup is needed
     * before attaching.
     */
    private void showLabels() {
        LabelAdapter labelAdapter = new LabelAdapter();
        rv_label.setAdapter(labelAdapter);
    }

    /**
     * A header tap changes its flag, the grid's visibility (GONE or VISIBLE) and the arrow icon
     * together, which keeps the three in step.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_choose_job:
                if(jobExpanded){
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
                if(labelExpanded){
                    labelExpanded = false;
                    rv_label.setVisibility(View.GONE);
                    iv_label.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
                } else {
                    labelExpanded = true;
                    rv_label.setVisibility(View.VISIBLE);
                    iv_label.setImageDrawable(getResources().getDrawable(R.mipmap.icon_up));
                }
                break;
            case R.id.tv_complete:
                submitApply();
                break;
        }
    }

    /**
     * Checks name, ID number and phone in that order, and the first empty one stops with its own
     * toast. The message may be empty, and nothing is sent until all three are filled.
     */
    private void submitApply() {
        String studentName = et_student_name.getText().toString();
        String studentIdNo = et_student_idNo.getText().toString();
        String phone = et_student_phone.getText().toString();
        if(TextUtils.isEmpty(studentName)){
            ToastUtil.showToast(this,"姓名不能为空");
        } else if(TextUtils.isEmpty(studentIdNo)) {
            ToastUtil.showToast(this,"身份证号不能为空");
        } else if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this,"联系方式不能为空");
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("orgId", orgId);
            params.put("remarkName",studentName);
            params.put("message",et_sendInfo.getText().toString());
            params.put("idNo",studentIdNo);
            params.put("phone",phone);
            // Reset and rebuilt from the selected labels in list order, joined by commas. For
            // example, selected ids 3 and 7 give "3,7", and with nothing selected it stays null.
            labelId = null;
            if (labelList != null) {
                for (LabelList.LabelInfo labelInfo : labelList) {
                    if (labelInfo.isSelect()) {
                        labelId = labelId == null ? labelInfo.getId() : labelId + "," + labelInfo.getId();
                    }
                }
            }
            // If no job was tapped, jobId is still null, and both values go into the map as they
            // are.
            params.put("postIds", jobId);
            params.put("labelIds", labelId);
            LogUtil.isE("label=" + labelId);
            LogUtil.isE("job=" + jobId);
            OkHttpUtil.postWithTokenAsync("https://portal.example/api/organization/memberApply/userApplyIntoOrg", params,token,new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(InviteInfoActivity.this,"网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("邀请结果"+response);
                    HttpBaseBean baseBean = mGson.fromJson(response,HttpBaseBean.class);
                    // Only code 200 closes the screen and shows the server's message; any other
                    // code goes to handleErrorResponse and keeps the form open.
                    if(200 == baseBean.getCode()){
                        Intent intent = new Intent();
                        intent.setAction("com.valrevo.edugroup.activity.mine.settledschoolactivity");//发送广播刷新已入驻页面
                        sendBroadcast(intent);
                        finish();
                        ToastUtil.showToast(InviteInfoActivity.this,baseBean.getMsg());
                    } else {
                        ToastUtil.handleErrorResponse(InviteInfoActivity.this,response);
                    }
                }
            });
        }
    }

    /**
     * Shows labelList as a grid with one view type. Create and bind hand off to typed helpers, so
     * the holder cast is made once per bind.
     */
    public class LabelAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindLabel((LabelViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLabelViewHolder(parent, viewType);
        }
        
        @NonNull
        public LabelViewHolder createLabelViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Labels reuse the job item layout, so the label text goes into the same tv_item_job
            // view.
            View view = LayoutInflater.from(InviteInfoActivity.this).inflate(R.layout.item_job, parent, false);
            LabelViewHolder labelViewHolder = new LabelViewHolder(view);
            return labelViewHolder;
        }
        
        public void bindLabel(@NonNull LabelViewHolder holder, int position) {
            final LabelList.LabelInfo labelInfo = labelList.get(position);
            holder.tv_item_job.setText(labelInfo.getPostName());
            // Colours are set from the flag on every bind, so a reused view shows this label's
            // state and not the previous label's.
            if(labelInfo.isSelect()){
                holder.tv_item_job.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_white));
            } else {
                holder.tv_item_job.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
                holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_gray));
            }
            // A tap flips the flag and restyles only this view, without notifying the adapter;
            // submitApply reads the flags later.
            holder.tv_item_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(labelInfo.isSelect()){//原本是选中状态，则设置为未选中
                        labelInfo.setSelect(false);
                        holder.tv_item_job.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
                        holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_gray));
                    } else {//原本的状态是未选中，则设置为选中
                        labelInfo.setSelect(true);
                        holder.tv_item_job.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                        holder.tv_item_job.setTextColor(getResources().getColor(R.color.bg_white));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Only reached after showLabels, which runs once labelList is non-null.
            return labelList.size();
        }

        class LabelViewHolder extends RecyclerView.ViewHolder {
            
            @BindView(R.id.tv_item_job)
            TextView tv_item_job;

            /**
             * ButterKnife.bind fills tv_item_job from the item view, so it can be used as soon as
             * the holder is constructed.
             */
            public LabelViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Single-choice grid over jobList. selectedPosition marks the highlighted item, with -1
     * meaning none, and the listener set in showJobs moves it.
     */
    public class JobAdapter extends RecyclerView.Adapter {
        private int selectedPosition;
        private OnPositionSelectListener onJobSelectListener;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindJob((JobViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createJobViewHolder(parent, viewType);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setOnJobSelectListener(OnPositionSelectListener onJobSelectListener) {
            this.onJobSelectListener = onJobSelectListener;
        }

        @NonNull
        public JobViewHolder createJobViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without being attached to the parent, because RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(InviteInfoActivity.this).inflate(R.layout.item_job, parent, false);
            JobViewHolder jobViewHolder = new JobViewHolder(view);
            return jobViewHolder;
        }

        public void bindJob(@NonNull JobViewHolder holder, int position) {
            final JobList.JobInfo jobInfo = jobList.get(position);
            holder.tv_item_job.setText(jobInfo.getRoleName());
            // At -1 the item keeps the styling from its layout. Otherwise the chosen position gets
            // a green background and white text, and every other item a grey outline and dark
            // text. For example, after tapping position 2, a redraw highlights 2 and greys 0, 1
            // and 3.
            if(getSelectedPosition() != -1){
                if(position == getSelectedPosition()){
                    holder.tv_item_job.setBackgroundResource(R.drawable.bg_green_5dp);
                    holder.tv_item_job.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.tv_item_job.setBackgroundResource(R.drawable.bg_stroke_gray);
                    holder.tv_item_job.setTextColor(Color.parseColor("#333333"));
                }
            }
            holder.tv_item_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the id for submitApply before moving the highlight. The listener must
                    // already be set, as showJobs does, or this call throws NullPointerException.
                    InviteInfoActivity.this.jobId = jobInfo.getId();
                    onJobSelectListener.onPositionSelected(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return jobList.size();
        }

        class JobViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_item_job)
            TextView tv_item_job;

            public JobViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Lets JobAdapter report the adapter position of a tapped job to the code that owns the
     * selection.
     */
    public interface OnPositionSelectListener {
        void onPositionSelected(int position);
    }
}
