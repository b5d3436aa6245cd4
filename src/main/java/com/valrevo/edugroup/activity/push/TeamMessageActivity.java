/*
 * Shows the team message list: it requests pages of messages over the TCP connection, receives
 * replies and live pushes as EventBus events, and shows them in a pull-to-refresh list with older
 * pages put at the top and live messages appended at the bottom. initData must run first, since it
 * reads the session fields, opens the connection and registers for events before the first
 * request. The direction field is shared state: the initial load and the pull handler set it, and
 * the event handler and refreshAdapter later read it to decide whether to jump to the newest row
 * or return to the previous reading position.
 */
package com.valrevo.edugroup.activity.push;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.push.OnePushMessage;
import com.valrevo.edugroup.bean.chat.push.PushMessage;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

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
 * 团队消息界面
 */
public class TeamMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by TeamMessageActivity_ViewBinding from the activity's views, which also nulls them
     * on unbind.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.plmr_team_message)
    PullLoadMoreRecyclerView plmr_team_message;

    /**
     * Created by the first refreshAdapter call, so it stays null until the first non-empty page or
     * live message arrives.
     */
    private TeamMessageAdapter adapter;

    private TcpSocket tcpSocket;
    /**
     * Set in initData; both senders call it and need it to be non-null.
     */
    private NettyClient connection;
    private long userNo;
    private String studentId;
    private String orgId;
    private String token;

    /**
     * Sent as msgid: 0 for the first load, then the id of the oldest shown message when pulling
     * for older ones.
     */
    private long msgId = 0;
    private int direction = 1;//线上消息direction传1,下拉加载更多传0
    private int pageSize = 10;//页面显示的消息条数

    private ArrayList<PushMessage.PushMessageInfo> messages = new ArrayList<>();//团队消息的列表
    /**
     * After the older page arrives, its new index tells where to scroll so the reader stays near
     * the same spot.
     */
    private PushMessage.PushMessageInfo lastMessage;//加载更多前列表中的第一条消息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_message;
    }

    @Override
    protected void initData() {
        //记录团队消息界面的打开状态
        SharedPrefsUtil.saveBoolean(this,"TeamMessageActivityIsOpen",true);

        tv_common_title.setText("星河团队");//设置标题
        tv_complete.setVisibility(View.GONE);
        SharedPrefsUtil.saveInt(this, "teamunreadamount", 0);//清除团队消息的未读数量
        plmr_team_message.setLinearLayout();
        // Only pull-down loads older history; push-up loading is off and onLoadMore does nothing.
        plmr_team_message.setPushRefreshEnable(false);
        plmr_team_message.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                direction = 0;//下拉加载更多方向传0
                // With an empty list there is no oldest id to page from, so the spinner is stopped
                // and no request is sent.
                if (messages.size()>0){
                    lastMessage = messages.get(0);//记录当前第一条消息
                    msgId = messages.get(0).getMsgid();//取第一条消息的id
                    requestTeamMessages();//请求团队消息
                }else {
                    plmr_team_message.setPullLoadMoreCompleted();
                    ToastUtil.showToast(TeamMessageActivity.this, "暂无更多");
                }
            }

            @Override
            public void onLoadMore() {
                //加载更多
            }
        });

        // Session values are read with defaults of 0 or null and copied as is into every outgoing
        // request.
        userNo = SharedPrefsUtil.getLong(this, "userno",0L);
        studentId = SharedPrefsUtil.getString(this, "studentId",null);
        orgId = SharedPrefsUtil.getString(this,"currentOrgId",null);
        token = SharedPrefsUtil.getString(this, "token",null);
        if(tcpSocket==null){
            tcpSocket = new TcpSocket();
        }
        connection = tcpSocket.initTcpSocket();
        iv_common_back.setOnClickListener(this);
        // Registering before the first request means the reply event already has a subscriber when
        // it is posted.
        EventBus.getDefault().register(this);
        // Starting from an empty list with direction 1 makes the first page scroll to its last
        // row.
        messages.clear();
        direction = 1;//初次进入团队消息界面方向传1
        requestTeamMessages();//请求团队消息
        sendReadReceipt();//发送团队消息已读回执
    }

    //------------------------------------------请求团队消息-----------------------------------------//

    /**
     * 请求团队消息
     */
    private void requestTeamMessages() {
        // The request is a JSON envelope of session fields plus a data map holding the paging
        // values msgid, pagesize and direction, and a random UUID gives each request its own
        // msgflag. Only the send result is seen here; the messages come back later through
        // receiveTeamMessage.
        Map<String,Object> mainObj = new HashMap<>();
        Map<String,Object> dataObj = new HashMap<>();
        dataObj.put("msgid",msgId);//消息id
        dataObj.put("pagesize",pageSize);//页面显示消息的条数
        dataObj.put("direction",direction);//消息方向 下拉加载更多传0，线上消息传1

        mainObj.put("msgcode",3006);//消息码
        mainObj.put("submsgcode",300691);//子消息码
        mainObj.put("appflag","org");//应用标志
        mainObj.put("userid",studentId);//用户id studentId
        mainObj.put("orgid",orgId);//机构id
        mainObj.put("userno",userNo);//用户编号
        mainObj.put("usertoken",token);//用户token
        mainObj.put("msgflag", UUID.randomUUID().toString());//消息标识
        mainObj.put("data",dataObj);//消息内容
        String result = mGson.toJson(mainObj);
        //发送消息给服务器端
        connection.sendMessage(result, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                // A failed send is only logged; nothing here retries it or stops the pull spinner.
                if (future.isSuccess()) {
                    LogUtil.isE("获取团队消息的请求发送成功");
                } else {
                    LogUtil.isE("获取团队消息的请求发送失败");
                }
            }
        });
    }

    /**
     * 发送团队消息已读回执
     */
    private void sendReadReceipt() {
        // Same envelope as requestTeamMessages but with the receipt sub-code and no data map; it
        // is sent on entry and after each new live message.
        Map<String,Object> mainObj = new HashMap<>();
        mainObj.put("msgcode",3006);//消息码
        mainObj.put("submsgcode",300692);//子消息码
        mainObj.put("appflag","org");//应用标志
        mainObj.put("orgid",orgId);//机构id
        mainObj.put("userid",studentId);//用户id
        mainObj.put("userno",userNo);//用户编号
        mainObj.put("usertoken",token);//用户token
        mainObj.put("msgflag", UUID.randomUUID().toString());//消息标识
        String result = mGson.toJson(mainObj);
        //发送消息给服务器端
        connection.sendMessage(result, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("团队消息已读回执发送成功");
                } else {
                    LogUtil.isE("团队消息已读回执发送失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTeamMessage(final MessageEvent event){
        // Tag teamMessage carries a page reply; tag oneTeamMessage carries a single live message.
        if (TextUtils.equals("teamMessage",event.getTag())){
            LogUtil.isE("获取的团队消息是："+event.getMessage());
            PushMessage teamOtherMessage = mGson.fromJson(event.getMessage(), PushMessage.class);
            //获取的多条团队消息
            ArrayList<PushMessage.PushMessageInfo> data = teamOtherMessage.getData();
            // Stopping the spinner before the empty check ends the pull animation even when no
            // messages came back.
            plmr_team_message.setPullLoadMoreCompleted();
            // A missing data list is handled like an empty page: a toast is shown and the list is
            // left unchanged.
            if (data==null){
                data = new ArrayList<>();
            }
            if (data.size()==0){
                ToastUtil.showToast(TeamMessageActivity.this, "暂无更多");
                return;
            }
            // Pages are inserted at index 0, so an older page goes above the rows already shown.
            messages.addAll(0,data);
            refreshAdapter();

            if (direction==0&&lastMessage!=null){
                //下拉加载更多，定位到上次看的消息位置
                int index = messages.indexOf(lastMessage);
                if (index>0){
                    index = index-1;
                }
                plmr_team_message.getRecyclerView().smoothScrollToPosition(index);
            }
        }else if (TextUtils.equals("oneTeamMessage",event.getTag())){
            //获取到线上团队消息
            OnePushMessage oneTeamMessage = mGson.fromJson(event.getMessage(), OnePushMessage.class);
            PushMessage.PushMessageInfo data = oneTeamMessage.getData();
            // contains uses PushMessageInfo's equals, so a message already in the list is ignored
            // and no receipt is sent for it.
            if (!messages.contains(data)){
                //消息不重复时添加
                int previousDirection = direction;
                direction = 1;//收到线上消息，方向值改为1
                messages.add(data);
                refreshAdapter();
                direction = previousDirection;
                sendReadReceipt();//发送团队消息已读回执
            }
        }
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // The first call attaches a new adapter that reads messages directly; later calls only
        // notify it that the data changed.
        if (adapter==null){
            adapter = new TeamMessageAdapter();
            plmr_team_message.setAdapter(adapter);

        }else {
            adapter.notifyDataSetChanged();
        }
        // Callers refresh only after adding at least one message, so size()-1 is always a valid
        // row here.
        if (direction==1){//direction为线上消息时，直接定位到最新消息
            plmr_team_message.getRecyclerView().scrollToPosition(messages.size()-1);
        }
    }


    //------------------------------------------适配器-----------------------------------------//
    public class TeamMessageAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(TeamMessageActivity.this).inflate(R.layout.item_team_message, parent, false);
            return new TeamMessageViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamMessageViewHolder messageViewHolder = (TeamMessageViewHolder) holder;
            // Rows map one-to-one onto messages by position, with the send time formatted through
            // CommonUtil.
            PushMessage.PushMessageInfo pushMessageInfo = messages.get(position);
            messageViewHolder.tv_team_time.setText(CommonUtil.getStringDate(pushMessageInfo.getSendTime()));//设置时间
            messageViewHolder.tv_team_message.setText(pushMessageInfo.getMsg());//设置内容
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Row holder whose two text views ButterKnife binds in the constructor.
         */
        class TeamMessageViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_team_time)
            TextView tv_team_time;
            @BindView(R.id.tv_team_message)
            TextView tv_team_message;
            public TeamMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    //----------------------------以下为默认-----------------------------//
    @Override
    public void onClick(View v) {
        // Only the back icon gets this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.iv_common_back://回退
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops list updates once the screen is gone, and the open flag saved in
        // initData is set back to false.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SharedPrefsUtil.saveBoolean(this,"TeamMessageActivityIsOpen",false);
    }
}
