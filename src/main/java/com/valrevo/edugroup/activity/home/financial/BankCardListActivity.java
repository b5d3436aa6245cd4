/*
 * Shows the merchant's bank card screen and decides which step comes next from server response
 * codes. Each onResume shows the loading overlay and calls loadFundStatus. Only fund code 2007
 * goes on to loadBankAccount. Any other code opens a dialog that routes to another screen.
 * loadBankAccount either shows the card (200), asks for certification (510), or shows the add-card
 * entry (511). The int type passed through both methods is 1 only when the add-card entry was
 * tapped. When AddBankCardActivity returns under request code 100, onActivityResult swaps in the
 * success panel and turns the top-right text into a "完成" button that onClick checks.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.BankCard;
import com.valrevo.edugroup.bean.financial.FundBean;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class BankCardListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_add_bank)
    TextView tv_add_bank;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rl_bank_layout)
    RelativeLayout rl_bank_layout;
    @BindView(R.id.ll_add_sucess)
    LinearLayout ll_add_sucess;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Card from the latest code-200 response. showBankInfo reads it without a null check, so it is
     * only called after the null test in loadBankAccount.
     */
    private BankCard.Bank bank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("银行卡");
        // tv_common_text is shared: it reloads the card while it reads "刷新" and closes the screen
        // once onActivityResult sets it to "完成"; it stays hidden until a code-200 response or a
        // returned add.
        tv_common_text.setText("刷新");
        iv_common_back.setOnClickListener(this);
        tv_add_bank.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        tv_common_text.setTextColor(getResources().getColor(R.color.bg_green));
        tv_common_text.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every path through loadFundStatus and loadBankAccount hides this overlay again, whether
        // on failure, a non-2007 fund code, no connection or any bank response.
        rl_loading_gray.setVisibility(View.VISIBLE);
        /*验证是否开通在线 支付*/
        loadFundStatus(0);
    }

    /**
     * 查询银行卡
     */
    private void loadBankAccount(final int type) {
        // When the connectivity check fails, the retry layout replaces the overlay and no request
        // is sent.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/eduMerchantBankAccount/getBankAccountMessage", SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(BankCardListActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("银行卡列表" + result);
                    rl_loading_gray.setVisibility(View.GONE);
                    // The numeric code in the parsed body alone picks the branch below; the raw
                    // result is kept for the generic error toast.
                    BankCard bankCard = mGson.fromJson(result, BankCard.class);
                    if (200 == bankCard.getCode()) {
                        tv_common_text.setVisibility(View.VISIBLE);
                        // After an add returns, onActivityResult runs before onResume, so the
                        // success panel is already visible when this reload lands. Skipping the
                        // swap keeps that panel and its "完成" text in place.
                        if (ll_add_sucess.getVisibility() != View.VISIBLE) {
                            tv_common_text.setText("刷新");
                            rl_bank_layout.setVisibility(View.VISIBLE);
                        }
                        //隐藏添加银行卡布局
                        tv_add_bank.setVisibility(View.GONE);
                        // The add entry is hidden even if data is null, in which case the card
                        // views keep their previous contents.
                        bank = bankCard.getData();
                        if (bank != null) {
                            showBankInfo();
                        }
                    } else if (510 == bankCard.getCode()) {
                        // Code 510 hides every card detail view and shows only the add entry on
                        // the plain background. Confirming the dialog opens MgAccountActivity;
                        // declining closes this screen.
                        rl_bank_layout.setVisibility(View.VISIBLE);
                        //显示添加银行卡布局
                        tv_add_bank.setVisibility(View.VISIBLE);
                        iv_logo.setVisibility(View.GONE);
                        tv_bank.setVisibility(View.GONE);
                        tv_bank_number.setVisibility(View.GONE);
                        tv_update.setVisibility(View.GONE);
                        rl_bank_layout.setBackgroundResource(R.mipmap.bottom_bg);
                        CommonDialog dialog = new CommonDialog(BankCardListActivity.this, R.style.NewDialog, "您尚未完成资质认证，请先去认证！", true, "温馨提示", true, "去认证");
                        dialog.setListener(new CommonDialog.OnDialogResultListener() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    Intent intent = new Intent(BankCardListActivity.this, MgAccountActivity.class);
                                    startActivity(intent);
                                } else {
                                    finish();
                                }
                            }
                        });
                        dialog.show();
                    } else if (511 == bankCard.getCode()) {
                        // Code 511 shows the add entry. Only when type is 1, meaning the user
                        // tapped it, does it open AddBankCardActivity under request code 100. A
                        // resume or refresh passes 0 and just shows the entry.
                        rl_bank_layout.setVisibility(View.VISIBLE);
                        //显示添加银行卡布局
                        tv_add_bank.setVisibility(View.VISIBLE);
                        rl_bank_layout.setBackgroundResource(R.mipmap.bottom_bg);
                        if (type == 1) {
                            Intent intent = new Intent(BankCardListActivity.this, AddBankCardActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    } else {
                        // Any other code keeps the add entry on the plain background and passes
                        // the raw body to the shared error toast.
                        tv_add_bank.setVisibility(View.VISIBLE);
                        rl_bank_layout.setBackgroundResource(R.mipmap.bottom_bg);
                        ToastUtil.handleErrorResponse(BankCardListActivity.this, result);
                    }
                }
            });

        }
    }

    /**
     * Switches the layout from its empty look to the card look by showing all four detail views
     * and the card background. Glide shows one placeholder while the logo loads and another if
     * loading fails.
     */
    private void showBankInfo() {
        iv_logo.setVisibility(View.VISIBLE);
        tv_bank.setVisibility(View.VISIBLE);
        tv_bank_number.setVisibility(View.VISIBLE);
        tv_update.setVisibility(View.VISIBLE);
        rl_bank_layout.setBackgroundResource(R.mipmap.bg_bank);
        Glide.with(getApplicationContext()).load(bank.getAccount_logo()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new)
                .into(iv_logo);
        tv_bank.setText(bank.getAccount_bank());
        tv_bank_number.setText(bank.getAccount_number());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the add flow and the update flow use request code 100. Only an OK result that
        // carries an Intent triggers the success panel; a cancel leaves the screen for the next
        // onResume to refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        tv_common_text.setVisibility(View.VISIBLE);
                        rl_bank_layout.setVisibility(View.GONE);
                        ll_add_sucess.setVisibility(View.VISIBLE);
                        // The literal "完成" is the marker that onClick compares against, so the two
                        // strings must stay identical.
                        tv_common_text.setText("完成");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_add_bank:
                /*验证是否开通在线 支付*/
                loadFundStatus(1);

                break;
            case R.id.tv_update:
                Intent intent = new Intent(this, AddBankCardActivity.class);
                // The "update" tag tells AddBankCardActivity to edit the existing card; the result
                // returns through the same request code 100 as an add.
                intent.putExtra("tag", "update");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_common_text:
                // The same view acts as "done" or "refresh" depending on its current text. Refresh
                // calls loadBankAccount directly with type 0, skipping the fund check and never
                // opening the add screen.
                if (TextUtils.equals("完成", tv_common_text.getText().toString())) {
                    ll_add_sucess.setVisibility(View.GONE);
                    rl_bank_layout.setVisibility(View.VISIBLE);
                    finish();
                } else {
                    loadBankAccount(0);
                }
                break;
        }
    }

    /**
     * 验证是否开通在线支付
     */
    private void loadFundStatus(final int type) {
        // The token comes from shared preferences and may be null if none is stored. The callback
        // either forwards type to loadBankAccount or ends the loading state itself.
        OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/fund/getFund", SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(BankCardListActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("TAG=在线支付状态" + result);
                final FundBean bean = mGson.fromJson(result, FundBean.class);
                // Only 2007 continues. For example, a resume receiving 2003 stops here with a
                // dialog and never requests the bank account.
                if (2007 == bean.getCode()) {
                    loadBankAccount(type);

                } else {
                    rl_loading_gray.setVisibility(View.GONE);
                    // On confirm, 2001 opens PayMoneyActivity. Codes 2002 to 2006 open
                    // CertificationDetailsActivity with the code and sign_url, which is empty when
                    // data is null. Code 2000 opens MgAccountActivity. Other codes, or declining,
                    // leave this screen open with nothing loaded.
                    CommonDialog dialog = new CommonDialog(BankCardListActivity.this, R.style.NewDialog, "您尚未完成资质认证，请先去认证！", true, "温馨提示", true, "去认证");
                    dialog.setListener(new CommonDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                if (2001 == bean.getCode()) {
                                    Intent intent = new Intent(BankCardListActivity.this, PayMoneyActivity.class);
                                    startActivity(intent);
                                } else if (2002 == bean.getCode() || 2003 == bean.getCode() || 2004 == bean.getCode() || 2005 == bean.getCode() || 2006 == bean.getCode()) {
                                    String sign_url = "";
                                    FundBean.Fund fund = bean.getData();
                                    if(fund!=null){
                                        sign_url = fund.getSign_url();
                                    }
                                    Intent intent = new Intent(BankCardListActivity.this, CertificationDetailsActivity.class);
                                    intent.putExtra("status", bean.getCode());
                                    intent.putExtra("sign_url", sign_url);
                                    startActivity(intent);
                                } else if (2000 == bean.getCode()) {
                                    Intent intent = new Intent(BankCardListActivity.this, MgAccountActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

}
