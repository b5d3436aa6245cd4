/*
 * Shows the outcome of a WeChat Pay request that returns to this screen, in one of two layouts
 * chosen by the response's extData. The SDK hands the launch intent or a new intent to onResp. For
 * "financial" payments, onResp only sets a status image and text. For any other value, it shows a
 * service-activation card filled from shared preferences, notifies the backend of success, and
 * polls a record-detail endpoint up to three times; the poll result switches the card to an
 * "opened" view or an "operation done" view, and the resultMode flag those views set decides what
 * the complete button does.
 */
package com.valrevo.edugroup.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceChargeLogActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.orderpay.PayReturn;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

    /******************************控件*****************************/
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_kt_result)
    ImageView iv_kt_result;
    @BindView(R.id.tv_kt_school_name)
    TextView tv_kt_school_name;
    @BindView(R.id.tv_kt_school_type)
    TextView tv_kt_school_type;
    @BindView(R.id.tv_kt_campus_name)
    TextView tv_kt_campus_name;
    @BindView(R.id.tv_kt_money)
    TextView tv_kt_money;
    @BindView(R.id.tv_kt_service_time)
    TextView tv_kt_service_time;
    @BindView(R.id.tv_kt_start_time)
    TextView tv_kt_start_time;
    @BindView(R.id.tv_kt_stop_time)
    TextView tv_kt_stop_time;
    @BindView(R.id.tv_kt_notice)
    TextView tv_kt_notice;
    @BindView(R.id.tv_kt_complete)
    TextView tv_kt_complete;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;

    /******************************变量*****************************/

    private IWXAPI api;
    /**
     * Last record returned with code 200 by the record-detail endpoint. It stays null until then,
     * and while it is null both result views keep the preference-based amount and duration.
     */
    private PayReturn.PayReturnData payData;    //开通成功或者开通中的信息

    /**
     * Created in startPolling and shared with the request callbacks, which reschedule pollRunnable
     * on it after a 10 second delay.
     */
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * Requests left in the current polling round. startPolling resets it to 3 and each request
     * decrements it before sending, so the callbacks see 0 after the third request.
     */
    int retryCount = 3;
    /**
     * Set by the two result views: true makes the complete button open the charge log, false makes
     * it close this screen.
     */
    private boolean resultMode; // true结果模式 false开通模式
    /**
     * Read once in initData and sent with every backend request; it is null if no token was
     * stored.
     */
    private String token;   //accessToken
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this,"token",null);
        // The API object must exist before handleIntent runs here or in onNewIntent, since both
        // route the payment callback through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //把启动 Intent 中的微信回调交给 onResp 处理
        api.handleIntent(getIntent(),this);
        iv_common_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_kt_complete.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest callback before that
        // callback is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * Requests from WeChat need no handling here; only payment responses drive this screen.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // extData echoes the tag attached to the payment request and picks the layout below.
        String packageName = ((PayResp) baseResp).extData;
        if (TextUtils.equals("financial",packageName)) {
            ll_pay.setVisibility(View.VISIBLE);
            ll_service.setVisibility(View.GONE);
            tv_common_title.setText("支付认证");
        } else {
            // Any tag other than "financial", null included, takes the activation layout. The
            // loading overlay stays up until polling ends, and school, campus, amount and duration
            // come from values stored before paying.
            ll_pay.setVisibility(View.GONE);
            ll_service.setVisibility(View.VISIBLE);
            tv_common_title.setText("");
            tv_notice_gray.setText("正在开通，请稍后...");
            rl_loading_gray.setVisibility(View.VISIBLE);
            tv_kt_school_name.setText(SharedPrefsUtil.getString(this,"payschoolname",null));
            // The stored branch flag picks the suffix and defaults to the head-school label when
            // absent.
            boolean b = SharedPrefsUtil.getBoolean(this, "payisorgbranch",false);
            if (b) {
                tv_kt_school_type.setText("（分校）");
            } else {
                tv_kt_school_type.setText("（总校）");
            }
            tv_kt_campus_name.setText(SharedPrefsUtil.getString(this,"paycampusname",null));
            tv_kt_money.setText("开通金额：" + SharedPrefsUtil.getString(this,"paymoney",null) + "元");
            tv_kt_service_time.setText("服务时长：" + SharedPrefsUtil.getString(this,"paydate",null));
        }
        // The layout is already set above, so a response of another type, or with an error code
        // other than 0, -1 or -2, leaves it showing with no status.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = baseResp.errCode;
            LogUtil.isE("支付返回errStr："+ baseResp.errStr);
            LogUtil.isE("支付返回transaction："+ baseResp.transaction);
            LogUtil.isE("支付返回openId："+ baseResp.openId);
            LogUtil.isE("支付返回getType："+ baseResp.getType());
            LogUtil.isE("支付返回checkArgs："+ baseResp.checkArgs());
            // In the SDK, 0 means paid, -1 a payment error and -2 a user cancel. For activation,
            // the last two close the screen after a toast.
            if (errCode == 0) {
                LogUtil.isE("支付成功");
                if (TextUtils.equals("financial",packageName)) {
                    iv_status.setImageResource(R.mipmap.pay_sucess);
                    tv_status.setText("支付成功");
                    tv_des.setText("资料提交成功，1-7个工作日出审核结果 可在财务页查询认证结果。");
                } else {
                    // The notification and the first poll go out together: polling does not wait
                    // for the notification's reply.
                    submitCustomSuccess(); //通知后台手动账单调用
                    startPolling();
                }
            } else if (errCode == -1) {
                if (TextUtils.equals("financial",packageName)) {
                    iv_status.setImageResource(R.mipmap.pay_fail);
                    tv_status.setText("支付失败");
                    tv_des.setText("认证资料保留30天，请尽快完成支付。");
                } else {
                    ToastUtil.showToast(this,"支付失败");
                    finish();
                }
            } else if (errCode == -2) {
                if (TextUtils.equals("financial",packageName)) {
                    iv_status.setImageResource(R.mipmap.pay_fail);
                    tv_status.setText("支付失败");
                    tv_des.setText("认证资料保留30天，请尽快完成支付。");
                } else {
                    ToastUtil.showToast(this,"支付取消");
                    finish();
                }
            }
        }
    }

    /**
     * 通知后台手动账单调用
     */
    private void submitCustomSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("id", SharedPrefsUtil.getString(this, "payorderid",null));
        // Both callbacks are empty, so the outcome of this call never changes the screen.
        OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/timeLimit/customSuccess", map,token,new OkHttpUtil.ResultCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String string) {
            }
        });
    }

    private void startPolling() {
        // Resetting here gives each payment response a fresh round of three requests.
        retryCount = 3;
        // A no-argument Handler binds to the calling thread's looper, so every poll is started on
        // the thread that delivered onResp.
        handler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                // 此处执行轮询逻辑
                LogUtil.isE("mHandler");
                queryPayRecord();
            }
        };
        // A zero delay sends the first request on the next message-loop pass instead of inside
        // onResp.
        handler.postDelayed(pollRunnable, 0);
    }

    // 调用支付记录详情接口
    private void queryPayRecord() {
        // Example: the count goes 3→2 on the first request, 2→1 on the second and 1→0 on the
        // third. That allows at most three requests, 10 seconds apart, before the exhausted
        // branches run.
        retryCount--;
        Map<String, String> map = new HashMap<>();
        map.put("id", SharedPrefsUtil.getString(this,"payorderid",null));
        OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/timeLimit/recordDetail", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // 在失败时延迟一定时间后再次发送请求
                if (retryCount > 0) {
                    // A network failure spends the same retry budget as an unfinished record. On
                    // the last failure payData may still be null, in which case the done view
                    // keeps the stored values.
                    handler.postDelayed(pollRunnable, 10000);
                } else {
                    // 轮询达到指定次数后的处理逻辑
                    showOperationDone();
                    rl_loading_gray.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String string) {
                LogUtil.isE("从后台获取的支付结果是：" + string);
                PayReturn pr = mGson.fromJson(string, PayReturn.class);
                // Only code 200 counts as a readable record; any other code is retried the same
                // way as a failure.
                if (pr.getCode() == 200) {
                    payData = pr.getData();
                    // Only the status "effected" ends polling early with the opened view. Any
                    // other status retries, and on the last try falls back to the done view built
                    // from the latest record.
                    if (TextUtils.equals("effected", payData.getRecordStatus())) {//已生效
                        // 在成功时可以停止轮询
                        tv_kt_school_name.setText(payData.getOrgName());
                        //显示开通成功界面
                        showOpenSuccess();
                        rl_loading_gray.setVisibility(View.GONE);
                    } else { //未生效时继续轮询
                        if (retryCount > 0) {
                            handler.postDelayed(pollRunnable, 10000);
                        } else {
                            // 轮询达到指定次数后的处理逻辑
                            tv_kt_school_name.setText(payData.getOrgName());
                            showOperationDone();
                            rl_loading_gray.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // When retries run out on non-200 replies, the card keeps the values it had
                    // before polling and only the overlay is hidden.
                    if (retryCount > 0) {
                        handler.postDelayed(pollRunnable, 10000);
                    } else {
                        // 轮询达到指定次数后的处理逻辑
                        onPollExhausted();
                        rl_loading_gray.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void onPollExhausted() {
        // 轮询达到指定次数后的处理逻辑
    }

    // 调用支付记录详情接口转为开通成功界面
    private void showOpenSuccess() {
        // The duration text follows timeUnit: for example, duration 6 with "month" gives 服务时长：6个月.
        // Any other unit leaves the stored duration text in place.
        if (payData != null) {
            tv_kt_money.setText("开通金额：" + payData.getAmount() + "元");
            String timeUnit = payData.getTimeUnit();
            if (TextUtils.equals("day", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "天");//day天  month月  year年
            } else if (TextUtils.equals("month", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "个月");//day天  month月  year年
            } else if (TextUtils.equals("year", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "年");//day天  month月  year年
            }
            // Start and end come from the record's effect and limit times, unlike the done view,
            // which shows the update time and a fixed validity note.
            tv_kt_start_time.setText("开通时间：" + payData.getEffectTime());
            tv_kt_stop_time.setText("有效期限：" + payData.getOrgLimitTime());
        }
        iv_kt_result.setImageResource(R.mipmap.background_two);
        tv_result.setText("开通成功");
        tv_kt_notice.setVisibility(View.VISIBLE);
        tv_kt_notice.setText("若您开通服务后，仍无法正常使用，请联系在线客服或致电示例教育客服热线：0000-00000000");
        tv_kt_complete.setTextColor(getResources().getColor(R.color.bg_green));
        tv_kt_complete.setBackground(getDrawable(R.drawable.bg_stroke_green));
        tv_kt_complete.setText("完成");
        // False makes the complete button close the screen.
        resultMode = false;
    }

    // 调用支付记录详情接口 转为操作完成界面
    private void showOperationDone() {
        // Uses the same amount and duration mapping as showOpenSuccess, so any change to the unit
        // labels must be made in both.
        if (payData != null) {
            tv_kt_money.setText("开通金额：" + payData.getAmount() + "元");
            String timeUnit = payData.getTimeUnit();
            if (TextUtils.equals("day", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "天");//day天  month月  year年
            } else if (TextUtils.equals("month", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "个月");//day天  month月  year年
            } else if (TextUtils.equals("year", timeUnit)) {
                tv_kt_service_time.setText("服务时长：" + payData.getDuration() + "年");//day天  month月  year年
            }
            tv_kt_start_time.setText("操作时间：" + payData.getUpdateTime());
            tv_kt_stop_time.setText("有效期限：以开通成功后时间为准");
        }
        iv_kt_result.setImageResource(R.mipmap.background_one);
        tv_result.setText("操作完成");
        tv_kt_notice.setVisibility(View.VISIBLE);
        tv_kt_notice.setText("操作完成，当前结果不作为开通结果成功与失败的依据，请点击“查看支付结果“查看开通记录");
        tv_kt_complete.setTextColor(getResources().getColor(R.color.bg_kt_yellow));
        tv_kt_complete.setBackground(getDrawable(R.drawable.bg_stroke_yellow));
        tv_kt_complete.setText("查看支付结果");
        // True routes the complete button to the charge log instead of closing.
        resultMode = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_kt_complete:
                // resultMode stays false until a result view sets it, so before polling ends this
                // button just closes the screen.
                if (resultMode) {
                    startActivity(new Intent(this, ServiceChargeLogActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.tv_sure:
                finish();
                // The event lets other subscribers close their own screens. finish only schedules
                // the close, so this post still runs.
                EventBus.getDefault().post(new MessageEvent("finishPay","finish", "finishActivity"));
                break;
        }
    }

}
