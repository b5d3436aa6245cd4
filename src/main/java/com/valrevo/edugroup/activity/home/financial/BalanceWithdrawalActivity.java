/*
 * Lets the user enter an amount and request a withdrawal of their balance to a bank account. The
 * available balance arrives as the "money" intent extra. A TextWatcher on the amount field
 * corrects the input and enables the confirm button only while the amount is within that balance.
 * Every onResume calls checkFundStatus, which loads the bank account only for status code 2007;
 * any other code shows a dialog that opens a follow-up screen or closes this one. Confirming posts
 * the amount as an integer count of hundredths (分), and a 200 reply opens
 * CertificationDetailsActivity tagged "withdraw".
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.financial.BankCard;
import com.valrevo.edugroup.bean.financial.FundBean;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BalanceWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    /**
     * Set once in initData from the "money" extra, which defaults to 0 when absent. It is the
     * upper bound checked by the watcher and the value tv_all copies into the field.
     */
    private Double withdrawableBalance;
    /**
     * Stays null until loadBankAccount receives code 200, and showBankAccount draws nothing while
     * it is null.
     */
    private BankCard.Bank bankAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_withdrawal;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("余额提现");
        iv_common_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        withdrawableBalance = getIntent().getDoubleExtra("money", 0);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tv_distance.setText("可用余额" + decimalFormat.format(withdrawableBalance) + "元");
        tv_distance.setTextColor(getResources().getColor(R.color.bg_979DAE));
        // All work happens in onTextChanged. Each et_money.setText inside it re-enters the same
        // method with the corrected text, so the nested call validates the corrected value before
        // the outer call continues.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only input disables the button and restores the grey
                // available-balance hint instead of attempting a parse.
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    tv_sure.setEnabled(false);
                    tv_sure.setBackgroundResource(R.drawable.bg_transparent_green_22dp);
                    tv_distance.setText("可用余额" + decimalFormat.format(withdrawableBalance) + "元");
                    tv_distance.setTextColor(getResources().getColor(R.color.bg_979DAE));
                } else {
                    String str = et_money.getText().toString();
                    // A lone "." becomes "0." so the text can be parsed, since
                    // Double.valueOf("0.") gives 0.0.
                    if (str.length() == 1) {
                        if (TextUtils.equals(".", str)) {
                            et_money.setText("0.");
                        }
                    } else if (str.length() == 2) {
                        // Two characters without a dot that start with 0, such as "05", lose the
                        // leading zero and become "5". "0." is kept because it contains a dot.
                        if (!str.contains(".")) {
                            if (TextUtils.equals("0", str.substring(0, 1))) {
                                String newStr = str.substring(1, str.length());
                                et_money.setText(newStr);
                            }
                        }
                    } else {
                        // With three or more characters, the fraction is cut to two digits:
                        // "12.345" splits into "12" and "345" and is reset to "12.34" with a
                        // toast. For "12." split drops the trailing empty part, so sp.length is 1
                        // and nothing is cut.
                        if (str.contains(".")) {
                            String[] sp = str.split("\\.");
                            LogUtil.isE("数组的长度是：" + sp.length);
                            String zhengStr = sp[0];
                            String xiaoStr = "";
                            if (sp.length > 1) {
                                xiaoStr = sp[1];
                            }
                            if (sp.length > 1) {
                                if (xiaoStr.length() > 2) {
                                    String newStr = xiaoStr.substring(0, 2);
                                    ToastUtil.showToast(BalanceWithdrawalActivity.this, "最多2位小数");
                                    et_money.setText(zhengStr + "." + newStr);
                                }
                            }
                        }
                    }
                    // Any amount above the balance turns the hint red and disables the button;
                    // otherwise the grey hint returns and the button is enabled.
                    if (Double.valueOf(et_money.getText().toString().trim()) > withdrawableBalance) {
                        tv_distance.setText("超出可提现金额");
                        tv_distance.setTextColor(getResources().getColor(R.color.bg_red_new));
                        tv_sure.setEnabled(false);
                        tv_sure.setBackgroundResource(R.drawable.bg_transparent_green_22dp);
                    } else {
                        tv_distance.setText("可用余额" + decimalFormat.format(withdrawableBalance) + "元");
                        tv_distance.setTextColor(getResources().getColor(R.color.bg_979DAE));
                        tv_sure.setEnabled(true);
                        tv_sure.setBackgroundResource(R.drawable.bg_green_22dp);
                    }
                }
                // setText leaves the cursor at the start, so it is moved to the end to let typing
                // continue after the last digit.
                String content = et_money.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    et_money.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add-card or certification screens fetches
        // the status and account again.
        checkFundStatus();
    }

    /**
     * Reached only from checkFundStatus on code 2007. Code 200 shows and fills the card section.
     * Codes 511 and 510 hide it and show a dialog whose confirm opens AddBankCardActivity (request
     * code 100) or MgAccountActivity and whose cancel finishes this activity. Any other code hides
     * the section and passes the raw response to ToastUtil.handleErrorResponse.
     */
    private void loadBankAccount() {
        OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/eduMerchantBankAccount/getBankAccountMessage", SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(BalanceWithdrawalActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("银行卡列表" + response);
                BankCard cardList = mGson.fromJson(response, BankCard.class);
                if (200 == cardList.getCode()) {
                    ll_layout.setVisibility(View.VISIBLE);
                    bankAccount = cardList.getData();
                    showBankAccount();
                } else if (511 == cardList.getCode()) {
                    ll_layout.setVisibility(View.GONE);
                    CommonDialog dialog = new CommonDialog(BalanceWithdrawalActivity.this, R.style.NewDialog, "您还没有可提现的银行卡，请先 添加一张储蓄卡！", true, "暂无银行卡", true, "添加银行卡");
                    dialog.setListener(new CommonDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean isDetermine) {
                            if (isDetermine) {
                                Intent intent = new Intent(BalanceWithdrawalActivity.this, AddBankCardActivity.class);
                                startActivityForResult(intent, 100);
                            } else {
                                finish();
                            }
                        }
                    });
                    dialog.show();
                } else if (510 == cardList.getCode()) {
                    ll_layout.setVisibility(View.GONE);
                    CommonDialog dialog = new CommonDialog(BalanceWithdrawalActivity.this, R.style.NewDialog, "您尚未完成资质认证，请先去认证！", true, "温馨提示", true, "去认证");
                    dialog.setListener(new CommonDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean isDetermine) {
                            if (isDetermine) {
                                Intent intent = new Intent(BalanceWithdrawalActivity.this, MgAccountActivity.class);
                                startActivity(intent);
                            } else {
                                finish();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ll_layout.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(BalanceWithdrawalActivity.this, response);
                }
            }
        });
    }

    private void showBankAccount() {
        if (bankAccount != null) {
            // The application context is passed to Glide, which shows zhanweifu_new while the logo
            // loads and zhanweifu if loading fails.
            Glide.with(getApplicationContext())
                    .load(bankAccount.getAccount_logo())
                    .error(R.mipmap.zhanweifu)
                    .placeholder(R.mipmap.zhanweifu_new)
                    .into(iv_icon);
            tv_bank.setText(bankAccount.getAccount_bank());
            tv_bank_number.setText(bankAccount.getAccount_number());
        }
    }

    /**
     * 用于检查在线支付的状态
     */
    private void checkFundStatus() {
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/fund/getFund", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(BalanceWithdrawalActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("TAG=在线支付状态" + response);
                FundBean fundBean = mGson.fromJson(response, FundBean.class);
                if (2007 == fundBean.getCode()) {
                    loadBankAccount();
                } else {
                    // Every code other than 2007 shows the same certification dialog. The code
                    // only matters when the user confirms: 2001 opens PayMoneyActivity, 2002 to
                    // 2006 open CertificationDetailsActivity, 2000 opens MgAccountActivity, and
                    // any other code starts nothing. Cancelling finishes this activity.
                    CommonDialog dialog = new CommonDialog(BalanceWithdrawalActivity.this, R.style.NewDialog, "您尚未完成资质认证，请先去认证！", true, "温馨提示", true, "去认证");
                    dialog.setListener(new CommonDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean isDetermine) {
                            if (isDetermine) {
                                if (2001 == fundBean.getCode()) {
                                    Intent intent = new Intent(BalanceWithdrawalActivity.this, PayMoneyActivity.class);
                                    startActivity(intent);
                                } else if (2002 == fundBean.getCode()
                                        || 2003 == fundBean.getCode()
                                        || 2004 == fundBean.getCode()
                                        || 2005 == fundBean.getCode()
                                        || 2006 == fundBean.getCode()) {
                                    FundBean.Fund fund = fundBean.getData();
                                    // Stays an empty string when the reply has no data object, so
                                    // the extra is never null.
                                    String sign_url = "";
                                    if (fund != null) {
                                        sign_url = fund.getSign_url();
                                    }
                                    Intent intent = new Intent(BalanceWithdrawalActivity.this, CertificationDetailsActivity.class);
                                    intent.putExtra("status", fundBean.getCode());
                                    intent.putExtra("sign_url", sign_url);
                                    startActivity(intent);
                                } else if (2000 == fundBean.getCode()) {
                                    Intent intent = new Intent(BalanceWithdrawalActivity.this, MgAccountActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                finish();
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_all:
                // String concatenation of the Double gives "100.5" for 100.5 and "100.0" for
                // 100.0. This setText runs the watcher, which then enables the button.
                et_money.setText(withdrawableBalance + "");
                break;
            case R.id.tv_sure:
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    private void submitWithdraw() {
        // The button is enabled only while the watcher has seen non-empty text within the balance,
        // so the parse here normally receives a number.
        Double money = Double.valueOf(et_money.getText().toString().trim());
        if (money == 0 || money == 0.0) {
            ToastUtil.showToast(this, "提现金额不能为0");
            return;
        }
        // The loading overlay is shown before the request and hidden in both the failure and
        // success callbacks.
        rl_loading_green.setVisibility(View.VISIBLE);
        String token = SharedPrefsUtil.getString(this, "token", null);
        Map<String, String> map = new HashMap<>();
        // 金额转换为分，四舍五入避免浮点误差
        int total = (int) Math.round(money * 100);
        map.put("amount", total + "");
        OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/fund/applyWithdraw", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(BalanceWithdrawalActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("提现结果" + response);
                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    Intent intent = new Intent(BalanceWithdrawalActivity.this, CertificationDetailsActivity.class);
                    intent.putExtra("tag", "withdraw");
                    startActivity(intent);
                    // The activity is finished after opening the result screen, so pressing back
                    // does not return to this form.
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(BalanceWithdrawalActivity.this, response);
                }
            }
        });
    }
}
