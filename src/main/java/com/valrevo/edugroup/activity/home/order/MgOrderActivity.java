/*
 * Shows an organisation's order list, with filter headers, paging, pull-to-refresh and a countdown
 * on each row. Every reload goes through loadOrders, which posts the current orderType,
 * orderStatus and pageNumber. Its callback hands the page to refreshOrderList, which rebuilds
 * MgOrderAdapter inside a LoadMoreWrapper for a first page, or appends to displayedOrders when
 * isLoadingMore is set. Callers set pageNumber and isLoadingMore before calling loadOrders,
 * because the callback reads both. MgOrderAdapter binds rows from displayedOrders and starts
 * CountDownTimers that are tracked by order id, so cancelTimers can stop them when the adapter is
 * replaced or the screen is destroyed.
 */
package com.valrevo.edugroup.activity.home.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.order.OrderBean;
import com.valrevo.edugroup.bean.order.OrderDetail;
import com.valrevo.edugroup.dialog.CancelAppointDialog;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.TextAndPictureUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.PileAvertView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 订单列表的页面
 */

public class MgOrderActivity extends BaseActivity implements OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.ll_student_layout)
    View ll_student_layout;
    @BindView(R.id.tv_to_be_pay)
    TextView tv_to_be_pay;
    @BindView(R.id.tv_to_be_group)
    TextView tv_to_be_group;
    @BindView(R.id.tv_to_be_refund)
    TextView tv_to_be_refund;
    @BindView(R.id.tv_to_be_sure)
    TextView tv_to_be_sure;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_group_fail)
    TextView tv_group_fail;
    @BindView(R.id.rl_all_order_layout)
    RelativeLayout rl_all_order_layout;
    @BindView(R.id.rl_order_status_layout)
    RelativeLayout rl_order_status_layout;
    @BindView(R.id.rl_order_type_layout)
    RelativeLayout rl_order_type_layout;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.vw_all_order)
    View vw_all_order;
    @BindView(R.id.vw_order_status)
    View vw_order_status;
    @BindView(R.id.vw_order_type)
    View vw_order_type;
    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;
    @BindView(R.id.iv_order_type)
    ImageView iv_order_type;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_trial)
    TextView tv_trial;
    @BindView(R.id.ll_order_status)
    LinearLayout ll_order_status;
    @BindView(R.id.ll_order_type)
    LinearLayout ll_order_type;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.tv_refund_apply)
    TextView tv_refund_apply;
    /**
     * Bound as a TextView and used only as a click target that opens the search screen, like the
     * search button beside it.
     */
    @BindView(R.id.et_search_text)
    TextView et_search_text;
    @BindView(R.id.tl_group_course)
    TabLayout tl_group_course;
    @BindView(R.id.vp_group_course)
    ViewPager vp_group_course;

    /**
     * Type filter sent as orderType. onClick sets "normal", "groupon" or "trial"; when it is null
     * or empty, the parameter is left out of the request.
     */
    private String orderType;// 订单类型
    /**
     * Status filter sent as orderStatus; when it is null or empty, the request carries no status
     * constraint.
     */
    private String orderStatus;// 订单状态
    /**
     * One-based page number for the next request. Load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageNumber = 1;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * True while the pending request is a load-more. The response callback reads it to choose
     * between appending and replacing, and to decide whether a failure rolls back pageNumber.
     */
    private boolean isLoadingMore = false;// 是否加载更多
    /**
     * Holds only the most recent page returned by the server, not the accumulated list. onLoadMore
     * checks it to decide whether another page is worth asking for.
     */
    private ArrayList<OrderBean.OrderData> orderDataList;//请求到的数据
    /**
     * Backing list for MgOrderAdapter. A page-1 load replaces its contents and a load-more extends
     * them; the adapter reads positions and its item count straight from it.
     */
    private ArrayList<OrderBean.OrderData> displayedOrders = new ArrayList<>();//展示的订单信息
    private int selectedIndex;
    /**
     * Parses the server's systemTime, failureTime and expirePayTime strings. If a string does not
     * match this pattern, parsing fails and that row's countdown falls back to zero.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Static, so it can be set without a reference to this instance; onResume acts on it at most
     * once per setting, then resets it.
     */
    public static boolean isRefresh = false;
    private int loadedCount;
    int listSize;
    /**
     * The current row adapter, kept apart from loadMoreWrapper so cancelTimers can reach its timer
     * map.
     */
    private MgOrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when isRefresh is set and the network check passes; otherwise
        // resuming keeps the list as it was.
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {
            // Cleared before the request, so repeated onResume calls do not start further reloads.
            isRefresh = false;
            // Emptying the list and notifying the wrapper right away means the RecyclerView keeps
            // no rows for positions that no longer exist while the request runs.
            displayedOrders.clear();
            if (loadMoreWrapper != null) {
                loadMoreWrapper.notifyDataSetChanged();
            }
            pageNumber = 1;
            isLoadingMore = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        // Stops every row countdown before the activity goes away, so their ticks stop writing
        // into its views.
        cancelTimers();
        super.onDestroy();
    }

    /**
     * Cancels and forgets every timer in the current adapter's map. It does nothing before the
     * first non-empty page has created an adapter.
     */
    private void cancelTimers() {
        if (orderAdapter != null) {
            for (CountDownTimer timer : orderAdapter.countDownTimers.values()) {
                timer.cancel();
            }
            // Emptying the map drops its references to the cancelled timers.
            orderAdapter.countDownTimers.clear();
        }
    }

    @Override
    protected void initData() {
        // Every clickable view reports to onClick below, which dispatches on the view id.
        iv_common_back.setOnClickListener(this);
        ll_student_layout.setOnClickListener(this);
        et_search_text.setOnClickListener(this);
        rl_all_order_layout.setOnClickListener(this);
        rl_order_status_layout.setOnClickListener(this);
        rl_order_type_layout.setOnClickListener(this);
        tv_to_be_pay.setOnClickListener(this);
        tv_to_be_group.setOnClickListener(this);
        tv_to_be_refund.setOnClickListener(this);
        tv_to_be_sure.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        tv_common.setOnClickListener(this);
        tv_group.setOnClickListener(this);
        tv_trial.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_group_fail.setOnClickListener(this);
        tv_refund_apply.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_order_list.setLayoutManager(manager);
        // Sets the spinner colours for pull-to-refresh; the spinner is stopped in every response
        // path and on failure.
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always asks for page 1 and resets the footer to its idle state,
                // so an earlier end-of-list state does not carry over into the rebuilt list.
                pageNumber = 1;
                isLoadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadOrders();
            }
        });

        rv_order_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only if the last response held rows. Once a page comes
                // back empty, scrolling sends no more requests until a page-1 load returns rows
                // again.
                if (orderDataList != null && orderDataList.size() > 0) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    isLoadingMore = true;
                    // Example: after page 1 has loaded, this requests page 2; if that request
                    // fails, the callback sets the number back to 1.
                    pageNumber += 1;
                    loadOrders();
                }
            }
        });

        // First load uses the same reset as a manual reload. The grey loading overlay stays up
        // until the callback or the network check hides it.
        displayedOrders.clear();
        pageNumber = 1;
        isLoadingMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrders();
    }

    @Override
    public void onClick(View view) {
        // Status and type items set only their own filter, close their drop-down, reset paging and
        // reload. The three headers restyle themselves; only the all-orders header reloads, while
        // the status and type headers just open their drop-down.
        switch (view.getId()) {
            case R.id.iv_common_back:// 返回
                finish();
                break;
            case R.id.et_search_text:// 搜索框
            case R.id.ll_student_layout:// 右上角搜索按钮
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
            case R.id.tv_to_be_pay:// 待支付
                // Each status item follows one pattern: the value sent as orderStatus, the header
                // label, closing the drop-down and a page-1 reload. Example: choosing this item
                // with type "trial" still set sends orderType=trial and
                // orderStatus=initialization.
                orderStatus = "initialization";
                tv_order_status.setText("待支付");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_to_be_group:// 待成团
                orderStatus = "recruiting";
                tv_order_status.setText("待成团");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_to_be_refund:// 待退款
                orderStatus = "refundApply";
                tv_order_status.setText("待退款");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_to_be_sure:// 待确认
                orderStatus = "recruited";
                tv_order_status.setText("待确认");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_sure:// 已完成
                orderStatus = "confirmed";
                tv_order_status.setText("已完成");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_group_fail:// 拼团失败
                orderStatus = "grouponFail";
                tv_order_status.setText("拼团失败");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_cancel:// 已取消
                orderStatus = "cancelled";
                tv_order_status.setText("已取消");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_refund:// 已退款
                orderStatus = "refunded";
                tv_order_status.setText("已退款");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            // This status is sent as refundCheck, and the header gets the same label that
            // bindOrderHolder shows for a refund awaiting review.
            case R.id.tv_refund_apply:// 待审核
                orderStatus = "refundCheck";
                tv_order_status.setText("待审核");
                ll_order_status.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            // Type items mirror the status items but write orderType and the type header.
            case R.id.tv_common:// 普通
                orderType = "normal";
                tv_order_type.setText("普通");
                ll_order_type.setVisibility(View.GONE);
                iv_order_type.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_group:// 团购
                orderType = "groupon";
                tv_order_type.setText("团购");
                ll_order_type.setVisibility(View.GONE);
                iv_order_type.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.tv_trial:// 试听
                orderType = "trial";
                tv_order_type.setText("试听");
                ll_order_type.setVisibility(View.GONE);
                iv_order_type.setImageResource(R.mipmap.btn_triangleblack_down);
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            // Clears both filters, restores both headers' default labels and grey arrows,
            // highlights this header, and reloads page 1 with no filter.
            case R.id.rl_all_order_layout:// 全部订单
                orderStatus = "";
                orderType = "";
                tv_all_order.setTypeface(Typeface.DEFAULT_BOLD);
                tv_all_order.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                vw_all_order.setVisibility(View.VISIBLE);
                tv_order_status.setTypeface(Typeface.DEFAULT);
                tv_order_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_order_status.setVisibility(View.GONE);
                tv_order_type.setTypeface(Typeface.DEFAULT);
                tv_order_type.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_order_type.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangle_gray);
                iv_order_type.setImageResource(R.mipmap.btn_triangle_gray);
                ll_order_status.setVisibility(View.GONE);
                ll_order_type.setVisibility(View.GONE);
                tv_order_status.setText("订单状态");
                tv_order_type.setText("订单类型");
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case R.id.rl_order_status_layout:// 订单状态
                // Opening either drop-down clears both filters without reloading. The list keeps
                // showing the earlier results until an item is picked, and a filter chosen under
                // one header is dropped when the other header is tapped.
                orderStatus = "";
                orderType = "";
                tv_order_status.setTypeface(Typeface.DEFAULT_BOLD);
                tv_order_status.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                vw_order_status.setVisibility(View.VISIBLE);
                tv_all_order.setTypeface(Typeface.DEFAULT);
                tv_all_order.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_all_order.setVisibility(View.GONE);
                tv_order_type.setTypeface(Typeface.DEFAULT);
                tv_order_type.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_order_type.setVisibility(View.GONE);
                iv_order_status.setImageResource(R.mipmap.btn_triangleblack_up);
                iv_order_type.setImageResource(R.mipmap.btn_triangle_gray);
                ll_order_status.setVisibility(View.VISIBLE);
                ll_order_type.setVisibility(View.GONE);
                // The other header's label returns to its default, matching its cleared filter.
                tv_order_type.setText("订单类型");
                break;
            case R.id.rl_order_type_layout:// 订单类型
                orderStatus = "";
                orderType = "";
                tv_order_type.setTypeface(Typeface.DEFAULT_BOLD);
                tv_order_type.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                vw_order_type.setVisibility(View.VISIBLE);
                tv_all_order.setTypeface(Typeface.DEFAULT);
                tv_all_order.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_all_order.setVisibility(View.GONE);
                tv_order_status.setTypeface(Typeface.DEFAULT);
                tv_order_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vw_order_status.setVisibility(View.GONE);
                iv_order_type.setImageResource(R.mipmap.btn_triangleblack_up);
                iv_order_status.setImageResource(R.mipmap.btn_triangle_gray);
                ll_order_status.setVisibility(View.GONE);
                ll_order_type.setVisibility(View.VISIBLE);
                tv_order_status.setText("订单状态");
                break;
            // Retry button from the no-network panel; it reloads page 1 with the current filters.
            case R.id.btn_get_net_again:// 重新加载数据
                isLoadingMore = false;
                pageNumber = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
        }
    }

    /**
     * 获取订单列表
     */
    private void loadOrders() {
        // With no connection, shows the retry panel, hides the loading overlay and returns without
        // sending a request. Any state the caller changed beforehand, such as pageNumber, stays as
        // it was set.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }

        // The auth token is read from shared preferences and passed to the request; it is null if
        // none is stored.
        String token = SharedPrefsUtil.getString(this, "token", null);
        Map<String, String> map = new HashMap<>();
        // Empty filters are left out, so the server receives no constraint instead of an empty
        // value.
        if (!TextUtils.isEmpty(orderType)) {
            map.put("orderType", orderType);
        }
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("orderStatus", orderStatus);
        }
        // Each page asks for up to 100 orders, and page is the one-based pageNumber. Example: the
        // second load-more after the first page sends page=3.
        map.put("pageSize", "100");
        map.put("page", pageNumber + "");
        LogUtil.isE("map=" + map.toString());
        // The callbacks below read isLoadingMore, pageNumber and loadMoreWrapper as they are when
        // the response arrives, not as they were when the request was sent.
        OkHttpUtil.postWithTokenAsync("https://server.example/api/organization/order/list", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                swl_layout.setRefreshing(false);
                // A failed load-more undoes its page increment, so the next scroll asks for the
                // same page again. Example: if page 3 fails, pageNumber returns to 2.
                if (isLoadingMore) {
                    pageNumber -= 1;
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                ToastUtil.showToast(MgOrderActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.loge("tag", "订单列表" + response);
                // The body is parsed with mGson, and only code 200 counts as success. Any other
                // code stops the spinner and passes the raw response to
                // ToastUtil.handleErrorResponse.
                OrderBean orderBean = mGson.fromJson(response, OrderBean.class);
                if (200 == orderBean.getCode()) {
                    OrderBean.Order data = orderBean.getData();
                    // A null data object ends paging: the footer switches to its end state and the
                    // list is left unchanged.
                    if (data != null) {
                        orderDataList = data.getData();
                        // A page with a list, even an empty one, goes to refreshOrderList. A
                        // missing list instead hides the RecyclerView and shows the empty view.
                        if (orderDataList != null) {
                            refreshOrderList();
                        } else {
                            swl_layout.setRefreshing(false);
                            rv_order_list.setVisibility(View.GONE);
                            tv_empty_view.setVisibility(View.VISIBLE);
                            if (loadMoreWrapper != null) {
                                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            }
                        }
                    } else {
                        swl_layout.setRefreshing(false);
                        if (loadMoreWrapper != null) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                        }
                    }
                } else {
                    swl_layout.setRefreshing(false);
                    ToastUtil.handleErrorResponse(MgOrderActivity.this, response);
                }
            }
        });
    }

    /**
     * Applies orderDataList, the page just received. A page-1 load replaces displayedOrders and
     * builds a new adapter and wrapper; a load-more appends to the list and only notifies the
     * existing wrapper.
     */
    private void refreshOrderList() {
        if (!isLoadingMore) {
            displayedOrders.clear();
            swl_layout.setRefreshing(false);
            if (orderDataList.size() > 0) {
                rv_order_list.setVisibility(View.VISIBLE);
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                displayedOrders.addAll(orderDataList);
                // The old adapter's timers are cancelled before it is replaced, because
                // cancelTimers can only reach the adapter held in orderAdapter.
                cancelTimers();
                MgOrderAdapter adapter = new MgOrderAdapter();
                orderAdapter = adapter;
                // The wrapper adds the load-more footer. Both references are needed: the wrapper
                // for load states and notifications, and orderAdapter for its timers.
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_order_list.setAdapter(loadMoreWrapper);
            } else {
                // An empty first page shows the empty view. displayedOrders was cleared above, and
                // the previous adapter stays on the hidden RecyclerView.
                tv_empty_view.setVisibility(View.VISIBLE);
                rv_order_list.setVisibility(View.GONE);
            }
        } else {
            // An empty page during load-more marks the end of the list; otherwise the rows are
            // appended and the footer returns to idle. Example: a second page of 40 orders grows a
            // 100-row list to 140.
            if (orderDataList.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                displayedOrders.addAll(orderDataList);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            // The wrapper is notified in both cases, so the footer state and any appended rows are
            // redrawn.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    // 订单列表的适配器
    class MgOrderAdapter extends RecyclerView.Adapter {
        /**
         * Running countdowns, keyed by order id. Putting a timer for an id already in the map
         * replaces that entry; cancelTimers stops everything the map still holds.
         */
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
            // The second argument is really the view type RecyclerView passes in. It is ignored,
            // because every row inflates the same layout.
            return createOrderHolder(parent, position);
        }

        @NonNull
        public MgOrderHolder createOrderHolder(ViewGroup parent, int position) {
            // Inflating with the parent and false gives the row the list's layout params without
            // attaching it.
            View view = LayoutInflater.from(MgOrderActivity.this).inflate(R.layout.order_list_item, parent, false);
            return new MgOrderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds for every holder this adapter creates, because createOrderHolder only
            // returns MgOrderHolder.
            bindOrderHolder((MgOrderHolder) holder, position);
        }

        /**
         * Fills one row from displayedOrders in stages: status labels and buttons, then refund
         * state (which can override them), group avatars, remark, countdown, item details, prices
         * and click handlers. Holders are reused, so every branch must set each view it relies on,
         * or the previous order's state shows through.
         */
        public void bindOrderHolder(@NonNull final MgOrderHolder holder, final int position) {
            final OrderBean.OrderData orderData = displayedOrders.get(position);
            final OrderBean.OrderList order = orderData.getOrder();
            // This local hides the activity's orderStatus filter field; it is this order's own
            // status from the server.
            final String orderStatus = order.getOrderStatus();// 订单状态
            final String systemTime = orderData.getSystemTime();// 系统当前时间
            String expirePayTime = order.getExpirePayTime();// 失效时间
            // 设置字体
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_day);
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_hour);
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_minute);
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_second);
            // Only recruiting orders show the remaining-people count, the countdown and the button
            // labelled for completing the group at once. The tv_add_group click handler matches
            // that exact label.
            if (TextUtils.equals("recruiting", orderStatus)) {// 待成团
                holder.tv_status.setText("待成团");
                holder.tv_people_count.setText(orderData.getRemainingNumber() + "");
                holder.ll_count_layout.setVisibility(View.VISIBLE);
                holder.rl_add_group.setVisibility(View.VISIBLE);
                holder.tv_add_group.setVisibility(View.VISIBLE);
                holder.tv_add_group.setText("一键成团");
                holder.tv_refund_detail.setVisibility(View.GONE);
                holder.ll_time_layout.setVisibility(View.VISIBLE);
                holder.tv_group_detail.setVisibility(View.GONE);
            } else {
                // An order status that matches none of the branches below only gets these two
                // hides; tv_status and the other buttons keep whatever the holder last showed.
                holder.ll_count_layout.setVisibility(View.GONE);
                holder.rl_add_group.setVisibility(View.GONE);
                if (TextUtils.equals("recruited", orderStatus)) {// 待确认
                    holder.tv_status.setText("待确认");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("grouponFail", orderStatus)) {//拼团失败
                    holder.tv_status.setText("拼单失败");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    // For a failed group, the button row stays visible only to hold the
                    // group-detail link.
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.VISIBLE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("confirmed", orderStatus)) {//已完成
                    holder.tv_status.setText("交易成功");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("cancelled", orderStatus)) {// 已取消
                    holder.tv_status.setText("已取消");
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                } else if (TextUtils.equals("initialization", orderStatus)) {// 待支付
                    holder.tv_status.setText("待支付");
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.VISIBLE);
                }
            }
            // 售后
            OrderBean.SaleServiceNo afterSaleServiceVo = orderData.getAfterSaleServiceVo();
            if (afterSaleServiceVo != null) {
                int refundStatus = afterSaleServiceVo.getRefundStatus();
                if (refundStatus == 0) {// 未退款
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                } else if (refundStatus == 1) {// 机构待审核
                    // A refund awaiting review relabels the button for reviewing the refund, which
                    // the click handler turns into opening the order details. Confirmed orders
                    // skip this and keep their completed label.
                    if (!TextUtils.equals("confirmed", orderStatus)) {
                        holder.tv_add_group.setVisibility(View.VISIBLE);
                        holder.tv_add_group.setText("审核退款");
                        holder.tv_status.setText("待审核");
                        holder.tv_refund_detail.setVisibility(View.GONE);
                        holder.rl_add_group.setVisibility(View.VISIBLE);
                    }
                } else if (refundStatus == 2) {// 已退款
                    // A refunded order shows the refund-detail link whatever its order status was.
                    holder.tv_status.setText("已退款");
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_refund_detail.setVisibility(View.VISIBLE);
                } else if (refundStatus == 3) {// 已拒绝
                    // A rejected refund, like one awaiting review, leaves confirmed orders
                    // unchanged.
                    if (!TextUtils.equals("confirmed", orderStatus)) {
                        holder.tv_status.setText("已拒绝");
                        holder.tv_add_group.setVisibility(View.GONE);
                        holder.rl_add_group.setVisibility(View.VISIBLE);
                        holder.tv_refund_detail.setVisibility(View.VISIBLE);
                    }
                } else if (refundStatus == 4) {// 待退款
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_status.setText("待退款");
                    holder.tv_refund_detail.setVisibility(View.VISIBLE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                }
            }
            // Group-purchase orders show member avatars. When recruiting, more than 4 members
            // gives the first 4 in "more" mode, otherwise all of them in "add" mode. In other
            // statuses, more than 5 gives the first 4 in "more" mode, otherwise all in "normal"
            // mode. Example: 5 members show as 4 plus "more" while recruiting, but as all 5 in
            // "normal" mode afterwards.
            if (TextUtils.equals("groupon", order.getOrderType())) {// 团购
                holder.pav_view.setVisibility(View.VISIBLE);
                ArrayList<OrderDetail.GroupMembers> groupMembers = orderData.getGrouponMembers();
                // With a null member list, the avatar view is made visible but gets no new images,
                // so a reused holder keeps its earlier ones.
                if (groupMembers != null) {
                    ArrayList<String> addressList = new ArrayList<>();
                    if (TextUtils.equals("recruiting", orderStatus)) {

                        if (groupMembers.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                addressList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addressList, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                addressList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addressList, 4, "add", "order");
                        }

                    } else {
                        if (groupMembers.size() > 5) {
                            for (int i = 0; i < 4; i++) {
                                addressList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addressList, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                addressList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addressList, 4, "normal", "order");
                        }
                    }

                }
            } else {
                holder.pav_view.setVisibility(View.GONE);
            }
            // 备注
            if (TextUtils.isEmpty(order.getRemark())) {
                holder.rl_remark_layout.setVisibility(View.GONE);
            } else {
                holder.rl_remark_layout.setVisibility(View.VISIBLE);
                holder.tv_remark.setText(order.getRemark());
            }
            String id = orderData.getId();
            // Stops the timer left by whichever order this reused holder showed before, so two
            // timers never write into the same row.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // 获取时间
            if (TextUtils.equals("recruiting", orderStatus)) {
                String failureTime = orderData.getFailureTime();//拼团失效时间
                // The duration is failureTime minus the server's systemTime; because both come
                // from the response, the device clock does not change it. Example: a failure time
                // 90 minutes after systemTime gives 5,400,000 ms. Missing, unparsable or
                // already-passed times give zero or less, and the timer then finishes at once with
                // 00:00:00.
                long millisInFuture = 0;
                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(failureTime)) {
                        Date startDate = MgOrderActivity.this.dateFormat.parse(systemTime);
                        Date endDate = MgOrderActivity.this.dateFormat.parse(failureTime);
                        millisInFuture = endDate.getTime() - startDate.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Ticks once a second. The duration is worked out again on every bind, so a row
                // that is rebound after scrolling restarts from the full server difference.
                holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (position == 0) {
                            listSize = listSize + 1000;
                        }
                        // CommonUtil.getTimeDate's text is split on colons. Four parts fill day,
                        // hour, minute and second and show the day views; three parts hide the day
                        // views and fill hour, minute and second.
                        String date = CommonUtil.getTimeDate(millisUntilFinished);
                        String[] split = date.split(":");
                        if (split != null && split.length > 0) {
                            if (split.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                holder.tv_day.setText(split[0]);
                                holder.tv_hour.setText(split[1]);
                                holder.tv_minute.setText(split[2]);
                                holder.tv_second.setText(split[3]);
                            } else {
                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);
                                holder.tv_hour.setText(split[0]);
                                holder.tv_minute.setText(split[1]);
                                holder.tv_second.setText(split[2]);
                            }
                        }
                    }

                    // When the countdown reaches its end, the row shows zeros with the day views
                    // hidden.
                    public void onFinish() {
                        holder.tv_day.setVisibility(View.GONE);
                        holder.tv_day_text.setVisibility(View.GONE);
                        holder.tv_day_dot.setVisibility(View.GONE);
                        holder.tv_hour.setText("00");
                        holder.tv_minute.setText("00");
                        holder.tv_second.setText("00");
                    }
                }.start();
                // Registered under the order id, so cancelTimers can stop it when the adapter is
                // replaced or the activity is destroyed.
                countDownTimers.put(id, holder.countDownTimer);
            } else if (TextUtils.equals("initialization", orderStatus)) {
                // Orders awaiting payment count down to expirePayTime in the same way, with the
                // same zero fallback.
                long millisInFuture = 0;
                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(expirePayTime)) {
                        Date startDate = MgOrderActivity.this.dateFormat.parse(systemTime);
                        Date endDate = MgOrderActivity.this.dateFormat.parse(expirePayTime);
                        millisInFuture = endDate.getTime() - startDate.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (position == 0) {
                            listSize = listSize + 1000;
                        }
                        String date = CommonUtil.getTimeDate(millisUntilFinished);
                        String[] split = date.split(":");
                        if (split != null && split.length > 0) {
                            if (split.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                holder.tv_day.setText(split[0]);
                                holder.tv_hour.setText(split[1]);
                                holder.tv_minute.setText(split[2]);
                                holder.tv_second.setText(split[3]);
                            } else {
                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);
                                holder.tv_hour.setText(split[0]);
                                holder.tv_minute.setText(split[1]);
                                holder.tv_second.setText(split[2]);
                            }
                        }
                    }

                    public void onFinish() {
                        holder.tv_day.setVisibility(View.GONE);
                        holder.tv_day_text.setVisibility(View.GONE);
                        holder.tv_day_dot.setVisibility(View.GONE);
                        holder.tv_hour.setText("00");
                        holder.tv_minute.setText("00");
                        holder.tv_second.setText("00");
                    }
                }.start();
                countDownTimers.put(id, holder.countDownTimer);
            }
            // The serial number is shown for every status, after the status-specific views are
            // set.
            holder.tv_order_no.setText("订单编号：" + order.getOrderSerialNumber());
            // The "0.00" pattern always prints two decimals. Example: 2.5 prints as 2.50.
            DecimalFormat df = new DecimalFormat("0.00");
            ArrayList<OrderBean.OrderItemList> orderItemList = order.getOrderItemsList();
            // Only the first order item feeds the row, so a non-null list must hold at least one
            // item.
            if (orderItemList != null) {
                // Each non-null item list sets tv_service to one of two refund-policy labels, so a
                // reused holder never keeps an earlier one.
                if (orderItemList.get(0).isSupportRefund()) {//服务
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("支持七天无理由退款");
                } else {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("不支持退款");
                }

                // An empty logo shows the placeholder directly. Otherwise Glide shows the same
                // placeholder while loading and on error.
                if (TextUtils.isEmpty(orderItemList.get(0).getItemLogo())) {
                    holder.iv_course_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    Glide.with(MgOrderActivity.this).load(orderItemList.get(0).getItemLogo())
                            .error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.iv_course_icon);
                }
                // Group and trial orders get an icon prefixed to the course name; any other type
                // shows the plain name.
                if (TextUtils.equals("groupon", order.getOrderType())) {// 团购
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(MgOrderActivity.this, orderItemList.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", order.getOrderType())) {// 试听
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(MgOrderActivity.this, orderItemList.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    holder.tv_course_name.setText(orderItemList.get(0).getItemName());
                }
                if (TextUtils.isEmpty(orderItemList.get(0).getSubheading())) {
                    holder.tv_course_subheading.setText("");
                } else {
                    holder.tv_course_subheading.setText(orderItemList.get(0).getSubheading());
                }
                holder.tv_purchase_count.setText("x" + orderItemList.get(0).getItemNumber());
                // The price line joins the price name and the class-hour count with a space.
                holder.tv_price_name.setText(orderItemList.get(0).getPriceName() + " " + orderItemList.get(0).getClassTimeCount() + "课时");

                // Prices above 10000 are shown in units of ten thousand, truncated to two
                // decimals, with the unit label shown. Example: "25000" becomes 2.5 and prints as
                // 2.50, and "123456" becomes 12.3456, truncated to 12.34. "10000" is not above the
                // limit and prints as 10000.00.
                String price = orderItemList.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    Double aDouble = Double.valueOf(price);
                    String money;
                    if (aDouble > 10000) {
                        aDouble = Double.valueOf(aDouble / 10000);
                        // Building the BigDecimal from the double's string form truncates the
                        // digits as written. Example: "12.3456" gives 12.34.
                        BigDecimal bigDecimal = new BigDecimal(aDouble + "");
                        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                        aDouble = bigDecimal1.doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    money = df.format(aDouble);
                    holder.tv_money.setText(money);
                }
            }
            // The total price follows the same ten-thousand rule, with its own unit label.
            String totalPrice = order.getTotalPrice();
            if (!TextUtils.isEmpty(totalPrice)) {
                Double aDouble = Double.valueOf(totalPrice);
                String money;
                if (aDouble > 10000) {
                    aDouble = Double.valueOf(aDouble / 10000);
                    BigDecimal bigDecimal = new BigDecimal(aDouble + "");
                    BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                    aDouble = bigDecimal1.doubleValue();
                    holder.tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_total_number_unit.setVisibility(View.GONE);
                }
                money = df.format(aDouble);
                holder.tv_total_money.setText(money);
            }
            // 设置字体
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_money);
            CommonUtil.setPriceTextType(MgOrderActivity.this, holder.tv_total_money);
            // Click handlers are attached again on every bind, so each one captures this row's
            // order instead of one the holder showed before.
            holder.tv_refund_detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {// 查看退款详情
                    Intent intent = new Intent(MgOrderActivity.this, OrderDetialsActivity.class);
                    intent.putExtra("orderId", order.getId());
                    startActivity(intent);
                }
            });
            holder.tv_add_group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action depends on the button's current label, set during binding. The
                    // group-completing label opens a confirmation dialog for order.getGroupId();
                    // the refund-review label opens the order details.
                    if (TextUtils.equals("一键成团", holder.tv_add_group.getText().toString())) {// 一键成团
                        CancelAppointDialog appointDialog = new CancelAppointDialog(MgOrderActivity.this, R.style.NewDialog, "", "确定直接成团吗?", "group", order.getGroupId());
                        appointDialog.setListener(new CancelAppointDialog.OnAppointCancelListener() {
                            @Override
                            public void onCancelAppoint() {
                                // After the dialog reports success, the list is cleared and
                                // reloaded from page 1 with the current filters.
                                displayedOrders.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                pageNumber = 1;
                                isLoadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        appointDialog.show();
                    } else if (TextUtils.equals("审核退款", holder.tv_add_group.getText().toString())) {// 审核退款
                        Intent intent = new Intent(MgOrderActivity.this, OrderDetialsActivity.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    }
                }
            });
            holder.tv_group_detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while a pull-to-refresh is running.
                    if (!swl_layout.isRefreshing()) {
                        Intent intent = new Intent(MgOrderActivity.this, OrderDetialsActivity.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);// 查看拼团详情
                    }
                }
            });
            holder.ll_order_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!swl_layout.isRefreshing()) {
                        Intent intent = new Intent(MgOrderActivity.this, OrderDetialsActivity.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);// 查看订单详情
                    }
                }
            });
        }

        /**
         * Counts only the orders; LoadMoreWrapper takes care of the footer.
         */
        public int getItemCount() {
            return displayedOrders.size();
        }

        class MgOrderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_no)
            TextView tv_order_no;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_service)
            TextView tv_service;
            @BindView(R.id.tv_people_count)
            TextView tv_people_count;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_price_name)
            TextView tv_price_name;
            @BindView(R.id.tv_remark)
            TextView tv_remark;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.tv_total_money)
            TextView tv_total_money;
            @BindView(R.id.tv_total_number_unit)
            TextView tv_total_number_unit;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.rl_add_group)
            View rl_add_group;
            @BindView(R.id.tv_purchase_count)
            TextView tv_purchase_count;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.ll_count_layout)
            LinearLayout ll_count_layout;
            @BindView(R.id.ll_order_layout)
            LinearLayout ll_order_layout;
            @BindView(R.id.rl_remark_layout)
            RelativeLayout rl_remark_layout;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_add_group)
            TextView tv_add_group;
            @BindView(R.id.tv_refund_detail)
            TextView tv_refund_detail;
            @BindView(R.id.tv_group_detail)
            TextView tv_group_detail;
            @BindView(R.id.pav_view)
            PileAvertView pav_view;
            @BindView(R.id.ll_time_layout)
            LinearLayout ll_time_layout;
            @BindView(R.id.tv_day)
            TextView tv_day;
            @BindView(R.id.tv_day_text)
            TextView tv_day_text;
            @BindView(R.id.tv_day_dot)
            TextView tv_day_dot;
            @BindView(R.id.tv_second)
            TextView tv_second;
            @BindView(R.id.tv_hour)
            TextView tv_hour;
            @BindView(R.id.tv_minute)
            TextView tv_minute;
            /**
             * Timer started for the order this holder is showing; it is cancelled when the holder
             * is bound again.
             */
            CountDownTimer countDownTimer;

            public MgOrderHolder(View itemView) {
                super(itemView);
                // Fills the bound fields through the MgOrderHolder view-binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adapter for group-member avatar cells. In "normal" mode it shows one cell per member. In any
     * other mode it adds one cell at the end: the question image for "add", the more image for
     * anything else. Example: 3 members in "add" mode give 4 cells, and the fourth shows the
     * question image.
     */
    class ImageAdapter extends RecyclerView.Adapter {
        List<OrderDetail.GroupMembers> groupMembers;
        private String imageMode; // normal：普通  add：比人数多一位  more：特殊的

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createImageHolder(parent, position);
        }

        @NonNull
        public ImageHolder createImageHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(MgOrderActivity.this).inflate(R.layout.order_collage_image, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindImageHolder((ImageHolder) holder, position);
        }

        public void bindImageHolder(@NonNull ImageHolder holder, int position) {
            // A member cell shows the portrait, or the placeholder when the address is empty;
            // memberType 1 shows iv_head, and any other value hides it.
            if (TextUtils.equals("normal", imageMode)) {
                if (TextUtils.isEmpty(groupMembers.get(position).getPortraitAddress())) {
                    holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                } else {
                    // Glide is given the application context, so the load follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(MgOrderActivity.this.getApplicationContext()).load(groupMembers.get(position).getPortraitAddress()).error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                }
                if (groupMembers.get(position).getMemberType() == 1) {
                    holder.iv_head.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_head.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals("add", imageMode)) {
                // The position equal to the member count is the extra cell added in getItemCount.
                if (position == groupMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.question);
                } else {
                    if (TextUtils.isEmpty(groupMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(MgOrderActivity.this.getApplicationContext()).load(groupMembers.get(position).getPortraitAddress()).error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                    }
                    if (groupMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any mode other than "normal" or "add" ends up here and uses the more image for
                // the extra cell.
                if (position == groupMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_more);
                } else {
                    if (TextUtils.isEmpty(groupMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(MgOrderActivity.this.getApplicationContext()).load(groupMembers.get(position).getPortraitAddress()).error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                    }
                    if (groupMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (TextUtils.equals("normal", imageMode)) {
                return groupMembers.size();
            } else {
                // One more than the member count, for the trailing question or more cell.
                return groupMembers.size() + 1;
            }
        }

        /**
         * Keeps the caller's list itself, so later changes to that list appear after a notify.
         */
        public ImageAdapter(List<OrderDetail.GroupMembers> groupMembers, String mode) {
            this.imageMode = mode;
            this.groupMembers = groupMembers;
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.iv_head)
            ImageView iv_head;

            public ImageHolder(View itemView) {
                super(itemView);
                // Fills civ_icon and iv_head through the ImageHolder view-binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 同意退款
     */
    private void agreeRefund(String id, String refundRealMoney, String orderId) {// 实退的意思
        // Posts agreement to the refund for after-sale record id and order orderId, with the
        // amount actually refunded. On code 200 it calls loadOrders without resetting paging, so
        // the current pageNumber and isLoadingMore decide whether the result replaces or appends.
        String token = SharedPrefsUtil.getString(MgOrderActivity.this, "token", null);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        map.put("refundRealMoney", refundRealMoney + "");
        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/orderAfterSale/agreeRefund", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows a toast; the list is not reloaded.
                ToastUtil.showToast(MgOrderActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("同意退款" + response);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                // Any code other than 200 goes to ToastUtil.handleErrorResponse with the raw body.
                if (200 == baseBean.getCode()) {
                    loadOrders();
                } else {
                    ToastUtil.handleErrorResponse(MgOrderActivity.this, response);
                }
            }
        });
    }

    /**
     * 拒绝退款
     */
    private void rejectRefund(String id, String orderId) {
        // Posts the rejection of a refund for the same pair of ids, sending an empty
        // orgOptionRemark. Success reloads the list under the same paging rules as agreeRefund.
        String token = SharedPrefsUtil.getString(MgOrderActivity.this, "token", null);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        // The remark is always sent, as an empty string.
        map.put("orgOptionRemark", "");
        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/orderAfterSale/notRefund", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MgOrderActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝退款" + response);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    loadOrders();
                } else {
                    ToastUtil.handleErrorResponse(MgOrderActivity.this, response);
                }
            }
        });
    }
}
