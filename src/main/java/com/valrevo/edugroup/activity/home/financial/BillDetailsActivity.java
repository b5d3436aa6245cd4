/*
 * Shows the details of one bill entry, fetched from the server by the id passed in the launching
 * intent. The intent's "tag" extra picks one of two paths: "capital" fetches a fund-flow record
 * into payDetail, and any other value fetches a payment record into bill. initData reads the
 * extras, wires the back and retry buttons and starts loadBillDetail. The request callback stores
 * the parsed record and calls showBillDetail, which checks the same tag again to decide which
 * field to render and which rows to show. The gray loading layer is shown before the first request
 * and hidden when the offline check fails, a response arrives or the request fails.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.BillDetail;
import com.valrevo.edugroup.bean.financial.CapitalDetail;
import com.valrevo.edugroup.bean.financial.ConsumptionBill;
import com.valrevo.edugroup.bean.financial.PayDetailList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Request;

/**
 * The view fields below are assigned by BillDetailsActivity_ViewBinding from the ids in their
 * annotations.
 */
public class BillDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_pay_people)
    TextView tv_pay_people;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_oder_no)
    TextView tv_oder_no;
    @BindView(R.id.tv_company_order_no)
    TextView tv_company_order_no;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.rl_refund_layout)
    RelativeLayout rl_refund_layout;
    @BindView(R.id.rl_goods_layout)
    RelativeLayout rl_goods_layout;
    @BindView(R.id.rl_pay_people)
    RelativeLayout rl_pay_people;
    @BindView(R.id.rl_withdrawal)
    RelativeLayout rl_withdrawal;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rl_pay_time;
    @BindView(R.id.rl_compay_order)
    RelativeLayout rl_compay_order;
    /**
     * Retry panel, shown in place of a request when CommonUtil.isNetWifiConnect reports no
     * connection; its button runs loadBillDetail again.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Loading overlay, made visible in initData and hidden by the offline branch and by each
     * request callback.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Payment record, set only on the non-capital path after a response with code 200; while it is
     * null, showBillDetail fills no text fields on that path.
     */
    private ConsumptionBill.Bill bill;
    /**
     * Record id from the "id" intent extra, appended as the query parameter of whichever request
     * loadBillDetail sends.
     */
    private String billId;
    /**
     * Path selector from the "tag" extra: only the exact value "capital" selects the fund-flow
     * record, and null or any other value selects the payment record.
     */
    private String tag;
    /**
     * Fund-flow record, set only on the "capital" path after a response with code 200.
     */
    private PayDetailList.PayList payDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initData() {

        // Title text reads "Bill details".
        tv_common_title.setText("账单详情");

        billId = getIntent().getStringExtra("id");

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Retry re-runs the same request with the same billId and tag.
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBillDetail();
            }
        });

        // Must be read before the loadBillDetail call below, because that method picks the
        // endpoint and the response type from tag.
        tag = getIntent().getStringExtra("tag");

        rl_loading_gray.setVisibility(View.VISIBLE);
        loadBillDetail();

    }

    /**
     * Renders whichever record the last successful request stored, choosing the branch by tag so
     * it matches the request that filled the field. DecimalFormat "0.00" always gives two
     * decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private void showBillDetail() {

        DecimalFormat df = new DecimalFormat("0.00");

        if (TextUtils.equals("capital", tag)) {

            // No record yet means nothing is rendered; the view keeps the layout's defaults.
            if (payDetail == null) {
                return;
            }

            // Default goods text; business types 1, 2, 7 and 8 overwrite it below with subtitle
            // and title combined.
            tv_goods.setText(payDetail.getPayTitle());
            if (TextUtils.isEmpty(payDetail.getUserName())) {
                tv_pay_people.setText("-");
            } else {
                tv_pay_people.setText(payDetail.getUserName());
            }

            int businessType = payDetail.getBusinessType();

            // The guard matters: switching on a null String throws NullPointerException, and
            // TextUtils.isEmpty rejects both null and "".
            if(!TextUtils.isEmpty(payDetail.getStatus())){
                showCapitalStatus(businessType,payDetail.getStatus());
            }

            // Empty order numbers show "-" rather than a blank row.
            if(TextUtils.isEmpty(payDetail.getOrderNo())){
                tv_oder_no.setText("-");
            }else{
                tv_oder_no.setText(payDetail.getOrderNo());
            }

            if(TextUtils.isEmpty(payDetail.getThirdOrderNo())){
                tv_company_order_no.setText("-");
            }else{
                tv_company_order_no.setText(payDetail.getThirdOrderNo());
            }

            // Each businessType from 1 to 10 sets the service name, the icon and which rows are
            // visible; any other value leaves those as the layout defined them. Type 1 is labelled
            // "Order payment".
            if (businessType == 1) {
                tv_service_name.setText("订单支付");
                iv_icon.setImageResource(R.mipmap.order_pay);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.GONE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                // Goods text is subtitle followed by the title in parentheses, e.g. subtitle
                // "Math" and title "Class A" give "Math(Class A)".
                tv_goods.setText(payDetail.getPaySubtitle() + "(" + payDetail.getPayTitle() + ")");
            } else if (businessType == 2) {
                // Refund types show the refund-time row and fill it from getRefundTime.
                tv_service_name.setText("订单退款");
                iv_icon.setImageResource(R.mipmap.img_refund_icon);
                rl_withdrawal.setVisibility(View.GONE);
                tv_refund_time.setText(payDetail.getRefundTime());
                rl_refund_layout.setVisibility(View.VISIBLE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_goods.setText(payDetail.getPaySubtitle() + "(" + payDetail.getPayTitle() + ")");
            } else if (businessType == 3) {
                // Withdrawal to a bank card: the logo loads from getPayLogo through Glide, with
                // img_money as both placeholder and error image, and img_money is used directly
                // when no logo is given.
                tv_service_name.setText("提现到银行卡");
                if (TextUtils.isEmpty(payDetail.getPayLogo())) {
                    iv_icon.setImageResource(R.mipmap.img_money);
                } else {
                    Glide.with(getApplicationContext()).load(payDetail.getPayLogo()).error(R.mipmap.img_money)
                            .placeholder(R.mipmap.img_money).into(iv_icon);
                }
                // Withdrawals swap the payer, goods and third-party order rows for the withdrawal
                // row holding bank and company text.
                rl_withdrawal.setVisibility(View.VISIBLE);
                rl_refund_layout.setVisibility(View.GONE);
                tv_company.setText(payDetail.getPayRemark());
                tv_bank.setText(payDetail.getPaySubtitle());
                rl_pay_people.setVisibility(View.GONE);
                rl_goods_layout.setVisibility(View.GONE);
                rl_compay_order.setVisibility(View.GONE);
                rl_pay_time.setVisibility(View.VISIBLE);
                // The third-party number replaces the order number set above, since the
                // third-party row itself is hidden for withdrawals.
                if (TextUtils.isEmpty(payDetail.getThirdOrderNo())) {
                    tv_oder_no.setText("-");
                } else {
                    tv_oder_no.setText(payDetail.getThirdOrderNo());
                }
            } else if (businessType == 4) {
                tv_service_name.setText("充值");
                iv_icon.setImageResource(R.mipmap.order_pay);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.GONE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
            } else if (businessType == 5) {
                tv_service_name.setText("认证服务");
                iv_icon.setImageResource(R.mipmap.business_authentication);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.GONE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_pay_people.setText(TextUtils.isEmpty(payDetail.getUserName()) ? "-" : payDetail.getUserName());

            } else if (businessType == 6) {
                tv_service_name.setText("认证服务退款");
                iv_icon.setImageResource(R.mipmap.business_authentication);
                iv_icon.setImageResource(R.mipmap.img_refund_icon);
                rl_withdrawal.setVisibility(View.GONE);
                tv_refund_time.setText(payDetail.getRefundTime());
                rl_refund_layout.setVisibility(View.VISIBLE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_pay_people.setText(TextUtils.isEmpty(payDetail.getUserName()) ? "-" : payDetail.getUserName());
            } else if (businessType == 7) {
                tv_service_name.setText("机构端订单收款");
                iv_icon.setImageResource(R.mipmap.order_pay);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.GONE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_goods.setText(payDetail.getPaySubtitle() + "(" + payDetail.getPayTitle() + ")");

            } else if (businessType == 8) {
                tv_service_name.setText("机构端订单退款");
                iv_icon.setImageResource(R.mipmap.img_refund_icon);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.VISIBLE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_goods.setText(payDetail.getPaySubtitle() + "(" + payDetail.getPayTitle() + ")");
                tv_refund_time.setText(payDetail.getRefundTime());
            } else if (businessType == 9) {//機構端服務時限購買
                tv_service_name.setText("机构端服务时限购买");
                iv_icon.setImageResource(R.mipmap.business_authentication_service);
                rl_withdrawal.setVisibility(View.GONE);
                rl_refund_layout.setVisibility(View.GONE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_pay_people.setText(TextUtils.isEmpty(payDetail.getUserName()) ? "-" : payDetail.getUserName());
            } else if (businessType == 10) {//機構端服务时限退款
                tv_service_name.setText("机构端服务时限退款");
                iv_icon.setImageResource(R.mipmap.business_authentication_service);
                iv_icon.setImageResource(R.mipmap.img_refund_icon);
                rl_withdrawal.setVisibility(View.GONE);
                tv_refund_time.setText(payDetail.getRefundTime());
                rl_refund_layout.setVisibility(View.VISIBLE);
                rl_pay_people.setVisibility(View.VISIBLE);
                rl_goods_layout.setVisibility(View.VISIBLE);
                rl_compay_order.setVisibility(View.VISIBLE);
                rl_pay_time.setVisibility(View.VISIBLE);
                tv_pay_people.setText(TextUtils.isEmpty(payDetail.getUserName()) ? "-" : payDetail.getUserName());
            }


            // Pay time and amount are set for every business type, including values outside 1 to
            // 10.
            tv_pay_time.setText(payDetail.getPayTime());
            CommonUtil.setPriceTextType(this, tv_money);
            // Only businessSign -1 yields a minus; any other value, 0 included, shows a plus. E.g.
            // realMoney 20 with sign -1 shows "-20.00", and with sign 1 shows "+20.00".
            if (payDetail.getBusinessSign() == -1) {
                tv_money.setText("-" + df.format(payDetail.getRealMoney()));
            } else {
                tv_money.setText("+" + df.format(payDetail.getRealMoney()));
            }


        } else {
            // The payment-record path always uses the order-payment row layout, set before the
            // null check so the rows appear even with no record.
            rl_withdrawal.setVisibility(View.GONE);
            rl_refund_layout.setVisibility(View.GONE);
            rl_pay_people.setVisibility(View.VISIBLE);
            rl_goods_layout.setVisibility(View.VISIBLE);
            rl_compay_order.setVisibility(View.VISIBLE);
            rl_pay_time.setVisibility(View.VISIBLE);

            if (bill != null) {

                tv_pay_time.setText(bill.getPayTime());
                CommonUtil.setPriceTextType(this, tv_money);
                // Payment records are always shown as outgoing, so the amount always carries a
                // minus sign.
                tv_money.setText("-" + df.format(bill.getPayMoney()));

                // businessType is a string on this path; values other than the two listed leave
                // service name, goods and icon unchanged, while the rows below are still filled.
                if (TextUtils.equals("weixin_merchant_apply", bill.getBusinessType())) {
                    tv_service_name.setText("商户认证服务");
                    tv_goods.setText("商户认证服务(机构号：" + bill.getPayOrgId() + ")");
                    iv_icon.setImageResource(R.mipmap.business_authentication);
                } else if (TextUtils.equals("org_time_limit", bill.getBusinessType())) {
                    tv_service_name.setText("机构时限服务");
                    tv_goods.setText("机构时限服务(机构号：" + bill.getPayOrgId() + ")");
                    iv_icon.setImageResource(R.mipmap.business_authentication_service);
                }

                if (TextUtils.isEmpty(bill.getPayUserName())) {
                    tv_pay_people.setText("-");
                } else {
                    tv_pay_people.setText(bill.getPayUserName());
                }
                // Order row shows the record id and the company row shows the pay order number,
                // with no "-" fallback on this path.
                tv_oder_no.setText(bill.getId());
                tv_company_order_no.setText(bill.getPayOrderNo());
                // payStatus codes map as 2 success, 1 awaiting payment, 3 failed, 4 expired; any
                // other code leaves the status text as it was.
                if (bill.getPayStatus() == 2) {
                    tv_status.setText("支付成功");
                } else if (bill.getPayStatus() == 1) {
                    tv_status.setText("待支付");
                } else if (bill.getPayStatus() == 3) {
                    tv_status.setText("支付失败");
                } else if (bill.getPayStatus() == 4) {
                    tv_status.setText("过期");
                }
            }
        }
    }

    /**
     * Turns a status string into a label in tv_status, using businessType where one status means
     * different things for a withdrawal (3) and for refunds (2, 6, 8, 10). Unrecognised strings
     * leave the previous text in place. The caller must pass a non-null status.
     */
    private void showCapitalStatus(int businessType, String status) {
        switch (status){
            // SUCCESS reads "withdrawal succeeded" for type 3, "refund succeeded" for the refund
            // types and "payment succeeded" for every other type.
            case "SUCCESS":
                if (businessType == 3) {
                    tv_status.setText("提现成功");
                } else if(businessType == 6 || businessType == 2 || businessType == 8 || businessType == 10){
                    tv_status.setText("退款成功");
                }else{
                    tv_status.setText("支付成功");
                }
                break;
            case "FAIL":
                tv_status.setText("提现失败");
                break;
            case "CREATE_SUCCESS":
                tv_status.setText("提现受理成功");
                break;
            case "INIT":
                tv_status.setText("提现业务单已创建");
                break;
            // REFUND reads as a returned withdrawal for type 3 and as "moved to refund" otherwise.
            case "REFUND":
                if (businessType == 3) {
                    tv_status.setText("提现退票");
                }else{
                    tv_status.setText("转入退款");
                }
                break;
            // CLOSE and CLOSED are distinct cases: CLOSE depends on businessType, while CLOSED
            // always reads "closed".
            case "CLOSE":
                if (businessType == 3) {
                    tv_status.setText("提现关单");
                }else{
                    tv_status.setText("退款关闭");
                }
                break;
            case "NOTPAY":
                tv_status.setText("未支付");
                break;
            case "CLOSED":
                tv_status.setText("已关闭");
                break;
            case "USERPAYING":
                tv_status.setText("用户支付中");
                break;
            case "PAYERROR":
                tv_status.setText("支付失败");
                break;
            case "PROCESSING":
                tv_status.setText("退款处理中");
                break;
            case "ABNORMAL":
                tv_status.setText("退款异常");
                break;
        }

    }

    //加载明细
    private void loadBillDetail() {

        // Offline means no request is sent: the retry panel replaces the overlay and the user has
        // to tap retry.
        if (!CommonUtil.isNetWifiConnect(this)) {

            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);

        } else {

            rl_get_net_again.setVisibility(View.GONE);

            // Token saved under "token", or null if none was stored, sent with whichever request
            // follows.
            String token = SharedPrefsUtil.getString(this, "token", null);

            // Same tag test as in showBillDetail, so the record type fetched here is the one
            // rendered there.
            if (TextUtils.equals("capital", tag)) {

                OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/merchant/getPayDetail?payDetailId=" + billId, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                        // Failure hides the overlay and shows a generic "network error, please try
                        // again later" toast; the stored record is left unchanged.
                        rl_loading_gray.setVisibility(View.GONE);

                        ToastUtil.handleErrorResponse(BillDetailsActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        rl_loading_gray.setVisibility(View.GONE);
                        LogUtil.isE("资金明细详情" + response);
                        // Parses with the shared mGson; only code 200 counts as success, and any
                        // other code passes the raw response body to
                        // ToastUtil.handleErrorResponse.
                        CapitalDetail capitalDetail = mGson.fromJson(response, CapitalDetail.class);
                        if (200 == capitalDetail.getCode()) {

                            // Store first, because showBillDetail reads the field rather than
                            // taking a parameter.
                            payDetail = capitalDetail.getData();
                            showBillDetail();

                        } else {

                            ToastUtil.handleErrorResponse(BillDetailsActivity.this, response);
                        }
                    }
                });

            } else {

                OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/fund/getPayRecord?payRecordId=" + billId, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                        rl_loading_gray.setVisibility(View.GONE);

                        ToastUtil.handleErrorResponse(BillDetailsActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {

                        rl_loading_gray.setVisibility(View.GONE);
                        LogUtil.isE("账单详情" + response);
                        // Same handling as the capital path, but parsed into BillDetail and stored
                        // in bill.
                        BillDetail billDetail = mGson.fromJson(response, BillDetail.class);
                        if (200 == billDetail.getCode()) {

                            bill = billDetail.getData();
                            showBillDetail();

                        } else {

                            ToastUtil.handleErrorResponse(BillDetailsActivity.this, response);
                        }
                    }
                });
            }

        }
    }
}
