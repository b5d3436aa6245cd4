/*
 * Fetches the merchant's certification record from the server and fills a read-only form with it.
 * initData sets the title and back button and starts loadInfo; on a 200 response the record is
 * kept in certification and showInfo writes it into the views. showInfo picks which sections are
 * visible from the organization type, then fills the fields shared by all types and the bank-card
 * rows.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.CertificationInfo;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 认证信息
 */
public class CertificationInfoActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_group_type)
    TextView tv_group_type;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_credit_code)
    TextView tv_credit_code;
    @BindView(R.id.tv_card_address)
    TextView tv_card_address;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_deposit_name)
    TextView tv_deposit_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_person_text)
    TextView tv_person_text;
    @BindView(R.id.tv_id_date)
    TextView tv_id_date;
    @BindView(R.id.rl_email_layout)
    RelativeLayout rl_email_layout;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    @BindView(R.id.rl_id_layout)
    RelativeLayout rl_id_layout;
    @BindView(R.id.rl_group_type_layout)
    RelativeLayout rl_group_type_layout;
    @BindView(R.id.ll_business_layout)
    LinearLayout ll_business_layout;
    /**
     * Set only from a successful response and read by showInfo; stays null if the request fails or
     * returns no data.
     */
    private CertificationInfo.Certification certification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_info;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("认证信息");
        // Back only closes the screen; no other view here has a click handler.
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadInfo();
    }

    private void loadInfo() {
        // POST with a null body, authenticated by the token saved in shared preferences.
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/merchant/getInfo", null,
                SharedPrefsUtil.getString(this, "token", null),
                new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.handleErrorResponse(CertificationInfoActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("商户信息" + response);
                        CertificationInfo certificationInfo = mGson.fromJson(response, CertificationInfo.class);
                        if (200 == certificationInfo.getCode()) {
                            certification = certificationInfo.getData();
                            // No data means showInfo is not called, so the form keeps its layout
                            // defaults.
                            if (certification != null) {
                                showInfo();
                            }
                        } else {
                            ToastUtil.handleErrorResponse(CertificationInfoActivity.this, response);
                        }
                    }
                });
    }

    private void showInfo() {
        // Two layouts follow: "2401" shows the ID-card row and its validity date, while every
        // other value shows the business section and email.
        String organization_type = certification.getOrganization_type();
        // "2401" is a personal merchant
        if (TextUtils.equals("2401", organization_type)) {
            rl_group_type_layout.setVisibility(View.VISIBLE);
            tv_group_type.setText("个人");
            ll_business_layout.setVisibility(View.GONE);
            rl_email_layout.setVisibility(View.GONE);
            rl_id_layout.setVisibility(View.VISIBLE);
            tv_id_date.setText(certification.getId_card_valid_time());
        } else {
            rl_group_type_layout.setVisibility(View.VISIBLE);
            ll_business_layout.setVisibility(View.VISIBLE);
            rl_email_layout.setVisibility(View.VISIBLE);
            rl_id_layout.setVisibility(View.GONE);
            // Within the non-personal case only "4" is labelled 个体; any other code, including
            // null, falls to 企业.
            if (TextUtils.equals("4",organization_type)){
                tv_group_type.setText("个体");
            } else {
                tv_group_type.setText("企业");
            }
            tv_email.setText(certification.getContact_email());
        }
        // These fields are written for every organization type regardless of which sections are
        // visible.
        tv_org_name.setText(certification.getStore_name());
        tv_group_name.setText(certification.getStore_short_name());
        tv_person_name.setText(certification.getId_card_name());
        tv_phone.setText(certification.getMobile_phone());
        tv_id.setText(certification.getId_card_number());
        tv_subject_name.setText(certification.getMerchant_name());
        tv_person.setText(certification.getLegal_person());
        tv_credit_code.setText(certification.getBusiness_license_number());
        // An account bank marks a bound card; only then are the account rows filled.
        if (!TextUtils.isEmpty(certification.getAccount_bank())) {
            tv_bank.setText(certification.getAccount_bank());
            // When the account name is missing, a personal merchant falls back to the ID-card name
            // and others show "-". Example: type "2401" with an empty account name and ID name X
            // shows X.
            if (TextUtils.isEmpty(certification.getAccount_name())) {
                if (TextUtils.equals("2401",organization_type)){
                    tv_account_name.setText(certification.getId_card_name());
                } else {
                    tv_account_name.setText("-");
                }
            } else {
                tv_account_name.setText(certification.getAccount_name());
            }
            tv_bank_number.setText(certification.getAccount_number());
            // Card type is shown as 储蓄卡 whenever a bank is present; it is not read from the
            // record.
            tv_card_type.setText("储蓄卡");
            // Empty bank name and bank address each show "-" rather than a blank row.
            if (TextUtils.isEmpty(certification.getBank_name())) {
                tv_deposit_name.setText("-");
            } else {
                tv_deposit_name.setText(certification.getBank_name());
            }
            if (TextUtils.isEmpty(certification.getBank_address_name())) {
                tv_card_address.setText("-");
            } else {
                tv_card_address.setText(certification.getBank_address_name());
            }
        } else {
            // Without a bank only card type and bank are set; account name, number, deposit name
            // and address keep their layout text.
            tv_card_type.setText("-");
            tv_bank.setText("未绑卡");
        }
    }
}
