/*
 * Shows two message categories, job invites and branch binding, each with an unread badge. The
 * counts come from the inv and bind extras and default to 0 when missing. Tapping a category opens
 * MessageActivity at that category's position and hides its badge on this screen.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;

/**
 * 我的消息：职务邀请和分校绑定两类系统消息，显示未读条数（MineFragment 传入 inv、bind）
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("我的消息");
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        findViewById(R.id.rl_job_inv_layout).setOnClickListener(this);
        findViewById(R.id.rl_bind_layout).setOnClickListener(this);
        showCount((TextView) findViewById(R.id.tv_job_number), getIntent().getIntExtra("inv", 0));
        showCount((TextView) findViewById(R.id.tv_bind_number), getIntent().getIntExtra("bind", 0));
    }

    /**
     * Counts from 1 to 99 show as the number, and anything above 99 shows ··· (so 120 shows ···).
     * Zero or less hides the badge.
     */
    private void showCount(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count <= 99 ? count + "" : "···");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_job_inv_layout:
                openMessages(0, "职务邀请");
                break;
            case R.id.rl_bind_layout:
                openMessages(1, "分校绑定");
                break;
        }
    }

    /**
     * position is 0 for job invites and 1 for branch binding. The same value picks which badge to
     * hide, so any value other than 0 hides the binding badge.
     */
    private void openMessages(int position, String title) {
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        startActivity(intent);
        // Hidden only in this screen, after MessageActivity is started. The badge shows again if
        // this activity is created anew with non-zero counts.
        findViewById(position == 0 ? R.id.tv_job_number : R.id.tv_bind_number).setVisibility(View.GONE);
    }
}
