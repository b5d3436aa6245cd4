/*
 * Shows the merchant certification fee and starts a WeChat payment for it. initData reads the
 * saved token, wires the back and pay clicks, registers with EventBus and requests the amounts.
 * The success callback stores the returned Money and fills three price views, and payByWechat
 * later sends the payAmount set there. The pay request either returns signed parameters that are
 * handed to the WeChat client, or code 230, which closes the screen and posts a finishPay event
 * that closes every subscribed screen. EventBus registration lasts from initData until onDestroy.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.financial.PayMoney;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户认证支付费用页面
 */
public class PayMoneyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Login token read from shared preferences in initData and passed as-is to both requests; it
     * is null when none was saved.
     */
    private String token;
    private DecimalFormat decimalFormat;
    /**
     * Amount to charge, copied from the server's real pay money in showPayMoney; it stays null
     * until the info request succeeds with data, and payByWechat checks for that before posting.
     */
    private Double payAmount;
    /**
     * Last price data from the server; it is assigned before the null check, so a 200 response
     * without data leaves it null and the views untouched.
     */
    private PayMoney.Money money;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_sub_money)
    TextView tv_sub_money;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this,"token",null);
        tv_common_title.setText("支付费用");

        iv_common_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        // Registered here so finishActivity receives events; the matching unregister is in
        // onDestroy, so registration spans the whole visible life of the screen.
        EventBus.getDefault().register(this);
        // Runs after the listeners are set, so a pay tap before the response arrives finds
        // payAmount null and gets the network error toast instead of a request.
        loadPayMoneyInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 读取支付所需金额信息
     */
    private void loadPayMoneyInfo() {
        // Only code 200 with non-null data updates the views. Other codes go to the shared error
        // handler, and a failed call only shows a toast, leaving payAmount unset.
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/merchant/payMoneyInfo", token,
                new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(PayMoneyActivity.this,"网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("支付价格" + response);
                        // mGson is inherited, since this class neither declares nor imports it;
                        // the parsed code decides the branch below.
                        PayMoney payMoney = mGson.fromJson(response,PayMoney.class);
                        if (200 == payMoney.getCode()) {
                            money = payMoney.getData();
                            if (money!=null) {
                                showPayMoney();
                            }
                        } else {
                            ToastUtil.handleErrorResponse(PayMoneyActivity.this,response);
                        }
                    }
                });
    }

    /**
     * POSTING runs this on the thread that called post, during that call; any MessageEvent whose
     * tag is not finishPay is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void finishActivity(MessageEvent event) {
        if (TextUtils.equals("finishPay", event.getTag())) {
            finish();
        }
    }

    private void showPayMoney() {
        // Pattern 0.00 always gives two decimals, so 5 becomes 5.00 and 12.5 becomes 12.50.
        decimalFormat = new DecimalFormat("0.00");
        Double certificationServiceFee = money.getCertificationServiceFee();
        Double preferential = money.getPreferential();
        tv_money.setText(decimalFormat.format(certificationServiceFee));
        // The discount is shown with a leading minus, so 20 appears as -20.00.
        tv_sub_money.setText("-"+decimalFormat.format(preferential));
        tv_real_money.setText(decimalFormat.format(money.getRealPayMoney()));
        // The charged amount is the server's real pay money, not a value computed here from the
        // fee and the discount.
        payAmount = money.getRealPayMoney();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_pay:
                payByWechat();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        // The pay flow runs only when the WeChat client is detected; otherwise only the install
        // prompt in the else branch is shown.
        if (CommonUtil.isWeixinAvilible(this)){
            if (payAmount == null) {
                ToastUtil.showToast(this, "网络异常，请稍后再试");
                return;
            }
            final Map<String, String> map = new HashMap<>();
            // Concatenation uses Double.toString, so an amount of 99 is sent as 99.0 and 12.5 as
            // 12.5.
            map.put("payMoney", payAmount + "");
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/merchant/merchantAuthenticationPay",
                    map, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(PayMoneyActivity.this, "网络异常，请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("支付参数" + response);
                            // The API handle is created for each response and registered with the
                            // app id before sendReq is called.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayMoneyActivity.this, "YOUR_WECHAT_APP_ID");
                            // 将该app注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            JSONObject object;
                            try {
                                object = new JSONObject(response);
                                int code = object.getInt("code");
                                // Code 200 carries the prepay fields. Each is read with getString,
                                // so a missing key throws JSONException and lands in the catch
                                // below without any request being sent.
                                if (code == 200) {
                                    JSONObject data = object.getJSONObject("data");
                                    String packageValue = data.getString("package");
                                    String appId = data.getString("appid");
                                    String sign = data.getString("sign");
                                    String partnerId = data.getString("partnerid");
                                    String prepayId = data.getString("prepayid");
                                    String nonceStr = data.getString("noncestr");
                                    String timeStamp = data.getString("timestamp");
                                    // Values are copied unchanged from the server data into the
                                    // SDK request; extData is carried back to the app in the SDK's
                                    // payment response.
                                    PayReq request = new PayReq();
                                    request.appId = appId;
                                    request.partnerId = partnerId;
                                    request.prepayId = prepayId;
                                    request.packageValue = packageValue;
                                    request.sign = sign;
                                    request.nonceStr = nonceStr;
                                    request.timeStamp = timeStamp;
                                    request.extData = "financial";
                                    msgApi.sendReq(request);
                                } else if (code == 230) {
                                    ToastUtil.showToast(PayMoneyActivity.this, "支付成功");
                                    finish();
                                    EventBus.getDefault().post(
                                            new MessageEvent("finishPay", "finish", "finishActivity"));
                                } else {
                                    ToastUtil.handleErrorResponse(PayMoneyActivity.this, response);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(PayMoneyActivity.this, "微信发起支付失败");
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(this,"请先安装微信客户端");
        }
    }
}
