/*
 * Receives messages pushed over a Netty TCP connection, moves them onto the Handler's thread, and
 * routes each one by its submsgcode: some update SharedPreferences or the LitePal chat-list table,
 * some log the user out, and many are forwarded as EventBus events carrying the raw JSON. It also
 * builds JSON requests for the chat list, customer info and the push and team unread counts, and
 * their replies come back through the same dispatch. initTcpSocket must run first, because it
 * connects the shared NettyClient, registers this instance as the listener and creates the shared
 * Gson. Before each dispatch the handler reloads the org, user and token values from preferences.
 * conversationIds records which conversations already have a stored row, so a new row is added
 * only once, and it is cleared whenever those rows are deleted or reloaded.
 */
package com.valrevo.edugroup.nettysocket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.chat.addorremoveservicenotice.AddOrRemoveServiceNotice;
import com.valrevo.edugroup.bean.chat.chatlist.ChatList;
import com.valrevo.edugroup.bean.chat.chatlogin.ChatLogin;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatMessage;
import com.valrevo.edugroup.bean.chat.customerinfo.CustomerInfo;
import com.valrevo.edugroup.bean.chat.getnewip.GetNewIp;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.chat.push.OnePushMessage;
import com.valrevo.edugroup.bean.chat.push.PushMessage;
import com.valrevo.edugroup.bean.chat.push.PushUnreadAmount;
import com.valrevo.edugroup.bean.chat.stopconversation.StopConversation;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.transferservice.TransferService;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * netty-socket长连接
 */
public class TcpSocket implements NettyClientListener {

    /**
     * Shared Gson that parses every incoming message and serializes outgoing requests. It is
     * created in initTcpSocket, so that method must run before any message is dispatched, because
     * dispatchMessage and the request builders use it directly.
     */
    public static com.google.gson.Gson mGson;
    public static int newSocketCode;
    /**
     * Static handle to the NettyClient singleton, assigned in initTcpSocket; every send,
     * disconnect and reconnect in this class goes through it.
     */
    public static NettyClient nettyTcpClient;
    /**
     * Session values that the handler copies from SharedPreferences before each dispatch (userNo
     * defaults to 0, strings to null), so they hold what was stored when the current message
     * arrived; the request builders and LitePal queries read them.
     */
    private long userNo;
    private String orgId, orgPortrait;
    private String token, studentId;
    /**
     * Whether this user is a service object for the current org. It is reloaded from preferences
     * for each message and overwritten by the login reply, and it decides whether the chat list is
     * requested after login.
     */
    private boolean receiveMessages;
    /**
     * Payload of the latest chat notification, replaced on each 300101 message by
     * handleIncomingChat.
     */
    private ChatInfo currentChat;
    private boolean userInfoRequested = false;

    // 在主线程中处理收到的消息
    Handler messageHandler = new Handler(){
        // The no-argument Handler is bound to the Looper of the thread that constructs TcpSocket,
        // so that thread needs a Looper; messages sent from the socket callback are handled here
        // on that thread.
        @Override
        public void handleMessage(Message msg) {
            // Only what 10086, the tag set in onMessageResponseClient, is handled; any other what
            // value is ignored.
            switch (msg.what){
                case 10086: {
                    // 从共享文件把所需要的变量拿出来用
                    orgId = SharedPrefsUtil.getString(MyApplication.mContext, "currentOrgId", null);
                    orgPortrait = SharedPrefsUtil.getString(MyApplication.mContext, "currentOrgPortrait", null);
                    userNo = SharedPrefsUtil.getLong(MyApplication.mContext, "userno", 0);
                    token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
                    studentId = SharedPrefsUtil.getString(MyApplication.mContext, "studentId", null);
                    receiveMessages = SharedPrefsUtil.getBoolean(MyApplication.mContext, "isReceiveMessages", false);
                    // The fields are refreshed before dispatch, so the branches and the requests
                    // fired from them use the org, user and token stored at this moment.
                    TcpSocket.this.dispatchMessage(msg);
                }
                break;
            }
        }
    };

    // 已在会话列表中的会话id
    private ArrayList<Long> conversationIds = new ArrayList<>();

    /**
     * Connects the singleton only when it is not already connected, and registers this instance as
     * listener only on that path; a call while connected returns the existing client without
     * touching its listener. Both paths then make sure the shared Gson exists.
     */
    public NettyClient initTcpSocket(){
        nettyTcpClient = NettyClient.getInstance();
        if (!nettyTcpClient.isConnected()) {
            nettyTcpClient.connect();
            nettyTcpClient.setListener(this);
        }
        if (mGson == null) {
            mGson = new com.google.gson.Gson();
        }

        return nettyTcpClient;
    }


    @Override
    public void onMessageResponseClient(Object msg) {
        LogUtil.isE("机构端接收的消息是：" + msg.toString());

        // 调用方法把数据传递给Handler，进行处理
        Message message = new Message();
        // The text is copied into a Bundle under "chatMsg" so dispatchMessage can read it back on
        // the handler's thread instead of the thread that delivered it.
        Bundle bundle = new Bundle();
        bundle.putString("chatMsg", msg.toString());
        message.setData(bundle);
        // 10086 is the only value handleMessage reacts to, so the two must be changed together.
        message.what = 10086;
        messageHandler.sendMessage(message);
    }

    /**
     * Connection status changes are received but not acted on here.
     */
    @Override
    public void onClientStatusConnectChanged(int statusCode) {

    }

    /**
     * Handler获取到数据之后的处理
     * @param msg
     */
    private void dispatchMessage(Message msg){
        String chatMsg = msg.getData().getString("chatMsg");
        // The whole text is first parsed into BaseChatGetData only to read submsgcode, state and
        // msgflag; each branch below parses the same text again into its own type when it needs
        // more fields.
        final BaseChatGetData baseChatGetData = mGson.fromJson(chatMsg, BaseChatGetData.class);
        // 重新获取ip所返回的code
        if (baseChatGetData.getSubmsgcode() == 100201) {
            // Reply to a new-address request. On state 1 the old connection is closed, and the
            // address and port are stored before reconnect() is called; an empty address or any
            // other state leaves newIpOk false, closes the connection and shows a toast.
            final GetNewIp getNewIp = mGson.fromJson(chatMsg, GetNewIp.class);
            int state = getNewIp.getState();
            if (state == 1) {
                // 获取新地址成功，断开后用新地址重新连接
                SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                // firstChatConnect is set to 1 here and on the logout paths, and it is reset to 0
                // only after an accepted login reply.
                SharedPrefsUtil.saveBoolean(MyApplication.mContext, "newIpOk", true);
                nettyTcpClient.disconnect();
                // TextUtils.isEmpty treats null and "" alike, so either value skips the reconnect.
                if (!TextUtils.isEmpty(getNewIp.getData().getIpAddress())) {
                    SharedPrefsUtil.saveString(MyApplication.mContext, "chatIp", getNewIp.getData().getIpAddress());
                    SharedPrefsUtil.saveInt(MyApplication.mContext, "chatPort", getNewIp.getData().getPort());
                    nettyTcpClient.reconnect();
                } else {
                    SharedPrefsUtil.saveBoolean(MyApplication.mContext, "newIpOk", false);
                    nettyTcpClient.disconnect();
                    ToastUtil.showToast(MyApplication.mContext, "新地址为null");
                }
            } else {
                SharedPrefsUtil.saveBoolean(MyApplication.mContext, "newIpOk", false);
                nettyTcpClient.disconnect();
                ToastUtil.showToast(MyApplication.mContext, "获取新的长连接地址错误");
            }

        }
        // 机构端登录socket之后返回的内容
        else if (baseChatGetData.getSubmsgcode() == 100301) {
            // Login reply: state 1 means the login was accepted, and any other state closes the
            // connection.
            if (baseChatGetData.getState() == 1) {
                SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 0);
                ChatLogin chatLogin = mGson.fromJson(chatMsg, ChatLogin.class);
                // A null data block marks the user as not serving this org; otherwise the
                // reception state is stored for the user-state display.
                if (chatLogin.getData() == null) {
                    // 当前的机构和用户不是聊天对话列表中的服务对象
                    SharedPrefsUtil.saveBoolean(MyApplication.mContext, "isReceiveMessages", false);
                    receiveMessages = false;
                } else {
                    // 当前的机构和用户是聊天对话列表中的服务对象
                    SharedPrefsUtil.saveBoolean(MyApplication.mContext, "isReceiveMessages", true);
                    SharedPrefsUtil.saveInt(MyApplication.mContext, "chatUserState", chatLogin.getData().getReceptionstate());
                    receiveMessages = true;
                }

                EventBus.getDefault().post(new MessageEvent("currentChatUserState", "currentChatUserState", "showUserState"));

                if (receiveMessages) {
                    requestChatList();
                }
                // The order here is: save the state, post the display event, then send requests.
                // The chat list is requested only for a service object, while both unread-count
                // requests go out on every accepted login.
                requestPushUnreadAmount();
                requestTeamUnreadAmount();
                EventBus.getDefault().post(new MessageEvent("reLogin", "reLogin", "getServerDataAgain"));
            } else {
                nettyTcpClient.disconnect();
            }
        }

        // 断开长连接，清除登录信息并回到登录界面
        else if (baseChatGetData.getSubmsgcode() == 100302 || baseChatGetData.getSubmsgcode() == 100304 || baseChatGetData.getSubmsgcode() == 200101) {
            // Server-side logout for 100302, 100304 and 200101: the connection is checked and
            // closed, the stored token is cleared, the current user is removed from the saved
            // account list, and the login screen is started.
            boolean tcpisAliving = nettyTcpClient.isConnected();
            SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);
            SharedPrefsUtil.saveBoolean(MyApplication.mContext, "newIpOk", false);
            LogUtil.isE("先走了TcpSocket");
            if (tcpisAliving) {
                nettyTcpClient.disconnect();
            }
            ToastUtil.showToast(MyApplication.mContext, "账号在其他地方登录");
            SharedPrefsUtil.saveString(MyApplication.mContext, "token", null);
            // The user number is read fresh from preferences (default 0) to find which saved
            // account to drop.
            long currentUserNo = SharedPrefsUtil.getLong(MyApplication.mContext, "userno", 0);
            ArrayList<UserData> userDataList = new ArrayList<UserData>();
            userDataList = SharedPrefsUtil.getUserList(MyApplication.mContext, "user");
            if (userDataList != null && userDataList.size() > 0) {
                for (int i = 0; i < userDataList.size(); i++) {
                    if (currentUserNo == userDataList.get(i).getInteractionNumber()) {
                        // Removing at i and then decrementing i makes the loop look at the same
                        // index again, where the next element has shifted. For example, with
                        // numbers [5, 5, 7] and current user 5, i=0 removes the first 5, i is 0
                        // again and removes the second, and 7 stays.
                        userDataList.remove(i--);
                    }
                }
            }
            // The filtered list is written back under the same "user" key, even when nothing was
            // removed.
            SharedPrefsUtil.saveUserList(MyApplication.mContext, userDataList, "user");
            Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a context that is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intentKill = new Intent();
            intentKill.setAction("com.valrevo.edugroup.activity");
            // The broadcast with this action goes out before LoginActivity is started.
            MyApplication.mContext.sendBroadcast(intentKill);
            MyApplication.mContext.startActivity(intent);
        }

        // 服务对象列表
        else if (baseChatGetData.getSubmsgcode() == 300405) {
            // From here on, most codes just forward the raw JSON as the MessageEvent payload, and
            // subscribers parse it themselves.
            EventBus.getDefault().post(new MessageEvent("serviceList", "serviceList", chatMsg));
        }

        // 客户端请求聊天列表的返回值
        else if (baseChatGetData.getSubmsgcode() == 300406) {
            // The chat-list reply replaces the locally stored list; see loadChatList.
            loadChatList(chatMsg);
        }

        // 客户列表
        else if (baseChatGetData.getSubmsgcode() == 300407) {
            EventBus.getDefault().post(new MessageEvent("customerList", "customerList", chatMsg));
        }

        // 收到聊天的通知
        else if (baseChatGetData.getSubmsgcode() == 300101) {
            // The event goes out before handleIncomingChat updates the stored list and
            // conversationIds for this message.
            EventBus.getDefault().post(new MessageEvent("chat", "chat", chatMsg));
            handleIncomingChat(chatMsg);
        }

        // 未读消息的通知
        else if (baseChatGetData.getSubmsgcode() == 300105) {
            EventBus.getDefault().post(new MessageEvent("unread", "unread", chatMsg));
        }

        // 聊天用户状态的通知
        else if (baseChatGetData.getSubmsgcode() == 300401 || baseChatGetData.getSubmsgcode() == 300402 || baseChatGetData.getSubmsgcode() == 300403) {
            EventBus.getDefault().post(new MessageEvent("chatUserState", "chatUserState", chatMsg));
        }

        // 修改置顶状态
        else if (baseChatGetData.getSubmsgcode() == 300107) {
            EventBus.getDefault().post(new MessageEvent("chatTop", "chatTop", chatMsg));
        }

        // 客户端获取用户信息通知
        else if (baseChatGetData.getSubmsgcode() == 300409) {
            LogUtil.isE("客户信息是：" + chatMsg);
            // Reply to requestCustomerInfo. Its msgflag selects the rows saved with the same flag
            // by saveChatListItem, and updateAll writes the nickname and portrait into them.
            CustomerInfo customerInfo = mGson.fromJson(chatMsg, CustomerInfo.class);
            CustomerInfo.Data customerData = customerInfo.getData();
            ChatListDb chatListDb = new ChatListDb();
            if (customerData != null) {
                chatListDb.setCustomerPortrait(customerData.getPortraitaddress());
                chatListDb.setCustomerNickname(customerData.getNickname());
            }
            chatListDb.updateAll("msgFlag=?", customerInfo.getMsgflag());
            EventBus.getDefault().post(new MessageEvent("updateChatList", "updateChatList", "update"));
            // A second event is tagged with the msgflag itself, so whoever sent that request can
            // pick out this reply.
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), "customerInfo", chatMsg));
        }

        // 聊天记录
        else if (baseChatGetData.getSubmsgcode() == 300110) {
            EventBus.getDefault().post(new MessageEvent("chatRecord", "chatRecord", chatMsg));
        }

        else if (baseChatGetData.getSubmsgcode() == 300111) {
            // Replies for these codes are tagged with their msgflag instead of a fixed name, so
            // only a subscriber that knows the flag of its own request can match them.
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        else if (baseChatGetData.getSubmsgcode() == 300112) {
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        else if (baseChatGetData.getSubmsgcode() == 300113) {
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        // 转接服务通知
        else if (baseChatGetData.getSubmsgcode() == 300106) {
            TransferService transferService = mGson.fromJson(chatMsg, TransferService.class);
            // Long.valueOf makes this call ArrayList.remove(Object), matching the stored Long ids,
            // rather than remove(int), which would treat the id as a position. The transferred
            // conversation is dropped only from the in-memory set; its stored row is not touched
            // here.
            conversationIds.remove(Long.valueOf(transferService.getData().getConversationid()));
            EventBus.getDefault().post(new MessageEvent("changeService", "changeService", chatMsg));
        }

        // 添加或取消服务通知的返回
        else if (baseChatGetData.getSubmsgcode() == 300410) {
            if (mGson == null) {
                mGson = new com.google.gson.Gson();
            }

            AddOrRemoveServiceNotice addServiceNotice = mGson.fromJson(chatMsg, AddOrRemoveServiceNotice.class);
            String operationtype = addServiceNotice.getData().getOperationtype();
            // Only "add" and "del" are acted on; any other operation type changes nothing.
            if (TextUtils.equals("add", operationtype)) {
                SharedPrefsUtil.saveBoolean(MyApplication.mContext, "isReceiveMessages", true);
                // An add only sets the flag and posts the event; the chat list is not requested
                // again here.
                EventBus.getDefault().post(new MessageEvent("isService", "isService", "add"));
            } else if (TextUtils.equals("del", operationtype)) {
                // 取消服务
                LitePal.deleteAll(ChatListDb.class, "userNo = ? and orgId = ?", String.valueOf(userNo), orgId);
                // The rows for this userNo and orgId are deleted and conversationIds is cleared
                // together, which keeps the set and the table in step, so a later chat in the same
                // conversation is saved again as a new row.
                conversationIds.clear();
                SharedPrefsUtil.saveBoolean(MyApplication.mContext, "isReceiveMessages", false);
                EventBus.getDefault().post(new MessageEvent("isService", "isService", "del"));
            }
        }

        else if (baseChatGetData.getSubmsgcode() == 300404) {
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        // 添加服务回复的列表
        else if (baseChatGetData.getSubmsgcode() == 300411) {
            EventBus.getDefault().post(new MessageEvent("addServiceList", "addServiceList", chatMsg));
        }

        // 移除服务回复的列表
        else if (baseChatGetData.getSubmsgcode() == 300412) {
            EventBus.getDefault().post(new MessageEvent("removeServiceList", "removeServiceList", chatMsg));
        }

        // 添加常用语
        else if (baseChatGetData.getSubmsgcode() == 300414) {
            EventBus.getDefault().post(new MessageEvent("addPhrase", "addPhrase", chatMsg));
        }

        else if (baseChatGetData.getSubmsgcode() == 300416) {
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        // 编辑常用语
        else if (baseChatGetData.getSubmsgcode() == 300417) {
            EventBus.getDefault().post(new MessageEvent("editPhrase", "editPhrase", chatMsg));
        }

        // 删除常用语
        else if (baseChatGetData.getSubmsgcode() == 300415) {
            EventBus.getDefault().post(new MessageEvent("deletePhrase", "deletePhrase", chatMsg));
        }

        // 终止会话的通知：0为单个会话，1为全部会话
        else if (baseChatGetData.getSubmsgcode() == 300413) {
            StopConversation stopConversation = mGson.fromJson(chatMsg, StopConversation.class);
            StopConversation.StopInfo stopInfo = stopConversation.getData();
            int type = stopInfo.getType();
            // Type 0 drops one conversation id, type 1 clears them all, and any other value leaves
            // the set unchanged; stored rows are not deleted in either case.
            if (type == 0) {
                conversationIds.remove(Long.valueOf(stopInfo.getConversationid()));
            } else if (type == 1) {
                conversationIds.clear();
            }

            EventBus.getDefault().post(new MessageEvent("stopConversation", "stopConversation", chatMsg));
        }

        else if (baseChatGetData.getSubmsgcode() == 300116) {
            EventBus.getDefault().post(new MessageEvent(baseChatGetData.getMsgflag(), baseChatGetData.getMsgflag(), chatMsg));
        }

        // 系统推送信息
        else if (baseChatGetData.getSubmsgcode() == 200102) {
            EventBus.getDefault().post(new MessageEvent("messageNotice", "messageNotice", chatMsg));
        }
        else if (baseChatGetData.getSubmsgcode() == 200103 || baseChatGetData.getSubmsgcode() == 200104) {
            // 200103 and 200104 share one event.
            EventBus.getDefault().post(new MessageEvent("chatlisterror", "chatlisterror", chatMsg));
        } else if (baseChatGetData.getSubmsgcode() == 300682) {
            // Push unread reply: the total is stored, plus the type and time of the latest push
            // when data is present; with no data the time is reset to 0 and the stored type is
            // left as it was. The count event carries "0" here, unlike loadChatList, which sends
            // the chat unread total.
            PushUnreadAmount pushUnreadAmount = mGson.fromJson(chatMsg, PushUnreadAmount.class);
            SharedPrefsUtil.saveInt(MyApplication.mContext, "pushunreadamount", pushUnreadAmount.getUnreadcount());
            PushUnreadAmount.UnreadAmount unreadData = pushUnreadAmount.getData();
            if (unreadData != null) {
                SharedPrefsUtil.saveInt(MyApplication.mContext, "pushType", unreadData.getPushflag());
                SharedPrefsUtil.saveLong(MyApplication.mContext, "pushTime", unreadData.getSendTime());
            } else {
                SharedPrefsUtil.saveLong(MyApplication.mContext, "pushTime", 0);
            }

            EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
        } else if (baseChatGetData.getSubmsgcode() == 300683) {
            EventBus.getDefault().post(new MessageEvent("pushMessage", "pushMessage", chatMsg));
        } else if (baseChatGetData.getSubmsgcode() == 300686) {
            // 收到的是一条新的推送信息
            OnePushMessage onePushMessage = mGson.fromJson(chatMsg, OnePushMessage.class);
            // Push flag 20010 runs the same logout path as the 100302 branch, except that no toast
            // is shown.
            if (onePushMessage.getData().getPushflag() == 20010) {
                boolean tcpisAliving = nettyTcpClient.isConnected();
                SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                SharedPrefsUtil.saveBoolean(MyApplication.mContext, "newIpOk", false);
                LogUtil.isE("先走了TcpSocket");
                if (tcpisAliving) {
                    nettyTcpClient.disconnect();
                }
                SharedPrefsUtil.saveString(MyApplication.mContext, "token", null);
                long currentUserNo = SharedPrefsUtil.getLong(MyApplication.mContext, "userno", 0);
                ArrayList<UserData> userDataList = new ArrayList<UserData>();
                userDataList = SharedPrefsUtil.getUserList(MyApplication.mContext, "user");
                if (userDataList != null && userDataList.size() > 0) {
                    for (int i = 0; i < userDataList.size(); i++) {
                        if (currentUserNo == userDataList.get(i).getInteractionNumber()) {
                            userDataList.remove(i--);
                        }
                    }
                }
                SharedPrefsUtil.saveUserList(MyApplication.mContext, userDataList, "user");
                Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent intentKill = new Intent();
                intentKill.setAction("com.valrevo.edugroup.activity");
                MyApplication.mContext.sendBroadcast(intentKill);
                MyApplication.mContext.startActivity(intent);
            } else {
                EventBus.getDefault().post(new MessageEvent("onePushMessage", "onePushMessage", chatMsg));
                // The unread count goes up only while the push message screen is not marked open;
                // for example, a stored 3 becomes 4 and a count event is posted. The type and time
                // of this push are stored in both cases.
                boolean pushMessageActivityIsOpen = SharedPrefsUtil.getBoolean(MyApplication.mContext, "PushMessageActivityIsOpen", false);
                PushMessage.PushMessageInfo pushMessageInfo = onePushMessage.getData();
                if (!pushMessageActivityIsOpen) {
                    int pushunreadamount = SharedPrefsUtil.getInt(MyApplication.mContext, "pushunreadamount", 0);
                    SharedPrefsUtil.saveInt(MyApplication.mContext, "pushunreadamount", pushunreadamount + 1);
                    EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
                }
                SharedPrefsUtil.saveInt(MyApplication.mContext, "pushType", pushMessageInfo.getPushflag());
                SharedPrefsUtil.saveLong(MyApplication.mContext, "pushTime", pushMessageInfo.getSendTime());
            }
        } else if (baseChatGetData.getSubmsgcode() == 300687) {
            EventBus.getDefault().post(new MessageEvent("changePushMessageState", "changePushMessageState", chatMsg));
        } else if (baseChatGetData.getSubmsgcode() == 300690) {
            // Same handling as 300682, but stored under the team keys teamunreadamount, teamType
            // and teamTime.
            PushUnreadAmount pushUnreadAmount = mGson.fromJson(chatMsg, PushUnreadAmount.class);
            SharedPrefsUtil.saveInt(MyApplication.mContext, "teamunreadamount", pushUnreadAmount.getUnreadcount());
            PushUnreadAmount.UnreadAmount unreadData = pushUnreadAmount.getData();
            if (unreadData != null) {
                SharedPrefsUtil.saveInt(MyApplication.mContext, "teamType", unreadData.getPushflag());
                SharedPrefsUtil.saveLong(MyApplication.mContext, "teamTime", unreadData.getSendTime());
            } else {
                SharedPrefsUtil.saveLong(MyApplication.mContext, "teamTime", 0);
            }

            EventBus.getDefault().post(new MessageEvent("count", "count", "0"));

        } else if (baseChatGetData.getSubmsgcode() == 300691) {
            EventBus.getDefault().post(new MessageEvent("teamMessage", "teamMessage", chatMsg));
        } else if (baseChatGetData.getSubmsgcode() == 300693) {
            EventBus.getDefault().post(new MessageEvent("oneTeamMessage", "oneTeamMessage", chatMsg));
            // Team counterpart of 300686 without the logout case: the team unread count grows by
            // one only when the team message screen is not marked open.
            boolean teamMessageActivityIsOpen = SharedPrefsUtil.getBoolean(MyApplication.mContext, "TeamMessageActivityIsOpen", false);
            OnePushMessage pushMessage = mGson.fromJson(chatMsg, OnePushMessage.class);
            PushMessage.PushMessageInfo pushMessageInfo = pushMessage.getData();
            if (!teamMessageActivityIsOpen) {
                int teamunreadamount = SharedPrefsUtil.getInt(MyApplication.mContext, "teamunreadamount", 0);
                SharedPrefsUtil.saveInt(MyApplication.mContext, "teamunreadamount", teamunreadamount + 1);
                EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
            }
            SharedPrefsUtil.saveInt(MyApplication.mContext, "teamType", pushMessageInfo.getPushflag());
            SharedPrefsUtil.saveLong(MyApplication.mContext, "teamTime", pushMessageInfo.getSendTime());
        }
    }

    /**
     * 保存Item
     * @param chatInfo
     * @param msgflag
     */
    private void saveChatListItem(ChatInfo chatInfo, String msgflag) {
        // Adds a row only for a conversation that is not yet in conversationIds, and records the
        // id at once, so a later message in it takes the update path in handleIncomingChat.
        long conversationid = chatInfo.getConversationid();
        if (!conversationIds.contains(conversationid)) {
            conversationIds.add(conversationid);
            ChatListDb chatListDb = new ChatListDb();
            chatListDb.setUserNo(userNo);
            chatListDb.setOrgId(orgId);
            chatListDb.setMsgFlag(msgflag);
            chatListDb.setConversationId(chatInfo.getConversationid());
            // The customer is the sender when the message came from the client app and the
            // receiver otherwise. For example, with fromuser 1001 and touser 2002, appflag
            // "client" gives customer 1001, and appflag "org" gives 2002.
            if (TextUtils.equals("client", chatInfo.getAppflag())) {
                chatListDb.setCustomerNo(chatInfo.getFromuser());
            } else {
                chatListDb.setCustomerNo(chatInfo.getTouser());
            }
            // Nickname and portrait are left empty here; the 300409 reply fills them in by
            // msgflag.
            chatListDb.setLastMessage(chatInfo.getMsg());
            chatListDb.setLastMessageType(chatInfo.getMsgtype());
            chatListDb.setLastMessageDate(chatInfo.getSendtime());
            chatListDb.setTop(0);
            long openConversationId = SharedPrefsUtil.getLong(MyApplication.mContext, "openConversationId", 0);
            // The unread count is copied only when this conversation is not the one stored as open
            // (default 0); for the open one it stays at the row's default.
            if (openConversationId != conversationid) {
                LogUtil.isE("未读数量是：" + chatInfo.getUnreadcount());
                chatListDb.setUnreadCount(chatInfo.getUnreadcount());
            }
            chatListDb.save();
        }
    }

    /**
     * 获取聊天列表
     */
    private void requestChatList() {
        // Builds the chat-list request; its reply comes back as submsgcode 300406 and is handled
        // by loadChatList.
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        Map<String, Object> orgMap = new HashMap<>();
        Map<String, Object> dataOrg = new HashMap<>();
        LogUtil.isE("当前机构的id是：" + orgId);
        // The org id goes inside data, while the user fields sit at the top level.
        dataOrg.put("orgid", orgId);
        orgMap.put("msgcode", 3004);
        orgMap.put("submsgcode", 300406);
        orgMap.put("appflag", "org");
        orgMap.put("userid", studentId);
        orgMap.put("userno", userNo);
        orgMap.put("usertoken", token);
        // msgflag is a fresh random UUID, which Gson writes in its string form; no stored row uses
        // this flag.
        orgMap.put("msgflag", UUID.randomUUID());
        orgMap.put("data", dataOrg);

        String orgStringData = mGson.toJson(orgMap);
        // The listener only logs whether the write succeeded; a failed send is not retried.
        nettyTcpClient.sendMessage(orgStringData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture ft) throws Exception {
                if (ft.isSuccess()) {
                    LogUtil.isE("发送聊天列表成功");
                } else {
                    LogUtil.isE("发送聊天列表失败");
                }
            }
        });
    }

    /**
     * 加载聊天列表数据
     * @param receiveData
     */
    private void loadChatList(String receiveData) {
        LogUtil.isE("获取会话列表的数据是：" + receiveData);
        if (mGson == null) {
            mGson = new com.google.gson.Gson();
        }
        // unreadTotal sums the unread counts of every conversation in the reply.
        int unreadTotal = 0;
        ChatList chatList = mGson.fromJson(receiveData, ChatList.class);
        ArrayList<ChatList.ChatListInfo> chatListData = chatList.getData();

        // The list is replaced, not merged: all rows for this userNo and orgId are deleted and
        // conversationIds is emptied before the reply's entries are inserted, so a null or empty
        // data list leaves no rows and a count of "0".
        LitePal.deleteAll(ChatListDb.class, "userNo=? and orgId=?", String.valueOf(userNo), orgId);
        conversationIds.clear();
        if (chatListData != null && chatListData.size() > 0) {
            for (ChatList.ChatListInfo chatListInfo : chatListData) {
                // For example, two conversations with 2 and 3 unread produce a count event of "5".
                unreadTotal = unreadTotal + chatListInfo.getUnreadcount();
                conversationIds.add(Long.valueOf(chatListInfo.getConversationid()));
                ChatListDb chatListDb = new ChatListDb();
                chatListDb.setUserNo(userNo);
                chatListDb.setOrgId(orgId);
                chatListDb.setCustomerPortrait(chatListInfo.getPortraitaddress());
                chatListDb.setCustomerNickname(chatListInfo.getNickname());
                chatListDb.setLastMessageDate(chatListInfo.getSendtime());
                chatListDb.setConversationId(chatListInfo.getConversationid());
                chatListDb.setClientId(chatListInfo.getClientid());
                chatListDb.setCustomerNo(chatListInfo.getClient());
                chatListDb.setTop(chatListInfo.getTop());
                chatListDb.setUnreadCount(chatListInfo.getUnreadcount());
                chatListDb.setLastMessage(chatListInfo.getMsg());
                chatListDb.setLastMessageType(chatListInfo.getMsgtype());
                chatListDb.save();
            }
        }
        // chatListOk is posted after all rows are saved, followed by the count event with the
        // total.
        EventBus.getDefault().post(new MessageEvent("chatListOk", "chatListOk", "chatListInit"));
        EventBus.getDefault().post(new MessageEvent("count", "count", "" + unreadTotal));
    }

    /**
     * 对聊天消息进行解析和分析
     * @param receiveData
     */
    private void handleIncomingChat(String receiveData) {
        ChatMessage chatMessage = mGson.fromJson(receiveData, ChatMessage.class);
        currentChat = chatMessage.getData();
        long conversationid = currentChat.getConversationid();
        long fromuser = currentChat.getFromuser();
        long touser = currentChat.getTouser();

        // 收到服务对象发回的消息
        if (!conversationIds.contains(conversationid) && TextUtils.equals("client", currentChat.getAppflag())) {
            // A conversation not yet listed that comes from the client side is stored as a new
            // row, and the sender's nickname and portrait are requested under a fresh msgflag
            // shared by the row and the request.
            LogUtil.isE("TAG=org");
            String msgflag = UUID.randomUUID().toString();
            saveChatListItem(currentChat, msgflag);
            requestCustomerInfo(fromuser, msgflag);
        }
        // 收到机构端发出的、尚不在会话列表中的消息
        else if (!conversationIds.contains(conversationid) && TextUtils.equals("org", currentChat.getAppflag())) {
            // A conversation not yet listed that was sent from the org side is stored the same
            // way, but the customer looked up is the receiver.
            LogUtil.isE("TAG=client");
            String msgflag = UUID.randomUUID().toString();
            saveChatListItem(currentChat, msgflag);
            // 根据msgflag和user_no去请求客户的昵称和头像信息
            requestCustomerInfo(touser, msgflag);
        }
        else {
            // Everything else, meaning conversations already listed or an appflag other than
            // "client" or "org", updates every stored row whose conversationId matches with the
            // latest message, type, time and unread count.
            LogUtil.isE("TAG=else");
            ChatListDb chatListDb = new ChatListDb();
            long openConversationId = SharedPrefsUtil.getLong(MyApplication.mContext, "openConversationId", 0);
            if (openConversationId != conversationid) {
                chatListDb.setUnreadCount(currentChat.getUnreadcount());
            } else {
                chatListDb.setToDefault("unreadCount");
            }
            chatListDb.setUnreadCount(currentChat.getUnreadcount());
            chatListDb.setLastMessage(currentChat.getMsg());
            chatListDb.setLastMessageType(currentChat.getMsgtype());
            chatListDb.setLastMessageDate(currentChat.getSendtime());
            chatListDb.updateAll("conversationId=?", String.valueOf(currentChat.getConversationid()));
            EventBus.getDefault().post(new MessageEvent("updateChatList", "updateChatList", "update"));
        }
        // A count event is posted for every chat notification, whichever branch ran.
        EventBus.getDefault().post(new MessageEvent("count", "count", "0"));
    }

    /**
     * 发送消息获取用户的昵称和头像
     * @param customerNo
     */
    private void requestCustomerInfo(long customerNo, String msgflag) {
        // Builds the customer-info request. The msgflag passed in must be the one saved with the
        // list row, because the 300409 branch updates rows by the msgflag in the reply.
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        Map<String, Object> customerMap = new HashMap<>();
        Map<String, Object> dataCustomer = new HashMap<>();
        // The customer number goes inside data, while the top-level userno is the logged-in user.
        dataCustomer.put("userno", customerNo);
        customerMap.put("msgcode", 3004);
        customerMap.put("submsgcode", 300409);
        customerMap.put("appflag", "org");
        customerMap.put("userid", studentId);
        customerMap.put("userno", userNo);
        customerMap.put("usertoken", token);
        customerMap.put("msgflag", msgflag);
        customerMap.put("data", dataCustomer);

        String customerStringData = mGson.toJson(customerMap);
        nettyTcpClient.sendMessage(customerStringData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture ft) throws Exception {
                if (ft.isSuccess()) {
                    userInfoRequested = true;
                    LogUtil.isE("获取用户信息的请求发送成功");
                } else {
                    LogUtil.isE("获取用户信息的请求发送失败");
                }
            }
        });
    }

    /**
     * 请求推送消息未读数量
     */
    private void requestPushUnreadAmount() {
        // Requests the push unread count; the reply, submsgcode 300682, is handled in
        // dispatchMessage, where the count, type and time are stored.
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        Map<String, Object> pushMap = new HashMap<>();
        pushMap.put("msgcode", 3006);
        pushMap.put("submsgcode", 300682);
        pushMap.put("appflag", "org");
        // Unlike the chat-list request, orgid is put at the top level and no data block is sent.
        pushMap.put("orgid", orgId);
        pushMap.put("userid", studentId);
        pushMap.put("userno", userNo);
        pushMap.put("usertoken", token);
        pushMap.put("msgflag", UUID.randomUUID().toString());

        String jsonData = mGson.toJson(pushMap);
        nettyTcpClient.sendMessage(jsonData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture ft) throws Exception {
                if (ft.isSuccess()) {
                    LogUtil.isE("获取推送消息未读数量的请求发送成功");
                } else {
                    LogUtil.isE("获取推送消息未读数量的请求发送失败");
                }
            }
        });
    }

    /**
     * 请求团队消息未读数量
     */
    private void requestTeamUnreadAmount() {
        // Same request shape as requestPushUnreadAmount but with submsgcode 300690, whose reply
        // updates the team keys.
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);
        Map<String, Object> pushMap = new HashMap<>();
        pushMap.put("msgcode", 3006);
        pushMap.put("submsgcode", 300690);
        pushMap.put("appflag", "org");
        pushMap.put("orgid", orgId);
        pushMap.put("userid", studentId);
        pushMap.put("userno", userNo);
        pushMap.put("usertoken", token);
        pushMap.put("msgflag", UUID.randomUUID().toString());

        String jsonData = mGson.toJson(pushMap);
        // As with the other sends, the listener only logs the outcome.
        nettyTcpClient.sendMessage(jsonData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture ft) throws Exception {
                if (ft.isSuccess()) {
                    LogUtil.isE("获取推送团队消息未读数量的请求发送成功");
                } else {
                    LogUtil.isE("获取推送团队消息未读数量的请求发送失败");
                }
            }
        });
    }
}
