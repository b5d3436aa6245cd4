/*
 * Shows the organization's payment account status and balances, and sends taps to the related
 * financial screens. loadData wires the click listeners and seeds the balance labels, then
 * loadFund fetches the status using the stored token. onResume repeats that fetch, so the screen
 * reflects changes made in the screens it launched. The response code decides which action and
 * amount views are visible and is kept in fundStatus, while signUrl and availableMoney are
 * captured from certain responses. onClick reads those three fields to pass extras to the
 * activities it launches.
 */
package com.valrevo.edugroup.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.financial.BalanceWithdrawalActivity;
import com.valrevo.edugroup.activity.home.financial.BankCardListActivity;
import com.valrevo.edugroup.activity.home.financial.CapitalDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.CertificationDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.ConsumptionBillActivity;
import com.valrevo.edugroup.activity.home.financial.InvoiceMgActivity;
import com.valrevo.edugroup.activity.home.financial.MgAccountActivity;
import com.valrevo.edugroup.activity.home.financial.PayMoneyActivity;
import com.valrevo.edugroup.activity.home.order.MgOrderActivity;
import com.valrevo.edugroup.bean.financial.FundBean;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Request;

/**
 * 财务界面
 */


public class FinancialFragment extends BaseFragment implements View.OnClickListener {


    //认证
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    //公司银行账号
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    //开票
    @BindView(R.id.tv_kaipiao)
    TextView tv_kaipiao;
    //消费
    @BindView(R.id.tv_zhangdan)
    TextView tv_zhangdan;
    //账款
    @BindView(R.id.tv_capital)
    TextView tv_capital;
    //线上支付状态
    @BindView(R.id.tv_status)
    TextView tv_status;
    //状态确认
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_open_weChat)
    TextView tv_open_weChat;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_text)
    TextView tv_money_text;
    @BindView(R.id.tv_canUse_money)
    TextView tv_canUse_money;
    @BindView(R.id.tv_no_use)
    TextView tv_no_use;
    //订单管理
    @BindView(R.id.tv_order)
    TextView tv_order;
    //退款管理
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    //预存款
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_open_status)
    TextView tv_open_status;
    //再次确认
    @BindView(R.id.tv_again_sure)
    TextView tv_again_sure;

    /**
     * Available balance from the last code-2007 response that carried data. It is null before that
     * and is passed unchanged as the withdrawal screen's money extra.
     */
    private Double availableMoney;
    /**
     * Code of the latest fund response, 0 until one arrives. It is set for every parsed response,
     * including codes that no branch handles.
     */
    private int fundStatus;
    /**
     * Set only from submitted-state responses (2002, 2003, 2004, 2006) that carry data, and kept
     * through later responses with other codes.
     */
    private String signUrl;

    @Override
    protected View createView() {
        // Inflated without a parent; ButterKnife.bind then fills the @BindView fields, which stay
        // null until this runs.
        View view = View.inflate(context, R.layout.fragment_financial, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initImmersionBar() {
        // Gives the status bar a solid color with light icons and keeps content from drawing under
        // it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_34B99B)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that initImmersionBar created for this fragment.
        ImmersionBar.destroy(this);
    }

    @Override
    protected void loadData() {

        // Only these eleven views get the listener; tv_refund, tv_open_weChat and tv_open_status
        // have none, so onClick has no case for them.
        tv_sure.setOnClickListener(this);
        tv_authentication.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_kaipiao.setOnClickListener(this);
        tv_deposit.setOnClickListener(this);
        tv_bank.setOnClickListener(this);
        tv_zhangdan.setOnClickListener(this);
        tv_capital.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_again_sure.setOnClickListener(this);
        // Placeholders that only a code-2007 response with data replaces.
        tv_canUse_money.setText("0.00");
        tv_no_use.setText("0.00");
        loadFund();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFund();
    }


    private void loadFund() {
        // Null when no token is stored; the value is passed as is to the request.
        String token = SharedPrefsUtil.getString(context, "token", null);
        String url = "https://school.example/api/organization/fund/getFund";
        // The call is asynchronous. The callback below writes the shared fields and toggles views,
        // so onClick sees the values from whichever response arrived last.
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failure only shows a toast; visibility, labels and the stored fields keep
                // their previous values.
                ToastUtil.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.isE("TAG=在线支付状态" + data);
                // Uses the inherited gson instance to map the response body onto FundBean.
                FundBean fundBean = gson.fromJson(data, FundBean.class);
                // Stored before branching, so even an unrecognized code changes the status extra
                // that onClick passes, while the views stay untouched.
                fundStatus = fundBean.getCode();
                // Each branch sets all eight toggled views, so the screen shows only one state's
                // controls. 2000 shows tv_open_weChat and tv_sure, 2001 shows tv_pay, the
                // submitted group shows tv_search, 2007 shows the total amount, and 2005 shows
                // tv_open_status and tv_again_sure.
                if (2000 == fundBean.getCode()) {
                    tv_status.setText("未认证");
                    tv_open_weChat.setVisibility(View.VISIBLE);
                    tv_sure.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.GONE);
                    tv_search.setVisibility(View.GONE);
                    tv_money_text.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_open_status.setVisibility(View.GONE);
                    tv_again_sure.setVisibility(View.GONE);
                } else if (2001 == fundBean.getCode()) {
                    tv_status.setText("未认证");
                    tv_open_weChat.setVisibility(View.GONE);
                    tv_sure.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.GONE);
                    tv_money_text.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_open_status.setVisibility(View.GONE);
                    tv_again_sure.setVisibility(View.GONE);
                } else if (2002 == fundBean.getCode() || 2003 == fundBean.getCode() || 2004 == fundBean.getCode() || 2006 == fundBean.getCode()) {
                    //已提交
                    FundBean.Fund fund = fundBean.getData();
                    // Without data, signUrl keeps any earlier value.
                    if (fund != null) {
                        signUrl = fund.getSign_url();
                    }
                    tv_status.setText("已提交");
                    tv_open_weChat.setVisibility(View.GONE);
                    tv_sure.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_search.setVisibility(View.VISIBLE);
                    tv_money_text.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_open_status.setVisibility(View.GONE);
                    tv_again_sure.setVisibility(View.GONE);
                } else if (2007 == fundBean.getCode()) {
                    // Stays 0.00 when the response has no data, so the total shows 0.00 while the
                    // two breakdown labels keep their earlier text.
                    Double total_money = 0.00;
                    FundBean.Fund fund = fundBean.getData();
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (fund != null) {
                        availableMoney = fund.getFundAvailable();
                        Double unavailable_money = fund.getFundUnavailable();
                        // The total is available plus unavailable, added before formatting. For
                        // example, 12.5 and 3.0 give 15.5, shown as 15.50, and the two parts show
                        // as 12.50 and 3.00.
                        total_money = availableMoney + unavailable_money;
                        tv_canUse_money.setText(df.format(availableMoney));
                        tv_no_use.setText(df.format(unavailable_money));
                    }
                    tv_money.setText(df.format(total_money));
                    // Applied after the text is set, so it acts on the formatted total.
                    CommonUtil.setPriceTextType(context, tv_money);
                    //已认证
                    tv_status.setText("已认证");
                    tv_open_weChat.setVisibility(View.GONE);
                    tv_sure.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_search.setVisibility(View.GONE);
                    tv_money_text.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.VISIBLE);
                    tv_open_status.setVisibility(View.GONE);
                    tv_again_sure.setVisibility(View.GONE);
                } else if (2005 == fundBean.getCode()) {
                    tv_status.setText("未认证");
                    tv_open_weChat.setVisibility(View.GONE);
                    tv_sure.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_search.setVisibility(View.GONE);
                    tv_money_text.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_open_status.setVisibility(View.VISIBLE);
                    tv_again_sure.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Assigned only by the cases that add extras; the other cases build their intent inline.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_bank:
                //公司账户
                startActivity(new Intent(context, BankCardListActivity.class));
                break;
            case R.id.tv_zhangdan:
                //消费管理
                startActivity(new Intent(context, ConsumptionBillActivity.class));
                break;
            case R.id.tv_capital:
                //账款管理
                startActivity(new Intent(context, CapitalDetailsActivity.class));
                break;
            // tv_sure and tv_again_sure both open MgAccountActivity; only tv_again_sure also
            // passes tag "again".
            case R.id.tv_sure:
                //状态管理
                startActivity(new Intent(context, MgAccountActivity.class));
                break;
            case R.id.tv_order:
                //订单管理
                startActivity(new Intent(context, MgOrderActivity.class));
                break;
            case R.id.tv_kaipiao://开票管理
                startActivity(new Intent(context, InvoiceMgActivity.class));
                break;
            case R.id.tv_pay:
                intent = new Intent(context, PayMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                //已提交状态查询
                intent = new Intent(context, CertificationDetailsActivity.class);
                intent.putExtra("tag", "search");
                intent.putExtra("sign_url", signUrl);
                intent.putExtra("status", fundStatus);
                startActivity(intent);
                break;
            case R.id.tv_authentication://查阅认证状态
                intent = new Intent(context, CertificationDetailsActivity.class);
                intent.putExtra("status", fundStatus);
                intent.putExtra("sign_url", signUrl);
                startActivity(intent);
                break;
            case R.id.tv_deposit://预存款提现
                intent = new Intent(context, BalanceWithdrawalActivity.class);
                // availableMoney is null until a code-2007 response with data arrives.
                intent.putExtra("money", availableMoney);
                startActivity(intent);
                break;
            case R.id.tv_again_sure:
                //再次确认认证状态
                intent = new Intent(context, MgAccountActivity.class);
                intent.putExtra("tag", "again");
                startActivity(intent);
                break;
        }
    }
}
