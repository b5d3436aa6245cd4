/*
 * Shows the customer-service message list: conversation rows stored with LitePal, plus two extra
 * rows for assistant pushes and team messages built from times and unread counters in
 * SharedPreferences. loadData calls showChatList, which sets up the adapter, registers for
 * EventBus events and initialises the socket channel. loadChatList then rebuilds chatList, the one
 * list the adapter reads, on resume while connected and whenever an event asks for a refresh.
 * Long-press actions send pin and end-conversation requests over the socket and store their target
 * in fields. The matching EventBus handler later reads those fields to update the local database
 * and reload the list.
 */
package com.valrevo.edugroup.fragment.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.chat.servicechat.ServiceChatActivity;
import com.valrevo.edugroup.activity.push.PushMessageActivity;
import com.valrevo.edugroup.activity.push.TeamMessageActivity;
import com.valrevo.edugroup.activity.service.CustomerDetailActivity;
import com.valrevo.edugroup.activity.service.CustomerManagerActivity;
import com.valrevo.edugroup.activity.service.HistoryRecordActivity;
import com.valrevo.edugroup.activity.service.ManagerChatListActivity;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.chat.chatmessageerror.ChatMessageError;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.dialog.chat.OperateChatListDialog;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 客服消息
 */
@SuppressWarnings("ALL")
public class ServiceMessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.civ_service_portrait)
    CircleImageView civ_service_portrait;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    /**
     * Connection banner. It is hidden while the socket reports connected and shows a connecting or
     * network-unavailable text otherwise.
     */
    @BindView(R.id.tv_net_state)
    public TextView tv_net_state;
    @BindView(R.id.tv_state_notice)
    TextView tv_state_notice;
    @BindView(R.id.rl_customer_care)
    RelativeLayout rl_customer_care;
    @BindView(R.id.rl_history_record)
    RelativeLayout rl_history_record;
    @BindView(R.id.rv_chat_record)
    public RecyclerView rv_chat_record;
    /**
     * Created in showChatList. loadChatList creates one only if it is still null, otherwise it
     * just notifies it.
     */
    private ChatRecordAdapter chatAdapter;
    /**
     * orgId and userNo are re-read from preferences in loadData, onResume and loadChatList. They
     * scope the LitePal queries and are sent in every request.
     */
    private String orgId;
    private long userNo;
    private String nickname, portrait;
    /**
     * Guards opening a conversation: the first tap sets it false and onResume sets it true again,
     * so repeated taps before returning start only one chat screen.
     */
    public boolean isClick = true;

    /**
     * Backing list for the adapter. Only loadChatList's callback clears and refills it; click
     * handlers change items in place.
     */
    private ArrayList<ChatListDb> chatList = new ArrayList<>();
    /**
     * The pinned row found by the latest load. It is reset to null at the start of each load.
     */
    private ChatListDb topChat;
    /**
     * requestFlag holds the msgflag of the last end-conversation request. The chatlisterror
     * handler shows only errors carrying this flag.
     */
    private String token, studentId, requestFlag;
    /**
     * topState is the pin value asked for by the last sendTopConversation, and the chatTop handler
     * applies it.
     */
    private int pendingIndex, pendingCode, topState;
    /**
     * Conversation targeted by the last pin request; it is read by the chatTop handler.
     */
    private long conversationId;
    //需要自己构造socket
    private TcpSocket tcpSocket;
    /**
     * Channel returned by initTcpSocket. Both send methods write through it, so it must be set by
     * showChatList or onResume before a long-press action.
     */
    private NettyClient nettyChannel;
    /**
     * Set when an end-conversation dialog is confirmed. The stopConversation handler reads them to
     * choose between deleting one row or every row for this user and org.
     */
    private boolean isStopOne;
    private long stopConversationId;

    @Override
    protected View createView() {
        // ButterKnife fills the @BindView fields here, so they cannot be used before createView
        // has run.
        View view = View.inflate(context, R.layout.fragment_service_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Session values used for the header and for later requests; missing keys give null, or 0
        // for userno.
        orgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(context, "userno", 0);
        nickname = SharedPrefsUtil.getString(context, "nickname", null);
        portrait = SharedPrefsUtil.getString(context, "portrait", null);
        token = SharedPrefsUtil.getString(context, "token", null);
        studentId = SharedPrefsUtil.getString(context, "studentId", null);
        // An empty or missing portrait URL leaves the image view as set in the layout.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(context).load(portrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(civ_service_portrait);
        }
        tv_service_name.setText(nickname);
        rl_history_record.setOnClickListener(this);
        rl_customer_care.setOnClickListener(this);
        civ_service_portrait.setOnClickListener(this);
        showChatList();
    }

    /**
     * The conversation rows and the 机构小助手 / 星课团队 rows, kept current by the chat socket's
     * events; the administrator and teacher message tab (MessageFragment) lists them too.
     */
    protected void showChatList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_chat_record.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatRecordAdapter();
        rv_chat_record.setAdapter(chatAdapter);

        // EventBus throws if the same subscriber registers twice, so it is checked first;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // The channel is obtained even when offline, so the send methods have an object to call.
        nettyChannel = tcpSocket.initTcpSocket();

        // With a network and a connected client the list loads at once. Otherwise only the banner
        // changes, and the list waits for a later event such as reLogin or chatListOk.
        if (CommonUtil.isNetWifiConnect(context)) {
            tv_net_state.setVisibility(View.GONE);
            if (NettyClient.getInstance().isConnected()) {
                tv_net_state.setVisibility(View.GONE);
                loadChatList();
            } else {
                if (tcpSocket == null) {
                    tcpSocket = new TcpSocket();
                }
                nettyChannel = tcpSocket.initTcpSocket();
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            }
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("网络不可用");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables conversation taps after returning from a chat screen opened with isClick set
        // to false.
        isClick = true;
        // Re-read on every resume so a changed current org or user is picked up by the next load.
        orgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(context, "userno", 0);
        // A connected socket reloads the list on each resume; otherwise the channel is set up
        // again and the connecting banner is shown.
        if (NettyClient.getInstance().isConnected()) {
            tv_net_state.setVisibility(View.GONE);
            loadChatList();
        } else {
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            nettyChannel = tcpSocket.initTcpSocket();
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("连接中...");
        }
    }

    /**
     * Single view type; each position maps straight to chatList, and rows use
     * item_manager_service.
     */
    public class ChatRecordAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ChatRecordViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ChatRecordViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_manager_service, parent, false);
            return new ChatRecordViewHolder(view);
        }

        public void bindItem(@NonNull ChatRecordViewHolder holder, int position) {
            // item is final and captured by the click listeners, so they act on the object bound
            // at this position when the row was bound.
            final ChatListDb item = chatList.get(position);
            final int itemType = item.getItemType();
            LogUtil.isE("列表中的类型是：" + itemType);

            // Item types: 0 is a stored conversation, 1 the assistant row from buildPushItem, 2
            // the team row from buildTeamItem.
            if (itemType == 0) {
                Glide.with(context).load(item.getCustomerPortrait()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_manager_service_portrait);
                holder.tv_manager_service_name.setText(item.getCustomerNickname());
                // messageState 1 is set by loadChatList when a local outgoing message is newer
                // than the row's stored date. It shows the sending icon.
                if (item.getMessageState() == 1) {
                    holder.iv_sending.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_sending.setVisibility(View.GONE);
                }
                int lastMessageType = item.getLastMessageType();
                // Preview by message type: 1 shows the text, 2 to 4 show a media label, and any
                // other value leaves the text view unchanged.
                if (lastMessageType == 1) {
                    holder.tv_manager_service_manager.setText(item.getLastMessage());
                } else if (lastMessageType == 2) {
                    holder.tv_manager_service_manager.setText("[语音]");
                } else if (lastMessageType == 3) {
                    holder.tv_manager_service_manager.setText("[图片]");
                } else if (lastMessageType == 4) {
                    holder.tv_manager_service_manager.setText("[视频]");
                }
                int top = item.getTop();
                // Only 0 and 1 change the pin tag; other values keep its current visibility.
                if (top == 0) {
                    holder.iv_manager_service_top_tag.setVisibility(View.GONE);
                } else if (top == 1) {
                    holder.iv_manager_service_top_tag.setVisibility(View.VISIBLE);
                }
            } else if (itemType == 1) {
                holder.civ_manager_service_portrait.setImageResource(R.mipmap.ic_helper_sq);
                holder.tv_manager_service_name.setText("机构小助手");
                // For the assistant row the type comes from the "pushType" preference; 0 and four
                // specific codes have labels, and other codes leave the text unchanged.
                int lastMessageType = item.getLastMessageType();
                if (lastMessageType == 0) {
                    holder.tv_manager_service_manager.setText("查看最新消息");
                } else if (lastMessageType == 20000) {
                    holder.tv_manager_service_manager.setText("老生报名");
                } else if (lastMessageType == 20001) {
                    holder.tv_manager_service_manager.setText("新生报名");
                } else if (lastMessageType == 20010) {
                    holder.tv_manager_service_manager.setText("职务变更");
                } else if (lastMessageType == 20015) {
                    holder.tv_manager_service_manager.setText("入职申请");
                }
            } else if (itemType == 2) {
                holder.civ_manager_service_portrait.setImageResource(R.mipmap.img_org_message);
                holder.tv_manager_service_name.setText("星课团队");
                holder.tv_manager_service_manager.setText("查看最新消息");
            }
            // Every row type shows its date and unread badge the same way.
            long lastMessageDate = item.getLastMessageDate();
            holder.tv_manager_service_date.setText(CommonUtil.getTimeStr(lastMessageDate));

            int unreadCount = item.getUnreadCount();
            // Badge rule: 0 hides it; 1 to 99 shows the number, e.g. 42 gives "42"; above 99 shows
            // "99+", e.g. 150 gives "99+".
            if (unreadCount == 0) {
                holder.tv_no_read.setVisibility(View.GONE);
            } else {
                holder.tv_no_read.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    holder.tv_no_read.setText("99+");
                } else {
                    holder.tv_no_read.setText(unreadCount + "");
                }
            }
            holder.rl_manager_service_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemType == 0) {
                        // Only conversation rows use the isClick guard; the assistant and team
                        // rows can be opened repeatedly.
                        if (isClick) {
                            isClick = false;
                            Intent intent = new Intent(context, ServiceChatActivity.class);
                            intent.putExtra("customerNo", item.getCustomerNo());
                            intent.putExtra("conversationid", item.getConversationId());
                            intent.putExtra("customerPortrait", item.getCustomerPortrait());
                            intent.putExtra("customerName", item.getCustomerNickname());
                            startActivity(intent);
                            // Unread is cleared in memory first so the badge disappears at once,
                            // then in the database.
                            item.setUnreadCount(0);
                            notifyDataSetChanged();

                            ChatListDb updateChat = new ChatListDb();
                            // LitePal skips default-valued fields on update unless they are marked
                            // with setToDefault. This makes updateAll write 0 to unreadCount on
                            // every row with this conversation id.
                            updateChat.setToDefault("unreadCount");
                            updateChat.updateAll("conversationId=?", String.valueOf(item.getConversationId()));
                        }
                    } else if (itemType == 1) {
                        // Zeroing the preference makes the next buildPushItem give an unread count
                        // of 0. The "count" event also reaches this fragment's handler, which
                        // reloads the list.
                        SharedPrefsUtil.saveInt(context, "pushunreadamount", 0);
                        EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
                        Intent intent = new Intent(context, PushMessageActivity.class);
                        startActivity(intent);
                        item.setUnreadCount(0);
                        notifyDataSetChanged();
                    } else if (itemType == 2) {
                        // Same as the assistant row, using the team counter that buildTeamItem
                        // reads.
                        SharedPrefsUtil.saveInt(context, "teamunreadamount", 0);
                        EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
                        Intent intent = new Intent(context, TeamMessageActivity.class);
                        startActivity(intent);
                        item.setUnreadCount(0);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.rl_manager_service_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only conversation rows open the options dialog. Other rows return false, so
                    // the long press is not consumed.
                    if (item.getItemType() == 0) {
                        final int currentTop = item.getTop();
                        final OperateChatListDialog dialog = new OperateChatListDialog(context, R.style.NewDialog, currentTop);
                        dialog.setListener(new OperateChatListDialog.OnOperateListener() {
                            @Override
                            public void onOperate(String operate) {
                                dialog.dismiss();
                                if (TextUtils.equals("top", operate)) {
                                    // Sends the opposite of the row's current pin state. The list
                                    // changes only when the chatTop event arrives.
                                    sendTopConversation(currentTop, item.getConversationId());
                                } else if (TextUtils.equals("customerInfo", operate)) {
                                    Intent intent = new Intent(context, CustomerDetailActivity.class);
                                    intent.putExtra("customerNo", item.getCustomerNo());
                                    intent.putExtra("clientId", item.getClientId());
                                    intent.putExtra("tag", "customerManager");
                                    intent.putExtra("conversationid", item.getConversationId());
                                    intent.putExtra("customerPortrait", item.getCustomerPortrait());
                                    intent.putExtra("customerName", item.getCustomerNickname());
                                    startActivity(intent);
                                } else if (TextUtils.equals("stopOne", operate)) {
                                    CommonDialog commonDialog = new CommonDialog(context, R.style.NewDialog, "删除会话后，该用户将不在消息列表展示", true, "确定删除此会话？", true, "确定");
                                    commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                                        @Override
                                        public void onResult(boolean confirm) {
                                            // Stored before sending so the stopConversation
                                            // handler, which runs later, knows to delete just this
                                            // conversation id.
                                            isStopOne = true;
                                            stopConversationId = item.getConversationId();
                                            sendStopConversation("stopOne", item.getConversationId());
                                        }
                                    });
                                    commonDialog.show();
                                } else if (TextUtils.equals("stopAll", operate)) {
                                    CommonDialog commonDialog = new CommonDialog(context, R.style.NewDialog, "删除全部会话后，所有会话将不在消息列表展示", true, "确定删除全部会话？", true, "确定");
                                    commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                                        @Override
                                        public void onResult(boolean confirm) {
                                            // End-all request. The conversation id is passed, but
                                            // sendStopConversation uses it only for "stopOne".
                                            isStopOne = false;
                                            sendStopConversation("stopAll", item.getConversationId());
                                        }
                                    });
                                    commonDialog.show();
                                }
                            }
                        });
                        dialog.show();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so chatList must only be changed on the main thread
            // before notifyDataSetChanged.
            return chatList.size();
        }

        class ChatRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_manager_service_item)
            RelativeLayout rl_manager_service_item;
            @BindView(R.id.civ_manager_service_portrait)
            CircleImageView civ_manager_service_portrait;
            @BindView(R.id.tv_manager_service_name)
            TextView tv_manager_service_name;
            @BindView(R.id.tv_no_read)
            TextView tv_no_read;
            @BindView(R.id.iv_sending)
            ImageView iv_sending;
            @BindView(R.id.tv_manager_service_manager)
            TextView tv_manager_service_manager;
            @BindView(R.id.tv_manager_service_date)
            TextView tv_manager_service_date;
            @BindView(R.id.iv_manager_service_top_tag)
            ImageView iv_manager_service_top_tag;

            public ChatRecordViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills these fields through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Builds the assistant row from preferences. A stored "pushTime" of 0 means nothing has
     * arrived, so it returns null and no row is shown; e.g. pushTime 1500 with "pushType" 20001
     * gives a row dated 1500 labelled "新生报名".
     */
    private ChatListDb buildPushItem() {
        int pushunreadamount = SharedPrefsUtil.getInt(context, "pushunreadamount", 0);
        long pushTime = SharedPrefsUtil.getLong(context, "pushTime", 0);
        ChatListDb pushChat;
        if (pushTime == 0) {
            pushChat = null;
        } else {
            int pushType = SharedPrefsUtil.getInt(context, "pushType", 0);
            pushChat = new ChatListDb();
            pushChat.setLastMessageDate(pushTime);
            pushChat.setLastMessageType(pushType);
            pushChat.setUnreadCount(pushunreadamount);
            pushChat.setItemType(1);
            if (chatList.contains(pushChat)) {
                chatList.remove(pushChat);
            }
        }
        return pushChat;
    }

    private ChatListDb buildTeamItem() {
        int teamunreadamount = SharedPrefsUtil.getInt(context, "teamunreadamount", 0);
        // Like buildPushItem: a "teamTime" of 0 gives null; otherwise a type-2 row with the team
        // counters.
        long teamTime = SharedPrefsUtil.getLong(context, "teamTime", 0);
        ChatListDb teamChat;
        if (teamTime == 0) {
            teamChat = null;
        } else {
            int teamType = SharedPrefsUtil.getInt(context, "teamType", 0);
            teamChat = new ChatListDb();
            // 团队消息使用固定的会话id
            teamChat.setConversationId(20201029);
            teamChat.setLastMessageDate(teamTime);
            teamChat.setLastMessageType(teamType);
            teamChat.setUnreadCount(teamunreadamount);
            teamChat.setItemType(2);
            if (chatList.contains(teamChat)) {
                chatList.remove(teamChat);
            }
        }
        return teamChat;
    }

    /**
     * Reloads all rows. It refreshes the session values, queries this user's conversations for the
     * current org asynchronously, and builds the visible order in the callback: the pinned row
     * first, then the rest newest first.
     */
    private void loadChatList() {
        orgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(context, "userno", 0);
        nickname = SharedPrefsUtil.getString(context, "nickname", null);
        portrait = SharedPrefsUtil.getString(context, "portrait", null);
        token = SharedPrefsUtil.getString(context, "token", null);
        studentId = SharedPrefsUtil.getString(context, "studentId", null);
        topChat = null;
        // The query is asynchronous, so the old list stays on screen until onFinish replaces it.
        LitePal.where("userNo=? and orgId=?", String.valueOf(userNo), orgId).findAsync(ChatListDb.class).listen(new FindMultiCallback<ChatListDb>() {
            @Override
            public void onFinish(List<ChatListDb> tempList) {
                chatList.clear();
                for (ChatListDb item : tempList) {
                    // If several rows have top set to 1, the last one in query order becomes
                    // topChat; the others are sorted with the rest.
                    if (item.getTop() == 1) {
                        topChat = item;
                    }
                }
                if (topChat != null) {
                    // The pinned row is taken out so the sort cannot move it; it is put back at
                    // index 0 below.
                    tempList.remove(topChat);
                }

                ChatListDb pushChat = buildPushItem();
                if (pushChat != null) {
                    LogUtil.isE("获取到的类型是：" + pushChat.getItemType());
                    tempList.add(pushChat);
                }

                ChatListDb teamChat = buildTeamItem();
                if (teamChat != null) {
                    tempList.add(teamChat);
                }

                // Newest first: compare returns two's date compared with one's, both as decimal
                // strings. For dates 1600 and 1700, the 1700 row comes before the 1600 row.
                Collections.sort(tempList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByDate((ChatListDb) o1, (ChatListDb) o2);
                    }

                    public int compareByDate(ChatListDb one, ChatListDb two) {
                        return String.valueOf(two.getLastMessageDate()).compareTo(String.valueOf(one.getLastMessageDate()));
                    }
                });
                if (topChat != null) {
                    // The pinned row goes first whatever its date, above the assistant and team
                    // rows as well.
                    tempList.add(0, topChat);
                }
                chatList.addAll(tempList);

                // For each conversation row, looks for this user's local messages to that customer
                // sent after the row's stored date. If any exist, the last one returned becomes
                // the preview and the row shows as sending; e.g. a stored date of 1000 and
                // messages at 1200 and 1500 give a preview from whichever of those is returned
                // last.
                for (ChatListDb item : chatList) {
                    int itemType = item.getItemType();
                    if (itemType == 0) {
                        List<ChatInfo> chatInfos = LitePal.where("fromuser=? and orgid=? and touser=? and sendtime > ?", String.valueOf(userNo), item.getOrgId(), String.valueOf(item.getCustomerNo()), String.valueOf(item.getLastMessageDate())).find(ChatInfo.class);
                        if (chatInfos.size() > 0) {
                            ChatInfo subChat = chatInfos.get(chatInfos.size() - 1);
                            item.setLastMessage(subChat.getMsg());
                            item.setLastMessageType(subChat.getMsgtype());
                            item.setLastMessageDate(subChat.getSendtime());
                            item.setMessageState(1);
                        }
                    }
                }
                if (chatAdapter == null) {
                    chatAdapter = new ChatRecordAdapter();
                    rv_chat_record.setAdapter(chatAdapter);
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can update views and chatList directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(MessageEvent messageEvent) {
        if (TextUtils.equals("currentChatUserState", messageEvent.getTag()) || TextUtils.equals("chatUserState", messageEvent.getTag())) {
            // 会话用户状态变化时不做处理
        } else if (TextUtils.equals("chatTop", messageEvent.getTag())) {
            for (ChatListDb item : chatList) {
                if (item.getConversationId() == conversationId) {
                    item.setTop(topState);
                    chatAdapter.notifyDataSetChanged();

                    if (topState == 0) {
                        // Unpinning marks top for writing as 0 in the updateAll below; pinning
                        // first clears top on every stored row with a different conversation id.
                        item.setToDefault("top");
                    } else {
                        ChatListDb updateChat = new ChatListDb();
                        updateChat.setToDefault("top");
                        updateChat.updateAll("conversationId != ?", String.valueOf(conversationId));
                    }
                    item.updateAll("conversationId=?", String.valueOf(conversationId));
                }
            }
            // The reload after the loop rebuilds the order, so the newly pinned row moves to the
            // top.
            loadChatList();
        } else if (TextUtils.equals("updateChatList", messageEvent.getTag()) || TextUtils.equals("chatListOk", messageEvent.getTag())) {
            loadChatList();
        } else if (TextUtils.equals("stopConversation", messageEvent.getTag())) {
            if (isStopOne) {
                LitePal.deleteAll(ChatListDb.class, "conversationId=?", String.valueOf(stopConversationId));
            } else {
                LitePal.deleteAll(ChatListDb.class, "userNo=? and orgId=?", String.valueOf(userNo), orgId);
            }
            loadChatList();
        } else if (TextUtils.equals("netState", messageEvent.getTag())) {
            // Both outcomes keep the banner visible; "netSuccess" shows the connecting text and
            // anything else the unavailable text.
            if (TextUtils.equals("netSuccess", messageEvent.getMessage())) {
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            } else {
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("网络不可用");
            }
        } else if (TextUtils.equals("reLogin", messageEvent.getTag())) {
            tv_net_state.setVisibility(View.GONE);
            loadChatList();
        } else if (TextUtils.equals("chatlisterror", messageEvent.getTag())) {
            String message = messageEvent.getMessage();
            // Parses the error payload. Errors whose msgflag differs from requestFlag are ignored,
            // so pin request errors are never shown here.
            ChatMessageError error = gson.fromJson(message, ChatMessageError.class);
            String msgflag = error.getMsgflag();

            if (TextUtils.equals(requestFlag, msgflag)) {
                ChatMessageError.Data data = error.getData();
                int tipstype = data.getTipstype();
                String msg = data.getMsg();
                // tipstype 1 shows a dialog and 2 a toast; other values show nothing.
                if (tipstype == 1) {
                    new CommonDialog(context, R.style.NewDialog, msg, true, "提示", false, "确定").show();
                } else if (tipstype == 2) {
                    ToastUtil.showToast(context, msg);
                }
            }
        } else if (TextUtils.equals("count", messageEvent.getTag())) {
            loadChatList();
        }
    }

    @Override
    public void onClick(View v) {
        // Header shortcuts; each opens a screen and keeps no state here.
        switch (v.getId()) {
            case R.id.rl_history_record:
                startActivity(new Intent(context, HistoryRecordActivity.class));
                break;
            case R.id.rl_customer_care:
                startActivity(new Intent(context, CustomerManagerActivity.class));
                break;
            case R.id.civ_service_portrait:
                startActivity(new Intent(context, ManagerChatListActivity.class));
                break;
        }
    }

    /**
     * Builds the end-conversation request. "stopOne" sends type 0 with the conversation id; any
     * other tag sends type 1 with this user's number.
     */
    private void sendStopConversation(String tag, long conversationId) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put("orgid", orgId);
        if (TextUtils.equals("stopOne", tag)) {
            dataMap.put("type", 0);
            dataMap.put("conversationid", conversationId);
        } else {
            dataMap.put("type", 1);
            dataMap.put("customersevice", userNo);
        }

        paramsMap.put("msgcode", 3004);
        paramsMap.put("submsgcode", 300413);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", studentId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", token);
        // A fresh flag for each request replaces the previous one, so only the latest end
        // request's errors are shown.
        requestFlag = UUID.randomUUID().toString();
        paramsMap.put("msgflag", requestFlag);
        paramsMap.put("data", dataMap);

        String msg = gson.toJson(paramsMap);
        // The listener only logs whether the write succeeded. Rows are removed only when the
        // stopConversation event arrives.
        nettyChannel.sendMessage(msg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("结束会话的请求发送成功");
                } else {
                    LogUtil.isE("结束会话的请求发送失败");
                }
            }
        });
    }

    /**
     * Builds the pin toggle request and stores the target id and resulting state for the chatTop
     * handler.
     */
    private void sendTopConversation(int currentTop, long conversationId) {
        this.conversationId = conversationId;
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put("orgid", orgId);
        dataMap.put("conversationid", this.conversationId);
        // currentTop 0 asks for 1 and 1 asks for 0. Any other value sends no top key and leaves
        // topState as it was.
        if (currentTop == 0) {
            dataMap.put("top", 1);
            topState = 1;
        } else if (currentTop == 1) {
            dataMap.put("top", 0);
            topState = 0;
        }

        paramsMap.put("msgcode", 3001);
        paramsMap.put("submsgcode", 300107);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", studentId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", token);
        // This flag is not stored, unlike requestFlag in sendStopConversation.
        paramsMap.put("msgflag", UUID.randomUUID().toString());
        paramsMap.put("data", dataMap);

        String msg = gson.toJson(paramsMap);
        nettyChannel.sendMessage(msg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("会话置顶的请求发送成功");
                } else {
                    LogUtil.isE("会话置顶的请求发送失败");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so events stop reaching a fragment whose views are gone; showChatList
        // registers again when the list is set up next time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
