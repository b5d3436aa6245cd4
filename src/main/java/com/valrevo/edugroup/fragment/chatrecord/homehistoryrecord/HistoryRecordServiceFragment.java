/*
 * Shows the current organisation's service staff as an alphabetised list with a letter side bar,
 * filled from the reply to a request sent over a Netty TCP channel. Each onStart reads the org id,
 * user number, token and student id from shared preferences and registers for EventBus events.
 * When the network check passes it opens the channel and sends the list request; otherwise it
 * shows the no-network image, and tapping that image reruns onStart. The reply arrives on the main
 * thread as a MessageEvent tagged serviceList, and onGetMessage sorts the entries, records each
 * header letter's first index and refreshes the adapter. The adapter reads the fragment's
 * serviceInfos field directly, and onStop unregisters from EventBus so replies are not delivered
 * while the fragment is stopped.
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
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.service.servicemanager.ServiceManager;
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

public class HistoryRecordServiceFragment extends BaseFragment {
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

    private LinearLayoutManager layoutManager;
    private ArrayList<ServiceManager.ServiceInfo> serviceInfos;
    private CustomerManagerAdapter adapter;
    /**
     * Maps each header letter to the index of its first entry in the sorted serviceInfos, and is
     * rebuilt from scratch on every reply that carries a list.
     */
    private ArrayMap<String, Integer> headerIndexMap;
    private String currentOrgId, token, studentId;
    /**
     * Holds 0 when no user number is stored.
     */
    private long userNo;
    /**
     * The socket helper is created once and kept across restarts, while tcpChannel is replaced on
     * each onStart that finds a network.
     */
    private TcpSocket tcpSocket;
    private NettyClient tcpChannel;

    @Override
    protected View createView() {
        // The view is inflated without a parent and then bound, so the @BindView fields are set
        // before onStart uses them.
        View view = View.inflate(context, R.layout.fragment_history_record_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty because the list is requested from onStart instead, so it is fetched again each
     * time the fragment starts.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Preferences are reread on every start so a changed organisation or login is picked up;
        // missing strings become null and a missing user number becomes 0.
        currentOrgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
        userNo = SharedPrefsUtil.getLong(context, "userno", 0);
        token = SharedPrefsUtil.getString(context, "token", null);
        studentId = SharedPrefsUtil.getString(context, "studentId", null);
        // The guard is needed because onStart is also called from the no-network click while the
        // fragment may already be registered, and EventBus throws on a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new layout manager is made on each start. The side bar listener reads this field when
        // touched, so it always scrolls the current manager.
        layoutManager = new LinearLayoutManager(context);
        rv_customer.setLayoutManager(layoutManager);
        //有网络时发送获取客服列表的请求，否则显示无网络的视图
        if (CommonUtil.isNetWifiConnect(context)) {
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            // The channel must exist before requestServiceList, which sends on it straight away.
            tcpChannel = tcpSocket.initTcpSocket();
            // The gray loading cover stays up until onGetMessage hides it when the reply arrives.
            rl_loading_gray.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
            rv_customer.setVisibility(View.VISIBLE);
            requestServiceList();
        } else {
            rv_customer.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        // This is the retry path: the tap calls onStart directly, which reruns the preference
        // reads and the network check without any lifecycle change.
        iv_no_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无网络情况再次点击进行一次网络判断
                HistoryRecordServiceFragment.this.onStart();
            }
        });
    }

    //接受服务端返回的服务数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Events with any other tag are ignored, so other senders can post the same event type.
        if (TextUtils.equals("serviceList", event.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            String jsonData = event.getMessage();
            LogUtil.isE("获取客服管理列表的数据是：" + jsonData);
            ServiceManager serviceManager = JsonUtil.fromJson(jsonData, ServiceManager.class);
            serviceInfos = serviceManager.getData();
            // A null data list gets the same empty-state views as an empty one, but serviceInfos
            // stays null, so getItemCount returns 0.
            if (serviceInfos!=null){
                if (serviceInfos.size() > 0) {
                    pbs_letter.setVisibility(View.VISIBLE);
                    iv_no_record.setVisibility(View.GONE);
                } else {
                    pbs_letter.setVisibility(View.GONE);
                    iv_no_record.setVisibility(View.VISIBLE);
                }
                //首先进行数据的排序
                Collections.sort(serviceInfos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        ServiceManager.ServiceInfo info1 = (ServiceManager.ServiceInfo) o1;
                        ServiceManager.ServiceInfo info2 = (ServiceManager.ServiceInfo) o2;
                        // String.compareTo compares UTF-16 code units, so uppercase sorts before
                        // lowercase; for example, "Zhang" comes before "an".
                        return info1.getPinyin().compareTo(info2.getPinyin());
                    }
                });
                headerIndexMap = new ArrayMap<>();
                // Only the first occurrence of each letter is stored: sorted headers A, A, B give
                // A→0 and B→2.
                for (int i = 0; i < serviceInfos.size(); i++) {
                    if (!headerIndexMap.containsKey(serviceInfos.get(i).getHeaderWord())) {
                        headerIndexMap.put(serviceInfos.get(i).getHeaderWord(), i);
                    }
                }
                // The listener is set again on each reply. It calls through the adapter field,
                // which is assigned below in this same main-thread call before any touch can be
                // handled.
                pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(s), 0);
                    }
                });
                // The adapter is created once, and later replies only notify it, since it reads
                // serviceInfos from the fragment and holds no copy of its own.
                if (adapter == null) {
                    adapter = new CustomerManagerAdapter();
                    rv_customer.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }else {
                // Notifying here lets the list drop rows from an earlier reply, now that
                // getItemCount sees null.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pbs_letter.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
            }
        }
    }

    //用于发送并获取历史记录里面的客服列表
    private void requestServiceList() {
        // The request is a JSON object with a nested data map that holds the organisation id. The
        // message codes are fixed values, and the reply is matched in onGetMessage by event tag,
        // not by msgflag.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgid", currentOrgId);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300405);
        map.put("userid", studentId);
        map.put("appflag", "org");
        map.put("userno", userNo);
        map.put("usertoken", token);
        // Each request is tagged with a fresh random UUID.
        String flag = UUID.randomUUID().toString();
        map.put("msgflag", flag);
        map.put("data", dataMap);
        String jsonData = JsonUtil.toJson(map);
        // The listener fires when the write completes and only logs success or failure; the list
        // itself arrives later as an EventBus event.
        tcpChannel.sendMessage(jsonData, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture f) throws Exception {
                if (f.isSuccess()) {
                    LogUtil.isE("获取客服列表发送成功");
                } else {
                    LogUtil.isE("获取客服列表发送失败");
                }
            }
        });
    }

    /**
     * A single-row-type adapter over the fragment's serviceInfos and headerIndexMap.
     */
    public class CustomerManagerAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCustomerViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createCustomerViewHolder is the only place holders are made.
            bindCustomerViewHolder((CustomerManagerViewHolder) holder, position);
        }

        @NonNull
        public CustomerManagerViewHolder createCustomerViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only so the row's layout params are resolved.
            View view = LayoutInflater.from(context).inflate(R.layout.item_customer_manager, parent, false);
            CustomerManagerViewHolder viewHolder = new CustomerManagerViewHolder(view);
            return viewHolder;
        }

        public void bindCustomerViewHolder(@NonNull CustomerManagerViewHolder holder, int position) {
            final ServiceManager.ServiceInfo serviceInfo = serviceInfos.get(position);
            holder.tv_interaction.setText("互动号：" + serviceInfo.getInteractionnumber());
            // The same placeholder drawable is shown while the image loads and when loading fails.
            Glide.with(context).load(serviceInfo.getPortraitaddress())
                    .placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new)
                    .into(holder.civ_portrait);
            holder.tv_nickname.setText(serviceInfo.getNickname());
            holder.tv_letter.setText(serviceInfo.getHeaderWord());
            // The letter header shows only on the first row of each group: headers A, A, B show it
            // at positions 0 and 2 and hide it at 1. Both branches set visibility because recycled
            // rows keep their old state.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                ServiceManager.ServiceInfo earlierServiceInfo = serviceInfos.get(position - 1);
                if (TextUtils.equals(serviceInfo.getHeaderWord(), earlierServiceInfo.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // A new listener is set on every bind, so a click on a recycled row opens the entry
            // that row now shows.
            holder.rl_customer_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat screen receives the entry's interaction number as userNo, plus the
                    // fixed "org" flag, the nickname and the portrait address.
                    Intent intent = new Intent(context, PersonalChatMessageActivity.class);
                    //聊天界面传
                    intent.putExtra("userNo", serviceInfo.getInteractionnumber());
                    intent.putExtra("flag", "org");
                    intent.putExtra("userName", serviceInfo.getNickname());
                    intent.putExtra("photo", serviceInfo.getPortraitaddress());
                    //切换到聊天界面 跳转
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is zero until the first reply that carries data, and zero again after a
            // reply whose data list is null.
            return serviceInfos == null ? 0 : serviceInfos.size();
        }

        //获取某个字母第一次出现的位置
        public int getPositionForLetter(String letter) {
            // A letter missing from headerIndexMap gives -1. Otherwise the scan returns the first
            // index whose header equals the letter, which is the same index the map stores.
            int position = -1;
            if (headerIndexMap.containsKey(letter)) {
                for (int i = 0; i < serviceInfos.size(); i++) {
                    if (serviceInfos.get(i).getHeaderWord().equals(letter)) {
                        position = i;
                        break;
                    }
                }
            }
            return position;
        }

        /**
         * The holder's fields are filled by the generated binding when ButterKnife.bind runs in
         * the constructor.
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

            public CustomerManagerViewHolder(View containerView) {
                super(containerView);
                ButterKnife.bind(this, containerView);
            }
        }
    }

    @Override
    public void onStop() {
        // This pairs with the registration in onStart, so each start and stop cycle leaves at most
        // one registration in place.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
