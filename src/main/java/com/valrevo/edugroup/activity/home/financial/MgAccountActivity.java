/*
 * Lets the user pick one of three merchant account types and go on to the account-opening
 * agreement screen. Tapping a row sets selectedType to 0, 1 or 2 and changes the three circle
 * icons so only that row looks selected. The open button will not continue while nothing is
 * selected. The screen listens on the default EventBus from initData until onDestroy and closes
 * itself when a "finishSubmit" event arrives.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 账户管理Activity
 */
public class MgAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_derivative_layout)
    RelativeLayout rl_derivative_layout;
    @BindView(R.id.rl_enterprise_layout)
    RelativeLayout rl_enterprise_layout;
    @BindView(R.id.rl_individual_layout)
    RelativeLayout rl_individual_layout;
    @BindView(R.id.iv_derivative_select)
    ImageView iv_derivative_select;
    @BindView(R.id.iv_enterprise_select)
    ImageView iv_enterprise_select;
    @BindView(R.id.iv_individual_select)
    ImageView iv_individual_select;
    @BindView(R.id.rl_open_layout)
    RelativeLayout rl_open_layout;
    /**
     * -1 means no type has been chosen yet; the row clicks set 0, 1 or 2, and that number is
     * passed on as the "type" extra.
     */
    private int selectedType = -1;
    /**
     * Read from the starting intent in initData and passed on unchanged, so it is null when the
     * caller sent no "tag" extra.
     */
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_account;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("账户管理");
        iv_common_back.setOnClickListener(this);
        rl_derivative_layout.setOnClickListener(this);
        rl_enterprise_layout.setOnClickListener(this);
        rl_individual_layout.setOnClickListener(this);
        rl_open_layout.setOnClickListener(this);
        // Registering needs at least one @Subscribe method, here finishActivity, and must be
        // paired with the unregister in onDestroy so the bus drops the finished activity.
        EventBus.getDefault().register(this);
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the thread that posts the event, so finish is called from that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void finishActivity(MessageEvent event) {
        // TextUtils.equals handles a null tag without throwing, and any other tag is ignored.
        if (TextUtils.equals("finishSubmit", event.getTag())) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_derivative_layout:
                selectedType = 0;
                // Each branch sets its own icon to selected and the other two to unselected, so
                // exactly one icon shows as chosen.
                iv_derivative_select.setImageResource(R.mipmap.btn_selected_circle);
                iv_enterprise_select.setImageResource(R.mipmap.btn_unselected_circle);
                iv_individual_select.setImageResource(R.mipmap.btn_unselected_circle);
                break;
            case R.id.rl_enterprise_layout:
                selectedType = 1;
                iv_enterprise_select.setImageResource(R.mipmap.btn_selected_circle);
                iv_derivative_select.setImageResource(R.mipmap.btn_unselected_circle);
                iv_individual_select.setImageResource(R.mipmap.btn_unselected_circle);
                break;
            case R.id.rl_individual_layout:
                selectedType = 2;
                iv_individual_select.setImageResource(R.mipmap.btn_selected_circle);
                iv_enterprise_select.setImageResource(R.mipmap.btn_unselected_circle);
                iv_derivative_select.setImageResource(R.mipmap.btn_unselected_circle);
                break;
            case R.id.rl_open_layout:
                // Continuing without a choice would send -1 as the type, so a toast asks the user
                // to pick a merchant type first.
                if (selectedType == -1) {
                    ToastUtil.showToast(this, "请选择要认证的商户类型");
                } else {
                    openAgreement();//跳转至开户协议页面
                }
                break;
        }
    }

    /**
     * 仅跳转至开户协议页面
     */
    private void openAgreement() {
        Intent agreement = new Intent(this, OpeningAgreementActivity.class);
        agreement.putExtra("type", selectedType);//将所选类型传递至下一个页面
        agreement.putExtra("tag", tag);//将进入本页面时收到的tag传递至下一个页面
        startActivity(agreement);
    }

}
