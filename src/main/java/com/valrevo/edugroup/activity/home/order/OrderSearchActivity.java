/*
 * Lists an organisation's orders that match a search box and shows each one as a row with status,
 * prices, member avatars and a countdown. A search action, pull to refresh, the retry button,
 * onResume with the refresh flag and the one-tap group dialog each reset page to 1 and call
 * loadOrders. The load-more scroll listener instead increments page and calls it with loadingMore
 * set. loadOrders posts the keyword and page, and its success callback hands the parsed page to
 * updateOrderList, which either rebuilds the adapter or appends to orderList. The adapter reads
 * orderList for each row and starts a CountDownTimer for pending rows, keeping them in a map so
 * cancelOrderTimers can stop them on reload and in onDestroy.
 */
package com.valrevo.edugroup.activity.home.order;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * 功    能：拼团订单页面(搜索订单)
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Holds the rows of the most recent response page only. updateOrderList copies them into
     * orderList, and the load-more listener reads this field to decide whether another page may
     * exist.
     */
    private ArrayList<OrderBean.OrderData> orders;
    /**
     * One-based page number sent with each request. It is incremented before a load-more request
     * and decremented again if that request fails, so a failed page is retried on the next scroll.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more. This makes updateOrderList append instead of
     * rebuild, and makes onFailure roll back page.
     */
    private boolean loadingMore = false;
    /**
     * Backing list that the adapter reads for getItemCount and bindHolder; the pages loaded since
     * the last reset accumulate here.
     */
    private ArrayList<OrderBean.OrderData> orderList = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Kept so cancelOrderTimers can reach the timer map of the adapter that is about to be
     * replaced.
     */
    private MgOrderAdapter orderAdapter;
    /**
     * Public static so code outside this class can ask for a reload. onResume consumes the flag
     * and resets it to false, but only when the network check passes.
     */
    public static boolean isRefresh = false;
    /**
     * Taken from the trimmed search text on each request, so later pages use whatever the box
     * holds at that moment.
     */
    private String keyword;
    /**
     * Pattern for the server's system, failure and pay-expiry times; each countdown length is the
     * difference of two values parsed with it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Advanced by 1000 on every tick of a countdown bound at position 0.
     */
    int timeOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    /**
     * Only sets up listeners here: back, retry, pull to refresh, load more and the keyboard search
     * key. No request is sent from this method.
     */
    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows before resetting paging, so the list is empty while the first
                // page reloads. The wrapper is set back to LOADING_COMPLETE so any load state left
                // by an earlier load-more is reset.
                orderList.clear();
                OrderSearchActivity.this.page = 1;
                OrderSearchActivity.this.loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadOrders();
            }
        });

        rv_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Asks for another page only when the last response had rows. After an empty or
                // null page this does nothing, so further scrolling sends no requests.
                if (orders != null && orders.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    // Incremented before the request, and onFailure reverts it. Example: with page
                    // 2 shown, a scroll sends page 3, and a network error sets it back to 2.
                    page++;
                    loadOrders();
                }
            }
        });

        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; it restarts at page 1 with
                // the gray loading overlay shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.hideSoftKeyboard(OrderSearchActivity.this);
                    orderList.clear();
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                    OrderSearchActivity.this.page = 1;
                    loadingMore = false;
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadOrders();
                }
                // Returning false leaves the action unconsumed, so the default handling of the key
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to this screen only when the refresh flag is set and the connectivity
        // check passes. Without a connection the flag stays set for the next resume.
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {//网络连接的
            isRefresh = false;
            orderList.clear();
            OrderSearchActivity.this.page = 1;
            OrderSearchActivity.this.loadingMore = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadOrders();
        }
    }

    /**
     * Reads the search box, builds the request parameters and posts them with the stored token.
     * The callbacks hide the loading overlay and send the parsed page either to updateOrderList or
     * to the empty and error states.
     */
    private void loadOrders() {
        // Without a connection no request is sent, and the retry panel replaces the loading
        // overlay.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);

            rl_loading_gray.setVisibility(View.GONE);

        } else {
            rl_get_net_again.setVisibility(View.GONE);
            keyword = et_search_text.getText().toString().trim();
            // The token is null when none is stored, and it is still passed to the request as is.
            final String token = SharedPrefsUtil.getString(this, "token", null);
            Map<String, String> map = new HashMap<>();

            //订单编号正则表达式
            String digitalStr = "[0-9]*";
            Pattern p_digitalStr = Pattern.compile(digitalStr);
            Matcher m_digitalStr = p_digitalStr.matcher(keyword);

            if (!TextUtils.isEmpty(keyword)) {
                // Exactly 18 digits is treated as an order serial number; anything else is a
                // course-name search. Example: an 18-digit string goes out as orderSerialNumber,
                // while the same digits with one missing go out as courseName. An empty keyword
                // sends neither filter, only the paging values.
                if (keyword.length() == 18 && m_digitalStr.matches()) {

                    LogUtil.isE("订单编号");

                    map.put("orderSerialNumber", keyword);
                } else {
                    map.put("courseName", keyword);
                }
            }

            // Each page asks for up to 100 rows.
            map.put("pageSize", "" + 100);
            map.put("page", "" + page);
            OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/order/list", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {

                    rl_loading_gray.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    // Only a load-more failure rolls back page and resets the wrapper state. A
                    // first-page failure just stops the spinners and shows the toast.
                    if (loadingMore) {
                        page--;
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    }

                    ToastUtil.showToast(OrderSearchActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String s) {

                    rl_loading_gray.setVisibility(View.GONE);

                    LogUtil.loge("tag", "订单列表" + s);
                    OrderBean bean = mGson.fromJson(s, OrderBean.class);
                    // Code 200 means success. Any other code leaves the rows untouched and passes
                    // the raw body to the shared error handler.
                    if (200 == bean.getCode()) {
                        OrderBean.Order order = bean.getData();
                        if (order != null) {
                            orders = order.getData();
                            // A present data list, even an empty one, goes to updateOrderList. A
                            // missing list or a missing data object ends paging with LOADING_END,
                            // and only the missing list also shows the empty view.
                            if (orders != null) {
                                updateOrderList();
                            } else {
                                swl_layout.setRefreshing(false);
                                tv_empty_view.setVisibility(View.VISIBLE);
                                if (loadMoreWrapper != null) {
                                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                                }
                            }
                        } else {
                            swl_layout.setRefreshing(false);
                            if (loadMoreWrapper != null) {
                                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                            }
                        }
                    } else {
                        swl_layout.setRefreshing(false);
                        ToastUtil.handleErrorResponse(OrderSearchActivity.this, s);
                    }
                }
            });
        }

    }

    /**
     * Splits on loadingMore: a first page replaces the adapter and its rows, while a later page
     * appends to orderList through the existing wrapper.
     */
    private void updateOrderList() {
        if (!loadingMore) {
            orderList.clear();
            // Stops the countdowns of the outgoing adapter before it is replaced, since each one
            // holds row views and would keep ticking otherwise.
            cancelOrderTimers();
            swl_layout.setRefreshing(false);
            if (orders.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                orderList.addAll(orders);
                // A new adapter and wrapper for each first page means a new, empty timer map each
                // time, which cancelOrderTimers reaches through orderAdapter.
                MgOrderAdapter adapter = new MgOrderAdapter();
                orderAdapter = adapter;
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_list.setAdapter(loadMoreWrapper);
            } else {
                // On an empty first page the old wrapper, if any, is notified so the rows cleared
                // above disappear; it stays attached to the list.
                tv_empty_view.setVisibility(View.VISIBLE);
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            // An empty later page marks the end of paging. Otherwise the rows are appended and the
            // wrapper is set ready for the next load-more. In both cases the wrapper is redrawn
            // once.
            if (orders.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                orderList.addAll(orders);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();

                break;
            // The retry button restarts from page 1 with the overlay shown, the same reset that
            // the search action uses.
            case R.id.btn_get_net_again://再试一次

                orderList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                OrderSearchActivity.this.page = 1;
                OrderSearchActivity.this.loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();

                break;
        }
    }

    /**
     * Binds the rows of orderList into order_list_item views. countDownTimers maps an order data
     * id to the running timer for that row, and the entry is overwritten when the same id is bound
     * again.
     */
    class MgOrderAdapter extends RecyclerView.Adapter {
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every view holder comes from createHolder, so the cast holds for rows of this
            // adapter.
            MgOrderHolder vh = (MgOrderHolder) holder;
            bindHolder(vh, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public MgOrderHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrderSearchActivity.this).inflate(R.layout.order_list_item, parent, false);
            MgOrderHolder myHolder = new MgOrderHolder(view);
            return myHolder;
        }

        /**
         * Reads the order at position and sets the status text, action row, avatars, remark,
         * countdown, first-item details and prices, then attaches click listeners that capture
         * this order and holder. Later blocks overwrite visibility set by earlier ones, so the
         * order of the blocks decides the final state of a row.
         */
        public void bindHolder(@NonNull final MgOrderHolder holder, final int position) {
            OrderBean.OrderData data = orderList.get(position);
            final OrderBean.OrderList order = data.getOrder();
            final String orderStatus = order.getOrderStatus();
            String systemTime = data.getSystemTime();
            String expirePayTime = order.getExpirePayTime();
            // Applies the price text style to the countdown digits on every bind.
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_day);
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_hour);
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_minute);
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_second);

            // The order status picks the label and which of the member count, action button, group
            // detail, refund detail and countdown row are visible. A status not listed here hides
            // the count and action row but keeps the recycled holder's label and its other views.
            if (TextUtils.equals("recruiting", orderStatus)) {//待成团
                holder.tv_status.setText("待成团");
                holder.tv_people_count.setText("" + data.getRemainingNumber());
                holder.ll_count_layout.setVisibility(View.VISIBLE);
                holder.rl_add_group.setVisibility(View.VISIBLE);
                holder.tv_add_group.setVisibility(View.VISIBLE);
                holder.tv_add_group.setText("一键成团");
                holder.tv_refund_detail.setVisibility(View.GONE);
                holder.ll_time_layout.setVisibility(View.VISIBLE);
                holder.tv_group_detail.setVisibility(View.GONE);
            } else {
                holder.ll_count_layout.setVisibility(View.GONE);
                holder.rl_add_group.setVisibility(View.GONE);
                if (TextUtils.equals("recruited", orderStatus)) {//待确认
                    holder.tv_status.setText("待确认");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("grouponFail", orderStatus)) {//拼单失败

                    holder.tv_status.setText("拼单失败");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.VISIBLE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("confirmed", orderStatus)) {//交易成功
                    holder.tv_status.setText("交易成功");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                } else if (TextUtils.equals("cancelled", orderStatus)) {//已取消
                    holder.tv_status.setText("已取消");
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setText("在线沟通");
                    holder.tv_add_group.setVisibility(View.VISIBLE);
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                } else if (TextUtils.equals("initialization", orderStatus)) {
                    holder.tv_status.setText("待支付");
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setText("提醒付款");
                    holder.tv_group_detail.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.VISIBLE);

                }
            }

            final OrderBean.SaleServiceNo afterSaleServiceVo = data.getAfterSaleServiceVo();

            // Refund state is applied after the order status, so it overrides the label and action
            // row of any order that has an after-sale record. Example: a recruiting order with
            // refundStatus 1 shows 待审核 and the 审核退款 action instead of 待成团 and 一键成团. Status 0 hides
            // the action row and both buttons, and values outside 0 to 4 change nothing.
            if (afterSaleServiceVo != null) {
                int refundStatus = afterSaleServiceVo.getRefundStatus();
                if (refundStatus == 0) {
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.GONE);
                } else if (refundStatus == 1) {//待审核
                    holder.tv_add_group.setVisibility(View.VISIBLE);
                    holder.tv_add_group.setText("审核退款");
                    holder.tv_status.setText("待审核");
                    holder.tv_refund_detail.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);//显示一下
                } else if (refundStatus == 2) {//同意
                    holder.tv_status.setText("已退款");

                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_refund_detail.setVisibility(View.VISIBLE);
                } else if (refundStatus == 3) {//拒绝
                    holder.tv_status.setText("已拒绝");

                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                    holder.tv_refund_detail.setVisibility(View.VISIBLE);

                } else if (refundStatus == 4) {//待退款
                    holder.tv_add_group.setVisibility(View.GONE);
                    holder.tv_status.setText("待退款");
                    holder.tv_refund_detail.setVisibility(View.VISIBLE);
                    holder.rl_add_group.setVisibility(View.VISIBLE);
                }
            }

            // Avatars show only for group orders. A null member list leaves the view visible with
            // whatever it showed before.
            if (TextUtils.equals("groupon", order.getOrderType())) {
                holder.pav_view.setVisibility(View.VISIBLE);
                ArrayList<OrderDetail.GroupMembers> grouponMembers = data.getGrouponMembers();
                if (grouponMembers != null) {
                    ArrayList<String> addImages = new ArrayList();
                    // While recruiting, more than 4 members gives the first 4 with "more", and
                    // otherwise all members with "add". In other states the cut-off is 5: 6 or
                    // more members give the first 4 with "more", while 5 members pass all 5 with
                    // "normal".
                    if (TextUtils.equals("recruiting", orderStatus)) {//待成团 最多显示4个头像
                        if (grouponMembers.size() > 4) {//大于4

                            for (int i = 0; i < 4; i++) {
                                addImages.add(grouponMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addImages, 4, "more", "order");
                        } else {

                            for (int i = 0; i < grouponMembers.size(); i++) {
                                addImages.add(grouponMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addImages, 4, "add", "order");
                        }

                    } else {//其他状态 最多显示4个头像
                        if (grouponMembers.size() > 5) {//大于5

                            for (int i = 0; i < 4; i++) {
                                addImages.add(grouponMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addImages, 4, "more", "order");
                        } else {

                            for (int i = 0; i < grouponMembers.size(); i++) {
                                addImages.add(grouponMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(addImages, 4, "normal", "order");
                        }

                    }
                }
            } else {
                holder.pav_view.setVisibility(View.GONE);
            }


            // Visibility is set both ways because holders are recycled between rows.
            if (TextUtils.isEmpty(order.getRemark())) {
                holder.rl_remark_layout.setVisibility(View.GONE);
            } else {
                holder.rl_remark_layout.setVisibility(View.VISIBLE);
                holder.tv_remark.setText(order.getRemark());
            }

            String id = data.getId();
            // A recycled holder may still run a timer for its previous row. It is cancelled before
            // any new one starts, so the old countdown stops writing to these views.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            if (TextUtils.equals("recruiting", orderStatus)) {//待成团显示倒计时

                String failureTime = data.getFailureTime();
                long t = 0;
                Date date;
                try {
                    // Both times must be present and must parse; otherwise t stays 0. Example: a
                    // failure time 90 minutes after the system time gives t = 5,400,000 ms,
                    // ticking once per second. A zero or negative t makes the timer finish at
                    // once, which hides the countdown row.
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(failureTime)) {
                        date = dateFormat.parse(systemTime);
                        t = dateFormat.parse(failureTime).getTime() - date.getTime();//拼团失效时间
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.countDownTimer = new CountDownTimer(t, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Only the row at position 0 advances timeOffset, once per second.
                        if (position == 0) {
                            timeOffset += 1000;
                        }
                        // The remaining time is rendered as colon-separated parts. More than three
                        // parts is read as days, hours, minutes and seconds and shows the day
                        // views; otherwise the parts are hours, minutes and seconds and the day
                        // views are hidden.
                        String[] dateTimes = CommonUtil.getTimeDate(millisUntilFinished).split(":");
                        if (dateTimes != null && dateTimes.length > 0) {

                            if (dateTimes.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                holder.tv_day.setText(dateTimes[0]);
                                holder.tv_hour.setText(dateTimes[1]);
                                holder.tv_minute.setText(dateTimes[2]);
                                holder.tv_second.setText(dateTimes[3]);
                            } else {
                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);
                                holder.tv_hour.setText(dateTimes[0]);
                                holder.tv_minute.setText(dateTimes[1]);
                                holder.tv_second.setText(dateTimes[2]);
                            }
                        }
                    }

                    // When the countdown ends the whole time row is hidden; rebinding a pending
                    // row shows it again through the status block.
                    @Override
                    public void onFinish() {
                        holder.ll_time_layout.setVisibility(View.GONE);
                    }
                }.start();
                // Registered under the order data id so cancelOrderTimers can stop it later.
                this.countDownTimers.put(id, holder.countDownTimer);
            } else if (TextUtils.equals("initialization", orderStatus)) {//待支付显示倒计时

                // The same countdown as the one above, measured to the order's pay-expiry time
                // instead of the group failure time.
                long t1 = 0;
                Date date1;
                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(expirePayTime)) {
                        date1 = dateFormat.parse(systemTime);
                        t1 = dateFormat.parse(expirePayTime).getTime() - date1.getTime();//支付失效时间

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                holder.countDownTimer = new CountDownTimer(t1, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (position == 0) {
                            timeOffset += 1000;
                        }
                        String[] dateTimes = CommonUtil.getTimeDate(millisUntilFinished).split(":");
                        if (dateTimes != null && dateTimes.length > 0) {

                            if (dateTimes.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                holder.tv_day.setText(dateTimes[0]);
                                holder.tv_hour.setText(dateTimes[1]);
                                holder.tv_minute.setText(dateTimes[2]);
                                holder.tv_second.setText(dateTimes[3]);
                            } else {
                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);
                                holder.tv_hour.setText(dateTimes[0]);
                                holder.tv_minute.setText(dateTimes[1]);
                                holder.tv_second.setText(dateTimes[2]);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        holder.ll_time_layout.setVisibility(View.GONE);
                    }
                }.start();
                this.countDownTimers.put(id, holder.countDownTimer);
            }

            holder.tv_order_no.setText("订单编号：" + order.getOrderSerialNumber());

            // One format for both prices, always with two decimals.
            final DecimalFormat format = new DecimalFormat("0.00");

            // Only the first order item supplies the refund note, icon, name, subheading,
            // quantity, price name and unit price.
            ArrayList<OrderBean.OrderItemList> orderItemsList = order.getOrderItemsList();
            if (orderItemsList != null) {

                // The refund note is visible in both cases; only its text depends on the first
                // item's support flag.
                if (orderItemsList.get(0).isSupportRefund()) {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("支持七天无理由退款");
                } else {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("不支持退款");

                }

                // An empty logo uses the placeholder directly. Otherwise Glide loads the logo,
                // showing the same placeholder while loading and on error.
                if (TextUtils.isEmpty(orderItemsList.get(0).getItemLogo())) {
                    holder.iv_course_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    Glide.with(OrderSearchActivity.this).load(orderItemsList.get(0).getItemLogo()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.iv_course_icon);
                }

                // Group and trial orders combine the item name with a type icon through
                // TextAndPictureUtil; other types show plain text.
                if (TextUtils.equals("groupon", order.getOrderType())) {
                    //图片和文字
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderSearchActivity.this, orderItemsList.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", order.getOrderType())) {//体验订单
                    //图片和文字
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderSearchActivity.this, orderItemsList.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    holder.tv_course_name.setText(orderItemsList.get(0).getItemName());
                }

                if (TextUtils.isEmpty(orderItemsList.get(0).getSubheading())) {
                    holder.tv_course_subheading.setText("");
                } else {
                    holder.tv_course_subheading.setText(orderItemsList.get(0).getSubheading());
                }

                holder.tv_purchase_count.setText("x" + orderItemsList.get(0).getItemNumber());
                holder.tv_price_name.setText(orderItemsList.get(0).getPriceName() + " " + orderItemsList.get(0).getClassTimeCount() + "课时");

                // Prices above 10000 are shown in units of 10000, truncated to two decimals, with
                // the unit label visible. Example: "25000" becomes 2.5 and displays as "2.50",
                // while "10000" stays "10000.00" with the label hidden. An empty price leaves
                // tv_money as it was last bound.
                String price = orderItemsList.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    double price1 = Double.valueOf(price);
                    if (price1 > 10000) {
                        price1 = price1 / 10000;
                        // Going through the string form of the double keeps binary noise out of
                        // the BigDecimal, and ROUND_DOWN truncates, so 12345.6 / 10000 = 1.23456
                        // becomes 1.23.
                        price1 = new BigDecimal(String.valueOf(price1)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String priceText = format.format(price1);

                    holder.tv_money.setText(priceText);
                }

            }

            // The total follows the same rule: "123456" gives 12.3456, truncated to 12.34, with
            // the total unit label shown.
            String totalPrice = order.getTotalPrice();
            if (!TextUtils.isEmpty(totalPrice)) {
                double price1 = Double.valueOf(totalPrice);
                if (price1 > 10000) {
                    price1 = price1 / 10000;
                    price1 = new BigDecimal(String.valueOf(price1)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_total_number_unit.setVisibility(View.GONE);
                }
                String priceText = format.format(price1);

                holder.tv_total_money.setText(priceText);

            }
            // The price style is applied after the texts are set, on every bind.
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_money);
            CommonUtil.setPriceTextType(OrderSearchActivity.this, holder.tv_total_money);

            // The refund detail button opens the order detail screen with this order's id, the
            // same target that a tap on the row body uses.
            holder.tv_refund_detail.setOnClickListener(new View.OnClickListener() {//退款详情
                @Override
                public void onClick(View v) {
                    Intent refundDetailIntent = new Intent(OrderSearchActivity.this, OrderDetialsActivity.class);
                    refundDetailIntent.putExtra("orderId", order.getId());
                    startActivity(refundDetailIntent);
                }
            });

            //一键成团 / 审核退款
            holder.rl_add_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the button's current label. 一键成团 opens a confirm
                    // dialog for the group id, but only when the button is visible; 审核退款 opens the
                    // order detail. Other labels such as 在线沟通 or 提醒付款 do nothing here.
                    if (holder.tv_add_group.getVisibility() == View.VISIBLE && TextUtils.equals("一键成团", holder.tv_add_group.getText().toString())) {
                        CancelAppointDialog dialog = new CancelAppointDialog(OrderSearchActivity.this, R.style.NewDialog, "",
                                "确定直接成团吗?", "group", order.getGroupId());
                        dialog.setListener(new CancelAppointDialog.OnAppointCancelListener() {
                            @Override
                            public void onCancelAppoint() {
                                //直接成团刷新页面

                                orderList.clear();
                                // Once the dialog's listener fires, the list is reset and reloaded
                                // from page 1 so the row shows its new status.
                                loadMoreWrapper.notifyDataSetChanged();
                                OrderSearchActivity.this.page = 1;
                                OrderSearchActivity.this.loadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        dialog.show();
                    } else if (TextUtils.equals("审核退款", holder.tv_add_group.getText().toString())) {
                        Intent refundDetailIntent = new Intent(OrderSearchActivity.this, OrderDetialsActivity.class);
                        refundDetailIntent.putExtra("orderId", order.getId());
                        startActivity(refundDetailIntent);
                    }

                }
            });

            holder.ll_order_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the pull-to-refresh spinner is showing.
                    if (!swl_layout.isRefreshing()) {
                        //跳入订单详情页面
                        Intent refundDetailIntent = new Intent(OrderSearchActivity.this, OrderDetialsActivity.class);
                        refundDetailIntent.putExtra("orderId", order.getId());
                        startActivity(refundDetailIntent);
                    }
                }
            });

        }


        /**
         * Counts only orderList.
         */
        @Override
        public int getItemCount() {
            return orderList.size();
        }

        /**
         * Views of one row. countDownTimer belongs to whichever order the holder last showed and
         * is replaced on each rebind of a pending row.
         */
        class MgOrderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_no)
            TextView tv_order_no;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_people_count)
            TextView tv_people_count;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_price_name)
            TextView tv_price_name;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.tv_remark)
            TextView tv_remark;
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
            @BindView(R.id.tv_refund_detail)
            TextView tv_refund_detail;
            @BindView(R.id.tv_group_detail)
            TextView tv_group_detail;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_add_group)
            TextView tv_add_group;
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
            @BindView(R.id.tv_service)
            TextView tv_service;
            CountDownTimer countDownTimer;

            public MgOrderHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView through the matching view binding
                // class.
                ButterKnife.bind(this, itemView);
            }

        }

    }

    /**
     * Cancels each timer the current adapter registered and empties its map. Before the first
     * adapter exists it does nothing.
     */
    private void cancelOrderTimers() {
        if (orderAdapter != null) {
            for (CountDownTimer timer : orderAdapter.countDownTimers.values()) {
                timer.cancel();
            }
            orderAdapter.countDownTimers.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Timers are cancelled before teardown so no tick writes to the views of a destroyed
        // screen.
        cancelOrderTimers();
        super.onDestroy();
    }

    /**
     * Posts approval of a refund for after-sale record id and order orderId with the given amount.
     * On code 200 it reloads using the current page and loadingMore values.
     */
    private void agreeRefund(String id, String money, String orderId) {
        String token = SharedPrefsUtil.getString(OrderSearchActivity.this, "token", null);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        map.put("refundRealMoney", "" + money);
        OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/orderAfterSale/agreeRefund", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OrderSearchActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("同意退款" + response);
                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    loadOrders();
                } else {
                    ToastUtil.handleErrorResponse(OrderSearchActivity.this, response);
                }
            }
        });
    }

    /**
     * Same request shape as the approval, but for a rejection, sent with an empty remark.
     */
    private void rejectRefund(String id, String orderId) {
        String token = SharedPrefsUtil.getString(OrderSearchActivity.this, "token", null);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        map.put("orgOptionRemark", "");

        OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/orderAfterSale/notRefund", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OrderSearchActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝退款" + response);

                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    loadOrders();
                } else {
                    ToastUtil.handleErrorResponse(OrderSearchActivity.this, response);
                }

            }
        });
    }

}
