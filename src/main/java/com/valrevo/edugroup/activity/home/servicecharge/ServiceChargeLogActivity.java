/*
 * Shows a paged list of service-opening payment records loaded from the server, with
 * pull-to-refresh, scroll-to-load-more and long-press deletion of a record. initData reads the
 * stored token, wires the listeners and asks for page 1. loadRecords posts the page number with
 * the token, and on success passes the returned rows to showRecords. showRecords either rebuilds
 * the adapter, on a first load or refresh, or appends the rows and updates the load-more footer.
 * The fields page, loadingMore, records and loadMoreWrapper are shared by these callbacks and by
 * the adapter, which reads its rows only from records. Every fresh start resets page to 1, sets
 * loadingMore to false and clears records before calling loadRecords.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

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
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.orderpay.PayRecord;
import com.valrevo.edugroup.dialog.ServiceChargeLogDialog;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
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
 * 开通记录
 */

public class ServiceChargeLogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.srl_log)
    SwipeRefreshLayout srl_log;
    @BindView(R.id.rv_log)
    RecyclerView rv_log;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * The page number sent with each request, counted from 1. onLoadMore raises it before the
     * request, and a failed load-more lowers it again.
     */
    int page = 1;
    private String token;
    /**
     * Wraps the record adapter and holds the footer state (loading, complete or end). It stays
     * null until the first non-empty page is shown, and each refresh that returns rows replaces
     * it.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Marks whether the request in flight is a load-more. showRecords uses it to choose between
     * appending rows and rebuilding the list, and onFailure uses it to decide whether to roll back
     * page.
     */
    private boolean loadingMore = false;
    /**
     * Every row currently shown, in display order. The adapter reads rows from here by position.
     */
    private ArrayList<PayRecord.PayRecordData> records = new ArrayList<>();
    /**
     * Holds only the rows from the latest successful response. onSuccess sets it just before
     * showRecords reads it.
     */
    private ArrayList<PayRecord.PayRecordData> pageRecords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_charge_log;
    }

    @Override
    protected void initData() {

        // The token is sent with both the list request and the delete request. It is null if
        // nothing is stored under "token".
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("开通记录");

        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_log.setLayoutManager(layoutManager);

        // 设置下拉刷新颜色及背景颜色
        srl_log.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_log.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 下拉刷新监听
        srl_log.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 in normal (non-load-more) mode and clears the
                // footer state. Clearing records and notifying the wrapper before the request
                // keeps the list from holding positions for rows that no longer exist while the
                // new page loads.
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                records.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadRecords();
            }
        });

        // 上拉加载更多
        rv_log.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // A scroll to the bottom during a refresh is ignored, so page and records are not
                // changed while the refresh is rebuilding them.
                if (!srl_log.isRefreshing()) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    loadingMore = true;
                    // page is raised before the request. For example, if page is 2 it becomes 3
                    // here, and a failed request puts it back to 2 so the next scroll asks for
                    // page 3 again.
                    page++;
                    loadRecords();
                }
            }
        });

        // The first load uses the same reset as a refresh.
        page = 1;
        loadingMore = false;
        records.clear();
        loadRecords();
    }

    private void loadRecords() {
        // When CommonUtil.isNetWifiConnect returns false, no request is sent. The list and the
        // loading cover are hidden and the retry layout is shown; its button restarts from page 1.
        if (!CommonUtil.isNetWifiConnect(this)) {
            srl_log.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else{
            srl_log.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            // Each request asks for page `page` with a fixed page size of 15.
            params.put("pageSize", "15");
            OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/timeLimit/recordList", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_log.setRefreshing(false);
                    // page is rolled back only after a load-more attempt. A first page or refresh
                    // does not change page, so nothing needs undoing there.
                    if (loadingMore) {
                        page--;
                        loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    }
                    ToastUtil.showToast(ServiceChargeLogActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取开通记录返回的结果是：" + response);
                    PayRecord payRecord = mGson.fromJson(response, PayRecord.class);
                    // Only code 200 counts as success. Any other code stops the refresh spinner
                    // and passes the raw response to ToastUtil.handleErrorResponse.
                    if (payRecord.getCode() == 200) {
                        pageRecords = payRecord.getData().getData();

                        showRecords();

                    }else{
                        srl_log.setRefreshing(false);
                        ToastUtil.handleErrorResponse(ServiceChargeLogActivity.this, response);
                    }
                }

            });
        }
    }

    private void showRecords() {
        // For a first load, refresh or retry, records was cleared before the request, so after
        // this step it holds just the new first page.
        if (!loadingMore) { // 下拉刷新，或者初次加载第一页数据

            // 先判断是否有数据，有则显示，无则显示空布局
            if (pageRecords != null && pageRecords.size() > 0) {
                srl_log.setVisibility(View.VISIBLE);
                ll_empty_layout.setVisibility(View.GONE);

                records.addAll(pageRecords);

                // A new adapter and wrapper are made on every non-empty first page. The new
                // wrapper replaces the one that onLoadMore and the delete callback use.
                ServiceChargeLogAdapter logAdapter = new ServiceChargeLogAdapter();
                loadMoreWrapper = new LoadMoreWrapper(logAdapter);
                rv_log.setAdapter(loadMoreWrapper);

                srl_log.setRefreshing(false);
            } else {
                // An empty or missing first page hides the whole list and shows the empty layout
                // instead.
                srl_log.setVisibility(View.GONE);
                ll_empty_layout.setVisibility(View.VISIBLE);
                srl_log.setRefreshing(false);
            }

        } else { // 加载更多

            // Page numbers are already advanced by onLoadMore. An empty page adds nothing and sets
            // LOADING_END. A non-empty page is appended to records and sets LOADING_COMPLETE.
            if (pageRecords.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                records.addAll(pageRecords);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            // The whole wrapper is notified so that both the appended rows and the changed footer
            // are drawn again.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Only the back arrow and the retry button are
        // registered.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // Retrying uses the same reset as the first load, so a retry always starts again
                // from page 1.
                page = 1;
                loadingMore = false;
                records.clear();
                loadRecords();
                break;
        }
    }

    /**
     * A non-static inner class, so it can read the activity's records, token, mGson and
     * loadMoreWrapper directly.
     */
    public class ServiceChargeLogAdapter extends RecyclerView.Adapter<ServiceChargeLogAdapter.ServiceChargeLogViewHolder> {

        @NonNull
        @Override
        public ServiceChargeLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public ServiceChargeLogViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with parent for layout parameters but not attached, because
            // RecyclerView attaches it itself.
            View itemView = LayoutInflater.from(ServiceChargeLogActivity.this).inflate(R.layout.item_service_charge_log, parent, false);
            return new ServiceChargeLogViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceChargeLogViewHolder holder, final int position) {
            bindItem(holder, position);
        }

        /**
         * Fills one row from records at the given position and sets up long-press deletion for
         * that record. The record is captured in `data` for use in the delete callback.
         */
        public void bindItem(@NonNull final ServiceChargeLogViewHolder holder, final int position) {

            final PayRecord.PayRecordData data = records.get(position);

            // 开通信息
            String recordStatus = data.getRecordStatus(); // 支付结果 wait_pay待支付     effected成功
            String timeUnit = data.getTimeUnit(); // 开通时间单位 month月   day天   year年
            String duration = data.getDuration(); // 开通时间

            // The icon, the status text and the two time lines are set only for the statuses
            // "wait_pay" and "effected". The status text is the duration joined with its unit. For
            // example, "effected" with timeUnit "month" and duration "3" gives "已开通3个月".
            if (TextUtils.equals("wait_pay", recordStatus)) {
                holder.iv_service_charge_log.setImageResource(R.mipmap.log_crown);
                holder.tv_pay_result.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                if (TextUtils.equals("month", timeUnit)) {
                    holder.tv_pay_result.setText("等待支付结果 正在开通" + duration + "个月");
                } else if (TextUtils.equals("day", timeUnit)) {
                    holder.tv_pay_result.setText("等待支付结果 正在开通" + duration + "天");
                } else if (TextUtils.equals("year", timeUnit)) {
                    holder.tv_pay_result.setText("等待支付结果 正在开通" + duration + "年");
                }
                // A pending record shows its update time and a fixed note about the service
                // period. An effected record shows its pay time and the organisation's limit time.
                holder.tv_pay_time.setText("操作时间：" + data.getUpdateTime());
                holder.tv_service_time.setText("服务期至：以开通成功后时间为准");
            } else if (TextUtils.equals("effected", recordStatus)) {
                holder.iv_service_charge_log.setImageResource(R.mipmap.log_crown);
                holder.tv_pay_result.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                if (TextUtils.equals("month", timeUnit)) {
                    holder.tv_pay_result.setText("已开通" + duration + "个月");
                } else if (TextUtils.equals("day", timeUnit)) {
                    holder.tv_pay_result.setText("已开通" + duration + "天");
                } else if (TextUtils.equals("year", timeUnit)) {
                    holder.tv_pay_result.setText("已开通" + duration + "年");
                }
                holder.tv_pay_time.setText(data.getPayTime());
                holder.tv_service_time.setText("服务期至：" + data.getOrgLimitTime());
            }

            // 支付金额
            holder.tv_pay_money.setText("-" + data.getAmount());
            CommonUtil.setPriceTextType(ServiceChargeLogActivity.this, holder.tv_pay_money);

            // 支付方式
            String payType = data.getPayType();
            // Only "alipay" and "wxpay" are mapped to display names. Any other value leaves the
            // view's text unchanged.
            if (TextUtils.equals("alipay", payType)) {
                holder.tv_pay_type.setText("支付宝");
            } else if (TextUtils.equals("wxpay", payType)) {
                holder.tv_pay_type.setText("微信");
            }

            // 支付账号
            holder.tv_pay_account.setText(data.getMemberName() + "（" + data.getInteractionNumber() + "）");

            // 长按删除行
            holder.ll_service_charge_log.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ServiceChargeLogDialog deleteLogDialog = new ServiceChargeLogDialog(ServiceChargeLogActivity.this, R.style.NewDialog);
                    deleteLogDialog.setListener(new ServiceChargeLogDialog.ChargeLogListener() {
                        @Override
                        public void onConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                Map<String, String> params = new HashMap<>();
                                params.put("id", data.getId());
                                OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/timeLimit/removeRecord", params, token, new OkHttpUtil.ResultCallback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastUtil.showToast(ServiceChargeLogActivity.this, "网络异常，请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.isE("删除结果是：" + response);
                                        HttpBaseBean httpBean = mGson.fromJson(response, HttpBaseBean.class);
                                        if (httpBean.getCode() == 200) {
                                            // The captured record object is removed rather than
                                            // the bound position. The position given at bind time
                                            // can be out of date after other rows have been
                                            // deleted or a page has been appended.
                                            records.remove(data);
                                            loadMoreWrapper.notifyDataSetChanged();
                                        } else {
                                            ToastUtil.handleErrorResponse(ServiceChargeLogActivity.this, response);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    deleteLogDialog.show();
                    // Returning true consumes the long press, so no click handling follows it.
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count comes straight from records, so any change to records must be followed by
            // a notify call on the wrapper.
            return records.size();
        }


        /**
         * The constructor binds the annotated fields to views inside the given row view.
         */
        class ServiceChargeLogViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_service_charge_log)
            LinearLayout ll_service_charge_log;
            @BindView(R.id.iv_service_charge_log)
            ImageView iv_service_charge_log;
            @BindView(R.id.tv_pay_result)
            TextView tv_pay_result;
            @BindView(R.id.tv_pay_time)
            TextView tv_pay_time;
            @BindView(R.id.tv_pay_money)
            TextView tv_pay_money;
            @BindView(R.id.tv_pay_type)
            TextView tv_pay_type;
            @BindView(R.id.tv_pay_account)
            TextView tv_pay_account;
            @BindView(R.id.tv_service_time)
            TextView tv_service_time;

            public ServiceChargeLogViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
