/*
 * Shows a chat-style list of push notices for the current organisation, fetched over a Netty TCP
 * client and handled through EventBus events. initData reads the user number, student id,
 * organisation id and token from shared preferences, opens the socket, registers for events, and
 * sends a real-time fetch plus a read receipt. receivePushMessage merges each page, live notice or
 * status change into messageList, the single list the adapter renders. fetchDirection is shared
 * state: it is sent with each fetch and also read by refreshAdapter to decide whether to jump to
 * the last row. Pulling down sends a history fetch anchored on the top row, and tapping a row may
 * open an application detail screen, depending on the stored job code.
 */
package com.valrevo.edugroup.activity.push;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.applylistmg.OldStudentApplyInfoActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StaffApplyDetailActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StudentApplyDetailActivity;
import com.valrevo.edugroup.bean.chat.push.OnePushMessage;
import com.valrevo.edugroup.bean.chat.push.PushMessage;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 机构小助手
 */
public class PushMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.plmr_push_message)
    PullLoadMoreRecyclerView plmr_push_message;

    /**
     * Created lazily by the first refreshAdapter call. It stays null until some messages have been
     * received.
     */
    private PushMessageAdapter adapter;

    private long userNo;
    private String studentId;
    private String token;

    private TcpSocket tcpSocket;
    private NettyClient nettyChannel;

    /**
     * Stays 0 for the first real-time fetch. Before each history fetch it is set to the id of the
     * current top row.
     */
    private long lastMsgId = 0;
    /**
     * Besides being sent as the direction field, this value is read by refreshAdapter, where only
     * 1 makes the list jump to its last row.
     */
    private int fetchDirection = 1;  // 拉取消息方向，0为拉取历史，1为实时
    private int pageSize = 10;

    /**
     * Kept in display order. Fetched pages are inserted at the front and single live notices are
     * appended at the end, so index 0 is the top row whose id anchors the next history fetch.
     */
    private ArrayList<PushMessage.PushMessageInfo> messageList = new ArrayList<>();
    private String orgId;
    /**
     * The row that was on top when a history fetch started. It is used afterwards to scroll back
     * near the old boundary.
     */
    private PushMessage.PushMessageInfo lastMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message;
    }

    @Override
    protected void initData() {
        // Records in shared preferences that this screen is open, and clears the stored unread
        // count. onDestroy sets the flag back to false.
        SharedPrefsUtil.saveBoolean(this, "PushMessageActivityIsOpen", true);
        tv_common_title.setText("机构小助手");
        tv_complete.setVisibility(View.GONE);
        SharedPrefsUtil.saveInt(this, "pushunreadamount", 0);

        plmr_push_message.setLinearLayout();
        plmr_push_message.setPushRefreshEnable(false);
        plmr_push_message.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down loads older history: direction 0, anchored on the current top row.
                // With an empty list there is no anchor, so the pull is ended at once and a toast
                // is shown instead of a request.
                fetchDirection = 0;
                if (messageList.size() > 0) {
                    lastMessage = messageList.get(0);
                    lastMsgId = messageList.get(0).getMsgid();
                    requestPushMessages();
                } else {
                    plmr_push_message.setPullLoadMoreCompleted();
                    ToastUtil.showToast(PushMessageActivity.this, "暂无更多");
                }
            }

            // Left empty, so a pull-down is the only gesture that triggers a fetch.
            @Override
            public void onLoadMore() {
            }
        });

        // 获取用户信息
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        token = SharedPrefsUtil.getString(this, "token", null);

        //连接netty
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // This client is used for every request and receipt that the activity sends.
        nettyChannel = tcpSocket.initTcpSocket();

        iv_common_back.setOnClickListener(this);

        // Registration comes before the first request, so a result posted quickly still reaches
        // receivePushMessage.
        EventBus.getDefault().register(this); // 注册消息总线


        // Starts from an empty list in real-time direction, with lastMsgId still at its initial 0.
        // The first request's data is then msgid 0, pagesize 10 and direction 1.
        messageList.clear();
        fetchDirection = 1;
        requestPushMessages();
        sendReadReceipt();
    }

    /**
     * Builds a fetch request: an envelope with the message codes, app flag, identity and token,
     * plus a data object holding the anchor id, page size and direction. It is serialised with the
     * activity's Gson and written to the socket. The listener only logs whether the write
     * succeeded; rows are added only when receivePushMessage handles a pushMessage event.
     */
    private void requestPushMessages() {
        Map map = new HashMap();
        Map map_data = new HashMap();
        map_data.put("msgid", lastMsgId);
        map_data.put("pagesize", pageSize);
        map_data.put("direction", fetchDirection);
        map.put("msgcode", 3006);
        map.put("submsgcode", 300683);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("orgid", orgId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        // A fresh random UUID is made for every request sent.
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", map_data);
        String sendJson = mGson.toJson(map);
        nettyChannel.sendMessage(sendJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture pushFuture) throws Exception {
                handleResult(pushFuture);
            }

            public void handleResult(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取push消息的请求发送成功");
                } else {
                    LogUtil.isE("获取push消息的请求发送失败");
                }
            }
        });
    }

    /**
     * 回执已读消息
     */
    private void sendReadReceipt() {
        Map map = new HashMap();
        map.put("msgcode", 3006);
        map.put("submsgcode", 300684);
        map.put("appflag", "org");
        map.put("orgid", orgId);
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID().toString());
        String sendJson = mGson.toJson(map);
        nettyChannel.sendMessage(sendJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture statusFuture) throws Exception {
                handleResult(statusFuture);
            }

            public void handleResult(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("push消息已读回执发送成功");
                } else {
                    LogUtil.isE("push消息已读回执发送失败");
                }
            }
        });
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, so the list and the adapter can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(MessageEvent messageEvent) {
        if (TextUtils.equals("pushMessage", messageEvent.getTag())) {
            LogUtil.isE("获取的push消息是：" + messageEvent.getMessage());
            PushMessage pushMessage = mGson.fromJson(messageEvent.getMessage(), PushMessage.class);
            ArrayList<PushMessage.PushMessageInfo> data = pushMessage.getData();
            // Ends the pull-down state whether or not the page holds any rows, and a null page is
            // treated as empty.
            plmr_push_message.setPullLoadMoreCompleted();
            if (data == null) {
                data = new ArrayList<>();
            }
            if (data.size() == 0) {
                ToastUtil.showToast(this, "暂无更多");
            } else {
                // Every page is inserted above the current rows, whatever direction was requested.
                // refreshAdapter then scrolls to the bottom only for the real-time case.
                messageList.addAll(0, data);
                refreshAdapter();
                // After a history page, the list scrolls to one row above the previous top so the
                // boundary is visible. For example, 10 rows prepended put the old top at index 10,
                // so the scroll target is 9. If the old top is at index 0, it stays 0.
                if (fetchDirection == 0 && lastMessage != null) {
                    int indexOfLast = messageList.indexOf(lastMessage);
                    if (indexOfLast > 0) {
                        indexOfLast -= 1;
                    }
                    plmr_push_message.getRecyclerView().smoothScrollToPosition(indexOfLast);
                }
            }
        } else if (TextUtils.equals("onePushMessage", messageEvent.getTag())) {
            OnePushMessage onePushMessage = mGson.fromJson(messageEvent.getMessage(), OnePushMessage.class);
            PushMessage.PushMessageInfo pushMessageInfo = onePushMessage.getData();
            // A notice that messageList.contains already finds, judged by the message class's
            // equals, is ignored and gets no receipt.
            if (!messageList.contains(pushMessageInfo)) {
                // Direction is forced to 1 only for this refresh, so the list jumps to the newly
                // appended bottom row. The old value is then restored, so a history state in
                // progress is kept.
                int previousDirection = fetchDirection;
                fetchDirection = 1;
                messageList.add(pushMessageInfo);
                refreshAdapter();
                fetchDirection = previousDirection;
                sendReadReceipt();
            }
        } else if (TextUtils.equals("changePushMessageState", messageEvent.getTag())) {
            // Marks each row whose id matches as handled (status 1), which turns its label and
            // colour to the handled look. fetchDirection is set to 0, so the refresh keeps the
            // scroll position, and it stays at 0 afterwards.
            OnePushMessage onePushMessage = mGson.fromJson(messageEvent.getMessage(), OnePushMessage.class);
            long msgid = onePushMessage.getData().getMsgid();
            for (PushMessage.PushMessageInfo pushMessageInfo : messageList) {
                if (msgid == pushMessageInfo.getMsgid()) {
                    pushMessageInfo.setStatus(1);
                    fetchDirection = 0;
                    refreshAdapter();
                }
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it. Later calls rebind every row. In
     * real-time direction the list then jumps to the last index.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new PushMessageAdapter();
            plmr_push_message.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (fetchDirection == 1) {
            plmr_push_message.getRecyclerView().scrollToPosition(messageList.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity and resets the open flag that initData set.
        EventBus.getDefault().unregister(this); // 注销消息总线
        SharedPrefsUtil.saveBoolean(this, "PushMessageActivityIsOpen", false);
    }

    /**
     * Reads messageList directly and uses a single view type, so any change to that list must be
     * followed by refreshAdapter.
     */
    public class PushMessageAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((PushMessageViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public PushMessageViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PushMessageActivity.this).inflate(R.layout.item_push_message, parent, false);
            return new PushMessageViewHolder(view);
        }

        /**
         * Fills one row according to the push flag. The three flags that carry a status show an
         * operate-state box and hide the second label row, while 20010 does the reverse. Holders
         * are recycled, so each of those branches sets both visibilities explicitly.
         */
        public void bindViewHolder(@NonNull PushMessageViewHolder holder, int position) {
            PushMessage.PushMessageInfo pushMessageInfo = messageList.get(position);
            // Final so that the click listener below can capture it.
            final int pushFlag = pushMessageInfo.getPushflag();

            // The name defaults to the nickname. The 20010 branch overwrites it with the
            // organisation name.
            holder.tv_push_name.setText(pushMessageInfo.getNickName());

            if (pushFlag == 20000) { // 老生报名
                holder.ll_two.setVisibility(View.GONE);
                holder.rl_operate_state.setVisibility(View.VISIBLE);
                holder.tv_one_left.setText("报名时间");
                holder.tv_one_right.setText(CommonUtil.getStringDate(pushMessageInfo.getOptionTime()));
                holder.tv_three_left.setText("温馨提醒");
                holder.tv_three_right.setText("请尽快处理！");

                holder.tv_push_type.setText("老生报名");
                int status = pushMessageInfo.getStatus();
                // Status 0 shows the to-do label in red and status 1 the handled label in green.
                // The status-change event moves a row from 0 to 1.
                if (status == 0) {
                    holder.tv_operate_state.setText("前往处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_red_new));
                } else if (status == 1) {
                    holder.tv_operate_state.setText("已处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                }
            } else if (pushFlag == 20001) {  // 新生报名申请
                holder.ll_two.setVisibility(View.GONE);
                holder.rl_operate_state.setVisibility(View.VISIBLE);
                holder.tv_one_left.setText("报名时间");
                holder.tv_one_right.setText(CommonUtil.getStringDate(pushMessageInfo.getOptionTime()));
                holder.tv_three_left.setText("温馨提醒");
                holder.tv_three_right.setText("请尽快处理！");

                holder.tv_push_type.setText("新生报名");
                int status = pushMessageInfo.getStatus();
                if (status == 0) {
                    holder.tv_operate_state.setText("前往处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_red_new));
                } else if (status == 1) {
                    holder.tv_operate_state.setText("已处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                }
            } else if (pushFlag == 20010) {  //职务变更提醒
                holder.tv_push_name.setText(pushMessageInfo.getOrgName());
                holder.ll_two.setVisibility(View.VISIBLE);
                holder.rl_operate_state.setVisibility(View.GONE);
                holder.tv_one_left.setText("当前职务");
                holder.tv_one_right.setText(pushMessageInfo.getJob());
                holder.tv_two_left.setText("操作人");
                holder.tv_two_right.setText(pushMessageInfo.getOptionName());
                holder.tv_three_left.setText("操作时间");
                holder.tv_three_right.setText(CommonUtil.getStringDate(pushMessageInfo.getOptionTime()));

                holder.tv_push_type.setText("职务变更");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
            } else if (pushFlag == 20015) { // 员工入职申请
                holder.ll_two.setVisibility(View.GONE);
                holder.rl_operate_state.setVisibility(View.VISIBLE);
                holder.tv_one_left.setText("申请时间");
                holder.tv_one_right.setText(CommonUtil.getStringDate(pushMessageInfo.getOptionTime()));
                holder.tv_three_left.setText("温馨提醒");
                holder.tv_three_right.setText("有员工入职申请，请尽快处理！");

                holder.tv_push_type.setText("入职申请");
                int status = pushMessageInfo.getStatus();
                if (status == 0) {
                    holder.tv_operate_state.setText("前往处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_red_new));
                } else if (status == 1) {
                    holder.tv_operate_state.setText("已处理");
                    holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                }
            }


            // Set for every row whatever its flag. Glide shows the placeholder image while loading
            // and also if the load fails.
            holder.tv_push_time.setText(CommonUtil.getStringDate(pushMessageInfo.getSendTime()));
            Glide.with(PushMessageActivity.this).load(pushMessageInfo.getPortraitAddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_push_portrait);

            // 条目的点击事件
            holder.ll_push_message_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String jobCode = SharedPrefsUtil.getString(PushMessageActivity.this, "jobCode", null);
                    // Only two job codes may act. Any other value, including a missing one (null),
                    // only gets a toast.
                    if (!(TextUtils.equals("xitongguanliyuan", jobCode)) && !(TextUtils.equals("guanliyuan", jobCode))) {
                        ToastUtil.showToast(PushMessageActivity.this, "您无操作权限");
                    } else {
                        // Each flag opens its own detail screen with the applyId. 20010 has no
                        // branch here, so tapping it does nothing even for permitted users.
                        if (pushFlag == 20000) {// 老生报名
                            Intent intent = new Intent(PushMessageActivity.this, OldStudentApplyInfoActivity.class);
                            intent.putExtra("applyId", pushMessageInfo.getApplyId());
                            startActivity(intent);
                        } else if (pushFlag == 20001) {// 新生报名
                            Intent intent = new Intent(PushMessageActivity.this, StudentApplyDetailActivity.class);
                            intent.putExtra("applyId", pushMessageInfo.getApplyId());
                            startActivity(intent);
                        } else if (pushFlag == 20015) { // 入职申请
                            Intent intent = new Intent(PushMessageActivity.this, StaffApplyDetailActivity.class);
                            intent.putExtra("applyId", pushMessageInfo.getApplyId());
                            startActivity(intent);
                        }
                    }
                }
            });

            // 控制item底部距列表的距离，最后一条记录留得多一点
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ll_content.getLayoutParams();
            if (position == messageList.size() - 1) {
                layoutParams.bottomMargin = 38;
            } else {
                layoutParams.bottomMargin = 0;
            }
            holder.ll_content.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        /**
         * The constructor binds the fields through ButterKnife, which finds and runs the generated
         * binding class for this holder. The Unbinder it returns is not kept.
         */
        class PushMessageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_push_message_item)
            LinearLayout ll_push_message_item;
            @BindView(R.id.tv_push_time)
            TextView tv_push_time;
            @BindView(R.id.civ_push_portrait)
            CircleImageView civ_push_portrait;
            @BindView(R.id.tv_push_name)
            TextView tv_push_name;
            @BindView(R.id.tv_push_type)
            TextView tv_push_type;
            @BindView(R.id.ll_one)
            LinearLayout ll_one;
            @BindView(R.id.tv_one_left)
            TextView tv_one_left;
            @BindView(R.id.tv_one_right)
            TextView tv_one_right;
            @BindView(R.id.ll_two)
            LinearLayout ll_two;
            @BindView(R.id.tv_two_left)
            TextView tv_two_left;
            @BindView(R.id.tv_two_right)
            TextView tv_two_right;
            @BindView(R.id.ll_three)
            LinearLayout ll_three;
            @BindView(R.id.tv_three_left)
            TextView tv_three_left;
            @BindView(R.id.tv_three_right)
            TextView tv_three_right;
            @BindView(R.id.rl_operate_state)
            RelativeLayout rl_operate_state;
            @BindView(R.id.tv_operate_state)
            TextView tv_operate_state;
            @BindView(R.id.ll_content)
            LinearLayout ll_content;


            public PushMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
