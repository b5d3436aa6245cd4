/*
 * Collects a bank account in a form and posts it to the server's addBankAccount endpoint. initData
 * reads the optional "tag" extra to pick the title, then wires four views to onClick. onClick
 * opens the bank picker dialog, starts the region picker under request code 100, or runs
 * submitBankCard. onActivityResult stores the picked region code in bankAddressCode and shows its
 * names; submitBankCard later sends that code along with the typed fields. A response code of 200
 * closes the screen, and any other code goes to ToastUtil.handleErrorResponse.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseProvinceActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.dialog.SelectBankDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 新增银行卡 更换银行卡
 */

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.rl_card_address)
    RelativeLayout rl_card_address;
    @BindView(R.id.et_card_address)
    TextView et_card_address;
    @BindView(R.id.et_deposit_name)
    EditText et_deposit_name;
    /**
     * Value of the "tag" intent extra: "update" selects the change-card title, and any other
     * value, including null, selects the add-card title.
     */
    private String tag;
    /**
     * Region code returned by ChooseProvinceActivity under request 100; it stays null until a pick
     * arrives, and whatever it holds is put into the request map as bank_address_code.
     */
    private String bankAddressCode;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        // TextUtils.equals accepts a null extra, so a launch without a tag gets the add title;
        // only the title differs, and the submit request is the same in both cases.
        if(TextUtils.equals("update",tag)){
            tv_common_title.setText("更换银行卡");
        }else{
            tv_common_title.setText("添加银行卡");
        }
        rl_bank.setOnClickListener(this);
        rl_card_address.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_bank:
                // Hides any soft keyboard opened by the text fields before the bank dialog
                // appears.
                CommonUtil.hideSoftKeyboard(this);
                // The dialog gets the current bank text; its listener writes the chosen name back
                // to tv_bank, which is where submitBankCard reads the bank from.
                SelectBankDialog dialog = new SelectBankDialog(this, R.style.NewDialog, tv_bank.getText().toString());
                dialog.setListener(new SelectBankDialog.BankSelectListener() {
                    @Override
                    public void onBankSelected(String bankName) {
                        tv_bank.setText(bankName);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_card_address:
                // Request code 100 is the only one onActivityResult handles, so the address result
                // must come back under this code.
                startActivityForResult(new Intent(this, ChooseProvinceActivity.class), 100);
                break;
            case R.id.tv_submit:
                submitBankCard();
                break;
        }
    }

    /**
     * Checks bank, account name, card number and address in that order, shows a toast for the
     * first empty one and sends nothing in that case. The deposit branch name is sent without any
     * check, and the bank name is not trimmed.
     */
    private void submitBankCard() {
        String bankName = tv_bank.getText().toString();
        String accountName = et_account_name.getText().toString().trim();
        String bankNumber = et_bank_number.getText().toString().trim();
        String cardAddress = et_card_address.getText().toString().trim();
        String depositName = et_deposit_name.getText().toString().trim();
        if(TextUtils.isEmpty(bankName)){
            ToastUtil.showToast(this,"银行不能为空");
        }else if(TextUtils.isEmpty(accountName)){
            ToastUtil.showToast(this,"账户名称不能为空");
        }else if(TextUtils.isEmpty(bankNumber)){
            ToastUtil.showToast(this,"银行卡号不能为空");
        }else if(TextUtils.isEmpty(cardAddress)){
            ToastUtil.showToast(this,"开户行地址不能为空");
        }
        else{
            // The token is read from shared preferences at send time, with null as the fallback
            // when none is stored.
            String token = SharedPrefsUtil.getString(this, "token", null);
            Map<String, String> map = new HashMap<>();
            // Within this method bank_card_type is always sent as "1".
            map.put("bank_card_type","1");
            map.put("account_name", accountName);
            map.put("account_number", bankNumber);
            map.put("account_bank", bankName);
            map.put("bank_address_code", bankAddressCode);
            map.put("bank_name", depositName);
            LogUtil.isE("map=" + map.toString());
            OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/eduMerchantBankAccount/addBankAccount", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(AddBankCardActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("添加银行卡" + response);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    // Only a code of exactly 200 in the parsed HttpBaseBean counts as success and
                    // closes the screen; the raw response is handed to the error handler
                    // otherwise.
                    if(200 == baseBean.getCode()){
                        AddBankCardActivity.this.finish();
                    }else{
                        ToastUtil.handleErrorResponse(AddBankCardActivity.this, response);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored, so an earlier address pick and its code stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        bankAddressCode = data.getStringExtra("code");
                        String city = data.getStringExtra("city");
                        String parentName = data.getStringExtra("parentName");
                        // The address text is parentName followed directly by city, with no
                        // separator: a parent name A and a city B show as AB. By Java string
                        // concatenation, a missing extra appears as the text null.
                        et_card_address.setText(parentName + city);
                    }
                    break;
            }
        }
    }
}
