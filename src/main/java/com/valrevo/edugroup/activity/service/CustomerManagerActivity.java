/*
 * Shows the current organisation's customer list, sorted by header word and grouped under letter
 * headings, with a side bar that jumps to a letter. initData reads the stored user identifiers,
 * registers with EventBus, opens a socket channel and sends the list request. The reply arrives
 * later as a MessageEvent tagged customerList. customerData parses and sorts it into
 * chatListInfos, builds headerIndexMap, and then creates or refreshes the adapter, which reads
 * both fields directly. When CommonUtil.isNetWifiConnect reports no connection, only the
 * no-network image is shown, and tapping it runs initData again.
 */
package com.valrevo.edugroup.activity.service;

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
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.chatlist.ChatList;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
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

public class CustomerManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_customer)
    RecyclerView rv_customer;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.iv_no_record)
    TextView iv_no_record;

    private CustomerManagerAdapter adapter;
    /**
     * This list is shared with the adapter. customerData replaces it on every reply, and the
     * adapter reads its size and items, so it is assigned before the adapter is first attached.
     */
    private ArrayList<ChatList.ChatListInfo> chatListInfos;
    /**
     * The channel comes from tcpSocket.initTcpSocket, and loadCustomerList sends through it. It is
     * set only on the connected path of initData.
     */
    private NettyClient channel;
    private TcpSocket tcpSocket;
    private String orgId;
    private long userNo;
    private String token;
    private String studentId;

    private LinearLayoutManager layoutManager;
    /**
     * Maps each header word to the index of its first row in the sorted list. positionForLetter
     * checks for a letter here before it scans.
     */
    private ArrayMap<String, Integer> headerIndexMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("客户维护");
        tv_complete.setVisibility(View.GONE);
        orgId = SharedPrefsUtil.getString(CustomerManagerActivity.this, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(CustomerManagerActivity.this, "userno", 0L);
        token = SharedPrefsUtil.getString(CustomerManagerActivity.this, "token", null);
        studentId = SharedPrefsUtil.getString(CustomerManagerActivity.this, "studentId", null);
        // The layout manager is kept in a field because the side bar listener scrolls through it.
        layoutManager = new LinearLayoutManager(this);
        rv_customer.setLayoutManager(layoutManager);

        if (CommonUtil.isNetWifiConnect(CustomerManagerActivity.this)) {
            //注册eventbus
            EventBus.getDefault().register(this);
            // An existing TcpSocket is reused when initData runs again after a retry tap.
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            // The channel must be set before loadCustomerList, which sends on it.
            channel = tcpSocket.initTcpSocket();
            iv_no_net.setVisibility(View.GONE);
            // The loading overlay stays visible until customerData receives the reply and hides
            // it.
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadCustomerList();
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // Listeners are set on both paths, so the no-network image works as a retry button.
        iv_common_back.setOnClickListener(this);
        iv_no_net.setOnClickListener(this);
    }

    /**
     * In POSTING mode this handler runs on whichever thread posts the event, so the view changes
     * below assume the poster is the main thread. Events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void customerData(MessageEvent event) {
        if (TextUtils.equals("customerList", event.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            String json = event.getMessage();
            LogUtil.isE("获取到的客户列表是：" + json);
            // Gson parses the whole reply as a ChatList. getData may return null, which leads to
            // the else branch.
            chatListInfos = mGson.fromJson(json, ChatList.class).getData();
            if (chatListInfos != null) {
                // An empty list shows the empty-state text and hides the side bar. It still goes
                // through sorting and adapter setup, so the visible list is cleared.
                if (chatListInfos.size() > 0) {
                    iv_no_record.setVisibility(View.GONE);
                    pbs_letter.setVisibility(View.VISIBLE);
                } else {
                    iv_no_record.setVisibility(View.VISIBLE);
                    pbs_letter.setVisibility(View.GONE);
                }
                // Sorts by header word in natural String order, so rows with the same header word
                // become contiguous. Both the headings in onBindViewHolder and the first-index map
                // depend on this.
                Collections.sort(chatListInfos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareHeaderWords((ChatList.ChatListInfo) o1, (ChatList.ChatListInfo) o2);
                    }

                    public int compareHeaderWords(ChatList.ChatListInfo chatListInfo1, ChatList.ChatListInfo chatListInfo2) {
                        return chatListInfo1.getHeaderWord().compareTo(chatListInfo2.getHeaderWord());
                    }
                });
                // A new map is built for each reply and keeps only the first index for each header
                // word. For sorted words A, A, B the map is {A=0, B=2}.
                headerIndexMap = new ArrayMap<>();
                for (int i = 0; i < chatListInfos.size(); i++) {
                    if (!headerIndexMap.containsKey(chatListInfos.get(i).getHeaderWord())) {
                        headerIndexMap.put(chatListInfos.get(i).getHeaderWord(), i);
                    }
                }

                // Touching a letter scrolls that letter's first row to the top. The listener is
                // set again on every reply.
                pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        layoutManager.scrollToPositionWithOffset(adapter.positionForLetter(s), 0);
                    }
                });

                // The first reply creates and attaches the adapter. Later replies only notify it,
                // because it already reads the new chatListInfos.
                if (adapter == null) {
                    adapter = new CustomerManagerAdapter();
                    rv_customer.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A reply without data shows the empty view and empties the list the adapter reads.
                chatListInfos = new ArrayList<>();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                iv_no_record.setVisibility(View.VISIBLE);
                pbs_letter.setVisibility(View.GONE);
            }
        }
    }

    //获取客户列表
    private void loadCustomerList() {
        // The request is a JSON object. The routing codes, the user's id, number and token sit at
        // the top level, and the org id is nested under data.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300407);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        // Each request gets a fresh random UUID as its msgflag.
        map.put("msgflag", UUID.randomUUID());
        map.put("data", data);
        final String paramData = mGson.toJson(map);
        // The listener only logs whether the send succeeded. The list itself comes back through
        // customerData.
        channel.sendMessage(paramData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture completedFuture) throws Exception {
                handleSendResult(completedFuture);
            }

            public void handleSendResult(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("发送客户列表成功");
                } else {
                    LogUtil.isE("发送客户列表失败");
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
            case R.id.iv_no_net:
                // A retry repeats the whole setup, including the preference reads and the
                // connection check.
                initData();
                break;
        }
    }

    /**
     * The adapter holds no data of its own. It reads the activity's chatListInfos and
     * headerIndexMap, so both must be replaced before it is notified.
     */
    public class CustomerManagerAdapter extends RecyclerView.Adapter<CustomerManagerAdapter.CustomerManagerViewHolder> {
        @Override
        @NonNull
        public CustomerManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(CustomerManagerActivity.this);
            View view = inflater.inflate(R.layout.item_customer_manager, parent, false);
            return new CustomerManagerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CustomerManagerViewHolder holder, int position) {
            final ChatList.ChatListInfo info = chatListInfos.get(position);
            holder.tv_interaction.setText("互动号：" + info.getClient());
            // The placeholder image is shown while loading and also when loading fails.
            Glide.with(CustomerManagerActivity.this).load(info.getPortraitaddress()).
                    placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
            holder.tv_nickname.setText(info.getNickname());
            holder.tv_letter.setText(info.getHeaderWord());
            // A heading appears on the first row and wherever the header word differs from the row
            // above. With A, A, B, rows 0 and 2 show a heading and row 1 hides it. Both
            // visibilities are set explicitly because holders are recycled.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                ChatList.ChatListInfo lastInfo = chatListInfos.get(position - 1);
                if (TextUtils.equals(info.getHeaderWord(), lastInfo.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }

            // Opens CustomerDetailActivity for this row's customer. It passes the client, client
            // id and conversation id, plus a tag that names this screen as the caller.
            holder.rl_customer_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerManagerActivity.this, CustomerDetailActivity.class);
                    intent.putExtra("customerNo", info.getClient());
                    intent.putExtra("clientId", info.getClientid());
                    intent.putExtra("tag", "customerManager");
                    intent.putExtra("conversationid", info.getConversationid());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatListInfos.size();
        }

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

        /**
         * Returns the first row whose header word equals the letter, or -1 when no row has it. For
         * A, A, B, B it returns 2 for B and -1 for C. Checking the map first skips the scan for
         * letters that are absent.
         */
        public int positionForLetter(String letter) {
            if (headerIndexMap.containsKey(letter)) {
                for (int i = 0; i < chatListInfos.size(); i++) {
                    if (chatListInfos.get(i).getHeaderWord().equals(letter)) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from EventBus stops customerData from receiving events after the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
