/*
 * Shows a paged list of organization orders with pull-to-refresh, filtered by the tab position
 * passed in the fragment arguments. loadData wires the refresh, scroll-to-load-more and retry
 * handlers and starts the first request. loadOrders posts the page and filter with the stored
 * token; a successful response goes to showOrders, and failures go through resetAfterFailedLoad.
 * The fields page, loadingMore, orders and orderList are shared by all these callbacks, and
 * loadingMore decides whether a response replaces the list or is appended to it. A true value in
 * the public static isRefresh flag makes the next onResume reload from page 1 if a network is
 * connected.
 */
package com.valrevo.edugroup.fragment.order;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.activity.home.order.OrderDetialsActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.order.OrderBean;
import com.valrevo.edugroup.dialog.CancelAppointDialog;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.TextAndPictureUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MgOrderFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Tab index from the arguments: 0 sends no status filter, 1 asks for recruiting orders, and
     * any other value asks for recruited orders.
     */
    private int position;
    /**
     * Page number sent to the server, starting at 1; onLoadMore increases it before its request
     * and resetAfterFailedLoad takes it back down if that request fails.
     */
    private int page = 1;
    /**
     * True once a load-more request has been started; showOrders appends instead of replacing
     * while it is set, and resetAfterFailedLoad rolls back the page only when it is set.
     */
    private boolean loadingMore = false;
    /**
     * Backing list read by MgOrderAdapter; cleared on every reload and extended by each successful
     * load-more.
     */
    private ArrayList<OrderBean.OrderData> orderList = new ArrayList<OrderBean.OrderData>();
    /**
     * The page of orders from the latest successful response. It stays null until then, and
     * onLoadMore asks for another page only while it is non-empty.
     */
    private ArrayList<OrderBean.OrderData> orders;
    /**
     * Created only in showOrders, when a first page holds items, so it is null before that and
     * every use outside paging checks for null.
     */
    private LoadMoreWrapper loadMoreWrapper;
    public static boolean isRefresh = false;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_mg_order, null);
        // Fills the @BindView fields, which loadData and the network callbacks then use without
        // null checks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a network is connected and a reload was requested. The flag is cleared
        // first, so one request leads to one reload; while offline the flag stays set and the next
        // resume tries again.
        if (CommonUtil.isNetWifiConnect(context) && isRefresh) {
            isRefresh = false;
            orderList.clear();
            // Tells the wrapper about the now-empty list so the RecyclerView stops showing rows
            // for removed entries.
            notifyListCleared();
            page = 1;
            loadingMore = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadOrders();
        }
    }

    @Override
    protected void loadData() {
        // getArguments must not be null; if the "position" key is missing, getInt returns 0, the
        // unfiltered tab.
        position = getArguments().getInt("position");
        btn_get_net_again.setOnClickListener(this);
        //设置默认的列表样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull always fetches page 1 again and replaces the list; setting the footer
                // back to LOADING_COMPLETE clears an earlier LOADING_END so paging can resume.
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadOrders();
            }
        });
        rv_list.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // Fetches more only while the last page was non-empty, so paging stops after an
                // empty page. loadMoreWrapper is set here, because orders only becomes non-empty
                // after showOrders has built the wrapper.
                if (orders != null && orders.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    page++;
                    loadOrders();
                }
            }
        });
        // First load: start from an empty list on page 1 and show the full-screen loading overlay
        // until the response arrives.
        orderList.clear();
        page = 1;
        loadingMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrders();
    }

    /**
     * Offline, no request is sent. The retry layout replaces the loading overlay and a load-more
     * page number is rolled back.
     */
    private void loadOrders() {
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            resetAfterFailedLoad();
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        // Uses the token stored under "token"; if none is stored, null is passed to the request.
        String token = SharedPrefsUtil.getString(context, "token", null);
        Map<String, String> params = new HashMap<String, String>();
        // Example: position 0 sends only page and pageSize, position 1 adds
        // orderStatus=recruiting, and position 2 or above adds orderStatus=recruited.
        if (position != 0) {
            if (position == 1) {
                params.put("orderStatus", "recruiting");//拼团中
            } else {
                params.put("orderStatus", "recruited");//已成团
            }
        }
        // Each request asks for 100 orders, and page is sent as decimal text, so page 3 becomes
        // "3".
        params.put("pageSize", "100");
        params.put("page", page + "");
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/order/list", params, token, new OkHttpUtil.ResultCallback() {

            @Override
            public void onSuccess(String ordersResultStr) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.loge("tag", "订单列表" + ordersResultStr);
                OrderBean orderListBean = gson.fromJson(ordersResultStr, OrderBean.class);
                // Only code 200 counts as success; any other code shows the server's error and,
                // for a load-more, rolls back the page.
                if (200 == orderListBean.getCode()) {

                    OrderBean.Order orderData = orderListBean.getData();
                    if (orderData != null) {
                        // Storing the page in the shared orders field also decides whether
                        // onLoadMore will fetch further pages.
                        orders = orderData.getData();
                        if (orders != null) {
                            showOrders();
                        } else {
                            // A null order list is treated as the end of the data: the spinner
                            // stops, the empty view is shown and the footer moves to LOADING_END.
                            swl_layout.setRefreshing(false);
                            tv_empty_view.setVisibility(View.VISIBLE);
                            if (loadMoreWrapper != null) {
                                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                            }
                        }
                    } else {
                        // With no data object, the spinner stops and paging ends, but the list and
                        // the empty view are left as they were.
                        swl_layout.setRefreshing(false);
                        if (loadMoreWrapper != null) {
                            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(context, ordersResultStr);
                    resetAfterFailedLoad();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure hides the overlay, shows a toast and, for a load-more, rolls
                // the page back.
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常，请稍后再试");
                resetAfterFailedLoad();
            }
        });
    }

    /**
     * Stops the refresh spinner. Only when the failed request was a load-more, it undoes page++
     * and resets the footer so that scrolling can retry; for example, a failure while fetching
     * page 3 leaves page at 2. loadMoreWrapper is non-null here, because loadingMore is set only
     * by onLoadMore.
     */
    private void resetAfterFailedLoad() {
        swl_layout.setRefreshing(false);
        if (loadingMore) {
            page--;
            loadingMore = false;
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    /**
     * Does nothing until a first non-empty page has created the wrapper.
     */
    private void notifyListCleared() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Requires orders to be non-null, which both callers ensure. A fresh load replaces orderList
     * and builds a new adapter and wrapper, which also gives a new footer state. A load-more
     * appends to the list and updates the existing footer.
     */
    private void showOrders() {
        if (!loadingMore) {
            orderList.clear();
            swl_layout.setRefreshing(false);
            if (orders.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                orderList.addAll(orders);
                MgOrderAdapter mgOrderAdapter = new MgOrderAdapter();
                // The wrapper is rebuilt around a new adapter on every fresh non-empty load
                // instead of notifying the old one.
                loadMoreWrapper = new LoadMoreWrapper(mgOrderAdapter);
                rv_list.setAdapter(loadMoreWrapper);
            } else {
                // Empty first page: orderList was already cleared above, so the existing wrapper,
                // if any, is notified and the empty view is shown.
                notifyListCleared();
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty appended page ends paging. A non-empty page is appended, and the footer
            // goes back to LOADING_COMPLETE so the next scroll can load again.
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
            case R.id.btn_get_net_again:
                // Retry performs the same full reset as onResume and the direct-group dialog:
                // empty list, page 1, overlay shown, then a new request.
                orderList.clear();
                notifyListCleared();
                page = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            default:
                break;
        }
    }

    /**
     * Renders each entry of orderList as an order_list_item row. getItemCount reads orderList
     * directly, so the shown rows change only after the adapter or its wrapper is notified.
     */
    class MgOrderAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout; viewType is ignored.
            return createHolder(parent, viewType);
        }

        @NonNull
        public MgOrderHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
            return new MgOrderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder is the only source of holders and always returns
            // an MgOrderHolder.
            bindHolder((MgOrderHolder) holder, position);
        }

        public void bindHolder(@NonNull MgOrderHolder holder, int position) {
            OrderBean.OrderData orderData = orderList.get(position);
            // Each entry must carry a non-null order; its orderStatus chooses the badge text and
            // colour.
            final OrderBean.OrderList order = orderData.getOrder();
            String status = order.getOrderStatus();
            if (TextUtils.equals("recruiting", status)) {//拼团中
                holder.ll_count_layout.setVisibility(View.VISIBLE);
                holder.tv_status.setText("未成团");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));
                // Appending "" turns the int into text, so setText does not treat it as a string
                // resource id.
                holder.tv_people_count.setText(orderData.getRemainingNumber() + "");
                // Only recruiting orders show the remaining-people count and the direct-group
                // button; every other status hides both.
                holder.rl_add_group.setVisibility(View.VISIBLE);
            } else {
                holder.ll_count_layout.setVisibility(View.GONE);
                holder.rl_add_group.setVisibility(View.GONE);
                if (TextUtils.equals("recruited", status)) {//已成团

                    holder.tv_status.setText("待确认");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                } else if (TextUtils.equals("grouponFail", status)) {//拼单失败

                    holder.tv_status.setText("拼单失败");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else if (TextUtils.equals("confirmed", status)) {//交易成功

                    holder.tv_status.setText("交易成功");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                } else if (TextUtils.equals("cancelled", status)) {//已取消

                    holder.tv_status.setText("已取消");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                }
            }
            if (TextUtils.isEmpty(order.getRemark())) {
                holder.rl_remark_layout.setVisibility(View.GONE);
            } else {
                holder.rl_remark_layout.setVisibility(View.VISIBLE);
                holder.tv_remark.setText(order.getRemark());
            }
            DecimalFormat df = new DecimalFormat("0.00");
            // Groupon orders show the order number with the group_course icon attached through
            // TextAndPictureUtil; other orders show plain text.
            if (TextUtils.equals("groupon", order.getOrderType())) {
                holder.tv_order_no.setText(TextAndPictureUtil.getInstance().getText(context, "订单编号：" + order.getOrderSerialNumber(), R.mipmap.group_course));
            } else {
                holder.tv_order_no.setText("订单编号：" + order.getOrderSerialNumber());
            }
            ArrayList<OrderBean.OrderItemList> itemLists = order.getOrderItemsList();
            if (itemLists != null) {
                // When an item list is present it must hold at least one entry, since only get(0)
                // is read. An empty logo shows the placeholder directly; otherwise Glide loads the
                // URL and uses the same image as placeholder and on error.
                if (TextUtils.isEmpty(itemLists.get(0).getItemLogo())) {

                    holder.iv_course_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    RequestBuilder<?> glideRequest = Glide.with(context).load(itemLists.get(0).getItemLogo()).error(R.mipmap.zhanweifu);
                    glideRequest.placeholder(R.mipmap.zhanweifu).into(holder.iv_course_icon);
                }
                holder.tv_course_name.setText(itemLists.get(0).getItemName());
                if (TextUtils.isEmpty(itemLists.get(0).getSubheading())) {
                    holder.tv_course_subheading.setText("");
                } else {
                    holder.tv_course_subheading.setText(itemLists.get(0).getSubheading());
                }
                holder.tv_purchase_count.setText("x" + itemLists.get(0).getItemNumber());
                // Example: price name "A" with 20 class times shows "A 20课时".
                holder.tv_price_name.setText(itemLists.get(0).getPriceName() + " " + itemLists.get(0).getClassTimeCount() + "课时");
                // A non-empty price must parse as a number. Prices above 10000 are shown in units
                // of ten thousand, cut to two decimals, with tv_number_unit visible. For example,
                // "123456" becomes 12.3456, then 12.34, shown as "12.34"; "9999.5" shows "9999.50"
                // with the unit hidden.
                String priceStr = itemLists.get(0).getPrice();
                String priceResult = "";
                if (!TextUtils.isEmpty(priceStr)) {
                    Double priceDouble = Double.valueOf(priceStr);
                    if (priceDouble > 10000) {
                        priceDouble = priceDouble / 10000;
                        BigDecimal decimal = new BigDecimal(String.valueOf(priceDouble));
                        priceDouble = decimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    priceResult = df.format(priceDouble);
                    holder.tv_money.setText(priceResult);
                }
            }
            // The total follows the same rule, using tv_total_number_unit: "20000" shows "2.00"
            // with the unit visible, while exactly "10000" is not above the limit and shows
            // "10000.00".
            String priceStr = order.getTotalPrice();
            if (!TextUtils.isEmpty(priceStr)) {
                Double priceDouble = Double.valueOf(priceStr);
                if (priceDouble > 10000) {
                    priceDouble = priceDouble / 10000;
                    BigDecimal decimal = new BigDecimal(String.valueOf(priceDouble));
                    priceDouble = decimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_total_number_unit.setVisibility(View.GONE);
                }
                priceStr = df.format(priceDouble);
                holder.tv_total_money.setText(priceStr);
            }
            CommonUtil.setPriceTextType(context, holder.tv_money);
            CommonUtil.setPriceTextType(context, holder.tv_total_money);

            // A new listener on every bind captures this row's current order, so a recycled row
            // acts on the order it now shows.
            holder.rl_add_group.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the order's groupId with type "group" to the dialog. When the dialog
                    // calls back through onCancelAppoint, the whole list is reloaded from page 1
                    // so the new statuses appear.
                    CancelAppointDialog appointDialog = new CancelAppointDialog(context, R.style.NewDialog, "", "确定直接成团吗?", "group", order.getGroupId());
                    appointDialog.setListener(new CancelAppointDialog.OnAppointCancelListener() {

                        @Override
                        public void onCancelAppoint() {
                            orderList.clear();
                            notifyListCleared();
                            page = 1;
                            loadingMore = false;
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrders();
                        }
                    });
                    appointDialog.show();
                }
            });
            holder.ll_order_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps are ignored while a pull-to-refresh is running; otherwise the order id
                    // is passed to OrderDetialsActivity as "orderId".
                    if (!swl_layout.isRefreshing()) {
                        Intent orderDetialsIntent = new Intent(context, OrderDetialsActivity.class);
                        orderDetialsIntent.putExtra("orderId", order.getId());
                        startActivity(orderDetialsIntent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        /**
         * Binds its views with ButterKnife in the constructor, so every field is set before
         * bindHolder uses it.
         */
        class MgOrderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_no)
            TextView tv_order_no;//订单编号
            @BindView(R.id.tv_status)
            TextView tv_status;//状态
            @BindView(R.id.tv_people_count)
            TextView tv_people_count;//人数
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;//课程名称
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;//副标题
            @BindView(R.id.tv_price_name)
            TextView tv_price_name;//价格名称
            @BindView(R.id.tv_money)
            TextView tv_money;//价格
            @BindView(R.id.tv_remark)
            TextView tv_remark;//备注
            @BindView(R.id.tv_total_money)
            TextView tv_total_money;//总价格
            @BindView(R.id.tv_total_number_unit)
            TextView tv_total_number_unit;//总价格单位
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;//价格单位
            @BindView(R.id.rl_add_group)
            View rl_add_group;
            @BindView(R.id.tv_purchase_count)
            TextView tv_purchase_count;//购买数量
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.ll_count_layout)
            LinearLayout ll_count_layout;
            @BindView(R.id.ll_order_layout)
            LinearLayout ll_order_layout;
            @BindView(R.id.rl_remark_layout)
            RelativeLayout rl_remark_layout;

            public MgOrderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
