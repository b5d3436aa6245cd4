/*
 * Shows the certification agreement for one account type and lets the user open the full agreement
 * text. The user moves on to the information form through the open button, which the agreement
 * checkbox enables. initData picks the document label and the settlement-account note from the
 * type extra, ties the button's state to the checkbox and registers for bus events. A finishSubmit
 * event closes the screen, so a later screen can close it without holding a reference to it.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.registerandlogin.RegisterAgreementActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpeningAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_bank_des)
    TextView tv_bank_des;
    /**
     * Read once from the intent in initData and forwarded unchanged to the next screen.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opening_agreement;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        type = getIntent().getIntExtra("type", -1);
        // Only 0 and 1 have their own branches. Every other value, including the -1 default when
        // the extra is absent, gets the third document label with the same note as type 1.
        if (type == 0) {
            tv_file.setText("经营者身份证");
            tv_bank_des.setText("认证时需要填写结算账户信息，包括账户名称，账户和开户银行，需要与经营者身份一致并验证经营者身份。");
        } else if (type == 1) {
            tv_file.setText("企业工商营业执照");
            tv_bank_des.setText("认证时需要填写结算账户信息，包括账户名称，账户和开户银行，需要与负责人身份或主体名称一致。");
        } else {
            tv_file.setText("个体工商营业执照");
            tv_bank_des.setText("认证时需要填写结算账户信息，包括账户名称，账户和开户银行，需要与负责人身份或主体名称一致。");
        }
        tv_common_title.setText("开通认证");
        // The button changes only when the box changes; unticking disables it again, so the user
        // cannot go on after withdrawing consent.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_open.setBackgroundResource(R.drawable.bg_green_22dp);
                    tv_open.setEnabled(true);
                } else {
                    tv_open.setBackgroundResource(R.drawable.bg_ground_22dp);
                    tv_open.setEnabled(false);
                }
            }
        });
        // Registered last in setup and undone in onDestroy; without the unregister, the bus would
        // keep this activity reachable after it closes.
        EventBus.getDefault().register(this);
    }


    /**
     * POSTING runs this on the thread that posted the event; events with any other tag are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void finishActivity(MessageEvent secondEvent) {
        String tag = secondEvent.getTag();
        if (TextUtils.equals("finishSubmit", tag)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent agreementPage = new Intent(this, RegisterAgreementActivity.class);
                agreementPage.putExtra("tag", "pay");
                startActivity(agreementPage);
                break;
            case R.id.tv_open:
                Intent intent = new Intent(this, SubmitInformationActivity.class);
                intent.putExtra("type", type);
                // Passes on the tag extra this screen received, which is null if that extra was
                // absent.
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                startActivity(intent);
                break;
        }
    }
}
