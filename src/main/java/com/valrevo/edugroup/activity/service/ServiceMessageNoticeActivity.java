/*
 * Screen for the message reminder setting. It offers two rows, and tapping a row shows its check
 * image and hides the other one, so only one looks selected. The choice is only shown in the
 * views; this code does not save or send it anywhere. Which check image shows at first is up to
 * the layout.
 */
package com.valrevo.edugroup.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

public class ServiceMessageNoticeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rl_get_notice)
    RelativeLayout rl_get_notice;
    @BindView(R.id.iv_get_notice)
    ImageView iv_get_notice;
    @BindView(R.id.rl_just_get)
    RelativeLayout rl_just_get;
    @BindView(R.id.iv_just_get)
    ImageView iv_just_get;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_message_notice;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("消息提醒");
        // This screen has no action text, so the shared header's right-hand text is hidden.
        tv_complete.setVisibility(View.GONE);
        iv_common_back.setOnClickListener(this);
        rl_get_notice.setOnClickListener(this);
        rl_just_get.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Both rows change only the visibility of the two check images, so tapping the row
            // already selected changes nothing.
            case R.id.rl_get_notice:
                iv_get_notice.setVisibility(View.VISIBLE);
                iv_just_get.setVisibility(View.GONE);
                break;
            case R.id.rl_just_get:
                iv_get_notice.setVisibility(View.GONE);
                iv_just_get.setVisibility(View.VISIBLE);
                break;
        }
    }
}
