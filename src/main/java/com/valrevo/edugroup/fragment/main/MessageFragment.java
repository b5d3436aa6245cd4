package com.valrevo.edugroup.fragment.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.bean.mine.MessageNumber;
import com.valrevo.edugroup.fragment.service.ServiceMessageFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;

/**
 * 消息页：邀请消息和绑定消息的未读数，点击进入消息列表；下面是客服消息页的会话列表（机构小助手、星课团队）
 */
public class MessageFragment extends ServiceMessageFragment implements View.OnClickListener {
    /** 消息列表返回时置为true，页面再次显示时刷新 */
    public static boolean isRefresh = false;
    RelativeLayout rl_job_inv_layout;
    TextView tv_job_number;
    TextView tv_job_date;
    RelativeLayout rl_bind_layout;
    TextView tv_bind_number;
    TextView tv_school_date;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        rl_job_inv_layout.setOnClickListener(this);
        rl_bind_layout.setOnClickListener(this);
        rv_chat_record.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh && getUserVisibleHint()) {
            isRefresh = false;
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // 会话列表（它在 tv_net_state 里显示网络和连接状态）
        showChatList();
        if (!CommonUtil.isNetWifiConnect(context)) {
            return;
        }
        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/orgUser/unreadMessageNum", null,
                SharedPrefsUtil.getString(context, "token", null), new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("未读消息数：" + response);
                        MessageNumber messageNumber = gson.fromJson(response, MessageNumber.class);
                        if (200 == messageNumber.getCode()) {
                            MessageNumber.MessageType data = messageNumber.getData();
                            if (data != null) {
                                showCount(tv_job_number, tv_job_date, data.getInv(), data.getInvTime());
                                showCount(tv_bind_number, tv_school_date, data.getBind(), data.getBindTime());
                            }
                        } else {
                            ToastUtil.handleErrorResponse(context, response);
                        }
                    }
                });
    }

    private void showCount(TextView number, TextView date, int count, long time) {
        number.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        number.setText(count <= 99 ? count + "" : "···");
        date.setText(time > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time)) : "");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (v.getId() == R.id.rl_job_inv_layout) {
            intent.putExtra("position", 0);
            intent.putExtra("title", "邀请消息");
        } else {
            intent.putExtra("position", 1);
            intent.putExtra("title", "绑定消息");
        }
        startActivity(intent);
    }
}
