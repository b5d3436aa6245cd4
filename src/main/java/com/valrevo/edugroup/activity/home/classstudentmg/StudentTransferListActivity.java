/*
 * Shows a student's class-transfer history as a paged list with pull-to-refresh and
 * scroll-to-load-more. initData reads the token and intent ids, wires the listeners and fetches
 * page 1. loadData checks connectivity and requests one page asynchronously, and updateList merges
 * the result into transferList, which the inner TransferAdapter reads directly through a
 * LoadMoreWrapper. The fields page, loadingMore and fetchedTransfers are shared by all these
 * paths: loadingMore decides whether a response rebuilds or appends, and failed loads during
 * load-more decrement page so the retry button can step it forward again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.studentmg.StudentTransferData;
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

public class StudentTransferListActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_transfer_list)
    RecyclerView rv_transfer_list;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;

    /**
     * Read from the launching intent. studentId is put into the request URL as given, while
     * classId is sent only when non-empty.
     */
    private String studentId;
    private String classId;
    private String token;

    /**
     * Holds the latest page from the server. onLoadMore starts a new request only while this page
     * was non-empty, so an empty or absent page stops further paging.
     */
    private List<StudentTransferData.Transfer> fetchedTransfers;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Page numbers start at 1 and move by one per load-more, and failures undo that step.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * False for the first load and for refreshes, true once a load-more has begun. It selects
     * between rebuilding and appending in updateList.
     */
    private boolean loadingMore = false;

    /**
     * Holds the accumulated rows across all pages. It is shared with TransferAdapter, which reads
     * it at bind time.
     */
    private List<StudentTransferData.Transfer> transferList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_transfer;
    }

    @Override
    protected void initData() {
        // Without a saved token this stays null and is still passed to the request.
        token = SharedPrefsUtil.getString(this,"token",null);
        tv_common_title.setText("转班记录");
        iv_common_back.setOnClickListener(this);
        studentId = getIntent().getStringExtra("studentId");
        classId   = getIntent().getStringExtra("classId");
        btn_get_net_again.setOnClickListener(this);

        rl_loading.setVisibility(View.VISIBLE);

        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light
        );
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with an empty list. The footer is set back to
                // LOADING_COMPLETE so paging works again after an earlier LOADING_END.
                loadingMore = false;
                page = 1;
                transferList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadData();
            }
        });

        rv_transfer_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (null != fetchedTransfers && fetchedTransfers.size() > 0) {
                    loadingMore = true; // 标志已进入加载更多处理中
                    page++;
                    loadData();

                    // Runs right after the asynchronous request is sent. The response later
                    // replaces LOADING with LOADING_COMPLETE or LOADING_END.
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                }
            }
        });

        // The same reset as a refresh, done once for the initial load.
        loadingMore = false;
        page = 1;
        transferList.clear();
        rl_loading.setVisibility(View.VISIBLE);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Offline, no request is made: the retry panel appears, the spinners stop, and a
        // load-more's page bump is undone, e.g. page 3 goes back to 2.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
            swl_layout.setRefreshing(false);
            if (loadingMore) {
                page--;
            }
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(classId)) {
                map.put("classId", classId);
            }
            map.put("pageSize", pageSize + "");
            map.put("page", page + "");
            // The student id is appended to the URL itself, while classId, pageSize and page
            // travel in the params map.
            OkHttpUtil.getWithTokenAndParamsAsync("https://api.school.example/api/organization/class/getClassTransfer?stuId=" + studentId, map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the list stays as it was, and a load-more page is rolled back.
                    rl_loading.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    if (loadingMore) {
                        page--;
                    }
                    ToastUtil.showToast(StudentTransferListActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("转班记录" + json);
                    rl_loading.setVisibility(View.GONE);

                    StudentTransferData data = mGson.fromJson(json, StudentTransferData.class);
                    // Only code 200 counts as success. A null data block or list leaves both the
                    // list and the refresh spinner untouched. Other codes stop the spinner, undo a
                    // load-more page and let ToastUtil report the error body.
                    if (200 == data.getCode()) {
                        StudentTransferData.TransferInfo transferInfo = data.getData();
                        if (transferInfo != null) {
                            fetchedTransfers = transferInfo.getData();
                            if (fetchedTransfers != null) {
                                updateList();
                            }
                        }

                    } else {
                        swl_layout.setRefreshing(false);
                        if (loadingMore) {
                            page--;
                        }
                        ToastUtil.handleErrorResponse(StudentTransferListActivity.this,json);
                    }
                }
            });
        }
    }

    /**
     * 更新列表
     */
    private void updateList() {
        // A first load or refresh builds a fresh adapter and wrapper over transferList, so the
        // previous wrapper and its footer state are replaced. For example, after a refresh that
        // returns 15 rows, the list shows exactly those 15.
        if (!loadingMore) { // 首次加载
            transferList.addAll(fetchedTransfers);

            LinearLayoutManager stayLayoutManager = new LinearLayoutManager(this);
            TransferAdapter transferAdapter = new TransferAdapter();
            rv_transfer_list.setLayoutManager(stayLayoutManager);
            loadMoreWrapper = new LoadMoreWrapper(transferAdapter);
            rv_transfer_list.setAdapter(loadMoreWrapper);

            swl_layout.setRefreshing(false);

        } else { // 加载更多
            // In load-more mode an empty page sets LOADING_END. A non-empty page is appended and
            // sets LOADING_COMPLETE.
            if (fetchedTransfers.size() == 0) { // 没有更多数据
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);

            } else {
                transferList.addAll(fetchedTransfers);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }

            (loadMoreWrapper).notifyDataSetChanged();
        }

        // The empty text follows the accumulated list, not the last page. An empty load-more page
        // therefore keeps the earlier rows visible and the text hidden.
        if (null != transferList && transferList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // After a failed load-more, page was decremented, so stepping it forward here
                // retries that same page. For example, a failed page 2 went back to 1 and is
                // requested as 2 again.
                if (loadingMore) {
                    page++;
                }
                loadData();
                break;
        }
    }

    /**
     * Has no list of its own: it reads the activity's transferList, so changes there show once the
     * wrapper is notified or replaced.
     */
    class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferHolder> {

        @Override
        public void onBindViewHolder(@NonNull TransferHolder holder, int position) {
            bindHolder(holder,position);
        }

        @NonNull
        @Override
        public TransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        @NonNull
        public TransferHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
            // params without adding the row to the parent itself.
            View v = LayoutInflater.from(StudentTransferListActivity.this).inflate(R.layout.class_transfer_list_item, parent, false);
            return new TransferHolder(v);
        }

        public void bindHolder(@NonNull TransferHolder holder, int position) {
            // The guard only skips binding when the list is empty, which cannot happen while
            // getItemCount is above zero.
            if (null != transferList && transferList.size() > 0) {
                StudentTransferData.Transfer transfer = transferList.get(position);

                holder.tv_shift_class_name.setText(transfer.getToClassName());
                // String concatenation turns the counts into text, so a numeric count is never
                // passed to setText(int), which expects a resource id.
                holder.tv_shift_classtimes.setText(transfer.getToClassTimesRemain()+"");
                holder.tv_shift_time.setText(transfer.getTransferDate());
                holder.tv_turn_out_class_name.setText(transfer.getFromClassName());
                holder.tv_shift_operation_people.setText(transfer.getOptionName());

                holder.tv_turn_surplus_times.setText(transfer.getFromClassTimesRemain() + "");
                holder.tv_consume_classtimes.setText(transfer.getFromClassTimesCost() + "");
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so no rows bind before the first page arrives.
            return (null != transferList && transferList.size() > 0) ? transferList.size() : 0;
        }

        class TransferHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_shift_class_name)
            TextView tv_shift_class_name;
            @BindView(R.id.tv_shift_classtimes)
            TextView tv_shift_classtimes;
            @BindView(R.id.tv_shift_time)
            TextView tv_shift_time;

            @BindView(R.id.tv_turn_out_class_name)
            TextView tv_turn_out_class_name;
            @BindView(R.id.tv_consume_classtimes)
            TextView tv_consume_classtimes;
            @BindView(R.id.tv_turn_surplus_times)
            TextView tv_turn_surplus_times;
            @BindView(R.id.tv_shift_operation_people)
            TextView tv_shift_operation_people;

            public TransferHolder(View itemView) {
                super(itemView);
                // Fills the seven row fields from itemView through ButterKnife, which must happen
                // before any bindHolder call reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
