/*
 * Runs the payment step for buying a service term for a school. The user picks WeChat or Alipay,
 * and the activity posts an order request, saves the order details to shared preferences and hands
 * the returned order data to that payment SDK. When the Alipay result handler gets status "9000",
 * the same layout switches from the input page to a result page. It then polls the backend for the
 * order record, making up to three queries 10 seconds apart, and shows either a success view or a
 * neutral "operation done" view. The inInputPage flag, pollHandler and pollTask are shared by the
 * back, close and polling paths, so leaving the result page also stops polling.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.orderpay.AliPayType;
import com.valrevo.edugroup.bean.orderpay.PayResult;
import com.valrevo.edugroup.bean.orderpay.PayReturn;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity holds both pages: sv_one plus rl_bottom_layout form the input page, and ll_two is
 * the result page. Only visibility changes between them, so every path that switches pages must
 * set all three views and inInputPage together.
 */
public class ServiceReChargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_orgName)
    TextView tv_orgName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rl_alipay_layout)
    RelativeLayout rl_alipay_layout;
    @BindView(R.id.iv_aliPay_check)
    ImageView iv_aliPay_check;
    @BindView(R.id.rl_weChat_layout)
    RelativeLayout rl_weChat_layout;
    @BindView(R.id.iv_weChat_check)
    ImageView iv_weChat_check;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.sv_one)
    ScrollView sv_one;

    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.iv_back_two)
    ImageView iv_back_two;
    @BindView(R.id.tv_kt_school_name)
    TextView tv_kt_school_name;
    @BindView(R.id.tv_kt_school_type)
    TextView tv_kt_school_type;
    @BindView(R.id.tv_kt_campus_name)
    TextView tv_kt_campus_name;
    @BindView(R.id.iv_kt_result)
    ImageView iv_kt_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_kt_money)
    TextView tv_kt_money;
    @BindView(R.id.tv_kt_service_time)
    TextView tv_kt_service_time;
    @BindView(R.id.tv_kt_start_time)
    TextView tv_kt_start_time;
    @BindView(R.id.tv_kt_stop_time)
    TextView tv_kt_stop_time;
    @BindView(R.id.tv_kt_complete)
    TextView tv_kt_complete;
    @BindView(R.id.tv_kt_notice)
    TextView tv_kt_notice;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;
    //支付类型 0微信，1支付宝
    private int payType = 0;
    //当前显示操作是否完成
    private boolean operationDone;
    //当前是否在输入页
    private boolean inInputPage = true;
    /**
     * Read from preferences in initData and sent with every backend request; it may be null if
     * nothing is stored under "token".
     */
    private String token;
    /**
     * Comes from the "chooseId" extra and is sent as "typeId" in both order requests.
     */
    private String serviceTypeId;
    /**
     * Comes from the "chooseDate" extra; it is shown on the input page and saved as "paydate" for
     * the result page.
     */
    private String serviceDate;
    private String serviceMoney;
    /**
     * May be null when the intent has no "data" extra, so every use below checks it and falls back
     * to null or false.
     */
    private SchoolBaseData.BaseData schoolData;
    //处理支付宝支付结果的handler
    private Handler messageHandler = new Handler() {
        // Runs on the thread whose looper the Handler was created with, here the activity's
        // thread, so it can touch views even though the Alipay result comes from a worker thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://支付宝返回码
                    // msg.obj is the map returned by PayTask.payV2 in payWithAlipay; what 101 is
                    // the only code sent to this handler.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.isE("支付的状态码是：" + resultStatus);
                    // Only "9000" opens the pending page and starts polling; any other status
                    // leaves the user on the input page with no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtil.isE("走9000");
                        showPaymentPending();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        LogUtil.isE("onBackPressed");
        // On the result page, Back returns to the input page instead of closing. Any queued poll
        // is removed, and a request already in flight is ignored because its callback sees
        // inInputPage set to true.
        if (inInputPage) {
            finish();
        } else {
            inInputPage = true;
            ll_two.setVisibility(View.GONE);
            sv_one.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            //移除轮询任务
            if (pollHandler != null && pollTask != null) {
                pollHandler.removeCallbacks(pollTask);
            }
            //将灰色遮罩层隐藏
            rl_loading_gray.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_re_charge;
    }

    @Override
    protected void initData() {
        // Runs before any clicks are possible, so the fields read here are set before pay() can
        // use them.
        tv_common_title.setText("选择支付方式");
        token = SharedPrefsUtil.getString(this, "token", null);
        schoolData = (SchoolBaseData.BaseData) getIntent().getSerializableExtra("data");
        serviceTypeId = getIntent().getStringExtra("chooseId");
        serviceDate = getIntent().getStringExtra("chooseDate");
        serviceMoney = getIntent().getStringExtra("chooseMoney");

        rl_alipay_layout.setOnClickListener(this);
        rl_weChat_layout.setOnClickListener(this);
        rl_bottom_layout.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);

        // With no school data, tv_orgName keeps whatever text the layout gives it.
        if (schoolData != null){
            tv_orgName.setText(schoolData.getOrgName());
        }
        tv_type.setText(serviceDate);
        tv_money.setText(serviceMoney);
        CommonUtil.setPriceTextType(this, tv_money);
    }

    @Override
    public void onClick(View v) {
        // iv_back_two and tv_kt_complete only get this listener in showPaymentPending, so their
        // cases fire only after the result page has been shown once.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_alipay_layout://支付宝
                // The two rows act as a radio pair: payType decides which order request pay()
                // sends, and the icons only mirror it.
                payType = 1;
                iv_aliPay_check.setImageResource(R.mipmap.wd_kaitong_button_sle);
                iv_weChat_check.setImageResource(R.mipmap.wd_kaitong_button_no);
                break;
            case R.id.rl_weChat_layout://微信
                payType = 0;
                iv_aliPay_check.setImageResource(R.mipmap.wd_kaitong_button_no);
                iv_weChat_check.setImageResource(R.mipmap.wd_kaitong_button_sle);
                break;
            case R.id.rl_bottom_layout://立即支付
                pay();
                break;
            // Same steps as Back on the result page: return to input, cancel the queued poll and
            // hide the overlay.
            case R.id.iv_back_two:
                inInputPage = true;
                ll_two.setVisibility(View.GONE);
                sv_one.setVisibility(View.VISIBLE);
                rl_bottom_layout.setVisibility(View.VISIBLE);
                //移除轮询任务
                if (pollHandler != null && pollTask != null) {
                    pollHandler.removeCallbacks(pollTask);
                }
                //将灰色遮罩层隐藏
                rl_loading_gray.setVisibility(View.GONE);
                break;
            case R.id.tv_kt_complete:
                // operationDone is true only after showOperationDone, so the button opens the
                // charge log only in the neutral outcome; otherwise it returns to the input page
                // like iv_back_two.
                if (operationDone){
                    Intent intent = new Intent(this, ServiceChargeLogActivity.class);
                    startActivity(intent);
                }else{
                    inInputPage = true;
                    ll_two.setVisibility(View.GONE);
                    sv_one.setVisibility(View.VISIBLE);
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    //移除轮询任务
                    if (pollHandler != null && pollTask != null) {
                        pollHandler.removeCallbacks(pollTask);
                    }
                    //将灰色遮罩层隐藏
                    rl_loading_gray.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void pay() {
        // Only 0 and 1 are ever assigned to payType, so one branch always runs.
        if (payType == 0) {
            payWithWeChat();
        } else if (payType == 1) {
            payWithAlipay();
        }
    }

    //支付宝支付
    private void payWithAlipay() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", serviceTypeId);
        map.put("payType", "alipay");
        // The same endpoint serves both methods; only the "payType" value differs ("alipay" here,
        // "wxpay" for WeChat).
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/timeLimit/buyTimeLimit", map,
                token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(ServiceReChargeActivity.this, "支付宝发起支付失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("支付宝生成订单返回的结果是：" + response);
                        AliPayType aliPayType = mGson.fromJson(response, AliPayType.class);
                        // Only code 200 starts the payment; any other code is passed whole to
                        // ToastUtil.handleErrorResponse.
                        if (aliPayType.getCode() == 200) {
                            final String info = aliPayType.getData().getInfo();
                            // These six keys are written before the SDK is launched because
                            // showPaymentPending and queryPayResult read the school, amount,
                            // duration and order id back from preferences, not from the fields.
                            SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "payschoolname", schoolData != null ? schoolData.getOrgName() : null);
                            SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paycampusname", schoolData != null ? schoolData.getCampusName() : null);
                            SharedPrefsUtil.saveBoolean(ServiceReChargeActivity.this, "payisorgbranch", schoolData != null && schoolData.isOrgBranch());
                            SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paymoney", serviceMoney);
                            SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paydate", serviceDate);
                            SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "payorderid", aliPayType.getData().getOrderId());

                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread and passes its result map back to messageHandler as message
                            // 101.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ServiceReChargeActivity.this);
                                    Map<String, String> result = alipay.payV2(info, true);
                                    Message mes = new Message();
                                    mes.what = 101;
                                    mes.obj = result;
                                    messageHandler.sendMessage(mes);
                                }
                            };
                            Thread thread = new Thread(payRunnable);
                            thread.start();
                        } else {
                            ToastUtil.handleErrorResponse(ServiceReChargeActivity.this, response);
                        }
                    }
                });
    }

    //微信支付
    private void payWithWeChat() {
        // Without the WeChat client installed, no order is created on the server; only a toast is
        // shown.
        if (CommonUtil.isWeixinAvilible(ServiceReChargeActivity.this)) {
            Map<String, String> map = new HashMap<>();
            map.put("typeId", serviceTypeId);
            map.put("payType", "wxpay");
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/timeLimit/buyTimeLimit", map,
                    token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(ServiceReChargeActivity.this, "微信发起支付失败");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("微信生成订单返回的结果是：" + response);
                            // The app id is both passed to createWXAPI and registered before
                            // sendReq; the request's own appId comes from the server's "data"
                            // object.
                            IWXAPI api = WXAPIFactory.createWXAPI(ServiceReChargeActivity.this, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq payReq = new PayReq();
                            JSONObject jsonObject = null;
                            // Any missing field in "data" throws JSONException. The request is
                            // then logged, a failure message is shown, and no payment screen opens.
                            try {
                                jsonObject = new JSONObject(response);
                                JSONObject obj = jsonObject.getJSONObject("data");
                                String packageStr = obj.getString("package");
                                String appId = obj.getString("appid");
                                String sign = obj.getString("sign");
                                String partnerId = obj.getString("partnerid");
                                String prepayId = obj.getString("prepayid");
                                String nonceStr = obj.getString("noncestr");
                                String timeStamp = obj.getString("timestamp");

                                //保存支付请求时的数据
                                SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "payschoolname", schoolData != null ? schoolData.getOrgName() : null);
                                SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paycampusname", schoolData != null ? schoolData.getCampusName() : null);
                                SharedPrefsUtil.saveBoolean(ServiceReChargeActivity.this, "payisorgbranch", schoolData != null && schoolData.isOrgBranch());
                                SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paymoney", serviceMoney);
                                SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "paydate", serviceDate);
                                SharedPrefsUtil.saveString(ServiceReChargeActivity.this, "payorderid", obj.getString("orderId"));
                                payReq.appId = appId;
                                payReq.partnerId = partnerId;
                                payReq.prepayId = prepayId;
                                payReq.packageValue = packageStr;
                                payReq.sign = sign;
                                payReq.nonceStr = nonceStr;
                                payReq.timeStamp = timeStamp;
                                // extData is a fixed tag carried on the request; it does not vary
                                // with the order.
                                payReq.extData = "service";
                                api.sendReq(payReq);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(ServiceReChargeActivity.this, "微信发起支付失败");
                            }
                        }
                    });

        } else {
            ToastUtil.showToast(ServiceReChargeActivity.this, "请先安装微信客户端");
        }
    }

    //显示支付待确认的操作
    private void showPaymentPending() {
        // The gray overlay with its notice covers the result page until a poll outcome hides it.
        tv_notice_gray.setText("正在开通，请稍后...");
        rl_loading_gray.setVisibility(View.VISIBLE);
        inInputPage = false;
        ll_two.setVisibility(View.VISIBLE);
        sv_one.setVisibility(View.GONE);
        rl_bottom_layout.setVisibility(View.GONE);
        // The result page's back and complete listeners are attached here, the first time that
        // page is shown.
        iv_back_two.setOnClickListener(this);

//        学校名称
        tv_kt_school_name.setText(SharedPrefsUtil.getString(this, "payschoolname", null));
        if (SharedPrefsUtil.getBoolean(this, "payisorgbranch", false)) {
//            是分校
            tv_kt_school_type.setText("（分校）");
        } else {
//            不是分校
            tv_kt_school_type.setText("（总校）");
        }
        tv_kt_campus_name.setText(SharedPrefsUtil.getString(this, "paycampusname", null));
//        服务金额
        tv_kt_money.setText("开通金额：" + SharedPrefsUtil.getString(this, "paymoney", null) + "元");
//        服务时长
        tv_kt_service_time.setText("服务时长：" + SharedPrefsUtil.getString(this, "paydate", null));
        //完成按钮
        tv_kt_complete.setOnClickListener(this);

//        开始轮询支付结果
        startPolling();
    }

    //    开始轮询
    private void startPolling() {
        // Resetting retryCount to 3 on each start gives each payment its own three queries. Trace:
        // the first query runs at once and drops it to 2, a second runs 10 s later (1), a third
        // another 10 s later (0), and then the final view is shown.
        retryCount = 3;
        pollHandler = new Handler();
        pollTask = new Runnable() {
            @Override
            public void run() {
                LogUtil.isE("mHandler");
                queryPayResult();
            }
        };

        // 启动任务
        pollHandler.postDelayed(pollTask, 0);
    }

    /**
     * Created in startPolling; null until the first pending page, which is why the back and close
     * paths check them before removing callbacks.
     */
    private Runnable pollTask;
    private Handler pollHandler;
    /**
     * Counts down once per query, before the request is sent, whatever the outcome.
     */
    int retryCount = 3;
    /**
     * Only replaced when a query returns code 200, so after a non-200 reply it still holds the
     * previous successful response, or null if there was none.
     */
    private PayReturn.PayReturnData payResultData;
    //查询后台结果
    private void queryPayResult() {
        // Decrementing before sending means the retryCount > 0 checks in the callbacks see the
        // count left after this query.
        retryCount--;

        Map<String, String> map = new HashMap<>();
        // The order id saved when the order was created is sent as "id"; the record is looked up
        // by it.
        map.put("id", SharedPrefsUtil.getString(this, "payorderid", null));
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/timeLimit/recordDetail", map, token,
                new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // When the user has gone back to the input page, the reply is dropped so
                        // it cannot reschedule polling or change the hidden result page.
                        if (inInputPage) {
                            return;
                        }
                        // A failed request uses up one attempt just like an unfinished one. Once
                        // attempts run out, the done state is shown and the gray overlay is
                        // hidden.
                        if (retryCount > 0){
                            pollHandler.postDelayed(pollTask, 10000);
                        }else{
                            showOperationDone();
                            rl_loading_gray.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("从后台获取的支付结果是：" + response);
                        if (inInputPage) {
                            return;
                        }
                        PayReturn payReturn = mGson.fromJson(response, PayReturn.class);
                        if (payReturn.getCode() == 200) {
                            payResultData = payReturn.getData();
                            // "effected" is the only status treated as success; it ends polling at
                            // once even if attempts remain.
                            if (TextUtils.equals("effected", payResultData.getRecordStatus())) {
                                tv_kt_school_name.setText(payResultData.getOrgName());
                                showPaySuccess();
                                rl_loading_gray.setVisibility(View.GONE);
                            } else {
                                // Any other record status is retried while attempts remain; after
                                // the last one, the neutral view is shown with the server's org
                                // name.
                                if (retryCount > 0){
                                    pollHandler.postDelayed(pollTask, 10000);
                                }else{
                                    tv_kt_school_name.setText(payResultData.getOrgName());
                                    showOperationDone();
                                    rl_loading_gray.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A reply whose code is not 200 counts as a used attempt and keeps the
                            // old payResultData.
                            if (retryCount > 0){
                                pollHandler.postDelayed(pollTask, 10000);
                            }else{
                                showOperationDone();
                                rl_loading_gray.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void showPaySuccess() {
        // When payResultData is null, the amount and duration lines keep the preference-based text
        // set in showPaymentPending.
        if (payResultData != null) {
            tv_kt_money.setText("开通金额：" + payResultData.getAmount() + "元");

            String timeUnit = payResultData.getTimeUnit();
            // Example: duration 6 with unit "month" gives "服务时长：6个月". A unit other than day, month
            // or year leaves the earlier "paydate" text.
            if (TextUtils.equals("day", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "天");
            } else if (TextUtils.equals("month", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "个月");
            } else if (TextUtils.equals("year", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "年");
            }

            tv_kt_start_time.setText("开通时间：" + payResultData.getEffectTime());
            tv_kt_stop_time.setText("有效期限：" + payResultData.getOrgLimitTime());
        }
        iv_kt_result.setImageResource(R.mipmap.background_two);
        tv_result.setText("开通成功");
        tv_kt_notice.setVisibility(View.VISIBLE);
        tv_kt_notice.setText("若您开通服务后，仍无法正常使用，请联系在线客服或致电示例平台客服热线：0000-00000000");
        tv_kt_complete.setTextColor(getResources().getColor(R.color.bg_green));
        tv_kt_complete.setBackgroundResource(R.drawable.bg_stroke_green);
        tv_kt_complete.setText("完成");
        // With operationDone false, the "完成" button goes back to the input page rather than
        // opening the charge log.
        operationDone = false;
    }

    private void showOperationDone() {
        // Also reached with payResultData null when no query returned code 200; then only the
        // icon, title, notice and button change.
        if (payResultData != null) {
            tv_kt_money.setText("开通金额：" + payResultData.getAmount() + "元");

            String timeUnit = payResultData.getTimeUnit();
            if (TextUtils.equals("day", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "天");
            } else if (TextUtils.equals("month", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "个月");
            } else if (TextUtils.equals("year", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payResultData.getDuration() + "年");
            }

            tv_kt_start_time.setText("操作时间：" + payResultData.getUpdateTime());
            // The expiry line stays fixed text because the record is not known to be in effect.
            tv_kt_stop_time.setText("有效期限：以开通成功后时间为准");
        }
        iv_kt_result.setImageResource(R.mipmap.wd_kaitong_ktwc);
        tv_result.setText("操作完成");
        tv_kt_notice.setVisibility(View.VISIBLE);
        tv_kt_notice.setText("操作完成，当前结果不作为开通结果成功与失败的依据，请点击“查看支付结果“查看开通记录");
        tv_kt_complete.setTextColor(getResources().getColor(R.color.bg_kt_yellow));
        tv_kt_complete.setBackgroundResource(R.drawable.bg_stroke_yellow);
        tv_kt_complete.setText("查看支付结果");
        // Makes the complete button open ServiceChargeLogActivity.
        operationDone = true;
    }

}
