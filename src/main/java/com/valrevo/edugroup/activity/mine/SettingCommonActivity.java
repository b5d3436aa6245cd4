/*
 * General settings screen with two entries, one opening ClearCacheActivity and one opening
 * ClearChatDataActivity, plus a back arrow that finishes the screen. initData sets the title,
 * writes the cache row's inner label and registers this activity as the single click handler, and
 * onClick routes each click by view id.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

/**
 * 设置界面-通用界面
 */

public class SettingCommonActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_delete_data)
    View mine_delete_data;
    @BindView(R.id.rl_clear_chat_data)
    RelativeLayout rl_clear_chat_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_common;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        // The cache entry is a row view whose inner tv_common_tti_title label is set here, while
        // the chat entry uses its own layout.
        tv_common_title.setText("通用");
        ((TextView) mine_delete_data.findViewById(R.id.tv_common_tti_title)).setText("清除缓存");
        mine_delete_data.setOnClickListener(this);
        rl_clear_chat_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three registered ids are handled; any other view falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_delete_data:
                //清除缓存
                startActivity(new Intent(this, ClearCacheActivity.class));
                break;
            case R.id.rl_clear_chat_data:
                startActivity(new Intent(this, ClearChatDataActivity.class));
                break;
            default:
                break;
        }
    }
}
