/*
 * Adds a new quick phrase or edits an existing one, depending on the isAddPhrase extra from the
 * list screen. The complete label reads the trimmed text, rejects empty input, and sends an add or
 * edit request as JSON through the TCP channel. Results arrive later as EventBus MessageEvent
 * posts tagged addPhrase or editPhrase. A reply whose state is 1 shows a success toast and closes
 * the screen; any other state shows a failure toast and leaves it open for another try.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceQuickLanguageEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.et_quick_language)
    EditText et_quick_language;

    /**
     * phraseText first holds the passed-in content and is overwritten with the field's trimmed
     * text on each complete click.
     */
    private String orgId, studentId, token, phraseText;
    private boolean isAddPhrase;
    /**
     * serialNumber identifies the phrase in edit requests and stays 0 in add mode.
     */
    private long serialNumber;
    private long userNo;

    private TcpSocket tcpSocket;
    private NettyClient tcpChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_quick_language_edit;
    }

    @Override
    protected void initData() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        tcpChannel = tcpSocket.initTcpSocket();
        Intent intent = getIntent();
        // A missing extra counts as edit mode, since the default is false.
        isAddPhrase = intent.getBooleanExtra("isAddPhrase", false);
        if (isAddPhrase) {
            tv_common_title.setText("添加");
        } else {
            tv_common_title.setText("编辑");
            phraseText = intent.getStringExtra("content");
            // In edit mode without a serialnumber extra, the value falls back to 0 and is sent as
            // is.
            serialNumber = intent.getLongExtra("serialnumber", 0L);
            tv_complete.setText("保存");
            // Null or empty content leaves the input field as the layout defines it.
            if (!TextUtils.isEmpty(phraseText)) {
                et_quick_language.setText(phraseText);
            }
        }
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // Registering here pairs with the unregister in onDestroy; without it receiveServerData
        // gets no events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveServerData(MessageEvent event) {
        // Replies are picked by tag alone, not by the request's msgflag, so any addPhrase or
        // editPhrase event reaching this screen is handled.
        if (TextUtils.equals("addPhrase", event.getTag())) {
            String addPhrase = event.getMessage();
            LogUtil.isE("添加快捷用语的结果是：" + addPhrase);
            BaseChatGetData baseData = mGson.fromJson(addPhrase, BaseChatGetData.class);
            // For example, a reply parsed with state 1 closes the screen, and on return the list
            // screen's onResume fetches the list again.
            if (baseData.getState() == 1) {
                ToastUtil.showToast(this, "添加成功");
                finish();
            } else {
                ToastUtil.showToast(this, "添加失败");
            }
        } else if (TextUtils.equals("editPhrase", event.getTag())) {
            String editPhrase = event.getMessage();
            LogUtil.isE("修改快捷用语的结果是：" + editPhrase);
            BaseChatGetData baseData = mGson.fromJson(editPhrase, BaseChatGetData.class);
            if (baseData.getState() == 1) {
                ToastUtil.showToast(this, "修改成功");
                finish();
            } else {
                ToastUtil.showToast(this, "修改失败");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                //判断点击完成之后是保存还是添加
                phraseText = et_quick_language.getText().toString().trim();
                if (TextUtils.isEmpty(phraseText)) {
                    ToastUtil.showToast(this, "请输入内容");
                    return;
                }
                // The mode chosen in initData decides the request; both requests send the current
                // phraseText.
                if (isAddPhrase) {
                    //添加快捷用语
                    requestAddPhrase();
                } else {
                    //修改快捷用语
                    requestEditPhrase();
                }
            default:
        }
    }

    /**
     * Sends the new text with the organisation and user ids; the random msgflag is not kept, so
     * the reply is matched only by its tag.
     */
    private void requestAddPhrase() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        data.put("customerservice", userNo);
        data.put("msg", phraseText);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300414);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", data);
        String s = mGson.toJson(map);
        tcpChannel.sendMessage(s, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                onRequestResult(future);
            }

            public void onRequestResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("添加快捷用语的请求发送成功");
                } else {
                    LogUtil.isE("添加快捷用语的请求发送失败");
                }
            }
        });
    }

    private void requestEditPhrase() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        data.put("customerservice", userNo);
        data.put("msg", phraseText);
        // Unlike the add request, the edit request also carries the serial number of the phrase
        // being changed, and it uses its own submsgcode.
        data.put("serialnumber", serialNumber);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300417);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", data);
        String s = mGson.toJson(map);
        tcpChannel.sendMessage(s, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                onRequestResult(future);
            }

            public void onRequestResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("修改快捷用语的请求发送成功");
                } else {
                    LogUtil.isE("修改快捷用语的请求发送失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
