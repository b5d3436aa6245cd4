/*
 * Lists an organization's service staff, fetched over a TCP channel and shown in an alphabetical
 * RecyclerView with a letter side bar. The "tag" extra picks one of two modes: "index" manages the
 * staff, and "change" hands the current conversation to another staff member. Requests go out
 * through tcpChannel, and every reply comes back as a MessageEvent on the main thread, where
 * onGetMessage switches on its tag. The sorted serviceInfos list and the headerPositions map are
 * shared state: the handler rebuilds them and the inner adapter reads them directly. A transfer
 * reply deletes the local conversation row, closes this screen and posts an event so the chat
 * screen closes as well.
 */
package com.valrevo.edugroup.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.service.servicemanager.ServiceManager;
import com.valrevo.edugroup.dialog.chat.ChangeServiceDialog;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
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
import org.litepal.LitePal;

/**
 * Handles clicks for the back button, the "manage" text and the no-network image.
 */
public class ServiceManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_service_manager)
    RecyclerView rv_service_manager;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.iv_no_record)
    TextView iv_no_record;

    /**
     * Stays null until initData takes the connected branch, and is then reused on later retries.
     */
    private TcpSocket tcpSocket;// TCP
    /**
     * The channel that every request is sent on; it is only set after a successful connectivity
     * check.
     */
    private NettyClient tcpChannel;
    private ServiceManagerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String studentId;
    private String orgId;
    private String token;
    /**
     * Replaced as a whole by each "serviceList" reply; the adapter reads this field directly, so
     * notifying the adapter is enough to show the new list.
     */
    private ArrayList<ServiceManager.ServiceInfo> serviceInfos;
    /**
     * Maps each header word to the index of its first row in the sorted list, for example headers
     * A, A, B give {A: 0, B: 2}.
     */
    private ArrayMap<String, Integer> headerPositions;
    private long userNo;
    /**
     * Either "index" or "change", and it decides the title, whether the manage popup is shown, and
     * what a row tap does.
     */
    private String sourceTag;
    /**
     * Reads 0 when the extra is absent; it is sent as conversationid and used as the key when
     * deleting the local chat row after a transfer.
     */
    private long conversationId;
    /**
     * In "change" mode, the list entry whose interactionnumber equals the signed-in userNo.
     */
    private ServiceManager.ServiceInfo currentService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_manager;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        sourceTag = intent.getStringExtra("tag");
        conversationId = intent.getLongExtra("conversationId", 0);
        // Defaults to 0 if nothing is stored. In change mode, the entry to remove is found by
        // matching this value.
        userNo = SharedPrefsUtil.getLong(this, "userno", 0);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        // If the tag matches neither mode, the title and the manage text are left as the layout
        // sets them.
        if (TextUtils.equals("index", sourceTag)) {
            tv_common_title.setText("客服管理");
            tv_complete.setVisibility(View.VISIBLE);
            tv_complete.setText("管理");
        } else if (TextUtils.equals("change", sourceTag)) {
            tv_common_title.setText("选择转接对象");
            tv_complete.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(this);
        rv_service_manager.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_no_net.setOnClickListener(this);
        // Only this branch builds the channel, shows the loading overlay, sends the list request
        // and registers for EventBus. Otherwise only the no-network image appears, and tapping it
        // runs initData again.
        if (CommonUtil.isNetWifiConnect(this)) {
            iv_no_net.setVisibility(View.GONE);
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            tcpChannel = tcpSocket.initTcpSocket();
            rl_loading_gray.setVisibility(View.VISIBLE);
            requestServiceList();
            // Registration lets onGetMessage receive the list reply and later transfer or reLogin
            // events.
            EventBus.getDefault().register(this);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
        }
    }

    // 获取客服管理列表
    private void requestServiceList() {
        // The request is a JSON envelope: header fields in totalMap and the request body nested
        // under "data". Each call gets a fresh random msgflag.
        Map<String, Object> totalMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgid", orgId);
        totalMap.put("msgcode", 3004);
        totalMap.put("submsgcode", 300405);
        totalMap.put("userid", SharedPrefsUtil.getString(this, "studentId", null));
        totalMap.put("appflag", "org");
        totalMap.put("userno", SharedPrefsUtil.getLong(this, "userno", 0));
        totalMap.put("usertoken", SharedPrefsUtil.getString(this, "token", null));
        totalMap.put("msgflag", UUID.randomUUID().toString());
        totalMap.put("data", dataMap);
        final String msgJson = mGson.toJson(totalMap);
        // The listener only logs whether the write succeeded. The loading overlay is hidden only
        // when a "serviceList" event arrives.
        tcpChannel.sendMessage(msgJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取客服列表发送成功");
                } else {
                    LogUtil.isE("获取客服列表发送失败");
                }

            }
        });
    }

    // EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Three tags are handled here; events with any other tag are ignored.
        if (TextUtils.equals("serviceList", event.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            String jsonMessage = event.getMessage();
            LogUtil.isE("获取客服管理列表的数据是：" + jsonMessage);
            ServiceManager serviceManager = mGson.fromJson(jsonMessage, ServiceManager.class);
            // A null data field goes to the else branch below, which shows the empty state.
            serviceInfos = serviceManager.getData();
            if (serviceInfos != null) {
                // In transfer mode, the signed-in user's own entry is taken out so it cannot be
                // picked as the target. If several entries match, the loop keeps the last one and
                // that one is removed.
                if (TextUtils.equals("change", sourceTag)) {
                    for (ServiceManager.ServiceInfo serviceInfo : serviceInfos) {
                        if (serviceInfo.getInteractionnumber() == userNo) {
                            currentService = serviceInfo;
                        }
                    }
                    serviceInfos.remove(currentService);
                }
                // An empty list still goes through the sort and the adapter update below, so any
                // old rows are cleared.
                if (serviceInfos.size() > 0) {
                    iv_no_record.setVisibility(View.GONE);
                    pbs_letter.setVisibility(View.VISIBLE);
                } else {
                    iv_no_record.setVisibility(View.VISIBLE);
                    pbs_letter.setVisibility(View.GONE);
                }
                // Orders rows by the compareTo of getPinyin. The header indexes built next refer
                // to this sorted order, so the sort must come first.
                Collections.sort(serviceInfos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                            ServiceManager.ServiceInfo info1 = (ServiceManager.ServiceInfo) o1;
                            ServiceManager.ServiceInfo info2 = (ServiceManager.ServiceInfo) o2;
                            return info1.getPinyin().compareTo(info2.getPinyin());
                    }
                });
                // Only the first index seen for each header word is kept, because later rows with
                // the same word are skipped by the containsKey check.
                headerPositions = new ArrayMap<>();
                for (int i = 0; i < serviceInfos.size(); i++) {
                    if (!headerPositions.containsKey(serviceInfos.get(i).getHeaderWord()))
                        headerPositions.put(serviceInfos.get(i).getHeaderWord(), i);
                }
                // Touching a letter scrolls so that the first row with that header sits at the top
                // (offset 0). The listener is set again on every reply.
                pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(s), 0);
                    }
                });
                // The first reply creates and attaches the adapter. Later replies only notify it,
                // because it reads serviceInfos itself.
                if (adapter == null) {
                    adapter = new ServiceManagerAdapter();
                    rv_service_manager.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With serviceInfos now null, getItemCount returns 0, so notifying clears any rows
                // shown before.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                iv_no_record.setVisibility(View.VISIBLE);
                pbs_letter.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("changeService", event.getTag())) {
            LogUtil.isE("转接客服的结果是：" + event.getMessage());
            // 删除此条会话
            LitePal.deleteAll(ChatListDb.class, "conversationId=?", String.valueOf(conversationId));
            ToastUtil.showToast(ServiceManagerActivity.this, "转接成功");
            finish();
            // Posted after finish so that the chat screen that opened this one can close itself
            // too.
            EventBus.getDefault().post(new MessageEvent("finishChatActivity", "finishChatActivity", "finishActivity"));
        } else if (TextUtils.equals("reLogin", event.getTag())) {
            // Sends the list request again over the existing tcpChannel.
            requestServiceList();
        }
    }

    // 转接客服
    private void transferService(ServiceManager.ServiceInfo serviceInfo) {
        // Builds a transfer request: transferoutcs is the signed-in userNo, transferincs is the
        // chosen entry's interactionnumber, and conversationid is the chat being handed over.
        // Unlike the list request, the header values come from the fields cached in initData. The
        // server's reply arrives as a "changeService" event.
        String msgFlag = UUID.randomUUID().toString();
        Map<String, Object> totalMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgid", orgId);
        dataMap.put("transferoutcs", userNo);
        dataMap.put("transferincs", serviceInfo.getInteractionnumber());
        dataMap.put("conversationid", conversationId);
        totalMap.put("msgcode", 3001);
        totalMap.put("submsgcode", 300106);
        totalMap.put("appflag", "org");
        totalMap.put("userid", studentId);
        totalMap.put("userno", userNo);
        totalMap.put("usertoken", token);
        totalMap.put("msgflag", msgFlag);
        totalMap.put("data", dataMap);
        final String msgJson = mGson.toJson(totalMap);
        tcpChannel.sendMessage(msgJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("转接客服的请求发送成功");
                } else {
                    LogUtil.isE("转接客服的请求发送失败");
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
            case R.id.tv_complete:
                showPopupMenu();
                break;
            case R.id.iv_no_net:
                // Retrying runs the whole setup again: title, listeners, connectivity check and
                // request.
                initData();
                break;
        }
    }

    // 弹出窗口：新增或删除客服
    private void showPopupMenu() {
        // The popup is focusable and touchable outside, so a tap outside it or the back key
        // dismisses it. The window is dimmed to 0.5 while it shows, and the dismiss listener
        // restores it to 1.0.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_service_mg, null, false);
        final PopupWindow popupWindow = new PopupWindow(this);
        TextView tv_service_add = popupView.findViewById(R.id.tv_service_add);
        TextView tv_service_delete = popupView.findViewById(R.id.tv_service_delete);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        int[] location = new int[2];
        tv_complete.getLocationOnScreen(location);
        // With TOP|RIGHT gravity, x = 10 is measured from the right edge, and y puts the popup
        // just under the manage text. For example, text at screen y 120 with height 48 gives y =
        // 168.
        popupWindow.showAtLocation(tv_complete, Gravity.TOP | Gravity.RIGHT, 10, location[1] + tv_complete.getHeight());
        tv_service_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceManagerActivity.this, AddServiceActivity.class);
                intent.putExtra("schoolId", orgId);
                // Adding and removing both use request code 100. onActivityResult reloads the list
                // for either one.
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
        tv_service_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceManagerActivity.this, RemoveServiceActivity.class);
                intent.putExtra("schoolId", orgId);
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
    }

    // 设置窗口背景的透明度
    public void setWindowAlpha(float f) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1.0
        // makes it opaque again.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded only after an OK result, and only if a channel was set up. Code 100
        // comes from the add and remove screens, and 200 from the detail screen.
        if (resultCode == Activity.RESULT_OK && tcpChannel != null) {
            switch (requestCode) {
                case 100:
                case 200:
                    requestServiceList();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner adapter that reads the activity's serviceInfos, headerPositions and sourceTag directly
     * instead of holding its own copy.
     */
    public class ServiceManagerAdapter extends RecyclerView.Adapter<ServiceManagerAdapter.ServiceManagerViewHolder> {

        @NonNull
        @Override
        public ServiceManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceManagerActivity.this).inflate(R.layout.item_service_manager, parent, false);
            return new ServiceManagerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceManagerViewHolder holder, int position) {
            // position indexes the current serviceInfos, which getItemCount sizes the list from.
            final ServiceManager.ServiceInfo serviceInfo = serviceInfos.get(position);
            String portraitUrl = serviceInfo.getPortraitaddress();
            // An empty URL sets the placeholder directly. A recycled holder would otherwise keep
            // the previous row's portrait.
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(ServiceManagerActivity.this)
                        .load(portraitUrl)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
            }
            holder.tv_nickname.setText(serviceInfo.getNickname());
            holder.tv_job.setText(serviceInfo.getRolename());
            holder.tv_letter.setText(serviceInfo.getHeaderWord());
            // The letter header shows on the first row and on any row whose header word differs
            // from the row before. For headers A, A, B it appears at positions 0 and 2.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                ServiceManager.ServiceInfo prevInfo = serviceInfos.get(position - 1);
                if (TextUtils.equals(serviceInfo.getHeaderWord(), prevInfo.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // In "index" mode a tap opens the detail screen with request code 200, so changes
            // there reload the list. In any other mode it asks for confirmation before sending the
            // transfer.
            holder.rl_service_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到不同的页面  客服管理-客服详情 聊天页面-客服转接
                    if (TextUtils.equals("index", sourceTag)) {
                        Intent intent = new Intent(ServiceManagerActivity.this, ServiceDetailActivity.class);
                        intent.putExtra("serviceInfo", serviceInfo);
                        startActivityForResult(intent, 200);
                    } else {
                        ChangeServiceDialog dialog = new ChangeServiceDialog(ServiceManagerActivity.this, R.style.NewDialog, serviceInfo.getNickname());
                        dialog.setListener(new ChangeServiceDialog.OnChangeServiceListener() {
                            @Override
                            public void onConfirm() {
                                transferService(serviceInfo);
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first reply and after a reply with null data.
            return serviceInfos == null ? 0 : serviceInfos.size();
        }

        // 获取某首字母的角标
        public int getPositionForLetter(String letter) {
            if (headerPositions.containsKey(letter)) {
                for (int i = 0; i < serviceInfos.size(); i++) {
                    if (serviceInfos.get(i).getHeaderWord().equals(letter)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * ButterKnife.bind fills the annotated fields from the item view when the holder is
         * created.
         */
        class ServiceManagerViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rl_service_manager)
            RelativeLayout rl_service_manager;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.iv_state_tag)
            ImageView iv_state_tag;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_state)
            TextView tv_state;
            @BindView(R.id.tv_job)
            TextView tv_job;

            public ServiceManagerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
