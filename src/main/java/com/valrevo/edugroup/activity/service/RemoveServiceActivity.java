/*
 * Lists the people returned for the organisation whose id comes in the intent extra "schoolId",
 * lets the user tick rows, and sends their removal over the TCP socket. initData opens the socket,
 * registers with EventBus and sends the list request. The reply arrives in onUpdateServiceList,
 * which fills serviceList and calls showServiceList to sort, index and render it. The adapter
 * reads the shared serviceList and flips each entry's select flag, and deleteSelectedServices
 * later collects those flags into an id string. The delete reply is matched by the requestTag sent
 * with it; then the screen finishes with RESULT_OK.
 */
package com.valrevo.edugroup.activity.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.service.addorremoveservice.AddOrRemoveService;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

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
 * 删除客服
 */
public class RemoveServiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_add_or_remove_service)
    RecyclerView rv_add_or_remove_service;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    private String schoolId;
    /**
     * Is 0 when the preference is absent. It is sent as userno and compared with each row's
     * interaction number to find the current user's own row.
     */
    private long userNo;
    /**
     * Sent as the userid of every request.
     */
    private String studentId;
    private String token;
    /**
     * Role code of the current user. onBindViewHolder compares it with "xitongguanliyuan" and
     * "guanliyuan" to decide which rows can be ticked.
     */
    private String jobCode;
    /**
     * Used together with a row's interaction number to pick the local ChatListDb rows that are
     * deleted after a successful removal.
     */
    private String currentOrgId;

    private NettyClient nettyClient;
    private TcpSocket tcpSocket;
    private RemoveServiceAdapter adapter;
    /**
     * Replaced whole by each list reply and sorted in place by showServiceList. It is shared with
     * the adapter, whose click handler flips each entry's select flag.
     */
    private ArrayList<AddOrRemoveService.ServiceInfo> serviceList;
    private ArrayList<AddOrRemoveService.ServiceInfo> selectableServices = new ArrayList<>();
    /**
     * UUID sent as the msgflag of the delete request. Only an event whose tag equals it is handled
     * as the delete reply. It stays null until a delete is sent.
     */
    private String requestTag;
    /**
     * Maps each header word to the index of its first entry in the sorted list. It is rebuilt on
     * every showServiceList call.
     */
    private ArrayMap<String, Integer> headerWordPositions;
    private LinearLayoutManager layoutManager;
    private String selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_service;
    }

    @Override
    protected void initData() {
        schoolId = getIntent().getStringExtra("schoolId");
        userNo = SharedPrefsUtil.getLong(this, "userno", 0);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        jobCode = SharedPrefsUtil.getString(this, "jobCode", null);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);

        tv_common_title.setText("删除客服");
        layoutManager = new LinearLayoutManager(this);
        rv_add_or_remove_service.setLayoutManager(layoutManager);

        // 监听
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        // 隐藏右侧字母栏
        pbs_letter.setVisibility(View.GONE);

        // Cleared here because the retry button in onClick calls initData again.
        selectableServices.clear();
        // Without a connection only the retry panel is shown. No socket is opened and no request
        // is sent, so the list stays empty until a retry gets through.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // 连接TCP
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            nettyClient = tcpSocket.initTcpSocket();
            // Registration comes before the request so that the reply event has a subscriber.
            // Every later reply reaches onUpdateServiceList only through this registration.
            EventBus.getDefault().register(this);
            // 获取可删除的客服人员列表
            rl_loading_gray.setVisibility(View.VISIBLE);
            requestDeletableStaff();
        }

    }

    /**
     * 获取可删除的客服人员列表
     */
    private void requestDeletableStaff() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map2 = new HashMap<>();
        map2.put("orgid", schoolId);
        // The orgid inside data comes from the intent extra. The caller's number, token and id go
        // at the top level, with a fresh UUID as msgflag. The reply is not matched against this
        // flag; it is handled under the fixed tag "removeServiceList".
        map.put("msgcode", 3004);
        map.put("submsgcode", 300412);
        map.put("appflag", "org");
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("userid", studentId);
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", map2);
        String json = mGson.toJson(map);
        // The listener only logs whether the write succeeded. The server's answer comes
        // separately, as an EventBus event.
        nettyClient.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("获取可删除员工的请求发送成功");
                } else {
                    LogUtil.isE("获取可删除员工的请求发送失败");
                }
            }
        });
    }

    /**
     * 显示客服列表
     */
    private void showServiceList() {
        // A null or empty reply hides the complete button and the side bar and shows the empty
        // notice. The adapter is left as it is.
        if (serviceList != null && serviceList.size() > 0) {
            tv_no_record.setVisibility(View.GONE);
            pbs_letter.setVisibility(View.VISIBLE);
            headerWordPositions = new ArrayMap<>();
            // 排序
            Collections.sort(serviceList, new Comparator<AddOrRemoveService.ServiceInfo>() {
                @Override
                public int compare(AddOrRemoveService.ServiceInfo o1, AddOrRemoveService.ServiceInfo o2) {
                    return compareByPinyin(o1, o2);
                }

                public int compareByPinyin(AddOrRemoveService.ServiceInfo value1,
                    AddOrRemoveService.ServiceInfo value2) {
                    return value1.getPinyin().compareTo(value2.getPinyin());
                }
            });

            // Keeps only the first index of each header word: header words A, B, B, D give {A=0,
            // B=1, D=3}. This relies on rows with the same header word sitting next to each other
            // after the sort.
            for (int i = 0; i < serviceList.size(); i++) {
                if (!headerWordPositions.containsKey(serviceList.get(i).getHeaderWord())) {
                    headerWordPositions.put(serviceList.get(i).getHeaderWord(), i);
                }
            }
            pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Scrolls so that the first row of the touched letter sits at the top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(s), 0);
                }
            });
            // 渲染列表
            if (adapter == null) {
                adapter = new RemoveServiceAdapter();
                rv_add_or_remove_service.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            tv_complete.setVisibility(View.GONE);
            tv_no_record.setVisibility(View.VISIBLE);
            pbs_letter.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateServiceList(MessageEvent event) {
        // Two kinds of event are handled: the delete reply, matched by requestTag, and the list
        // reply, under a fixed tag. Any other tag is ignored.
        if (TextUtils.equals(requestTag, event.getTag())) {
            BaseChatGetData baseChatGetData = mGson.fromJson(event.getMessage(), BaseChatGetData.class);
            int state = baseChatGetData.getState();
            // States 0, 1 and 2 each pick a different toast. Only state 1 also deletes local chat
            // rows.
            if (state == 0) {
                ToastUtil.showToast(this, "删除失败");
            } else if (state == 1) {
                ToastUtil.showToast(this, "删除成功");
                // For each ticked entry, local chat rows are deleted whose userNo equals the
                // entry's interaction number and whose orgId is the current organisation.
                for (AddOrRemoveService.ServiceInfo serviceInfo : serviceList) {
                    if (serviceInfo.isSelect()) {
                        // 删除该条聊天记录
                        LitePal.deleteAll(
                            ChatListDb.class, "userNo=? and orgId=?", String.valueOf(serviceInfo.getInteractionNumber()),
                            currentOrgId);
                    }
                }
            } else if (state == 2) {
                ToastUtil.showToast(this, "部分删除成功");
            }
            // Reached for every delete reply, including failure and unknown states, so the caller
            // always gets RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else if (TextUtils.equals("removeServiceList", event.getTag())) {
            LogUtil.isE("可删除客服的列表是：" + event.getMessage());
            rl_loading_gray.setVisibility(View.GONE);
            // The list reply replaces serviceList with the parsed data, which may be null or
            // empty; showServiceList handles both cases.
            AddOrRemoveService addOrRemoveService = mGson.fromJson(event.getMessage(), AddOrRemoveService.class);
            serviceList = addOrRemoveService.getData();
            showServiceList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // 删除选中的员工
                if (!CommonUtil.isNetWifiConnect(this)) {
                    ToastUtil.showToast(this, "请检查网络");
                    return;
                }
                // A non-empty list is only a precondition. deleteSelectedServices still checks
                // that at least one row is ticked.
                if (serviceList != null && serviceList.size() > 0) {
                    deleteSelectedServices();
                } else {
                    ToastUtil.showToast(this, "请选择删除的客服");
                }
                break;
            case R.id.btn_get_net_again:
                // Retry reruns the whole setup, including socket creation, EventBus registration
                // and the list request.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * 删除选中的客服
     */
    private void deleteSelectedServices() {
        // Joins the ids of ticked entries with commas, in list order: ticked ids "7" and "9" give
        // "7,9". Starting from the empty string lets the first id go in without a leading comma.
        selectedIds = "";
        for (AddOrRemoveService.ServiceInfo serviceInfo : serviceList) {
            if (serviceInfo.isSelect()) {
                if (TextUtils.isEmpty(selectedIds)) {
                    selectedIds = serviceInfo.getId();
                } else {
                    selectedIds = selectedIds + "," + serviceInfo.getId();
                }
            }
        }
        if (!TextUtils.isEmpty(selectedIds)) {
            // Each delete request gets a fresh tag, so only the reply to the latest delete is
            // acted on.
            requestTag = UUID.randomUUID().toString();
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> map2 = new HashMap<>();
            map2.put("memberids", selectedIds);
            map2.put("receivemessages", 2);
            map.put("msgcode", 3004);
            map.put("submsgcode", 300404);
            map.put("appflag", "org");
            map.put("userid", studentId);
            map.put("userno", userNo);
            map.put("usertoken", token);
            map.put("msgflag", requestTag);
            map.put("data", map2);
            String json = mGson.toJson(map);
            // 只记录请求数据部分，不记录令牌
            LogUtil.isE("删除客服的json串是：" + mGson.toJson(map2));
            // Success here only means the message was written. The outcome arrives later as the
            // event matched by requestTag.
            nettyClient.sendMessage(json, new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    handleSendResult(future);
                }

                public void handleSendResult(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        LogUtil.isE("删除客服的请求发送成功");
                    } else {
                        LogUtil.isE("删除客服的请求发送失败");
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "请选择删除的客服");
        }
    }

    /**
     * 移除教职员工列表适配器
     */
    public class RemoveServiceAdapter extends RecyclerView.Adapter<RemoveServiceAdapter.RemoveServiceViewHolder> {

        @NonNull
        @Override
        public RemoveServiceAdapter.RemoveServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the add_student_list_item layout. Passing parent with attachToRoot false
            // gives the row its layout params without adding it to the parent.
            View view = LayoutInflater.from(RemoveServiceActivity.this).inflate(
                R.layout.add_student_list_item, parent, false);
            return new RemoveServiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RemoveServiceAdapter.RemoveServiceViewHolder holder, int position) {
            // The item is final so that the click listener below toggles exactly this entry.
            final AddOrRemoveService.ServiceInfo serviceInfo = serviceList.get(position);
            // Compared with userNo further down to let a "guanliyuan" user tick only their own
            // "guanliyuan" row.
            long userno = serviceInfo.getInteractionNumber();
            // 加载头像
            if (!TextUtils.isEmpty(serviceInfo.getPortraitAddress())) {
                // 有头像
                Glide.with(getApplicationContext()).load(serviceInfo.getPortraitAddress()).placeholder(R.mipmap.zhanweifu_new).error(
                    R.mipmap.zhanweifu_new).into(holder.civ_portrait);
            } else {
                // 没有头像，显示占位图
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
            }
            // 显示用户昵称
            if (!TextUtils.isEmpty(serviceInfo.getNickName())) {
                // Falls back to the real name when the nickname is empty.
                holder.tv_student_name.setText(serviceInfo.getNickName());
            } else {
                holder.tv_student_name.setText(serviceInfo.getRealName());
            }
            // 显示字母排序
            holder.tv_letter.setText(serviceInfo.getHeaderWord());
            // The letter header shows on the first row and wherever the header word differs from
            // the previous row. For example, A, B, B shows headers on rows 0 and 1 only.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                AddOrRemoveService.ServiceInfo serviceInfo2 = serviceList.get(position - 1);
                if (TextUtils.equals(serviceInfo.getHeaderWord(), serviceInfo2.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    // 两个字母不相同，显示该字母
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // 显示角色信息
            String rolecode = null;
            // Only the first role is shown and used by the rules below. With no roles, rolecode
            // stays null and matches neither protected code.
            ArrayList<AddOrRemoveService.RoleInfo> roleVoList = serviceInfo.getRoleVoList();
            if (roleVoList != null && roleVoList.size() > 0) {
                holder.tv_student_number.setText(roleVoList.get(0).getRoleName());
                rolecode = roleVoList.get(0).getCode();
            } else {
                holder.tv_student_number.setText("");
            }
            // 系统管理员和客服不可移除
            if (TextUtils.equals("xitongguanliyuan", rolecode)) {
                // Protected rows hide the tick, dim the portrait, grey the name and disable the
                // row, so its click listener does not fire.
                holder.iv_xuanze.setVisibility(View.INVISIBLE);
                holder.civ_portrait.setAlpha(0.6f);
                holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                holder.rl_staff_item.setEnabled(false);
            } else if (TextUtils.equals("kefu", rolecode)) {
                holder.iv_xuanze.setVisibility(View.INVISIBLE);
                holder.civ_portrait.setAlpha(0.6f);
                holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                holder.rl_staff_item.setEnabled(false);
            } else {
                // 按当前用户的职务决定是否可选
                if (TextUtils.equals("xitongguanliyuan", jobCode)) {
                    holder.iv_xuanze.setVisibility(View.VISIBLE);
                    holder.civ_portrait.setAlpha(1.0f);
                    holder.rl_staff_item.setEnabled(true);
                    selectableServices.add(serviceInfo);
                    holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                } else if (TextUtils.equals("guanliyuan", jobCode)) {
                    // 当前用户是管理员
                    if (TextUtils.equals("xitongguanliyuan", rolecode)) {
                        holder.iv_xuanze.setVisibility(View.INVISIBLE);
                        holder.civ_portrait.setAlpha(0.6f);
                        holder.rl_staff_item.setEnabled(false);
                        holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                    } else if (TextUtils.equals("guanliyuan", rolecode)) {
                        // 判断要删除的是不是自己
                        if (userNo == userno) {
                            holder.iv_xuanze.setVisibility(View.VISIBLE);
                            holder.civ_portrait.setAlpha(1.0f);
                            selectableServices.add(serviceInfo);
                            holder.rl_staff_item.setEnabled(true);
                            holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        } else {
                            holder.iv_xuanze.setVisibility(View.INVISIBLE);
                            holder.civ_portrait.setAlpha(0.6f);
                            holder.rl_staff_item.setEnabled(false);
                            holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                        }
                    } else {
                        holder.iv_xuanze.setVisibility(View.VISIBLE);
                        holder.civ_portrait.setAlpha(1.0f);
                        selectableServices.add(serviceInfo);
                        holder.rl_staff_item.setEnabled(true);
                        holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                    }
                }
            }
            // The tick icon is set from the entry's flag on every bind, so recycled rows show the
            // right state.
            if (serviceInfo.isSelect()) {
                // 被选中
                holder.iv_xuanze.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                // 没被选中
                holder.iv_xuanze.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // A click flips the flag and rebinds every row. The flag on the entry is what
            // deleteSelectedServices and the delete reply handler read later.
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = serviceInfo.isSelect();
                    serviceInfo.setSelect(!select);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only created once serviceList holds at least one entry.
            return serviceList.size();
        }

        class RemoveServiceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.iv_xuanze)
            ImageView iv_xuanze;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_number)
            TextView tv_student_number;

            public RemoveServiceViewHolder(View itemView) {
                super(itemView);
                // Fills the fields above from the inflated row, through the matching binding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * The map only tests whether the letter exists. The scan then returns the first index
         * whose header word equals the letter, which is the same index the map stores. A letter
         * with no rows gives -1.
         */
        public int getPositionForLetter(String letter) {
            if (headerWordPositions.containsKey(letter)) {
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).getHeaderWord().equals(letter)) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }
}
