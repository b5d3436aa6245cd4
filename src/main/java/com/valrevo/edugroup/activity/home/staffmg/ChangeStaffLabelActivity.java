/*
 * Shows the labels of one staff member and, when allowed, lets the user toggle them and post the
 * chosen set to the server. initData reads the caller's extras and takes one of two paths. With
 * tag "inv" it copies the passed labels into labelList and shows them read-only. Otherwise
 * loadLabels fetches the organization's labels, applySelection marks the ones the member already
 * has, and the adapter renders labelList. Row clicks flip the select flag on the shared
 * LabelList.LabelInfo objects, and submitLabels reads those same flags to build the
 * comma-separated id string it posts.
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
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.LabelList;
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

public class ChangeStaffLabelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_complete)
    TextView tv_complete; //完成

    /**
     * Rows shown by the adapter, which reads this field by position at bind time. Both paths
     * replace it before they attach an adapter.
     */
    private ArrayList<LabelList.LabelInfo> labelList;    //标签信息
    /**
     * Comes from the "currentLabel" extra and may be null. applySelection treats null as "no
     * labels selected".
     */
    private ArrayList<StaffInfo.LabelInfo> currentLabels;//当前标签
    private ArrayList<StaffInfo.LabelInfo> backupLabels;
    /**
     * Refilled from currentLabels on each applySelection call. It is cleared first so that ids
     * from an earlier load do not remain.
     */
    private ArrayList<String> selectedLabelIds = new ArrayList<>();//选中的标签id
    private String tag;
    private String token;
    /**
     * Rebuilt from null on every submit. It stays null when no row is selected.
     */
    private String labelIds; //id列表用逗号隔开
    /**
     * Comes from the "isOperation" extra, default false. It decides whether the complete button
     * shows and whether rows react to clicks.
     */
    private boolean operable;
    private String staffId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_staff_label;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");
        currentLabels = intent.getParcelableArrayListExtra("currentLabel");
        tag = intent.getStringExtra("tag");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        operable = intent.getBooleanExtra("isOperation",false);
        btn_get_net_again.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_label.setLayoutManager(layoutManager);

        // The "inv" path makes no network call. Each StaffInfo.LabelInfo is copied field by field
        // (id, name, code) into a LabelList.LabelInfo, so that the same adapter can show it.
        // bindItem hides the check icon for this tag.
        if ("inv".equals(tag)){//只展示传入的标签
            tv_complete.setVisibility(View.GONE);
            if (currentLabels == null || currentLabels.size() <= 0){
                tv_empty.setVisibility(View.VISIBLE);
            }else {
                tv_empty.setVisibility(View.GONE);
                labelList = new ArrayList<>();
                for (int i = 0; i < currentLabels.size(); i++) {
                    LabelList.LabelInfo labelInfo = new LabelList.LabelInfo();
                    labelInfo.setId(currentLabels.get(i).getId());
                    labelInfo.setPostName(currentLabels.get(i).getPostName());
                    labelInfo.setPostCode(currentLabels.get(i).getPostCode());
                    labelList.add(labelInfo);
                }
                StaffLabelAdapter staffLabelAdapter = new StaffLabelAdapter();
                rv_label.setAdapter(staffLabelAdapter);
            }
        }else {
            if (operable){              //员工标签更改，可操作
                tv_complete.setVisibility(View.VISIBLE);
            }else {                     //员工标签更改，不可操作
                tv_complete.setVisibility(View.GONE);
            }
            // When the screen is not operable, the complete button stays hidden, but the list
            // still loads so the labels can be viewed.
            loadLabels();
        }
    }

    /**
     * 获取机构标签列表
     */
    private void loadLabels() {
        // Without a connection only the retry panel is shown. Its button calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://app.example/api/organization/label/labels", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeStaffLabelActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取机构标签列表的结果是：" + response);
                    LabelList labelListObj = mGson.fromJson(response, LabelList.class);
                    // Code 200 replaces labelList with the server's list. A null or empty list
                    // only shows the empty text and attaches no adapter. Any other code goes to
                    // the shared error handler.
                    if (labelListObj.getCode() == 200) {
                        labelList = labelListObj.getData();
                        if (labelList == null || labelList.size() <= 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            applySelection();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(ChangeStaffLabelActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 应用标签的选中状态
     */
    private void applySelection() {
        // A fetched label is marked selected exactly when its id appears among the member's
        // current ids. For example, current ids "3","7" against fetched ids "1","3","5" select
        // only "3". A new adapter is attached each time, replacing any earlier one.
        selectedLabelIds.clear();
        if (currentLabels != null) {
            for (StaffInfo.LabelInfo labelInfo : currentLabels) {
                selectedLabelIds.add(labelInfo.getId());
            }
        }

        for (LabelList.LabelInfo labelInfo : labelList) {
            if (selectedLabelIds.contains(labelInfo.getId())) {
                labelInfo.setSelect(true);
            } else {
                labelInfo.setSelect(false);
            }
        }
        StaffLabelAdapter staffLabelAdapter = new StaffLabelAdapter();
        rv_label.setAdapter(staffLabelAdapter);
    }

    /**
     * 更新确定按钮的状态
     */
    private void updateCompleteButton() {
        int count = 0;
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isSelect()) {
                count++;
            }
        }
        if (count == 0) {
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
            case R.id.btn_get_net_again:    //重新加载
                loadLabels();
                break;
            case R.id.iv_common_back:       //返回
                finish();
                break;
            case R.id.tv_complete:          //完成
                // With no loaded list there is nothing to submit, so complete just closes the
                // screen.
                if (labelList != null && labelList.size() > 0) {
                    submitLabels();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交选择的标签
     */
    private void submitLabels() {
        // Reset so that a previous submit's string is not appended to. Selected ids are joined in
        // list order; for example, selected "3" and "7" give "3,7".
        labelIds = null;
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isSelect()) {
                if (labelIds == null) {
                    labelIds = labelList.get(i).getId();
                } else {
                    labelIds = labelIds + "," + labelList.get(i).getId();
                }
            }
        }
        // With nothing selected labelIds stays null, and TextUtils.isEmpty treats null as empty,
        // so a toast is shown and no request is sent.
        if (TextUtils.isEmpty(labelIds)){
            ToastUtil.showToast(ChangeStaffLabelActivity.this,"请选择标签");
        }else {
            Map<String, String> map = new HashMap<>();
            // The server gets the staff id under memberId and the joined string under labelIds.
            map.put("memberId", staffId);
            map.put("labelIds", labelIds);
            OkHttpUtil.postWithTokenAsync("http://app.example/api/organization/label/updateMemberLabel", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeStaffLabelActivity.this, "网络异常,请稍后再试");
                }
                @Override
                public void onSuccess(String response) {
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(ChangeStaffLabelActivity.this, "修改成功");
                        // Only after a code 200 reply, the static isRefresh flag is set on four
                        // other activities, and then this screen closes.
                        MgStaffActivity.isRefresh = true;
                        JobInfoActivity.isRefresh = true;
                        StaffDetailActivity.isRefresh = true;
                        StaffInfoActivity.isRefresh = true;
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(ChangeStaffLabelActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Adapter over the activity's labelList field. It reads the field at call time, and each path
     * that replaces the list attaches a new instance.
     */
    public class StaffLabelAdapter extends RecyclerView.Adapter<StaffLabelAdapter.StaffLabelViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull final StaffLabelViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public StaffLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @NonNull
        public StaffLabelViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the row
            // itself.
            View view = LayoutInflater.from(ChangeStaffLabelActivity.this).inflate(R.layout.item_job_list, parent, false);
            return new StaffLabelViewHolder(view);
        }

        public void bindItem(@NonNull final StaffLabelViewHolder holder, int position) {
            // The LabelInfo for this position is captured as final, so the click listener below
            // changes that same object.
            final LabelList.LabelInfo labelInfo = labelList.get(position);
            holder.tv_job.setText(labelInfo.getPostName());
            if (labelInfo.isSelect()) {
                holder.iv_job.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_job.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // With tag "inv" the check icon is hidden, so only the names show.
            if ("inv".equals(tag)){
                holder.iv_job.setVisibility(View.GONE);
            }else {
                holder.iv_job.setVisibility(View.VISIBLE);
            }
            //如果是状态可编辑
            if (operable) {
                // Flips the shared LabelInfo in place, and this is the state submitLabels reads
                // later. notifyDataSetChanged rebinds every row so that the icons match the flags.
                holder.rl_teacher_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (labelInfo.isSelect()) {
                            labelInfo.setSelect(false);
                        } else {
                            labelInfo.setSelect(true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return labelList.size();
        }

        /**
         * Its constructor binds the three row views through ButterKnife, so they are set before
         * bindItem uses them.
         */
        class StaffLabelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_job)
            ImageView iv_job;                //是否选中
            @BindView(R.id.rl_teacher_item)
            RelativeLayout rl_teacher_item;
            @BindView(R.id.tv_job)
            TextView tv_job;                 //职务

            public StaffLabelViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
