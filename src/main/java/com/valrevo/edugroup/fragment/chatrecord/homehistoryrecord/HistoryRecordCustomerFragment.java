/*
 * Shows the user's customers as an alphabetical list with a letter index bar, and opens a
 * one-to-one chat when a row is tapped. On start it reads the current org id, user number, token
 * and student id from shared preferences and registers with EventBus. If the network check passes,
 * it sends a customer-list request over the TCP client; otherwise it shows a no-network image that
 * retries when tapped. The reply arrives on the main thread as a MessageEvent tagged
 * "customerList". There the list is sorted by header letter, the first position of each letter is
 * recorded, and the list is handed to the adapter. The adapter reads the fragment's chatListInfos
 * and letterPositions directly, so both must be set before it is created.
 */
package com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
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
import com.valrevo.edugroup.activity.service.PersonalChatMessageActivity;
import com.valrevo.edugroup.bean.chat.chatlist.ChatList;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：主页历史聊天记录 - 客户
 */

public class HistoryRecordCustomerFragment extends BaseFragment {

    @BindView(R.id.rv_customer)
    RecyclerView rv_customer;

    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.iv_no_record)
    TextView iv_no_record;

    /**
     * Shared with the adapter and replaced on every "customerList" event. After the first event it
     * is never null, because a missing list is turned into an empty one.
     */
    private ArrayList<ChatList.ChatListInfo> chatListInfos;

    private LinearLayoutManager layoutManager;

    private CustomerManagerAdapter adapter;
    /**
     * Maps each header letter to the index of its first item in the sorted list. It is rebuilt on
     * every reply.
     */
    private ArrayMap<String, Integer> letterPositions;

    private String orgId;
    private String studentId;
    private long userNo;
    private String token;
    private NettyClient tcpClient;
    /**
     * Kept across starts so the same TcpSocket is reused. tcpClient is taken from it again each
     * time the network check passes.
     */
    private TcpSocket tcpSocket;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_history_record_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, so the next request uses the values stored at that moment.
        orgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(context, "userno", 0L);
        token = SharedPrefsUtil.getString(context, "token", null);
        studentId = SharedPrefsUtil.getString(context, "studentId", null);
        // The check is needed because onStart can run again from the retry click while this
        // fragment is still registered. The fragment unregisters in onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A new layout manager is created on each start. The side bar listener scrolls through
        // whichever one is current when a letter is touched.
        layoutManager = new LinearLayoutManager(context);
        rv_customer.setLayoutManager(layoutManager);

        if (CommonUtil.isNetWifiConnect(context)) {
            rv_customer.setVisibility(View.VISIBLE);
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            tcpClient = tcpSocket.initTcpSocket();
            // The loading overlay stays visible until a "customerList" event hides it. A failed
            // send only logs, so that path never hides the overlay.
            rl_loading_gray.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
            requestCustomerList();
        } else {
            rv_customer.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        // Tapping the no-network image reruns the whole start sequence. It checks the connection
        // again and sends the request if the check now passes.
        iv_no_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStart();
            }
        });
    }

    /**
     * Builds the request as nested maps serialised to JSON, with the header fields at the top
     * level and the org id under "data". A fresh random UUID in msgflag makes each request
     * distinct.
     */
    private void requestCustomerList() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map_data = new HashMap<>();
        map_data.put("orgid", orgId);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300407);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID());

        map.put("data", map_data);

        String jsonStr = JsonUtil.toJson(map);

        // The listener only logs whether the write succeeded. The customer list itself is handled
        // later, in customerData.
        tcpClient.sendMessage(jsonStr, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture f) throws Exception {
                if (f.isSuccess()) {
                    LogUtil.isE("发送客户列表成功");
                } else {
                    LogUtil.isE("发送客户列表失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerData(MessageEvent messageEvent) {
        // Events with any other tag are ignored and leave the loading overlay as it is.
        if (TextUtils.equals("customerList", messageEvent.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            String data = messageEvent.getMessage();
            LogUtil.isE("获取到的客户列表是：" + data);
            ChatList chatList = JsonUtil.fromJson(data, ChatList.class);
            chatListInfos = chatList.getData();
            if (chatListInfos != null) {
                if (chatListInfos.size() > 0) {
                    pbs_letter.setVisibility(View.VISIBLE);
                    iv_no_record.setVisibility(View.GONE);
                } else {
                    pbs_letter.setVisibility(View.GONE);
                    iv_no_record.setVisibility(View.VISIBLE);
                }
                // Sorting by header word groups customers by letter. Both the first-position map
                // and the row letter headers depend on this order.
                Collections.sort(chatListInfos, new Comparator<ChatList.ChatListInfo>() {
                    @Override
                    public int compare(ChatList.ChatListInfo o1, ChatList.ChatListInfo o2) {
                        return o1.getHeaderWord().compareTo(o2.getHeaderWord());
                    }
                });
                letterPositions = new ArrayMap<>();

                // first position of each header letter in the sorted list
                for (int i = 0; i < chatListInfos.size(); i++) {
                    // Only the first index of each letter is stored. For example, sorted headers
                    // A, A, B, D give A→0, B→2, D→3.
                    if (!letterPositions.containsKey(chatListInfos.get(i).getHeaderWord())) {
                        letterPositions.put(chatListInfos.get(i).getHeaderWord(), i);
                    }
                }
                pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // getLetterPosition returns -1 for a letter that has no customers. adapter
                        // and layoutManager are read when a letter is touched, not when the
                        // listener is set.
                        layoutManager.scrollToPositionWithOffset(adapter.getLetterPosition(s), 0);
                    }
                });
                // The adapter reads chatListInfos at bind time, so on later replies a notify is
                // enough to show the new list.
                if (adapter == null) {
                    adapter = new CustomerManagerAdapter();
                    rv_customer.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }else{
                // A null list becomes an empty one, so getItemCount stays valid for an existing
                // adapter. No adapter is created on this path.
                chatListInfos = new ArrayList<>();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                iv_no_record.setVisibility(View.VISIBLE);
                pbs_letter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public class CustomerManagerAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Depends on chatListInfos being non-null. The adapter is created only after a
            // non-null list has been stored.
            return chatListInfos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCustomerViewHolder((CustomerManagerViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCustomerViewHolder(parent, viewType);
        }

        @NonNull
        public CustomerManagerViewHolder createCustomerViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_manager, parent, false);
            CustomerManagerViewHolder viewHolder = new CustomerManagerViewHolder(itemView);
            return viewHolder;
        }

        /**
         * The header letter shows only on the first row of each letter group. For headers A, A, B,
         * the rows' letters are visible, gone, visible, and because the list is sorted each letter
         * appears once.
         */
        public void bindCustomerViewHolder(@NonNull final CustomerManagerViewHolder holder, final int position) {
            final ChatList.ChatListInfo chatListInfo = chatListInfos.get(position);
            holder.tv_interaction.setText("互动号：" + chatListInfo.getClient());
            Glide.with(context).load(chatListInfo.getPortraitaddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
            holder.tv_nickname.setText(chatListInfo.getNickname());
            holder.tv_letter.setText(chatListInfo.getHeaderWord());
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                ChatList.ChatListInfo chatListInfo0 = chatListInfos.get(position - 1);
                if (TextUtils.equals(chatListInfo.getHeaderWord(), chatListInfo0.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // The listener is set again on every bind, so a recycled row opens the chat for the
            // item it currently shows. The item's client number, nickname and portrait address are
            // passed as extras, along with the flag "client".
            holder.rl_customer_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalChatMessageActivity.class);
                    intent.putExtra("userNo",chatListInfo.getClient());
                    intent.putExtra("flag","client");
                    intent.putExtra("userName",chatListInfo.getNickname());
                    intent.putExtra("photo",chatListInfo.getPortraitaddress());
                    startActivity(intent);
                }
            });
        }

        /**
         * Checks the letter map first, then scans for the first item with a matching header, which
         * gives the same index the map holds. Returns -1 when no customer has that letter, for
         * example "C" when the headers are A, A, B, D.
         */
        public int getLetterPosition(String letter) {
            if (letterPositions.containsKey(letter)) {
                for (int i = 0; i < chatListInfos.size(); i++) {
                    if (chatListInfos.get(i).getHeaderWord().equals(letter)) {
                        return i;
                    }

                }
            }
            return -1;
        }

        /**
         * Holds one row's letter header, clickable container, portrait, nickname and interaction
         * number. The constructor fills these fields through the matching binding class.
         */
        class CustomerManagerViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rl_customer_manager)
            RelativeLayout rl_customer_manager;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_interaction)
            TextView tv_interaction;

            public CustomerManagerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
