/*
 * Shows one customer's profile and offers links to that customer's chat history, followed students
 * and a chat screen. Profile data comes from a request sent over a TCP socket. Its reply arrives
 * as an EventBus MessageEvent and is matched by a random flag, then shown and written into the
 * ChatListDb rows for that customer. The followed-student count comes separately from an HTTP GET
 * carrying the token. initData must register with EventBus before sending the socket request so
 * that the reply cannot arrive unobserved, and onDestroy unregisters.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.chat.servicechat.ServiceChatActivity;
import com.valrevo.edugroup.bean.chat.customerinfo.CustomerInfo;
import com.valrevo.edugroup.bean.chat.focusonstudent.FocusOnStudent;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.rl_focus_on_student)
    RelativeLayout rl_focus_on_student;
    @BindView(R.id.rl_chat_record)
    RelativeLayout rl_chat_record;
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_interaction)
    TextView tv_interaction;
    @BindView(R.id.tv_focus_on_student)
    TextView tv_focus_on_student;
    /**
     * Taken from the "customerNo" extra with a default of -1, so a missing extra puts -1 both in
     * the socket request and in the ChatListDb update condition.
     */
    private long customerNo;
    private String clientId;
    private String orgId;
    private String token;
    private String customerNickname;
    private String customerName;
    private long userNo;
    private String studentId;
    private NettyClient socketSender;
    /**
     * Holds the UUID of the most recent profile request; onGetCustomerInfo ignores any
     * MessageEvent whose tag differs from it.
     */
    private String msgFlag;
    private String tag;
    private TcpSocket tcpSocket;
    private long conversationId;
    private ArrayList<FocusOnStudent.StudentInfo> students;
    private String customerPortrait;
    /**
     * portraitAddress and customerNickname feed the chat-record link, while customerPortrait and
     * customerName feed the chat screen; all four stay null until a profile reply with data
     * arrives.
     */
    private String portraitAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initData() {
        // The socket wrapper is created only when the field is still null, and initTcpSocket
        // supplies the sender that requestCustomerInfo uses.
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        socketSender = tcpSocket.initTcpSocket();
        tv_common_title.setText("客户资料");
        tv_complete.setVisibility(View.GONE);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        customerNo = intent.getLongExtra("customerNo", -1);
        clientId = intent.getStringExtra("clientId");
        conversationId = intent.getLongExtra("conversationid", 0);
        userNo = SharedPrefsUtil.getLong(MyApplication.mContext, "userno", 0);
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        studentId = SharedPrefsUtil.getString(MyApplication.mContext, "studentId", null);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        iv_common_back.setOnClickListener(this);
        rl_focus_on_student.setOnClickListener(this);
        rl_chat_record.setOnClickListener(this);
        tv_send_message.setOnClickListener(this);
        // Registration comes before requestCustomerInfo, because a reply posted before
        // registration would never reach onGetCustomerInfo.
        EventBus.getDefault().register(this);
        requestCustomerInfo();
        loadFocusOnStudents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The send-message button is enabled only when the stored "isReceiveMessages" flag is
        // true; a missing flag counts as false and disables it. Rechecking in onResume picks up
        // changes made while another screen was in front.
        boolean isReceive = SharedPrefsUtil.getBoolean(this, "isReceiveMessages", false);
        if (isReceive) {
            tv_send_message.setTextColor(getResources().getColor(R.color.bg_green_line));
            tv_send_message.setEnabled(true);
        } else {
            tv_send_message.setTextColor(getResources().getColor(R.color.bg_text_gray));
            tv_send_message.setEnabled(false);
        }
    }

    private void loadFocusOnStudents() {
        // The query carries orgId and clientId as they stand, so a null value from preferences or
        // the Intent is sent as the text "null".
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/student/getAttentionStudentListUnderOrg?orgId=" + orgId + "&userId=" + clientId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CustomerDetailActivity.this, "网络异常，请重试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取关注的学生列表是：" + response);
                FocusOnStudent focusOnStudent = mGson.fromJson(response, FocusOnStudent.class);
                // Only code 200 updates the count; any other code goes to handleErrorResponse and
                // the previous text stays.
                if (focusOnStudent.getCode() == 200) {
                    students = focusOnStudent.getData();
                    if (students != null) {
                        // A null data list is shown as 0, and an empty list also shows 0 through
                        // size().
                        tv_focus_on_student.setText(students.size() + "");
                    } else {
                        tv_focus_on_student.setText("0");
                    }
                } else {
                    ToastUtil.handleErrorResponse(CustomerDetailActivity.this, response);
                }
            }
        });
    }

    // Handles the socket reply matching the request sent in requestCustomerInfo.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCustomerInfo(MessageEvent event) {
        // TextUtils.equals treats two nulls as equal, but msgFlag is set in requestCustomerInfo
        // before anything is sent, so only the reply tagged with that UUID gets through.
        if (TextUtils.equals(msgFlag, event.getTag())) {
            // Events carrying no matching tag return early, so other socket replies posted on the
            // same bus never reach this parse.
            CustomerInfo customerInfo = mGson.fromJson(event.getMessage(), CustomerInfo.class);
            CustomerInfo.Data data = customerInfo.getData();
            // A reply without data (no such customer) leaves the profile views empty.
            if (data == null) {
                return;
            }
            portraitAddress = data.getPortraitaddress();
            customerNickname = data.getNickname();
            Glide.with(CustomerDetailActivity.this).load(data.getPortraitaddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(civ_portrait);
            tv_nickname.setText(data.getNickname());
            tv_city.setText(data.getCityfullname());
            tv_interaction.setText("互动号：" + customerNo);
            ChatListDb chatListDb = new ChatListDb();
            chatListDb.setCustomerNickname(data.getNickname());
            chatListDb.setCustomerPortrait(data.getPortraitaddress());
            // Updates every locally stored chat-list row whose customerNo matches, so the cached
            // nickname and portrait follow the latest profile; no rows are created when none
            // match.
            chatListDb.updateAll("customerNo=?", String.valueOf(customerNo));
            customerPortrait = data.getPortraitaddress();
            customerName = data.getNickname();
        }
    }

    private void requestCustomerInfo() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        // The customer being looked up goes inside data, while the outer userno, userid and
        // usertoken identify the signed-in user making the request.
        dataMap.put("userno", customerNo);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300409);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        // A fresh UUID on each request means a late reply to an earlier request no longer matches
        // and is ignored.
        msgFlag = UUID.randomUUID().toString();
        map.put("msgflag", msgFlag);
        map.put("data", dataMap);
        String json = mGson.toJson(map);
        LogUtil.isE("获取用户信息的json是：" + mGson.toJson(dataMap));
        // The listener only logs whether the send succeeded; a failed send leaves the profile
        // views empty and schedules no retry.
        socketSender.sendMessage(json, new ChannelFutureListener() {

            @Override
            public void operationComplete(ChannelFuture result) throws Exception {
                if (result.isSuccess()) {
                    LogUtil.isE("获取用户信息的请求发送成功");
                } else {
                    LogUtil.isE("获取用户信息的请求发送失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_chat_record:
                Intent intent = new Intent(this, ChatRecordActivity.class);
                intent.putExtra("conversationid", conversationId);
                // If the profile reply has not arrived yet, the photo and nickname extras are
                // null.
                intent.putExtra("photo", portraitAddress);
                intent.putExtra("nickName", customerNickname);
                startActivity(intent);
                break;
            case R.id.rl_focus_on_student:
                Intent intent1 = new Intent(this, CustomerFocusOnStudentActivity.class);
                intent1.putExtra("clientId", clientId);
                startActivity(intent1);
                break;
            case R.id.tv_send_message:
                // When this screen was opened with tag "chat", finishing returns to the screen
                // below it in the back stack instead of opening a second chat screen.
                if (TextUtils.equals("chat", tag)) {
                    finish();
                } else {
                    Intent intent2 = new Intent(this, ServiceChatActivity.class);
                    intent2.putExtra("customerNo", customerNo);
                    intent2.putExtra("conversationid", conversationId);
                    intent2.putExtra("customerPortrait", customerPortrait);
                    intent2.putExtra("customerName", customerName);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding this activity and from delivering replies
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
