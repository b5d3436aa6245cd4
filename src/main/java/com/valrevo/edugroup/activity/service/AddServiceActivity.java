/*
 * Lists a school's staff who can be added as customer-service contacts, lets the user tick rows,
 * and submits the ticked ids over the socket connection. initData reads the school id from the
 * intent and the credentials from shared preferences. With a network, it registers for EventBus
 * events and sends a list request (msgcode 3004, submsgcode 300411). The event tagged
 * addServiceList fills serviceList, which is then sorted by pinyin and shown with a letter side
 * bar. Complete joins the ticked ids and sends submsgcode 300404 with a fresh msgflag kept in
 * requestTag. The event whose tag equals requestTag shows a toast, sets RESULT_OK and closes the
 * screen.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddServiceActivity extends BaseActivity implements View.OnClickListener {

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



    /**
     * Filled in initData: schoolId from the launching intent, the rest from shared preferences,
     * with userNo 0 and the strings null when absent; each request carries them.
     */
    private String schoolId;
    private String studentId;
    private long userNo;
    private String token;
    private String jobCode;

    /**
     * Set only when initData finds a network, so both send methods depend on that branch having
     * run.
     */
    private NettyClient messageSender;
    private TcpSocket tcpSocket;
    /**
     * Replaced whole on each addServiceList event and sorted in place by showServiceList; adapter
     * positions index it directly.
     */
    private ArrayList<AddOrRemoveService.ServiceInfo> serviceList;
    private AddOrRemoveServiceAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each header word to the index of its first row in the sorted serviceList; rebuilt on
     * every showServiceList call.
     */
    private ArrayMap<String, Integer> letterPositions;
    /**
     * Comma-joined ids of ticked rows, rebuilt from empty at each submit.
     */
    private String selectedIds;
    /**
     * Holds the msgflag of the latest submit; onUpdateServiceList treats only an event with this
     * exact tag as the submit reply.
     */
    private String requestTag;  //请求的标识

    /**
     * Cleared in initData and appended to while rows are bound.
     */
    private ArrayList<AddOrRemoveService.ServiceInfo> selectedServices = new ArrayList<>();   //选中的服务列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_service;
    }

    /**
     * Runs at creation and again from the retry button: it resets the selection, then shows either
     * the retry panel or the loading overlay while the list is requested.
     */
    @Override
    protected void initData() {
        schoolId = getIntent().getStringExtra("schoolId");
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        jobCode = SharedPrefsUtil.getString(this, "jobCode", null);
        tv_common_title.setText("添加客服");
        layoutManager = new LinearLayoutManager(this);
        rv_add_or_remove_service.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // The side bar stays hidden until a non-empty list arrives.
        pbs_letter.setVisibility(View.GONE);
        btn_get_net_again.setOnClickListener(this);

        selectedServices.clear();   //清空选中的列表数据
        //判断网络
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            messageSender = tcpSocket.initTcpSocket();
            // Registering before the request is sent means the addServiceList reply cannot arrive
            // before this activity is listening.
            EventBus.getDefault().register(this);
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            requestAddableServices();
        }
    }

    //获取可以添加的客服的列表数据
    private void requestAddableServices() {
        // The request is nested maps that Gson writes as JSON; data carries only orgid, the school
        // id.
        Map<String, Object> getMemberListMap = new HashMap<>();
        Map<String, Object> getMemberDataMap = new HashMap<>();
        getMemberDataMap.put("orgid", schoolId);
        getMemberListMap.put("msgcode", 3004);
        getMemberListMap.put("submsgcode", 300411);
        getMemberListMap.put("appflag", "org");
        getMemberListMap.put("userno", userNo);
        getMemberListMap.put("usertoken", token);
        getMemberListMap.put("userid", studentId);
        // A fresh UUID each time; the reply to this request is recognised by the fixed tag
        // addServiceList, not by this flag.
        getMemberListMap.put("msgflag", UUID.randomUUID().toString());
        getMemberListMap.put("data", getMemberDataMap);
        String getMemberListJson = mGson.toJson(getMemberListMap);
        // 只记录请求数据部分，不把用户令牌写进日志
        LogUtil.isE("获取可添加的客服的json是：" + mGson.toJson(getMemberDataMap));
        // The listener only logs whether the write went out. A failed send leaves the loading
        // overlay showing, since only the reply event hides it.
        messageSender.sendMessage(getMemberListJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取可添加员工的请求发送成功");
                } else {
                    LogUtil.isE("获取可添加员工的请求发送失败");
                }
            }
        });
    }

    /**
     * A null or empty list shows the no-record text and hides complete and the side bar. Otherwise
     * the list is sorted, its letters are indexed, and the adapter is attached or refreshed.
     */
    private void showServiceList() {
        if (serviceList != null && serviceList.size() > 0) {
            tv_no_record.setVisibility(View.GONE);
            pbs_letter.setVisibility(View.VISIBLE);
            letterPositions = new ArrayMap<>();
            // Sorts in place with String.compareTo on pinyin, which compares UTF-16 code units, so
            // "Li" sorts before "li". bindItemView shows a letter header only where headerWord
            // changes from the row above, so this order decides where headers appear.
            Collections.sort(serviceList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByPinyin((AddOrRemoveService.ServiceInfo) o1, (AddOrRemoveService.ServiceInfo) o2);
                }

                public int compareByPinyin(AddOrRemoveService.ServiceInfo first, AddOrRemoveService.ServiceInfo second) {
                    return first.getPinyin().compareTo(second.getPinyin());
                }
            });
            // Keeps only the first index for each letter: header words A, A, B give A→0 and B→2.
            for (int i = 0; i < serviceList.size(); i++) {
                if (!letterPositions.containsKey(serviceList.get(i).getHeaderWord())) {
                    letterPositions.put(serviceList.get(i).getHeaderWord(), i);
                }
            }
            // Touching a letter scrolls so that the first row with that header word sits at the
            // top.
            pbs_letter.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(letter), 0);
                }
            });
            // The adapter reads serviceList directly, so a later list only needs
            // notifyDataSetChanged.
            if (adapter == null) {
                adapter = new AddOrRemoveServiceAdapter();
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

    /**
     * 更新客服列表的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateServiceList(MessageEvent messageEvent) {
        // The submit reply is checked first. States 0, 1 and 2 show failed, added and partly
        // added; any other state shows no toast, but the screen still closes with RESULT_OK.
        if (TextUtils.equals(requestTag, messageEvent.getTag())) {
            int postState = mGson.fromJson(messageEvent.getMessage(), BaseChatGetData.class).getState();
            switch (postState) {
                case 0:
                    ToastUtil.showToast(this, "添加失败");
                    break;
                case 1:
                    ToastUtil.showToast(this, "添加成功");
                    break;
                case 2:
                    ToastUtil.showToast(this, "部分添加成功");
                    break;
            }
            setResult(RESULT_OK);
            this.finish();
        } else if (TextUtils.equals("addServiceList", messageEvent.getTag())) {
            // List reply: its data array becomes serviceList, and a null or empty array leads
            // showServiceList to the no-record view.
            LogUtil.isE("可添加客服的列表是：" + messageEvent.getMessage());
            rl_loading_gray.setVisibility(View.GONE);
            serviceList = mGson.fromJson(messageEvent.getMessage(), AddOrRemoveService.class).getData();
            showServiceList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // Retry runs the whole setup again, including the network check and the list
                // request.
                initData();
                break;
            case R.id.tv_complete:
                // Submitting needs messageSender, so the network is checked first. A ticked row is
                // then still required, and submitSelectedServices checks for one.
                if (!CommonUtil.isNetWifiConnect(this)) {
                    ToastUtil.showToast(this, "请检查网络");
                    return;
                }
                if (serviceList != null && serviceList.size() > 0) {
                    submitSelectedServices();
                } else {
                    ToastUtil.showToast(this, "请选择添加的客服");
                }
                break;
        }
    }

    //提交添加选中客服的请求
    private void submitSelectedServices() {
        // Joins the ids of ticked rows in list order, so ticked ids 7 and 9 give "7,9". An empty
        // result means nothing is ticked.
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
            // A new UUID for each submit, kept so onUpdateServiceList can tell this reply from
            // others.
            requestTag = UUID.randomUUID().toString();
            Map<String, Object> getAllStudentListMap = new HashMap<>();
            Map<String, Object> getAllStudentDataMap = new HashMap<>();
            getAllStudentDataMap.put("memberids", selectedIds);
            getAllStudentDataMap.put("receivemessages", 1);
            getAllStudentListMap.put("msgcode", 3004);
            getAllStudentListMap.put("submsgcode", 300404);
            getAllStudentListMap.put("appflag", "org");
            getAllStudentListMap.put("userid", studentId);
            getAllStudentListMap.put("userno", userNo);
            getAllStudentListMap.put("usertoken", token);
            getAllStudentListMap.put("msgflag", requestTag);
            getAllStudentListMap.put("data", getAllStudentDataMap);
            String getAllStudentListJson = mGson.toJson(getAllStudentListMap);
            messageSender.sendMessage(getAllStudentListJson, new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    if (future.isSuccess()) {
                        LogUtil.isE("添加客服的请求发送成功");
                    } else {
                        LogUtil.isE("添加客服的请求发送失败");
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "请选择添加的客服");
        }
    }

    /**
     * Renders serviceList with the add_student_list_item row. Binding decides whether each row can
     * be picked, from the viewer's jobCode and the row's first role code.
     */
    public class AddOrRemoveServiceAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindItemView((AddOrRemoveServiceViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public AddOrRemoveServiceViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row correct layout params and
            // lets RecyclerView add it itself.
            View view = LayoutInflater.from(AddServiceActivity.this).inflate(R.layout.add_student_list_item, parent, false);
            return new AddOrRemoveServiceViewHolder(view);
        }

        public void bindItemView(@NonNull AddOrRemoveServiceViewHolder holder, int position) {
            AddOrRemoveService.ServiceInfo serviceInfo = serviceList.get(position);
            // An empty portrait address uses the placeholder directly; a failed load falls back to
            // the same image.
            if (!TextUtils.isEmpty(serviceInfo.getPortraitAddress())) {
                Glide.with(getApplicationContext()).load(serviceInfo.getPortraitAddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
            }
            // Falls back to the real name when the nickname is empty.
            String nickName = serviceInfo.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                holder.tv_student_name.setText(nickName);
            } else {
                holder.tv_student_name.setText(serviceInfo.getRealName());
            }
            holder.tv_letter.setText(serviceInfo.getHeaderWord());
            // The header shows on row 0 and wherever headerWord differs from the row above: A, A,
            // B shows headers on rows 0 and 2.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                AddOrRemoveService.ServiceInfo lastServiceInfo = serviceList.get(position - 1);
                if (TextUtils.equals(serviceInfo.getHeaderWord(), lastServiceInfo.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // Only the first role is used, both for the subtitle and for roleCode; with no roles
            // the subtitle is empty and roleCode stays null.
            ArrayList<AddOrRemoveService.RoleInfo> roleVoList = serviceInfo.getRoleVoList();
            String roleCode = null;
            if (roleVoList != null && roleVoList.size() > 0) {
                holder.tv_student_number.setText(roleVoList.get(0).getRoleName());
                //获取角色的code
                roleCode = roleVoList.get(0).getCode();
            } else {
                holder.tv_student_number.setText("");
            }
            //根据不同的角色，设置当前员工是否可以点击选中
            if (TextUtils.equals("xitongguanliyuan", jobCode)) {
                holder.iv_xuanze.setVisibility(View.VISIBLE);
                holder.civ_portrait.setAlpha(1f);
                //将要添加的客服的信息放入已选中的客服集合中
                selectedServices.add(serviceInfo);
                holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                holder.rl_staff_item.setEnabled(true);
            } else if (TextUtils.equals("guanliyuan", jobCode)) {
                if (TextUtils.equals("xitongguanliyuan", roleCode)) {
                    //角色是系统管理员时设置图标的显示隐藏为INVISIBLE;根据设置是否透明将头像设置为置灰不可点击
                    holder.iv_xuanze.setVisibility(View.INVISIBLE);
                    holder.civ_portrait.setAlpha(0.6f);
                    holder.rl_staff_item.setEnabled(false);
                    holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                } else if (TextUtils.equals("guanliyuan", roleCode)) {
                    if (userNo == serviceInfo.getInteractionNumber()) {
                        //是本人
                        holder.iv_xuanze.setVisibility(View.VISIBLE);
                        holder.civ_portrait.setAlpha(1f);
                        holder.rl_staff_item.setEnabled(true);
                        //将要添加的客服的信息放入已选中的客服集合中
                        selectedServices.add(serviceInfo);
                        holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                    } else {
                        //不是本人
                        holder.iv_xuanze.setVisibility(View.INVISIBLE);
                        holder.civ_portrait.setAlpha(0.6f);
                        holder.rl_staff_item.setEnabled(false);
                        holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                    }
                } else {
                    //其他角色
                    holder.iv_xuanze.setVisibility(View.VISIBLE);
                    holder.civ_portrait.setAlpha(1f);
                    holder.rl_staff_item.setEnabled(true);
                    //将要添加的客服的信息放入已选中的客服集合中
                    selectedServices.add(serviceInfo);
                    holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                }
            } else {
                holder.iv_xuanze.setVisibility(View.VISIBLE);
                holder.civ_portrait.setAlpha(1f);
                holder.rl_staff_item.setEnabled(true);
                holder.tv_student_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            }
            if (serviceInfo.isSelect()) {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // A disabled rl_staff_item performs no click, so only pickable rows toggle. Toggling
            // flips the model's flag and redraws all rows, because the tick icon is taken from
            // that flag during binding.
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect = serviceInfo.isSelect();
                    serviceInfo.setSelect(!isSelect);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        /**
         * Scans for the first row with this header word and returns -1 when the letter is not in
         * letterPositions; the stored index is only used to check that the letter exists.
         */
        public int getPositionForLetter(String letter) {
            if (letterPositions.containsKey(letter)) {
                for (int j = 0; j < serviceList.size(); j++) {
                    if (serviceList.get(j).getHeaderWord().equals(letter)) {
                        return j;
                    }
                }
            }
            return -1;
        }

        /**
         * The constructor fills these fields through ButterKnife.bind, from the row view.
         */
        class AddOrRemoveServiceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.iv_xuanze)
            ImageView iv_xuanze;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_number)
            TextView tv_student_number;

            public AddOrRemoveServiceViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so that no later events reach this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
