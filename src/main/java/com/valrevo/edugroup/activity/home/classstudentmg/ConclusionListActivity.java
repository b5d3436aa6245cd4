/*
 * Shows a paged list of a student's class entry and conclusion records, optionally limited to one
 * class. initData wires pull-to-refresh, the load-more scroll listener and the retry button, then
 * requests page 1. loadConclusions sends the student id, page, pageSize and classId if present.
 * showConclusions adds each returned page to conclusionList, which ConclusionAdapter draws through
 * a LoadMoreWrapper. The fields page, isLoadingMore and conclusionList are shared by refresh,
 * load-more, retry and the callbacks, and each path resets or rolls them back.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.studentmg.ConclusionData;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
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

public class ConclusionListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rv_conclusion_list)
    RecyclerView rv_conclusion_list;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;

    private String token;
    /**
     * Comes from the "studentId" extra and is always sent as the stuId query parameter.
     */
    private String studentId;
    /**
     * Optional "classId" extra; when it is null or empty, no class filter is sent.
     */
    private String classId;
    /**
     * Holds only the last page returned by the server, not the running total. onLoadMore checks
     * it, so another page is requested only if the previous one had rows.
     */
    private List<ConclusionData.Conclusion> conclusions;

    /**
     * Page numbers start at 1 and move with load-more and its rollbacks. For example, a scroll
     * raises 2 to 3; if that request fails, page drops back to 2, so the next scroll asks for 3
     * again.
     */
    private int page = 1;
    private int pageSize = 15;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Tells showConclusions whether to rebuild the adapter or append a page, and tells the failure
     * paths whether page must be rolled back.
     */
    private boolean isLoadingMore = false;

    // 已加载的全部结课记录
    private List<ConclusionData.Conclusion> conclusionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conclusion_list;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("结课记录");
        iv_common_back.setOnClickListener(this);

        studentId = getIntent().getStringExtra("studentId");
        classId = getIntent().getStringExtra("classId");

        btn_get_net_again.setOnClickListener(this);

        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // 设置背景颜色
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        // 下拉刷新
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting before the request makes the reply take the first-page branch, which
                // rebuilds the adapter over a list holding only page 1.
                isLoadingMore = false;
                page = 1;
                conclusionList.clear();

                // The wrapper is still null until a first page has been shown, hence the check.
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadConclusions();
            }
        });

        rv_conclusion_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: if page 3 comes back with 0 rows, conclusions is empty, so later
                // scrolls do not request page 4.
                if (null != conclusions && conclusions.size() > 0) {
                    isLoadingMore = true;
                    page++;
                    loadConclusions();

                    // LOADING is set after the request starts; the reply arrives later on its
                    // callback.
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                }
            }
        });

        // Same reset as pull-to-refresh, so the first reply is handled as page 1.
        isLoadingMore = false;
        page = 1;
        conclusionList.clear();

        rl_loading.setVisibility(View.VISIBLE);
        loadConclusions();
    }

    private void loadConclusions() {
        // Without a connection the retry layout is shown and no request is sent. A load-more page
        // is rolled back, and a retry asks for that same page again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
            swl_layout.setRefreshing(false);
            if (isLoadingMore) {
                page--;
            }
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> params = new HashMap<>();

            if (!TextUtils.isEmpty(classId)) {
                params.put("classId", classId);
            }
            // Both values are sent as decimal strings; pageSize stays fixed at 15.
            params.put("page", page + "");
            params.put("pageSize", pageSize + "");

            String url = "https://service.example/api/organization/class/getConclusion?stuId=" + studentId;
            OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    if (isLoadingMore) {
                        page--;
                    }
                    ToastUtil.showToast(ConclusionListActivity.this, "加载失败");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("入班结课记录" + response);

                    rl_loading.setVisibility(View.GONE);
                    ConclusionData conclusionData = mGson.fromJson(response, ConclusionData.class);

                    // If the code is 200 but the data or its list is null, nothing is redrawn.
                    if (200 == conclusionData.getCode()) {
                        ConclusionData.ConclusionInfo conclusionInfo = conclusionData.getData();
                        if (null != conclusionInfo) {
                            conclusions = conclusionInfo.getData();
                            if (null != conclusions) {
                                showConclusions();
                            }
                        }
                    } else {
                        // A non-200 code stops the refresh spinner and, during load-more, undoes
                        // the page increment, the same as a network failure.
                        swl_layout.setRefreshing(false);
                        if (isLoadingMore) {
                            page--;
                        }
                        ToastUtil.handleErrorResponse(ConclusionListActivity.this, response);
                    }
                }
            });
        }
    }

    private void showConclusions() {
        // On the first page a new adapter and wrapper are built every time. Later pages reuse the
        // wrapper, with LOADING_END after an empty page and LOADING_COMPLETE after a page that
        // added rows.
        if (!isLoadingMore) {
            // Because every first-page path clears the list beforehand, the list now holds exactly
            // this page.
            conclusionList.addAll(conclusions);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ConclusionAdapter conclusionAdapter = new ConclusionAdapter();
            rv_conclusion_list.setLayoutManager(linearLayoutManager);
            loadMoreWrapper = new LoadMoreWrapper(conclusionAdapter);
            rv_conclusion_list.setAdapter(loadMoreWrapper);

            // The first-page branch stops the refresh spinner.
            swl_layout.setRefreshing(false);
        } else {
            // An empty page sets LOADING_END and leaves page at the empty page's number; the check
            // in onLoadMore then stops further requests.
            if (conclusions.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                conclusionList.addAll(conclusions);

                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            // The wrapper is notified rather than the inner adapter, so its footer state and the
            // new rows are redrawn together.
            loadMoreWrapper.notifyDataSetChanged();
        }


        // Decided from the total loaded so far. A first page with 0 rows shows the empty text,
        // while an empty third page after 30 rows keeps it hidden.
        if (null == conclusionList || conclusionList.size() <= 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // isLoadingMore is still true from the failed scroll, so this undoes the rollback.
                // For example, page went 3 to 2, and now returns to 3.
                if (isLoadingMore) {
                    page++;
                }
                loadConclusions();
                break;
        }
    }

    /**
     * Reads conclusionList directly, so a change to the list is drawn only after a notify call or
     * a new adapter.
     */
    class ConclusionAdapter extends RecyclerView.Adapter<ConclusionHolder> {

        @NonNull
        @Override
        public ConclusionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ConclusionListActivity.this).inflate(R.layout.class_conclusion_list_item, parent, false);
            return new ConclusionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConclusionHolder holder, int position) {
            // Positions come only from getItemCount, so the guard only matters when the list is
            // empty.
            if (conclusionList != null && conclusionList.size() > 0) {
                ConclusionData.Conclusion conclusion = conclusionList.get(position);

                holder.tv_class_name.setText(conclusion.getClassName());
                holder.tv_add_time.setText(conclusion.getEnterClassTime());
                // An empty course name shows a placeholder, and an empty conclusion time or
                // operator shows "-", since rows that have not been concluded lack these fields.
                if (TextUtils.isEmpty(conclusion.getClassCourseName())) {
                    holder.tv_course_name.setText("暂未设置课程");
                } else {
                    holder.tv_course_name.setText(conclusion.getClassCourseName());
                }
                holder.tv_invitation_people.setText(conclusion.getEnterClassOptionName());
                if (TextUtils.isEmpty(conclusion.getConclusionClassTime())) {
                    holder.tv_conclusion_time.setText("-");
                } else {
                    holder.tv_conclusion_time.setText(conclusion.getConclusionClassTime());
                }
                if (TextUtils.isEmpty(conclusion.getConclusionClassOptionName())) {
                    holder.tv_operation_people.setText("-");
                } else {
                    holder.tv_operation_people.setText(conclusion.getConclusionClassOptionName());
                }

                // The remark row is hidden when there is no remark. Holders are recycled, so a row
                // must hide it again after showing a remark from an earlier item.
                if (!TextUtils.isEmpty(conclusion.getConclusionClassRemark())) {
                    holder.ll_remark_layout.setVisibility(View.VISIBLE);
                    holder.tv_remark.setText(conclusion.getConclusionClassRemark());
                } else {
                    holder.ll_remark_layout.setVisibility(View.GONE);
                }

                // Entry types 1 to 5 each map to a label; any other value leaves tv_add_mode
                // unchanged. Conclusion types 1 to 3 map to labels, and any other value shows "-".
                int addType = conclusion.getEnterClassType();
                int stopClassType = conclusion.getConclusionClassType();
                if (addType == 1) {
                    holder.tv_add_mode.setText("扫码加入");
                } else if (addType == 2) {
                    holder.tv_add_mode.setText("新建学生");
                } else if (addType == 3) {
                    holder.tv_add_mode.setText("转班转入");
                } else if (addType == 4) {
                    holder.tv_add_mode.setText("班级添加");
                } else if (addType == 5) {
                    holder.tv_add_mode.setText("学生管理分班");
                }

                if (stopClassType == 1) {
                    holder.tv_conclusion_type.setText("个人结课");
                } else if (stopClassType == 2) {
                    holder.tv_conclusion_type.setText("班级结课");
                } else if (stopClassType == 3) {
                    holder.tv_conclusion_type.setText("转班结课");
                } else {
                    holder.tv_conclusion_type.setText("-");
                }
            }
        }

        @Override
        public int getItemCount() {
            // This comes to the list size, or 0 when the list is null or empty.
            return conclusionList != null && conclusionList.size() > 0 ? conclusionList.size() : 0;
        }
    }

    /**
     * The fields are bound once per holder in the constructor, through the
     * ConclusionListActivity$ConclusionHolder_ViewBinding class, with itemView as the root.
     */
    class ConclusionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_add_mode)
        TextView tv_add_mode;
        @BindView(R.id.tv_add_time)
        TextView tv_add_time;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_invitation_people)
        TextView tv_invitation_people;
        @BindView(R.id.tv_conclusion_time)
        TextView tv_conclusion_time;
        @BindView(R.id.tv_conclusion_type)
        TextView tv_conclusion_type;
        @BindView(R.id.tv_operation_people)
        TextView tv_operation_people;
        @BindView(R.id.ll_remark_layout)
        LinearLayout ll_remark_layout;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        public ConclusionHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
