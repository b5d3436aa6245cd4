/*
 * Shows one order's details and lets the organization approve or refuse a refund request for it.
 * initData reads orderId from the intent and calls loadOrderDetail, which posts that id with the
 * stored token. A code-200 reply with data goes to bindOrderData, which fills the views and
 * stores, in fields, the values that onClick and the refund calls reuse. The audit button opens
 * RefundAuditDialog, whose answer leads to agreeRefund or rejectRefund; on success, both reload
 * the details and set MgOrderActivity.isRefresh. The two inner adapters read the timeLineList and
 * evidenceUrls fields directly when they bind rows.
 */
package com.valrevo.edugroup.activity.home.order;

import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.order.OrderDetail;
import com.valrevo.edugroup.dialog.RefundAuditDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.TextAndPictureUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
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

import okhttp3.Request;

/**
 * 订单详细页面
 */
public class OrderDetialsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rv_time)
    RecyclerView rv_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_course_icon)
    ImageView iv_course_icon;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_subheading)
    TextView tv_course_subheading;
    @BindView(R.id.tv_purchase_count)
    TextView tv_purchase_count;
    @BindView(R.id.tv_price_name)
    TextView tv_price_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_all_total)
    TextView tv_all_total;
    @BindView(R.id.tv_group_code)
    TextView tv_group_code;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.pav_view)
    PileAvertView pav_view;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_refund_remark)
    TextView tv_refund_remark;
    @BindView(R.id.tv_refund_phone)
    TextView tv_refund_phone;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.tv_refund_moneys)
    TextView tv_refund_moneys;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_group_time)
    TextView tv_group_time;
    @BindView(R.id.tv_people_count)
    TextView tv_people_count;
    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_refund_status)
    TextView tv_refund_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_appoint_type)
    TextView tv_appoint_type;
    @BindView(R.id.rl_collage_layout)
    RelativeLayout rl_collage_layout;
    @BindView(R.id.tv_group_detail)
    TextView tv_group_detail;
    @BindView(R.id.tv_refund_audit)
    TextView tv_refund_audit;
    @BindView(R.id.ll_refund_layout)
    LinearLayout ll_refund_layout;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;
    @BindView(R.id.ll_count_layout)
    LinearLayout ll_count_layout;
    @BindView(R.id.rl_remark_layout)
    RelativeLayout rl_remark_layout;
    @BindView(R.id.ll_image_layout)
    LinearLayout ll_image_layout;
    @BindView(R.id.rv_refund_image)
    RecyclerView rv_refund_image;
    @BindView(R.id.ll_refund_status)
    LinearLayout ll_refund_status;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;
    @BindView(R.id.tv_total_number_unit)
    TextView tv_total_number_unit;
    @BindView(R.id.tv_all_total_unit)
    TextView tv_all_total_unit;
    @BindView(R.id.ll_refund_money)
    LinearLayout ll_refund_money;
    @BindView(R.id.rl_go_detail)
    RelativeLayout rl_go_detail;


    /**
     * Order id from the launching intent. The detail, agree and refuse requests all send it as
     * orderId.
     */
    private String orderId;
    /**
     * Sent to MyCollageInfoActivity as the num extra. It comes from the detail data, not from
     * counting the member list.
     */
    private int remainingNumber;
    /**
     * Timeline of the current order. TimeAdapter reads this field on every bind and count, so it
     * must be set before the adapter is attached, and bindOrderData does that.
     */
    private ArrayList<OrderDetail.OrderTimeLineList> timeLineList;
    private ArrayList<OrderDetail.OrderItemList> orderItemList;
    /**
     * Target group size, sent as totalNum. When bindOrderData picks the avatar mode, it reads the
     * same value again from the data.
     */
    private int memberNumber;
    private String orderDetailId;
    /**
     * Comma-split evidence image URLs of the refund request. ImageAdapter indexes this array by
     * row position.
     */
    private String[] evidenceUrls;
    private String applyReason;
    /**
     * Id of the after-sale record, sent as id when agreeing or refusing. It stays null until an
     * order with an after-sale record has been bound.
     */
    private String afterSaleId;
    /**
     * Requested refund amount as shown with the ¥ sign. It is given to the dialog as its starting
     * value, then replaced by whatever amount the dialog returns.
     */
    private Double refundMoney;
    /**
     * Members list sent whole to MyCollageInfoActivity as the data extra.
     */
    private ArrayList<OrderDetail.GroupMembers> grouponMembers;
    private OrderDetail.OrderDetailData orderDetailData;
    private OrderDetail.OrderList orderInfo;
    /**
     * Group serial number from the detail data. The copy icon copies it, and it is sent as the
     * code extra.
     */
    private String serialNumber;
    /**
     * Order status string that picks the status banner, the avatar mode and the status extra for
     * the group screen.
     */
    private String orderStatus;
    /**
     * Set true from outside to make this screen reload its details on a later onResume.
     */
    public static boolean isRefresh = false;
    private String itemName;
    private String itemSubheading;
    //成团时间是否已超过7天
    private boolean refundExpired = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detials;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read only when a network is present, so a resume while offline leaves it set
        // and a later resume still reloads.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrderDetail();
            }
        }
    }

    /**
     * Registers the click targets, takes orderId from the intent, and shows the loading overlay
     * before the first request.
     */
    @Override
    protected void initData() {
        tv_common_title.setText("订单详情");

        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_group_detail.setOnClickListener(this);
        rl_collage_layout.setOnClickListener(this);
        tv_refund_audit.setOnClickListener(this);
        iv_copy.setOnClickListener(this);

        orderId = getIntent().getStringExtra("orderId");

        rl_loading_gray.setVisibility(View.VISIBLE);

        loadOrderDetail();
    }

    /**
     * Fetches the order details. The token defaults to null when none is saved. Offline, it shows
     * the retry panel and hides the overlay without sending anything; the retry button calls this
     * method again.
     */
    private void loadOrderDetail() {
        String token = SharedPrefsUtil.getString(this, "token", null);

        if (CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            OkHttpUtil.postWithTokenAsync("https://backend.example/api/organization/order/details", map, token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(OrderDetialsActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.loge("tag", "订单详情"+response);

                    OrderDetail orderDetail = mGson.fromJson(response, OrderDetail.class);
                    int code = orderDetail.getCode();

                    // mGson comes from BaseActivity. Only code 200 counts as success. A 200 reply
                    // without data leaves the screen as it was, with the overlay already hidden.
                    if (200 == code) {

                        orderDetailData = orderDetail.getData();

                        if (orderDetailData != null) {
                            bindOrderData();
                        }

                    } else {
                        // Any other code is passed, with the raw body, to the shared error
                        // handler.
                        ToastUtil.handleErrorResponse(OrderDetialsActivity.this, response);
                    }
                }
            });

        } else {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the detail into the views and fields. Order matters here: the status banner is
     * written first, the after-sale block may then overwrite it, and refundExpired is worked out
     * last from the timeline. Each call builds new adapters, so a reload replaces the rows instead
     * of adding to them.
     */
    private void bindOrderData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_time.setLayoutManager(linearLayoutManager);

        // Every amount is shown with exactly two decimals; for example, 12.5 becomes 12.50 and 3
        // becomes 3.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        orderInfo = orderDetailData.getOrder();

        // These four values are stored before the orderInfo check, so they are set even when the
        // order part is missing.
        memberNumber = orderDetailData.getMemberNumber();
        grouponMembers = orderDetailData.getGrouponMembers();
        orderDetailId = orderDetailData.getId();
        remainingNumber = orderDetailData.getRemainingNumber();

        if (orderInfo != null) {
            // Group orders show the collage entry only when at least one member came back. Other
            // order types always hide it, along with the group code.
            if (TextUtils.equals("groupon", orderInfo.getOrderType())) {
                if (grouponMembers != null && grouponMembers.size() > 0) {
                    rl_collage_layout.setVisibility(View.VISIBLE);
                    tv_group_detail.setVisibility(View.VISIBLE);
                    rl_go_detail.setVisibility(View.VISIBLE);
                } else {
                    rl_collage_layout.setVisibility(View.GONE);
                    tv_group_detail.setVisibility(View.GONE);
                    rl_go_detail.setVisibility(View.GONE);
                }
                tv_appoint_type.setText("报名方式：拼团");
                tv_group_code.setVisibility(View.VISIBLE);

                tv_order_no.setText("订单编号：" + orderInfo.getOrderSerialNumber());
            } else {
                tv_appoint_type.setText("报名方式：单独购买");
                tv_group_detail.setVisibility(View.GONE);
                rl_collage_layout.setVisibility(View.GONE);
                tv_group_code.setVisibility(View.GONE);
                rl_go_detail.setVisibility(View.GONE);

                tv_order_no.setText("订单编号：" + orderInfo.getOrderSerialNumber());
            }
            // tv_order_code gets the same serial text for every order type.
            tv_order_code.setText("订单编号：" + orderInfo.getOrderSerialNumber());

            // timeLineList is replaced only when orderInfo is present.
            timeLineList = orderInfo.getOrderTimeLineList();

            if (TextUtils.isEmpty(orderInfo.getRemark())) {
                rl_remark_layout.setVisibility(View.GONE);
            } else {
                rl_remark_layout.setVisibility(View.VISIBLE);
                tv_remark.setText(orderInfo.getRemark());
            }

            tv_name.setText(orderInfo.getStudentName());
            tv_phone.setText("联系方式：" + orderInfo.getStudentPhone());
            // Gender 0 selects R.mipmap.nv; any other value selects R.mipmap.nan.
            if (orderInfo.getStudentGender() == 0) {
                iv_gender.setImageResource(R.mipmap.nv);
            } else {
                iv_gender.setImageResource(R.mipmap.nan);
            }
            orderItemList = orderInfo.getOrderItemsList();
            // Only the first order item drives the course card. Its name and subheading are also
            // kept in fields.
            if (orderItemList != null) {
                if (TextUtils.isEmpty(orderItemList.get(0).getItemLogo())) {
                    iv_course_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    Glide.with(getApplicationContext())
                            .load(orderItemList.get(0).getItemLogo())
                            .placeholder(R.mipmap.zhanweifu)
                            .error(R.mipmap.zhanweifu)
                            .into(iv_course_icon);
                }
                itemName = orderItemList.get(0).getItemName();
                itemSubheading = orderItemList.get(0).getSubheading();

                // The name gets an inline icon chosen by order type: groupon uses ic_group_red,
                // trial uses ic_try_green, and any other type shows plain text.
                if (TextUtils.equals("groupon", orderInfo.getOrderType())) {
                    tv_course_name.setText(TextAndPictureUtil.getInstance().getText(this, orderItemList.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", orderInfo.getOrderType())) {
                    tv_course_name.setText(TextAndPictureUtil.getInstance().getText(this, orderItemList.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    tv_course_name.setText(orderItemList.get(0).getItemName());
                }
                if (TextUtils.isEmpty(orderItemList.get(0).getSubheading())) {
                    tv_course_subheading.setText("");
                } else {
                    tv_course_subheading.setText(orderItemList.get(0).getSubheading());
                }
                tv_purchase_count.setText("x" + orderItemList.get(0).getItemNumber());
                tv_price_name.setText(orderItemList.get(0).getPriceName() + " " + orderItemList.get(0).getClassTimeCount() + "课时");

                // Prices above 10000 are shown in units of ten thousand, cut (not rounded) to two
                // places, with the unit label shown. For example, 123456 becomes 12.3456, then
                // 12.34, and shows with tv_number_unit visible. 9999.5 shows 9999.50 with the
                // label hidden. Exactly 10000 stays 10000.00, since the test is strictly greater.
                // Building the BigDecimal from the decimal string makes the truncation work on the
                // printed digits, not on the binary double.
                String str = orderItemList.get(0).getPrice();
                if (!TextUtils.isEmpty(str)) {
                    Double price = Double.valueOf(str);

                    if (price > 10000) {
                        price = price / 10000;
                        BigDecimal bg = new BigDecimal(String.valueOf(price));
                        price = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        tv_number_unit.setVisibility(View.GONE);
                    }

                    String price1 = decimalFormat.format(price);
                    tv_money.setText(price1);
                }
            }

            // The total follows the same rule and also fills the summary line, so both total unit
            // labels turn on or off together. An empty total leaves all three views unchanged.
            String totalPrice = orderInfo.getTotalPrice();
            if (!TextUtils.isEmpty(totalPrice)) {
                Double price2 = Double.valueOf(totalPrice);

                if (price2 > 10000) {
                    price2 = price2 / 10000;
                    BigDecimal bg = new BigDecimal(String.valueOf(price2));
                    price2 = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_total_number_unit.setVisibility(View.VISIBLE);
                    tv_all_total_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_total_number_unit.setVisibility(View.GONE);
                    tv_all_total_unit.setVisibility(View.GONE);
                }

                String price3 = decimalFormat.format(price2);
                tv_total_money.setText(price3);
                tv_all_total.setText("商品总价：¥" + price3);
            }

            CommonUtil.setPriceTextType(this, tv_money);
            CommonUtil.setPriceTextType(this, tv_total_money);
        }
        // The group code text is set for every order, though only group orders show it.
        tv_group_code.setText("拼团编号：" + orderDetailData.getSerialNumber());
        serialNumber = orderDetailData.getSerialNumber();
        ArrayList<OrderDetail.GroupMembers> groupMembers = orderDetailData.getGrouponMembers();
        orderStatus = orderInfo.getOrderStatus();
        // Avatar pile. While recruiting, more than 4 members shows the first 4 in more mode;
        // otherwise all are shown, in add mode if there are fewer than memberNumber and normal
        // mode if not. For other statuses the cut-off is 5: 5 members show all 5 as normal, and 6
        // show the first 4 as more. A recruiting group with 3 of 5 places filled shows 3 with add.
        if (groupMembers != null) {
            ArrayList<String> strings = new ArrayList<>();

            if (TextUtils.equals("recruiting", orderStatus)) {

                if (groupMembers.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        strings.add(groupMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "more", "");
                } else {
                    for (int i = 0; i < groupMembers.size(); i++) {
                        strings.add(groupMembers.get(i).getPortraitAddress());
                    }
                    if (strings.size() < orderDetailData.getMemberNumber()) {
                        pav_view.setAvertImages(strings, 4, "add", "");
                    } else {
                        pav_view.setAvertImages(strings, 4, "normal", "");
                    }

                }

            } else {
                if (groupMembers.size() > 5) {
                    for (int i = 0; i < 4; i++) {
                        strings.add(groupMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "more", "");
                } else {
                    for (int i = 0; i < groupMembers.size(); i++) {
                        strings.add(groupMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "normal", "");
                }
            }

        }

        // Sets the banner text, subtext and icon from the order status. A status not listed here
        // leaves the banner as it was.
        if (TextUtils.equals("recruiting", orderStatus)) {
            tv_status.setText("待成团");
            tv_status_text.setText("等待买家拼团成功～");
            iv_status.setImageResource(R.mipmap.img_no_group);
            tv_status_text.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("recruited", orderStatus)) {
            if (TextUtils.equals("groupon", orderInfo.getOrderType())) {
                tv_status.setText("待确认");
            } else {
                tv_status.setText("待确认");
            }
            tv_status_text.setText("等待买家确认订单～");
            tv_status_text.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.img_sure);
        } else if (TextUtils.equals("grouponFail", orderStatus)) {
            tv_status.setText("拼团失败");
            tv_status_text.setVisibility(View.VISIBLE);
            tv_status_text.setText("未满足成团条件，拼团失败！");
            iv_status.setImageResource(R.mipmap.group_fail);
        } else if (TextUtils.equals("confirmed", orderStatus)) {
            tv_status.setText("交易成功");
            tv_status_text.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.img_finish);
        } else if (TextUtils.equals("cancelled", orderStatus)) {
            tv_status.setText("交易已关闭");
            tv_status_text.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.img_close);
        } else if (TextUtils.equals("initialization", orderStatus)) {
            tv_status.setText("待支付");
            tv_status_text.setText("等待买家付款～");
            iv_status.setImageResource(R.mipmap.img_pay);
            tv_status_text.setVisibility(View.VISIBLE);
        }

        // When an after-sale record exists, it can override the banner set above. refundStatus 0
        // hides the refund panel; 1 shows the audit button; 2 marks the order refunded and shows
        // the refund rows for any order status; 3 and any other value show refused and awaiting
        // refund. For 1, 3 and the other values, a confirmed order keeps its banner and controls
        // unchanged.
        OrderDetail.SaleServiceNo afterSaleServiceVo = orderDetailData.getAfterSaleServiceVo();

        if (afterSaleServiceVo != null) {
            applyReason = afterSaleServiceVo.getApplyReason();
            afterSaleId = afterSaleServiceVo.getId();
            refundMoney = afterSaleServiceVo.getRefundMoney();
            ll_refund_layout.setVisibility(View.VISIBLE);
            int refundStatus = afterSaleServiceVo.getRefundStatus();
            if (refundStatus == 0) {
                ll_refund_layout.setVisibility(View.GONE);
            } else if (refundStatus == 1) {
                if (!TextUtils.equals("confirmed", orderStatus)) {
                    tv_status.setText("待审核");
                    tv_status_text.setVisibility(View.VISIBLE);
                    tv_status_text.setText("开课状态：" + afterSaleServiceVo.getCourseStatus());
                    iv_status.setImageResource(R.mipmap.img_apply);
                    tv_refund_audit.setVisibility(View.VISIBLE);
                    tv_group_detail.setVisibility(View.GONE);
                    ll_refund_status.setVisibility(View.GONE);
                    ll_refund_money.setVisibility(View.GONE);
                    rl_go_detail.setVisibility(View.VISIBLE);
                }
            } else if (refundStatus == 2) {
                tv_status.setText("已退款");
                tv_refund_status.setText("已退款");
                tv_status_text.setVisibility(View.VISIBLE);
                tv_status_text.setText("开课状态：" + afterSaleServiceVo.getCourseStatus());
                iv_status.setImageResource(R.mipmap.img_refund);
                tv_refund_audit.setVisibility(View.GONE);
                ll_refund_status.setVisibility(View.VISIBLE);
                ll_refund_money.setVisibility(View.VISIBLE);
            } else if (refundStatus == 3) {
                if (!TextUtils.equals("confirmed", orderStatus)) {
                    tv_status.setText("已拒绝");
                    tv_status_text.setVisibility(View.VISIBLE);
                    tv_status_text.setText("开课状态：" + afterSaleServiceVo.getCourseStatus());
                    iv_status.setImageResource(R.mipmap.img_refuse);
                    tv_refund_audit.setVisibility(View.GONE);
                    ll_refund_status.setVisibility(View.GONE);
                    ll_refund_money.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.equals("confirmed", orderStatus)) {
                    tv_status.setText("待退款");
                    tv_status_text.setVisibility(View.VISIBLE);
                    tv_status_text.setText("开课状态：" + afterSaleServiceVo.getCourseStatus());
                    iv_status.setImageResource(R.mipmap.img_refund);
                    tv_refund_audit.setVisibility(View.GONE);
                    ll_refund_status.setVisibility(View.GONE);
                    ll_refund_money.setVisibility(View.GONE);
                }
            }

            // The refund details are filled for every refundStatus, even 0, where the panel is
            // hidden. An empty reason type shows a dash.
            tv_refund_reason.setText(afterSaleServiceVo.getApplyReason());
            if (!TextUtils.isEmpty(afterSaleServiceVo.getRefundReasonType())) {
                tv_refund_remark.setText(afterSaleServiceVo.getRefundReasonType());
            } else {
                tv_refund_remark.setText("-");
            }

            tv_refund_phone.setText(afterSaleServiceVo.getApplyPhone());

            Double applyMoney = afterSaleServiceVo.getRefundMoney();
            // The actual refunded amount is optional and is written only when present; otherwise
            // its view keeps its earlier text.
            Double moneys = afterSaleServiceVo.getRefundRealMoney();
            tv_refund_money.setText("¥" + decimalFormat.format(applyMoney));
            if (moneys != null) {
                tv_refund_moneys.setText("¥" + decimalFormat.format(moneys));
            }

            // Evidence images arrive as one comma-separated string. For a,,b the split gives three
            // entries, and the empty middle one shows the zhanweifu_new placeholder. String.split
            // drops trailing empty entries, so a, gives one entry.
            String evidences = afterSaleServiceVo.getEvidences();
            if (TextUtils.isEmpty(evidences)) {
                ll_image_layout.setVisibility(View.GONE);
            } else {
                ll_image_layout.setVisibility(View.VISIBLE);

                // Horizontal, so the evidence images sit in one row.
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_refund_image.setLayoutManager(linearLayoutManager1);

                evidenceUrls = evidences.split(",");

                if (evidenceUrls != null && evidenceUrls.length > 0) {
                    ImageAdapter imageAdapter = new ImageAdapter();
                    // A new adapter is built on each bind, so a reload replaces the images shown.
                    rv_refund_image.setAdapter(imageAdapter);

                }
            }

        } else {
            ll_refund_layout.setVisibility(View.GONE);
        }

        // Both timestamps are parsed with this pattern in the device time zone, so they are
        // compared on the same basis.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String systemTime = orderDetailData.getSystemTime();

        // The adapter is attached before the expiry check and reads the timeLineList field set
        // earlier in this method.
        if (timeLineList != null && timeLineList.size() > 0) {
            TimeAdapter timeAdapter = new TimeAdapter();
            rv_time.setAdapter(timeAdapter);

            for (int i = 0; i < timeLineList.size(); i++) {
                // Only recruited entries count, and if there are several, the last one decides.
                // refundExpired is not reset first, so a reload keeps the previous load's value
                // when there is no recruited entry, systemTime is empty, or parsing fails.
                if (TextUtils.equals("recruited", timeLineList.get(i).getOrderStatus())) {
                    String createTime = timeLineList.get(i).getCreateTime();
                    try {
                        Date date = simpleDateFormat.parse(createTime);
                        if (!TextUtils.isEmpty(systemTime)) {
                            Date current = simpleDateFormat.parse(systemTime);
                            LogUtil.isE("date="+(date.getTime()+604800000));
                            LogUtil.isE("current="+current.getTime());
                            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, which is seven days. The
                            // refund counts as expired only when strictly more than that has
                            // passed, so a system time exactly seven days after the recruited time
                            // still gives false.
                            if (date.getTime() + 604800000 < current.getTime()) {
                                refundExpired = true;
                            } else {
                                refundExpired = false;
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry shows the overlay first, because loadOrderDetail hides it on success, on
            // failure and when offline.
            case R.id.btn_get_net_again:
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrderDetail();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            // Both the collage row and the group detail text open the group screen with the values
            // bindOrderData stored.
            case R.id.rl_collage_layout:
            case R.id.tv_group_detail:
                Intent intent = new Intent(this, MyCollageInfoActivity.class);
                intent.putExtra("status", orderStatus);
                intent.putExtra("num", remainingNumber);
                intent.putExtra("totalNum", memberNumber);
                intent.putExtra("code", serialNumber);
                intent.putExtra("groupId", orderInfo.getGroupId());
                intent.putExtra("userId", orderDetailData.getSponsorUserId());
                intent.putExtra("data", grouponMembers);
                startActivity(intent);
                break;

            case R.id.tv_refund_audit:
                // The dialog starts from the stored refund amount and reason, and is told whether
                // seven days have passed since the group formed.
                RefundAuditDialog refundAuditDialog = new RefundAuditDialog(this, R.style.NewDialog, refundMoney, applyReason, refundExpired);
                refundAuditDialog.setListener(new RefundAuditDialog.AuditListener() {
                    @Override
                    public void onAudit(boolean isAgree, String refundMoneys) {
                        // The dialog's amount string replaces refundMoney before the choice is
                        // acted on, so a refusal also updates it.
                        refundMoney = Double.valueOf(refundMoneys);
                        if (isAgree) {
                            agreeRefund(refundMoney);
                        } else {
                            rejectRefund();
                        }
                    }
                });
                refundAuditDialog.show();


                break;

            // Copies the group serial number, not the order number.
            case R.id.iv_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(serialNumber);
                ToastUtil.showToast(this, "复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * Approves the refund for afterSaleId. The amount is sent as a whole number of hundredths.
     * Multiplying can land just off a whole number, as 0.29 × 100 gives 28.999999999999996 in
     * double arithmetic, and Math.round brings that to 29, sent as the string 29.
     */
    private void agreeRefund(Double money) {
        String token = SharedPrefsUtil.getString(this, "token", null);

        Map<String, String> map = new HashMap<>();
        map.put("id", afterSaleId);
        map.put("orderId", orderId);

        int price = (int) Math.round(1.0 * 100 * money);
        map.put("refundRealMoney", "" + price);
        LogUtil.isE("map=" + map.toString());
        OkHttpUtil.postWithTokenAsync("https://backend.example/api/organization/orderAfterSale/agreeRefund", map, token, new OkHttpUtil.ResultCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

                ToastUtil.showToast(OrderDetialsActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                LogUtil.isE("同意退款" + response);

                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                int code = httpBaseBean.getCode();

                // On success the details are fetched again so the new refund state shows.
                // MgOrderActivity.isRefresh is set for that screen to act on.
                if (200 == code) {

                    loadOrderDetail();
                    MgOrderActivity.isRefresh = true;

                } else {
                    ToastUtil.handleErrorResponse(OrderDetialsActivity.this, response);
                }
            }
        });
    }

    /**
     * Refuses the refund for afterSaleId. It sends no amount and handles the reply the same way
     * agreeRefund does.
     */
    private void rejectRefund() {
        String token = SharedPrefsUtil.getString(this, "token", null);

        Map<String, String> map = new HashMap<>();
        map.put("id", afterSaleId);
        map.put("orderId", orderId);
        LogUtil.isE("map=" + map.toString());
        OkHttpUtil.postWithTokenAsync("https://backend.example/api/organization/orderAfterSale/notRefund", map, token, new OkHttpUtil.ResultCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

                ToastUtil.showToast(OrderDetialsActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝退款" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                int code = httpBaseBean.getCode();

                if (200 == code) {

                    loadOrderDetail();
                    MgOrderActivity.isRefresh = true;

                } else {
                    ToastUtil.handleErrorResponse(OrderDetialsActivity.this, response);
                }
            }
        });
    }

    /**
     * Lists the order timeline, one text row per entry. It reads the outer timeLineList field at
     * bind time and for its count.
     */
    class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeHolder> {


        @Override
        public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
            bindTimeHolder(holder, position);
        }

        @NonNull
        @Override
        public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTimeHolder(parent, viewType);
        }

        @NonNull
        public TimeHolder createTimeHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrderDetialsActivity.this).inflate(R.layout.time_list_item, null);

            return new TimeHolder(view);
        }

        /**
         * Labels each time by status: initialization is creation, recruiting is payment, and
         * recruited is grouping for group orders and payment otherwise. The rest are completion,
         * cancellation and failure. Any other status sets no text, so a reused row keeps its
         * earlier text.
         */
        public void bindTimeHolder(@NonNull TimeHolder holder, int position) {
            OrderDetail.OrderTimeLineList timeLineList1 = timeLineList.get(position);
            if (TextUtils.equals("initialization", timeLineList1.getOrderStatus())) {
                holder.tv_appoint_time.setText("创建时间：" + timeLineList1.getCreateTime());
            } else if (TextUtils.equals("recruiting", timeLineList1.getOrderStatus())) {
                holder.tv_appoint_time.setText("支付时间：" + timeLineList1.getCreateTime());
            } else if (TextUtils.equals("recruited", timeLineList1.getOrderStatus())) {
                if (TextUtils.equals("groupon", orderInfo.getOrderType())) {
                    holder.tv_appoint_time.setText("成团时间：" + timeLineList1.getCreateTime());
                } else {
                    holder.tv_appoint_time.setText("支付时间：" + timeLineList1.getCreateTime());
                }
            } else if (TextUtils.equals("confirmed", timeLineList1.getOrderStatus())) {
                holder.tv_appoint_time.setText("完成时间：" + timeLineList1.getCreateTime());
            } else if (TextUtils.equals("cancelled", timeLineList1.getOrderStatus())) {
                holder.tv_appoint_time.setText("取消时间：" + timeLineList1.getCreateTime());
            } else if (TextUtils.equals("grouponFail", timeLineList1.getOrderStatus())) {
                holder.tv_appoint_time.setText("失败时间：" + timeLineList1.getCreateTime());
            }

        }


        @Override
        public int getItemCount() {
            return timeLineList.size();
        }


        /**
         * ButterKnife.bind fills tv_appoint_time from the item view through the TimeHolder binding
         * class.
         */
        class TimeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_appoint_time)
            TextView tv_appoint_time;

            public TimeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the refund evidence images from evidenceUrls, one per row, for viewing only.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.RefundImageHolder> {

        @Override
        public void onBindViewHolder(@NonNull RefundImageHolder holder, int position) {
            bindRefundImageHolder(holder, position);
        }

        @NonNull
        @Override
        public RefundImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRefundImageHolder(parent, viewType);
        }

        @NonNull
        public RefundImageHolder createRefundImageHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrderDetialsActivity.this).inflate(R.layout.refund_image_item, parent, false);
            return new RefundImageHolder(view);
        }

        public void bindRefundImageHolder(@NonNull RefundImageHolder holder, int position) {
            // The delete icon is always hidden, because the images are only viewed here.
            holder.iv_delete.setVisibility(View.GONE);
            // An empty entry, as left by a double comma, shows zhanweifu_new. A URL loads through
            // Glide, with zhanweifu shown while loading and on error.
            if (TextUtils.isEmpty(evidenceUrls[position])) {
                holder.iv_icon.setImageResource(R.mipmap.zhanweifu_new);
            } else {
                Glide.with(getApplicationContext())
                        .load(evidenceUrls[position])
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.iv_icon);
            }

        }

        @Override
        public int getItemCount() {
            return evidenceUrls.length;
        }

        /**
         * Holder for one evidence image; ButterKnife fills both image fields through its binding
         * class.
         */
        public class RefundImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.iv_delete)
            ImageView iv_delete;

            public RefundImageHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
