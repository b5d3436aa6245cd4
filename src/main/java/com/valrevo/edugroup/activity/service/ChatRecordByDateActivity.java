/*
 * Shows one conversation's chat history as a scrolling list of left and right bubbles fetched over
 * a TCP socket. initData reads the conversation, user credentials and starting point from the
 * launching Intent, then sends either a date query or a message-id query; each request carries a
 * fresh random msgflag kept in requestFlag. Replies arrive through EventBus on the main thread,
 * and only the reply whose tag equals the latest requestFlag is merged into chatList: at the front
 * when loading older records, at the end when loading newer ones. Pull-down and pull-up then page
 * from the first or last message's id, and ChatAdapter renders chatList, plays voice clips through
 * AudioPlayerManager and opens pictures or videos in a full-screen overlay.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.ActivityStateUtils;
import com.valrevo.edugroup.utils.BitmapUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.widget.MsgImageTarget;
import com.valrevo.edugroup.widget.chataudiomanager.AudioPlayerManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据日期获取聊天记录的页面
 */

public class ChatRecordByDateActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_PICTURE_HEIGHT = 4096;//达到该高度时使用SubsamplingScaleImageView显示
    /**
     * This is compared with the integer quotient height / width. A 900 by 8100 picture gives 9 and
     * qualifies; a 1000 by 8999 picture gives 8 and does not.
     */
    private static final int MAX_ASPECT_RATIO = 8;//超过该高宽比时使用SubsamplingScaleImageView显示
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * fl_see_big_picture holds the one enlarged picture or video player. rl_see_big_picture is the
     * overlay around it, shown or hidden as a whole.
     */
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_record)
    PullLoadMoreRecyclerView rv_record;
    /**
     * Sent as conversationid with every request; it is 0 if the Intent lacks it.
     */
    private long conversationId;
    /**
     * Sent as date only on a date query whose msgId is 0.
     */
    private long dateTime;
    /**
     * Anchor message id. It starts as the Intent value and is moved to the first or last loaded
     * message before each page request. On the first reply in search mode it picks the row to
     * scroll to.
     */
    private long msgId = 0;
    /**
     * Holds the latest matched reply's page, which may be null or empty. The pull listeners use
     * whether it has items to decide if another request in the same direction is worth sending.
     */
    private ArrayList<ChatInfo> newChats;//接收的新聊天记录
    private ChatAdapter adapter;
    /**
     * 4 for a first date query, 0 once msgId is set, and 1 for the non-date start; sent as
     * querytype.
     */
    private int queryType = 4;
    /**
     * Backing list for the adapter. Older messages sit at lower indices because older pages are
     * inserted at index 0.
     */
    private ArrayList<ChatInfo> chatList = new ArrayList<>();
    /**
     * Picture bubble limits, set in initData to a third of the screen width and half the screen
     * height.
     */
    private int maxPictureWidth;
    private int maxPictureHeight;
    /**
     * A voice bubble is minVoiceWidth wide plus a share of voiceWidthRange proportional to the
     * clip length over 60.
     */
    private int minVoiceWidth;
    private int voiceWidthRange;
    /**
     * Sender returned by TcpSocket.initTcpSocket; both request methods send through it.
     */
    private NettyClient socketSender;
    private TcpSocket tcpSocket;
    private String tag;
    /**
     * Random UUID of the most recent request. Replies carrying any other tag are ignored, so a
     * reply to an earlier request is dropped once a newer one has been sent.
     */
    private String requestFlag;
    /**
     * Used for every left-hand row: incoming rows take their portrait and nickname from the
     * Intent, not from the message.
     */
    private String partnerPhoto;
    private String partnerNickName;
    private int loadDirection = 0;//0：加载更早的记录，1：加载更新的记录
    /**
     * True inserts a reply at the front of chatList, false appends it. It is always set together
     * with loadDirection.
     */
    private boolean prependMode = true;//加载更多的方式
    /**
     * leftVoiceImage and rightVoiceImage point at the icon of the clip last tapped on each side.
     * That icon can then be reset to its static image when another clip is tapped, when playback
     * completes, or on resume.
     */
    private ImageView leftVoiceImage;
    /**
     * This is a chatList index shared by both sides, so a left clip and a right clip never hold
     * the same value.
     */
    private int playingPosition = -1;//正在播放的语音消息的位置（根据position来判断是否来自同一对象),用来判断是否是重复点击
    private boolean voicePlaying;//标识当前是否正在播放语音
    private ImageView rightVoiceImage;
    /**
     * True between a pause tap and the next resume tap; it only matters while voicePlaying is
     * true.
     */
    private boolean voicePaused;
    private String orgId;
    private String userId;
    private long userNo;
    private String token;
    /**
     * Glide request manager tied to this activity, used for the full-size picture loads.
     */
    private RequestManager glideManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_record_by_date;
    }

    /**
     * Setup runs in a fixed order. The socket comes first, because both request methods send
     * through socketSender. Then come the Intent extras, the size limits taken from the screen,
     * and the pull listeners. EventBus registration happens before the first request so its reply
     * cannot be missed.
     */
    @Override
    protected void initData() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        socketSender = tcpSocket.initTcpSocket();
        glideManager = Glide.with(this);
        tv_common_title.setVisibility(View.GONE);
        tv_complete.setVisibility(View.GONE);
        //获取传递过来的数据
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        userId = intent.getStringExtra("userId");
        // Missing long extras fall back to 0. A msgId of 0 makes the first date query send the
        // date instead of an anchor.
        userNo = intent.getLongExtra("userNo", 0);
        token = intent.getStringExtra("token");
        conversationId = intent.getLongExtra("conversationId", 0);
        partnerPhoto = intent.getStringExtra("photo");
        partnerNickName = intent.getStringExtra("nickName");
        dateTime = intent.getLongExtra("dateTime", 0);
        msgId = intent.getLongExtra("msgId", 0);
        LogUtil.isE("msgId=" + msgId);
        tag = intent.getStringExtra("tag");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // On a 1080 by 1920 display, pictures get limits of 360 wide and 960 high, and voice
        // bubbles get a minimum width of 172 (1080 * 0.16 = 172.8, truncated) and a range of 691.
        maxPictureWidth = wm.getDefaultDisplay().getWidth() / 3;
        maxPictureHeight = wm.getDefaultDisplay().getHeight() / 2;
        minVoiceWidth = (int) (wm.getDefaultDisplay().getWidth() * 0.16f);
        voiceWidthRange = (int) (wm.getDefaultDisplay().getWidth() * 0.64f);
        rv_record.setLinearLayout();
        rv_record.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-down loads older messages, anchored at the first item's id. It sends a request
            // when the last reply had data, or when the last page went the other way, so an empty
            // newer page still lets the user page backwards. After an empty older page it only
            // stops the spinner.
            @Override
            public void onRefresh() {
                if (newChats != null && newChats.size() > 0) {
                    loadDirection = 0;
                    prependMode = true;
                    ChatInfo chatInfo = chatList.get(0);
                    msgId = chatInfo.getMsgid();
                    requestChatRecordByDate();
                } else {
                    if (loadDirection == 1) {
                        loadDirection = 0;
                        prependMode = true;
                        ChatInfo chatInfo = chatList.get(0);
                        msgId = chatInfo.getMsgid();
                        requestChatRecordByDate();
                    } else {
                        // No request is sent, so no reply will arrive to stop the indicator; it is
                        // stopped here instead.
                        rv_record.setPullLoadMoreCompleted();
                    }
                }
            }

            // Mirror of onRefresh for newer messages: anchored at the last item's id, with
            // loadDirection 1 and results appended.
            @Override
            public void onLoadMore() {
                if (newChats != null && newChats.size() > 0) {
                    loadDirection = 1;
                    prependMode = false;
                    ChatInfo chatInfo = chatList.get(chatList.size() - 1);
                    msgId = chatInfo.getMsgid();
                    requestChatRecordByDate();
                } else {
                    if (loadDirection == 0) {
                        loadDirection = 1;
                        prependMode = false;
                        ChatInfo chatInfo = chatList.get(chatList.size() - 1);
                        msgId = chatInfo.getMsgid();
                        requestChatRecordByDate();
                    } else {
                        // Same as in onRefresh: without a request, the indicator has to be stopped
                        // here.
                        rv_record.setPullLoadMoreCompleted();
                    }
                }
            }
        });
        iv_common_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        //注册到事件中心
        EventBus.getDefault().register(this);
        // Tag "date" starts from a day. Any other tag, including "search", starts from the msgId
        // anchor with querytype 1 through requestChatRecords.
        if (TextUtils.equals("date", tag)) {
            requestChatRecordByDate();
        } else {
            queryType = 1;
            requestChatRecords();
        }
    }

    /**
     * Builds the request used both for the first date query and for every later page, whatever the
     * tag. Callers set msgId, loadDirection and prependMode beforehand, and receiveChatRecord
     * handles the reply.
     */
    private void requestChatRecordByDate() {
        // A new flag for each request leaves any reply to the previous request unmatched.
        requestFlag = UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        // msgId is 0 only on a first date query; afterwards the anchor is always a loaded
        // message's id. Example: the first call with msgId 0 sends querytype 4 plus the date, and
        // a later pull-down with msgId taken from chatList sends querytype 0 and no date.
        if (msgId == 0) {
            //第一次获取信息
            queryType = 4;
            dataMap.put("date", dateTime);
        } else {
            //不是第一次获取信息
            queryType = 0;
        }
        dataMap.put("querytype", queryType);
        dataMap.put("conversationid", conversationId);
        dataMap.put("msgid", msgId);
        // Page size is fixed at 20. direction follows loadDirection: 0 for older messages, 1 for
        // newer ones.
        dataMap.put("pagesize", 20);
        dataMap.put("direction", loadDirection);
        // msgcode and submsgcode are fixed values that select this query. submsgcode here differs
        // from the one in requestChatRecords.
        map.put("msgcode", 3001);
        map.put("submsgcode", 300111);
        map.put("appflag", "org");
        map.put("userid", userId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", requestFlag);
        map.put("data", dataMap);
        // mGson is inherited, not declared in this class, and is created here on first use.
        if (mGson == null) {
            mGson = new Gson();
        }
        String json = mGson.toJson(map);
        // The token is masked before logging. The isEmpty check matters because String.replace
        // with an empty target would insert the mask between every character.
        LogUtil.isE("根据日期获取聊天记录的json是：" + (TextUtils.isEmpty(token) ? json : json.replace(token, "***")));
        // The listener only logs whether the send succeeded. The list changes only when a reply
        // comes back through receiveChatRecord.
        socketSender.sendMessage(json, new ChannelFutureListener() {

            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("根据日期获取聊天记录的请求发送成功");
                } else {
                    LogUtil.isE("根据日期获取聊天记录的请求发送失败");
                }
            }
        });
    }

    /**
     * Sends the starting query when the tag is not "date", anchored at the Intent's msgId with
     * querytype 1. It differs from requestChatRecordByDate only in submsgcode and in never sending
     * a date. All later paging goes through requestChatRecordByDate.
     */
    private void requestChatRecords() {
        requestFlag = UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("conversationid", conversationId);
        dataMap.put("msgid", msgId);
        dataMap.put("pagesize", 20);
        dataMap.put("direction", loadDirection);
        dataMap.put("querytype", queryType);
        map.put("msgcode", 3001);
        map.put("submsgcode", 300112);
        map.put("appflag", "org");
        map.put("userid", userId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", requestFlag);
        map.put("data", dataMap);
        String json = mGson.toJson(map);
        LogUtil.isE("获取聊天记录的json是：" + (TextUtils.isEmpty(token) ? json : json.replace(token, "***")));
        socketSender.sendMessage(json, new ChannelFutureListener() {

            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取个人发言的请求发送成功");
                } else {
                    LogUtil.isE("获取个人发言的请求发送失败");
                }
            }
        });
    }

    /**
     * Receives every MessageEvent posted to EventBus, delivered on the main thread, and acts only
     * when the event's tag equals the current requestFlag. The local tag hides the field this.tag,
     * which holds the Intent's tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatRecord(MessageEvent messageEvent) {
        String tag = messageEvent.getTag();
        String json = messageEvent.getMessage();
        if (TextUtils.equals(requestFlag, tag)) {
            LogUtil.loge("TAG", "根据日期获取的历史记录是：" + json);
            // The pull indicator is stopped for any matched reply, even an empty one.
            rv_record.setPullLoadMoreCompleted();
            ChatHistory chatHistory = mGson.fromJson(json, ChatHistory.class);
            // newChats is replaced even when the page is empty, so the next pull in the same
            // direction stops instead of requesting again.
            newChats = chatHistory.getData();
            if (newChats != null && newChats.size() > 0) {
                // Example: with 20 rows shown, an older page of 20 takes indices 0 to 19 and the
                // old rows move to 20 to 39. A newer page after that lands at 40 onward.
                if (prependMode) {
                    chatList.addAll(0, newChats);
                } else {
                    chatList.addAll(newChats);
                }
                // The adapter is created on the first non-empty reply; later replies only refresh
                // it.
                if (adapter == null) {
                    adapter = new ChatAdapter();
                    rv_record.setAdapter(adapter);
                    if (prependMode) {
                        // The list jumps to the anchor only in search mode and only on the first
                        // reply. The loop keeps the last index whose msgid equals msgId, and if
                        // nothing matches, no scroll is made.
                        if (TextUtils.equals("search", this.tag)) {
                            int appointPosition = -1;
                            for (int i = 0; i < chatList.size(); i++) {
                                ChatInfo chatInfo = chatList.get(i);
                                if (chatInfo.getMsgid() == msgId) {
                                    appointPosition = i;
                                }
                            }
                            if (appointPosition != -1) {
                                rv_record.getRecyclerView().scrollToPosition(appointPosition);
                            }
                        }
                    }
                } else {
                    //通知显示数据发生了改变
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * onPause releases the audio player, so on return the playing flags are cleared and both
     * remembered voice icons are reset to static. playingPosition is kept, so tapping the same
     * clip again finds voicePlaying false and plays it from the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            voicePlaying = false;
            voicePaused = false;
            adapter.notifyDataSetChanged();
            if (rightVoiceImage != null) {
                rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
            }
            if (leftVoiceImage != null) {
                leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
            }
        }
    }

    /**
     * Stops voice and video when the activity leaves the foreground; onResume then resets the
     * state that depended on them.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.release();//释放语音播放器资源
        JZVideoPlayerStandard.releaseAllVideos();//释放视频资源
    }

    /**
     * iv_close is made visible only for the video overlay. Enlarged pictures are closed by tapping
     * the picture itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                fl_see_big_picture.removeAllViews();// 移除大图承载Layout
                rl_see_big_picture.setVisibility(View.GONE);// 整个大图承载Layout消失
                // Releasing videos here stops the player that was just removed from the overlay.
                JZVideoPlayerStandard.releaseAllVideos();
                break;
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * Unregistering balances the register in initData, so EventBus stops delivering replies to
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders chatList with a single row layout, item_chat, which holds both a left and a right
     * half; binding shows one half and hides the other. Rows are recycled, so each bind sets the
     * visibility, sizes and click listeners again for the branch it takes.
     */
    public class ChatAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast always holds, because onCreateViewHolder only creates ChatViewHolder
            // instances.
            bindChatViewHolder((ChatViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createChatViewHolder(parent, viewType);
        }

        @NonNull
        public ChatViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so that RecyclerView attaches the row itself.
            View viewRecord = LayoutInflater.from(ChatRecordByDateActivity.this).inflate(R.layout.item_chat, parent, false);
            return new ChatViewHolder(viewRecord);
        }

        /**
         * Fills one row from chatList at position. It sets the time header, picks the side by
         * appflag, sets the content by msgtype (1 text, 2 voice, 3 picture, 4 video) and then the
         * send-state indicators. Click listeners capture position and the ChatInfo, so a tap acts
         * on the message bound at that moment.
         */
        public void bindChatViewHolder(@NonNull ChatViewHolder holderRecord, int position) {
            ChatInfo recordChatInfo = chatList.get(position);
            String appflag = recordChatInfo.getAppflag();
            recordChatInfo.getPortraitaddress();
            holderRecord.tv_time.setText(CommonUtil.getNewChatTime(recordChatInfo.getSendtime()));
            // The header shows on the first row and on any row sent more than 5*60*1000 = 300000
            // after the previous one. Example: sendtimes 1000000 and 1250000 differ by 250000, so
            // the second row's header is hidden.
            if (position == 0) {
                holderRecord.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatInfo lastChatInfo = chatList.get(position - 1);
                long sendTime = recordChatInfo.getSendtime();
                long lastSendTime = lastChatInfo.getSendtime();
                if (sendTime - lastSendTime > 5 * 60 * 1000) {
                    holderRecord.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holderRecord.tv_time.setVisibility(View.GONE);
                }
            }
            int msgtype = recordChatInfo.getMsgtype();
            int sendMsgState = recordChatInfo.getSendMsgState();
            // appflag "org" is drawn on the right. Anything else, including null, which
            // TextUtils.equals handles, is drawn on the left.
            if (TextUtils.equals("org", appflag)) {//发送消息
                holderRecord.rl_chat_left.setVisibility(View.GONE);
                holderRecord.rl_chat_right.setVisibility(View.VISIBLE);
                // The status area is reset to 35 dp on every right-hand row, because the picture
                // branch below sets it to the picture height and the row may be reused for text or
                // voice.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderRecord.rl_msg_state_right.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(ChatRecordByDateActivity.this, 35);
                holderRecord.rl_msg_state_right.setLayoutParams(layoutParams);
                // The right-hand portrait comes from the stored currentOrgPortrait preference,
                // with the placeholder when none is stored.
                String currentOrgPortrait = SharedPrefsUtil.getString(ChatRecordByDateActivity.this, "currentOrgPortrait", null);
                if (!TextUtils.isEmpty(currentOrgPortrait)) {
                    Glide.with(ChatRecordByDateActivity.this).load(currentOrgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holderRecord.civ_portrait_right);
                } else {
                    holderRecord.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }
                holderRecord.tv_nickname_right.setText(recordChatInfo.getNickname());
                if (msgtype == 1) {//文字
                    holderRecord.tv_content_right_string.setVisibility(View.VISIBLE);
                    holderRecord.rl_picture_right.setVisibility(View.GONE);
                    holderRecord.rl_voice_right.setVisibility(View.GONE);
                    holderRecord.tv_content_right_string.setText(recordChatInfo.getMsg());
                } else if (msgtype == 2) {//语音
                    holderRecord.tv_content_right_string.setVisibility(View.GONE);
                    holderRecord.rl_picture_right.setVisibility(View.GONE);
                    holderRecord.rl_voice_right.setVisibility(View.VISIBLE);
                    // With the 1080-wide figures from initData, a clip of length 30 gives 172 +
                    // 691 / 60 * 30 = 517.5, truncated to 517 pixels. The label shows the same
                    // length followed by a double-quote mark.
                    int length = recordChatInfo.getLength();
                    layoutParams = (RelativeLayout.LayoutParams) holderRecord.tv_content_right_voice.getLayoutParams();
                    layoutParams.width = (int) (minVoiceWidth + voiceWidthRange / 60f * length);
                    holderRecord.tv_content_right_voice.setLayoutParams(layoutParams);
                    holderRecord.tv_content_right_voice_time.setText(length + "\"");
                    // The tap first resets both remembered icons to static and points
                    // rightVoiceImage at this row's icon. For the same position it then toggles
                    // pause and resume while playing, or plays again if playback had finished. A
                    // different position starts new playback.
                    holderRecord.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (leftVoiceImage != null) {
                                leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
                            }
                            if (rightVoiceImage != null) {
                                rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
                                rightVoiceImage = null;
                            }
                            rightVoiceImage = holderRecord.iv_content_right_voice;
                            // Example: the first tap on row 5 sets playingPosition to 5 and plays.
                            // A second tap pauses, a third resumes, and after completion a fourth
                            // tap starts again from the beginning.
                            if (playingPosition == position) {
                                //同一个语音消息被点击
                                if (voicePlaying) {
                                    if (voicePaused) {
                                        Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_white).into(rightVoiceImage);
                                        voicePaused = false;
                                        AudioPlayerManager.resume();
                                    } else {
                                        rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
                                        AudioPlayerManager.pause();
                                        voicePaused = true;
                                    }
                                } else {
                                    voicePlaying = true;
                                    Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_white).into(rightVoiceImage);
                                    AudioPlayerManager.play(recordChatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // The callback reads the rightVoiceImage field when it
                                            // fires, so it resets whichever right-hand icon is
                                            // current at that moment.
                                            rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
                                            voicePlaying = false;
                                        }
                                    });
                                }
                            } else {
                                playingPosition = position;
                                voicePlaying = true;
                                voicePaused = false;
                                //不是同一个语音消息被点击
                                Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_white).into(rightVoiceImage);
                                AudioPlayerManager.play(recordChatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
                                        voicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (msgtype == 3 || msgtype == 4) {//图片或视频
                    holderRecord.tv_content_right_string.setVisibility(View.GONE);
                    holderRecord.rl_picture_right.setVisibility(View.VISIBLE);
                    holderRecord.rl_voice_right.setVisibility(View.GONE);
                    if (msgtype == 4) {
                        holderRecord.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holderRecord.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    // Fits the stated size inside maxPictureWidth by maxPictureHeight. A picture
                    // that is too wide is scaled to the width limit and its height is then capped;
                    // otherwise a picture that is too tall is scaled to the height limit and its
                    // width capped. With limits of 360 by 960, 1080 by 720 becomes 360 by 240, 200
                    // by 2000 becomes 96 by 960, and 300 by 200 stays as it is.
                    int recordPictureWidth = recordChatInfo.getWidth();
                    int recordPictureHeight = recordChatInfo.getHeight();
                    int tempWidth = recordPictureWidth;
                    int tempHeight = recordPictureHeight;
                    if (recordPictureWidth > maxPictureWidth) {
                        float widthSizeRatio = maxPictureWidth / (float) recordPictureWidth;
                        tempWidth = maxPictureWidth;
                        tempHeight = (int) (recordPictureHeight * widthSizeRatio);
                        if (tempHeight > maxPictureHeight) {
                            tempHeight = maxPictureHeight;
                        }
                    } else {
                        if (recordPictureHeight > maxPictureHeight) {
                            float heightSizeRatio = maxPictureHeight / (float) recordPictureHeight;
                            tempHeight = maxPictureHeight;
                            tempWidth = (int) (heightSizeRatio * recordPictureWidth);
                            if (tempWidth > maxPictureWidth) {
                                tempWidth = maxPictureWidth;
                            }
                        }
                    }
                    RelativeLayout.LayoutParams pictureLayoutParams = (RelativeLayout.LayoutParams) holderRecord.iv_content_right_picture.getLayoutParams();
                    pictureLayoutParams.width = tempWidth;
                    pictureLayoutParams.height = tempHeight;
                    holderRecord.iv_content_right_picture.setLayoutParams(pictureLayoutParams);
                    // The right-hand status area takes the bubble's height here instead of the 35
                    // dp set above.
                    layoutParams = (RelativeLayout.LayoutParams) holderRecord.rl_msg_state_right.getLayoutParams();
                    layoutParams.height = tempHeight;
                    holderRecord.rl_msg_state_right.setLayoutParams(layoutParams);
                    // Pictures are decoded as bitmaps at the bubble size through MsgImageTarget.
                    // The overridden onLoadFailed shows img_chat_bg in the bubble.
                    if (msgtype == 3) {
                        final ChatViewHolder holder = holderRecord;
                        Glide.with(ChatRecordByDateActivity.this)
                                .asBitmap()
                                .load(recordChatInfo.getMsg())
                                .override(tempWidth, tempHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holderRecord.iv_content_right_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        holder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else if (msgtype == 4) {
                        // Video bubbles hand the message URL to Glide for the preview, without the
                        // size override.
                        Glide.with(ChatRecordByDateActivity.this)
                                .load(recordChatInfo.getMsg())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holderRecord.iv_content_right_picture);
                    }
                    // A picture tap first fetches the full bitmap to measure it and then picks a
                    // viewer. A video tap builds a player in the overlay and shows the close
                    // button.
                    holderRecord.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgtype == 3) {
                                // The load is skipped when the activity is no longer alive,
                                // because glideManager is bound to this activity.
                                if (ActivityStateUtils.isContextAlive(ChatRecordByDateActivity.this)) {
                                    glideManager.asBitmap().load(recordChatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int pictureHeight = resource.getHeight();
                                            int pictureWidth = resource.getWidth();
                                            // Tall pictures go to SubsamplingScaleImageView, which
                                            // displays from the downloaded file rather than from
                                            // one full bitmap; all others go into a plain centred
                                            // ImageView. Example: 1000 by 5000 qualifies on
                                            // height, and 500 by 4500 gives 9 > 8.
                                            if (pictureHeight >= MAX_PICTURE_HEIGHT || pictureHeight / pictureWidth > MAX_ASPECT_RATIO) {
                                                final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(ChatRecordByDateActivity.this);
                                                // The overlay is shown at once and the image appears
                                                // when the file download completes. The scale comes
                                                // from BitmapUtil.calculateScale, and the view
                                                // starts at point 0,0 with no rotation.
                                                glideManager.download(recordChatInfo.getMsg()).into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        float scale = BitmapUtil.calculateScale(ChatRecordByDateActivity.this, resource.getAbsolutePath());
                                                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                    }
                                                });
                                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                // The close button stays hidden for pictures; the
                                                // listener on the picture closes the overlay
                                                // instead.
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();// 移除大图承载Layout
                                                        rl_see_big_picture.setVisibility(View.GONE);// 整个大图承载Layout消失
                                                    }
                                                });
                                            } else {
                                                ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                                // This load uses the application context, so it is
                                                // not tied to this activity's lifecycle.
                                                Glide.with(MyApplication.mContext).load(recordChatInfo.getMsg()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // 使图片居中显示
                                                layoutParams.gravity = Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();// 移除大图承载Layout
                                                        rl_see_big_picture.setVisibility(View.GONE);// 整个大图承载Layout消失
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (msgtype == 4) {
                                // Each tap builds a new player for the message URL.
                                // setJzUserAction(null) clears the library-wide user action
                                // callback before the player is shown.
                                JZVideoPlayerStandard myJzvdStd = new JZVideoPlayerStandard(ChatRecordByDateActivity.this);
                                myJzvdStd.setUp(recordChatInfo.getMsg(), 0);
                                Glide.with(ChatRecordByDateActivity.this).load(recordChatInfo.getMsg()).into(myJzvdStd.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                fl_see_big_picture.addView(myJzvdStd);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // For right-hand rows, state 3 shows the progress bar, 2 shows the failure icon
                // and 1 hides both. Any other value leaves both indicators as the reused row had
                // them.
                if (sendMsgState == 3) {
                    holderRecord.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    holderRecord.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 1) {
                    holderRecord.pb_sending_chat_right.setVisibility(View.GONE);
                    holderRecord.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holderRecord.pb_sending_chat_right.setVisibility(View.GONE);
                    holderRecord.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                }
            } else {//接收消息
                // Left-hand rows use the partner's photo and nickname from the Intent for every
                // message.
                holderRecord.rl_chat_left.setVisibility(View.VISIBLE);
                holderRecord.rl_chat_right.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(partnerPhoto)) {
                    Glide.with(ChatRecordByDateActivity.this).load(partnerPhoto)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holderRecord.civ_portrait_left);
                } else {
                    holderRecord.civ_portrait_left.setImageResource(R.mipmap.zhanweifu_new);
                }
                holderRecord.tv_nickname_left.setText(partnerNickName);
                if (msgtype == 1) {//文字
                    holderRecord.tv_content_left_string.setVisibility(View.VISIBLE);
                    holderRecord.rl_picture_left.setVisibility(View.GONE);
                    holderRecord.rl_voice_left.setVisibility(View.GONE);
                    holderRecord.tv_content_left_string.setText(recordChatInfo.getMsg());
                } else if (msgtype == 2) {//语音
                    holderRecord.tv_content_left_string.setVisibility(View.GONE);
                    holderRecord.rl_picture_left.setVisibility(View.GONE);
                    holderRecord.rl_voice_left.setVisibility(View.VISIBLE);
                    // Same width formula as on the right, using the left-hand voice views.
                    int length = recordChatInfo.getLength();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderRecord.tv_content_left_voice.getLayoutParams();
                    layoutParams.width = (int) (minVoiceWidth + voiceWidthRange / 60f * length);
                    holderRecord.tv_content_left_voice.setLayoutParams(layoutParams);
                    holderRecord.tv_content_left_voice_time.setText(length + "\"");
                    // Mirrors the right-hand handler with the black icons. playingPosition is
                    // shared, so tapping a left clip after a right one starts new playback and
                    // resets the right icon.
                    holderRecord.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightVoiceImage != null) {
                                rightVoiceImage.setImageResource(R.mipmap.img_voice_play_white);
                            }
                            if (leftVoiceImage != null) {
                                leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
                                leftVoiceImage = null;
                            }
                            leftVoiceImage = holderRecord.iv_content_left_voice;
                            if (playingPosition == position) {
                                //同一个语音消息被点击
                                if (voicePlaying) {
                                    if (voicePaused) {
                                        Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_black).into(leftVoiceImage);
                                        voicePaused = false;
                                        AudioPlayerManager.resume();
                                    } else {
                                        leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
                                        AudioPlayerManager.pause();
                                        voicePaused = true;
                                    }
                                } else {
                                    voicePlaying = true;
                                    Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_black).into(leftVoiceImage);
                                    AudioPlayerManager.play(recordChatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
                                            voicePlaying = false;
                                        }
                                    });
                                }
                            } else {
                                playingPosition = position;
                                voicePlaying = true;
                                voicePaused = false;
                                //不是同一个语音消息被点击
                                Glide.with(ChatRecordByDateActivity.this).load(R.drawable.gif_voice_black).into(leftVoiceImage);
                                AudioPlayerManager.play(recordChatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        leftVoiceImage.setImageResource(R.mipmap.img_voice_play_black);
                                        voicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (msgtype == 3 || msgtype == 4) {//图片或视频
                    holderRecord.tv_content_left_string.setVisibility(View.GONE);
                    holderRecord.rl_picture_left.setVisibility(View.VISIBLE);
                    holderRecord.rl_voice_left.setVisibility(View.GONE);
                    if (msgtype == 4) {
                        holderRecord.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holderRecord.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    // Same fitting rule and worked limits as for right-hand pictures.
                    int recordPictureWidth = recordChatInfo.getWidth();
                    int recordPictureHeight = recordChatInfo.getHeight();
                    int tempWidth = recordPictureWidth;
                    int tempHeight = recordPictureHeight;
                    if (recordPictureWidth > maxPictureWidth) {
                        float widthSizeRatio = maxPictureWidth / (float) recordPictureWidth;
                        tempWidth = maxPictureWidth;
                        tempHeight = (int) (recordPictureHeight * widthSizeRatio);
                        if (tempHeight > maxPictureHeight) {
                            tempHeight = maxPictureHeight;
                        }
                    } else {
                        if (recordPictureHeight > maxPictureHeight) {
                            float heightSizeRatio = maxPictureHeight / (float) recordPictureHeight;
                            tempHeight = maxPictureHeight;
                            tempWidth = (int) (heightSizeRatio * recordPictureWidth);
                            if (tempWidth > maxPictureWidth) {
                                tempWidth = maxPictureWidth;
                            }
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderRecord.iv_content_left_picture.getLayoutParams();
                    layoutParams.width = tempWidth;
                    layoutParams.height = tempHeight;
                    holderRecord.iv_content_left_picture.setLayoutParams(layoutParams);
                    if (msgtype == 3) {
                        final ChatViewHolder holder = holderRecord;
                        Glide.with(ChatRecordByDateActivity.this)
                                .asBitmap()
                                .load(recordChatInfo.getMsg())
                                .override(tempWidth, tempHeight)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holderRecord.iv_content_left_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        holder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else if (msgtype == 4) {
                        Glide.with(ChatRecordByDateActivity.this)
                                .load(recordChatInfo.getMsg())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holderRecord.iv_content_left_picture);
                    }
                    // Same viewer choice as for right-hand pictures and videos, using the same
                    // overlay.
                    holderRecord.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgtype == 3) {
                                if (ActivityStateUtils.isContextAlive(ChatRecordByDateActivity.this)) {
                                    glideManager.asBitmap().load(recordChatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int pictureHeight = resource.getHeight();
                                            int pictureWidth = resource.getWidth();
                                            if (pictureHeight >= MAX_PICTURE_HEIGHT || pictureHeight / pictureWidth > MAX_ASPECT_RATIO) {
                                                final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(ChatRecordByDateActivity.this);
                                                glideManager.download(recordChatInfo.getMsg()).into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        float scale = BitmapUtil.calculateScale(ChatRecordByDateActivity.this, resource.getAbsolutePath());
                                                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                    }
                                                });
                                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();// 移除大图承载Layout
                                                        rl_see_big_picture.setVisibility(View.GONE);// 整个大图承载Layout消失
                                                    }
                                                });
                                            } else {
                                                ImageView imageView = new ImageView(ChatRecordByDateActivity.this);
                                                Glide.with(MyApplication.mContext).load(recordChatInfo.getMsg()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // 使图片居中显示
                                                layoutParams.gravity = Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();// 移除大图承载Layout
                                                        rl_see_big_picture.setVisibility(View.GONE);// 整个大图承载Layout消失
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (msgtype == 4) {
                                JZVideoPlayerStandard myJzvdStd = new JZVideoPlayerStandard(ChatRecordByDateActivity.this);
                                myJzvdStd.setUp(recordChatInfo.getMsg(), 0);
                                Glide.with(ChatRecordByDateActivity.this).load(recordChatInfo.getMsg()).into(myJzvdStd.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();// 移除之前添加的大图
                                fl_see_big_picture.addView(myJzvdStd);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // Left-hand rows react to state 1 (both indicators hidden) and state 2 (failure
                // icon shown).
                if (sendMsgState == 1) {
                    holderRecord.pb_sending_chat_left.setVisibility(View.GONE);
                    holderRecord.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holderRecord.pb_sending_chat_left.setVisibility(View.GONE);
                    holderRecord.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Counts chatList directly, so any change to the list needs a notify call, as
         * receiveChatRecord makes.
         */
        @Override
        public int getItemCount() {
            return chatList.size();
        }

        /**
         * Holds both halves of item_chat. The fields stay package-private so the binding class can
         * assign them.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_chat_left)
            RelativeLayout rl_chat_left;
            @BindView(R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(R.id.tv_nickname_left)
            TextView tv_nickname_left;
            @BindView(R.id.tv_content_left_string)
            TextView tv_content_left_string;
            @BindView(R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            @BindView(R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            @BindView(R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;
            @BindView(R.id.rl_chat_right)
            RelativeLayout rl_chat_right;
            @BindView(R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            @BindView(R.id.tv_nickname_right)
            TextView tv_nickname_right;
            @BindView(R.id.tv_content_right_string)
            TextView tv_content_right_string;
            @BindView(R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;
            @BindView(R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;
            @BindView(R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            @BindView(R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;

            /**
             * ButterKnife.bind fills every field before the holder is returned to the adapter, and
             * throws if the row lacks any bound view.
             */
            public ChatViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
