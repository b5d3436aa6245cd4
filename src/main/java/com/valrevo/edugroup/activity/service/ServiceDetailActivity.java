/*
 * Shows one customer-service staff member's details and lets the user remove them over a socket
 * connection. initData reads the serviceInfo extra, fills the views, opens a TCP client and
 * registers for EventBus. removeService sends a JSON request tagged with a fresh random flag.
 * Replies arrive as MessageEvents, and onGetMessage acts only on the one whose tag matches that
 * flag, closing with RESULT_OK on success. The registration lasts until onDestroy.
 */
package com.valrevo.edugroup.activity.service;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.service.servicemanager.ServiceManager;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服详情（extra serviceInfo）：可移除该客服，移除成功后返回RESULT_OK，客服管理列表随之刷新
 */
public class ServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the intent in initData. Every later read, both for the views and for the removal
     * request, needs that extra to be present.
     */
    private ServiceManager.ServiceInfo serviceInfo;
    private NettyClient tcpChannel;
    /**
     * Random flag of the latest removal request, used to pair a reply with its request. A new
     * click replaces it, so replies to older requests no longer match.
     */
    private String requestFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initData() {
        serviceInfo = getIntent().getParcelableExtra("serviceInfo");
        ((TextView) findViewById(R.id.tv_common_title)).setText("客服详情");
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        findViewById(R.id.tv_remove_service).setOnClickListener(this);
        CircleImageView civ_portrait = findViewById(R.id.civ_portrait);
        // No image is requested for an empty or missing portrait address, so the view keeps its
        // layout default.
        if (!TextUtils.isEmpty(serviceInfo.getPortraitaddress())) {
            Glide.with(this).load(serviceInfo.getPortraitaddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(civ_portrait);
        }
        ((TextView) findViewById(R.id.tv_nickname)).setText(serviceInfo.getNickname());
        ((TextView) findViewById(R.id.tv_real_name)).setText(serviceInfo.getRealname());
        ((TextView) findViewById(R.id.tv_job)).setText(serviceInfo.getRolename());
        // Reception state 0 shows 在线 with a green dot, 1 shows 暂不接入新客户, and any other value shows
        // 离线. Both non-zero cases get the gray dot.
        int state = serviceInfo.getReceptionstate();
        ((TextView) findViewById(R.id.tv_state)).setText(state == 0 ? "在线" : state == 1 ? "暂不接入新客户" : "离线");
        ((ImageView) findViewById(R.id.iv_state_tag)).setImageResource(state == 0 ? R.drawable.bg_circle_green_6dp : R.drawable.bg_circle_gray_6dp);
        // Created once per screen and reused for every removal request sent from it.
        tcpChannel = new TcpSocket().initTcpSocket();
        // Registered here and unregistered in onDestroy, so replies are received only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_remove_service:
                removeService();
                break;
        }
    }

    // 移除客服：3004/300404，receivemessages为2
    private void removeService() {
        // A new flag for each click, so only the reply to this request can finish the screen.
        requestFlag = UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("memberids", serviceInfo.getMemberid());
        dataMap.put("receivemessages", 2);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300404);
        map.put("appflag", "org");
        // The sender fields come from shared preferences: userid from the studentId key, userno
        // defaulting to 0, and the saved token.
        map.put("userid", SharedPrefsUtil.getString(this, "studentId", null));
        map.put("userno", SharedPrefsUtil.getLong(this, "userno", 0));
        map.put("usertoken", SharedPrefsUtil.getString(this, "token", null));
        map.put("msgflag", requestFlag);
        map.put("data", dataMap);
        tcpChannel.sendMessage(mGson.toJson(map), new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                // Only logs whether the write went out. The removal result arrives later as a
                // MessageEvent.
                LogUtil.isE(future.isSuccess() ? "移除客服的请求发送成功" : "移除客服的请求发送失败");
            }
        });
    }

    /**
     * Delivered on the main thread, so the toast, setResult and finish all run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        if (TextUtils.equals(requestFlag, event.getTag())) {
            BaseChatGetData result = mGson.fromJson(event.getMessage(), BaseChatGetData.class);
            // State 1 means the member was removed. setResult comes before finish so the caller
            // receives RESULT_OK, while any other state keeps the screen open.
            if (result.getState() == 1) {
                ToastUtil.showToast(this, "移除成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(this, "移除失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
