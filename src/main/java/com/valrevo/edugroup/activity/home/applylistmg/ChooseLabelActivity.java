/*
 * Lets the user pick any number of organization labels from a server list and returns their ids
 * and names to the caller. initData reads the token and the incoming comma-separated label ids,
 * then loadLabels fetches the list; on a 200 code with items, showLabelList presets each label's
 * select flag from those ids and attaches a StaffLabelAdapter, otherwise the empty notice appears.
 * From then on selection lives in each LabelInfo's flag, which row taps toggle and submitSelection
 * reads to build the result.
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
import com.valrevo.edugroup.bean.staffmg.LabelList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class ChooseLabelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题

    @BindView(R.id.tv_complete)
    TextView tv_complete;//完成

    @BindView(R.id.tv_empty)
    TextView tv_empty;//无标签

    @BindView(R.id.rv_label)
    RecyclerView rv_label;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//重新获取数据

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String token;

    /**
     * Comma-separated ids from the intent, read only when the list is first shown; later selection
     * changes go to the labels' flags, not here.
     */
    private String currentLabelIds;//当前选中标签ID
    /**
     * These two strings are rebuilt from scratch on each submit; null means no label is selected.
     */
    private String selectedLabelIds;
    private String selectedLabelNames;

    /**
     * Null until a successful load; the adapter, refreshCompleteButton and submitSelection all
     * index it directly.
     */
    private ArrayList<LabelList.LabelInfo> labels;//标签列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_label;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(ChooseLabelActivity.this, "token", null);
        currentLabelIds = getIntent().getStringExtra("currentLabelIds");
        tv_common_title.setText("选择标签");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadLabels();
    }

    //加载机构标签
    private void loadLabels() {
        // A failed connectivity check shows the retry panel and sends nothing; the retry button
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        String url = "https://api.example/api/organization/label/labels";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseLabelActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取机构标签列表的结果是：" + result);
                LabelList labelList = mGson.fromJson(result, LabelList.class);
                int code = labelList.getCode();
                if (code == 200) {
                    labels = labelList.getData();
                    // A 200 reply with no labels shows the empty notice and attaches no adapter;
                    // any other code hands the raw body to the shared error handler.
                    if (labels != null && labels.size() > 0) {
                        showLabelList();
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.handleErrorResponse(ChooseLabelActivity.this, result);
                }
            }
        });
    }

    //显示机构标签
    private void showLabelList() {
        //以编辑时的记录为准
        if (currentLabelIds != null && currentLabelIds.length() > 0) {
            List<String> labelIdsList;
            // Example: "3,7" splits into 3 and 7, while "3" without a comma becomes a one-item
            // list; a label is then selected exactly when its id is in that list.
            if (!currentLabelIds.contains(",")) {
                labelIdsList = new ArrayList<>();
                labelIdsList.add(currentLabelIds);
            } else {
                String[] labelIdsArray = currentLabelIds.split(",");
                labelIdsList = Arrays.asList(labelIdsArray);
            }
            // Every label is set explicitly, so flags from the response are overwritten by the
            // incoming ids.
            for (Iterator<LabelList.LabelInfo> iterLabels = labels.iterator(); iterLabels.hasNext(); ) {
                LabelList.LabelInfo item = iterLabels.next();
                if (labelIdsList.contains(item.getId())) {//当前标签ID集合
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//竖向
        rv_label.setLayoutManager(linearLayoutManager);
        StaffLabelAdapter staffLabelAdapter = new StaffLabelAdapter();
        rv_label.setAdapter(staffLabelAdapter);
    }

    //刷新完成可用状态
    private void refreshCompleteButton() {
        // Counts selected labels; zero greys out and disables complete, one or more restores its
        // active background and enables it.
        int count = 0;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelect()) {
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
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // With no labels loaded, complete closes the screen without setting a result, so
                // the caller receives the default cancel result.
                if (labels != null && labels.size() > 0) {
                    submitSelection();
                } else {
                    finish();
                }
                break;
            case R.id.btn_get_net_again:
                loadLabels();
                break;
        }
    }

    //提交选择的标签
    private void submitSelection() {
        // Both strings are reset so each submit reflects only the current flags.
        selectedLabelIds = null;
        selectedLabelNames = null;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelect()) {
                // Joins in list order, ids with a comma and names with the 、 mark; for selected
                // labels 2 (name A) and 5 (name B) the result is "2,5" and "A、B".
                if (selectedLabelIds == null) {
                    selectedLabelIds = labels.get(i).getId();
                    selectedLabelNames = labels.get(i).getPostName();
                } else {
                    selectedLabelIds = selectedLabelIds + "," + labels.get(i).getId();
                    selectedLabelNames = selectedLabelNames + "、" + labels.get(i).getPostName();
                }
            }
        }
        // With no label selected the screen stays open with a prompt; otherwise both strings go
        // back with RESULT_OK as chooseLabelIds and chooseLabelNames.
        if (TextUtils.isEmpty(selectedLabelIds)) {
            ToastUtil.showToast(ChooseLabelActivity.this, "请选择标签");
        } else {
            Intent data = new Intent();
            data.putExtra("chooseLabelIds", selectedLabelIds);
            data.putExtra("chooseLabelNames", selectedLabelNames);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //全部标签列表适配器
    public class StaffLabelAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStaffViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStaffViewHolder((StaffLabelViewHolder) holder, position);
        }

        @NonNull
        public StaffLabelViewHolder createStaffViewHolder(@NonNull ViewGroup parent, int position) {
            LayoutInflater inflater = LayoutInflater.from(ChooseLabelActivity.this);
            // Reuses the job-list row layout, so the holder's fields keep the job row's view ids.
            View view = inflater.inflate(R.layout.item_job_list, parent, false);
            return new StaffLabelViewHolder(view);
        }

        public void bindStaffViewHolder(@NonNull StaffLabelViewHolder holder, int position) {
            final LabelList.LabelInfo labelInfo = labels.get(position);
            holder.tv_job.setText(labelInfo.getPostName());
            // Unlike the single-choice job list, the icon follows each label's own flag, so
            // several rows can show as selected.
            if (labelInfo.isSelect()) {
                holder.iv_job.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_job.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_teacher_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles only this label's flag; the full redraw then rebinds every
                    // row from the flags.
                    if (labelInfo.isSelect()) {
                        labelInfo.setSelect(false);
                    } else {
                        labelInfo.setSelect(true);
                    }
                    StaffLabelAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads labels directly; the adapter is created only after labels is known to be
            // non-empty.
            return labels.size();
        }

        class StaffLabelViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_teacher_item)
            RelativeLayout rl_teacher_item;

            @BindView(R.id.tv_job)
            TextView tv_job;

            @BindView(R.id.iv_job)
            ImageView iv_job;

            public StaffLabelViewHolder(View view) {
                super(view);
                // Fills the three @BindView fields from the row view through the matching view
                // binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
