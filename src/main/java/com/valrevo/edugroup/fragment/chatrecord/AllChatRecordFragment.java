/*
 * Shows the full chat history of one conversation in a pull-to-refresh list, fetching pages over a
 * socket and rendering text, voice, picture and video messages on two sides. onStart reads the
 * conversation and user identity from the hosting ChatRecordActivity, resets the list and sends
 * the first page request. Replies arrive as EventBus MessageEvents and are accepted only when
 * their tag equals the uuid of the latest request. Each accepted page is prepended to chatRecords,
 * and pulling down requests the page before the oldest loaded message. Voice playback state and
 * the full-screen viewer overlay are fragment fields shared by all list rows.
 */
package com.valrevo.edugroup.fragment.chatrecord;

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
import com.valrevo.edugroup.activity.service.ChatRecordActivity;
import com.valrevo.edugroup.activity.service.CustomerDetailActivity;
import com.valrevo.edugroup.activity.service.SearchChatRecordActivity;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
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
 * 全部聊天记录
 */
public class AllChatRecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Thresholds for the full-screen viewer. A decoded picture at least 4096 pixels tall, or whose
     * height divided by width (integer division) is above 8, goes to a subsampling view instead of
     * a plain ImageView.
     */
    private static final int MAX_IMAGE_HEIGHT = 4096;
    private static final int MAX_HEIGHT_RATIO = 8;

    /**
     * Container that holds the single full-screen child. Each opening path removes the previous
     * child before adding a new one.
     */
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    /**
     * Overlay around fl_see_big_picture; its visibility is what opens and closes the viewer.
     */
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    /**
     * Pull-to-refresh list; onStart disables push-up loading, so only pull-down fetches older
     * pages.
     */
    @BindView(R.id.rv_chat_record_all)
    PullLoadMoreRecyclerView rv_chat_record_all;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    /**
     * Grey mask shown from the first request in onStart until a reply carrying the matching uuid
     * arrives.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.fl_search_history_record)
    FrameLayout fl_search_history_record;

    //socket连接
    private NettyClient socketSender;
    /**
     * Kept across restarts so onStart reuses it, while socketSender is fetched from initTcpSocket
     * again on every start that has a network.
     */
    private TcpSocket tcpSocket;
    //orgId
    private String orgId;
    //userId
    private String userId;
    //userNo
    private long userNo;
    //userToken
    private String userToken;
    //conversationId
    private long conversationId;
    //对方的头像
    private String portraitUrl;
    //对方的昵称
    private String nickName;
    // 最大图片宽度
    private int maxImageWidth;
    // 最大图片高度
    private int maxImageHeight;

    //网络请求的uuid
    private String requestUuid;

    //第一次获取聊天记录的最后一条消息（最新消息）的消息id为0，以后每次获取数据以当前指定的消息id为下一次获取数据的开始位置
    private long lastMsgId = 0;

    //加载聊天记录的方向，查询聊天记录全部用0
    private int direction = 0;

    /**
     * Messages in display order. Each new page is inserted at index 0, so older history ends up at
     * the top; the adapter reads this list directly.
     */
    private ArrayList<ChatInfo> chatRecords = new ArrayList<>();
    //历史聊天记录集合
    private ArrayList<ChatInfo> historyList;

    /**
     * Created on the first accepted reply; later replies only notify it.
     */
    private ChatAdapter chatAdapter;
    //图片加载器
    private RequestManager imageRequestManager;
    //语音时长控制参数
    private int voiceBaseWidth, voiceWidthPerMinute;
    //是否正在播放语音
    private boolean isVoicePlaying;
    //语音是否暂停
    private boolean isVoicePaused;
    //语音播放的gif
    private ImageView leftVoiceIcon, rightVoiceIcon;
    //正在播放语音的item位置
    private int playingPosition = -1;

    /**
     * Inflates without a parent and binds this fragment's annotated fields, so they are usable
     * from onStart on.
     */
    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_all_chat_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty; all loading starts from onStart.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Runs on every start, so returning to the screen reloads the history from the newest message.
     * The cast below requires the fragment to be hosted by ChatRecordActivity; any other host
     * throws ClassCastException.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onPause stopped the player, so the playing and paused flags are reset here;
        // playingPosition keeps its last value.
        isVoicePlaying = false;  //是否正在播放语音默认false
        isVoicePaused = false;
        // Request manager for the full-screen viewer, created again with this fragment's context
        // on each start.
        imageRequestManager = Glide.with(context);
        //初始化参数
        ChatRecordActivity chatRecordActivity = (ChatRecordActivity) getActivity();
        orgId = chatRecordActivity.getCurrentOrgId();
        userId = chatRecordActivity.getStudentId();
        userNo = chatRecordActivity.getUserNo();
        userToken = chatRecordActivity.getToken();
        conversationId = chatRecordActivity.getConversationId();
        portraitUrl = chatRecordActivity.getPhotoUrl();
        nickName = chatRecordActivity.getNickName();
        // Picture bubbles are bounded by maxImageWidth and maxImageHeight. Voice bubble widths
        // come from the two panel widths read below.
        maxImageWidth = chatRecordActivity.getThirdScreenWidth();
        maxImageHeight = chatRecordActivity.getHalfScreenHeight();
        voiceBaseWidth = chatRecordActivity.getLeftPanelWidth();
        voiceWidthPerMinute = chatRecordActivity.getRightPanelWidth();
        //初始化刷新控件
        rv_chat_record_all.setLinearLayout();
        //设置刷新
        rv_chat_record_all.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-down loads older history. historyList holds the last page received, whose first
            // element is the oldest message loaded so far, so its id becomes the starting msgid.
            // An empty or absent last page means nothing more is requested, and the spinner is
            // just stopped.
            @Override
            public void onRefresh() {
                if (historyList != null && historyList.size() > 0) {
                    lastMsgId = historyList.get(0).getMsgid();
                    loadChatRecords();
                } else {
                    rv_chat_record_all.setPullLoadMoreCompleted();
                }
            }

            // Intentionally empty because push-up loading is disabled below.
            @Override
            public void onLoadMore() {

            }
        });
        //判断网络状态
        if (!CommonUtil.isNetWifiConnect(context)) {
            //没有网络
            iv_no_net.setVisibility(View.VISIBLE);
            rv_chat_record_all.setVisibility(View.GONE);
        } else {
            //有网络
            rv_chat_record_all.setVisibility(View.VISIBLE);
            //初始化socket
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            socketSender = tcpSocket.initTcpSocket();
            iv_no_net.setVisibility(View.GONE);
            //禁用上拉加载
            rv_chat_record_all.setPushRefreshEnable(false);
            //EventBus
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            //搜索聊天记录
            fl_search_history_record.setOnClickListener(this);
            //关闭当前的大图浏览
            iv_close.setOnClickListener(this);
            //清空原先的聊天消息
            lastMsgId = 0;
            chatRecords.clear();
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
            //展示灰色蒙板
            rl_loading_gray.setVisibility(View.VISIBLE);
            //加载数据
            loadChatRecords();
        }
        // Tapping the no-network image re-runs the whole start sequence as a retry, including
        // super.onStart().
        iv_no_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStart();
            }
        });
    }

    /**
     * 加载聊天记录
     */
    private void loadChatRecords() {
        //获取所有消息的uuid
        requestUuid = UUID.randomUUID().toString();
        // Builds an outer map with identity and routing fields and a nested data map with the
        // paging query, then sends it as JSON. The fresh uuid in requestUuid goes out as msgflag,
        // which lets getAllChatRecord match the reply; once a newer request is issued, replies to
        // the previous one are ignored.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("querytype", 0);  //查询类型
        map1.put("conversationid", conversationId);  //会话id
        map1.put("msgid", lastMsgId);  //消息id
        // Asks for a page of 20 messages starting at lastMsgId; direction stays 0 for every
        // request here.
        map1.put("pagesize", 20);  //每页显示的数量
        map1.put("direction", direction);   //方向
        map.put("msgcode", 3001);
        map.put("submsgcode", 300111);
        map.put("appflag", "org"); //用户端标识
        map.put("userid", userId);
        map.put("userno", userNo);
        map.put("usertoken", userToken);
        map.put("msgflag", requestUuid);  //消息标志
        map.put("data", map1);
        // gson is created lazily here, and getAllChatRecord parses with the same instance.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(map);
        //日志中只输出请求数据，不输出token
        LogUtil.isE("获取全部聊天记录的json是：" + gson.toJson(map1));
        // The listener only logs whether the write succeeded. After a failed send, the grey mask
        // and the refresh spinner stay as they are, since only a matching reply clears them.
        socketSender.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    //请求发送成功
                    LogUtil.isE("获取全部聊天记录的请求发送成功");
                } else {
                    //请求发送失败
                    LogUtil.isE("获取全部聊天记录的请求发送失败");
                }
            }
        });
    }

    /**
     * 获取聊天记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAllChatRecord(MessageEvent messageEvent) {
        // EventBus delivers this on the main thread. Every MessageEvent posted while the fragment
        // is registered reaches this method, but only one whose tag equals the latest requestUuid
        // is parsed as a ChatHistory page.
        LogUtil.isE("uuid是：" + requestUuid);
        if (TextUtils.equals(requestUuid, messageEvent.getTag())) {
            //隐藏灰色蒙板
            rl_loading_gray.setVisibility(View.GONE);
            //关闭加载更多
            rv_chat_record_all.setPullLoadMoreCompleted();
            LogUtil.isE("获取全部记录的结果是：" + messageEvent.getMessage());
            ChatHistory chatHistory = gson.fromJson(messageEvent.getMessage(), ChatHistory.class);
            // historyList keeps this page for the next pull-down. Inserting at index 0 puts the
            // new page above everything already loaded, keeping the page's own order: with pages A
            // then B received, the list reads B followed by A.
            historyList = chatHistory.getData();
            chatRecords.addAll(0, historyList);
            // Only the first page scrolls to the last item, the newest message; later pages notify
            // without moving the scroll position.
            if (chatAdapter == null) {
                chatAdapter = new ChatAdapter();
                rv_chat_record_all.setAdapter(chatAdapter);
                rv_chat_record_all.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
            } else {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unregistering here drops any reply that arrives while the fragment is stopped; onStart then
     * reloads from scratch.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stops any voice clip and releases video players when the screen loses focus. onStart later
     * clears the playing flags to match.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.stop();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Handles the search entry and the viewer's close button, the two views given this fragment as
     * their listener in onStart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_history_record:
                // Passes the conversation id and the other party's portrait and nickname on to the
                // search screen.
                Intent intent = new Intent(context, SearchChatRecordActivity.class);
                intent.putExtra("conversationid", conversationId);
                intent.putExtra("photo", portraitUrl);
                intent.putExtra("nickName", nickName);
                startActivity(intent);
                break;
            case R.id.iv_close:
                // Closing removes the viewer's child and releases video players, so an open video
                // stops when the overlay hides.
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
                break;
        }
    }

    /**
     * 聊天记录适配器
     */
    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        /**
         * These methods delegate to inflateViewHolder and bindChatItem. The item count tracks
         * chatRecords, so every change to that list needs a notify call.
         */
        @Override
        @NonNull
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            bindChatItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return chatRecords.size();
        }

        @NonNull
        public ChatViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same item_chat layout holding both sides; bindChatItem shows one
            // side and hides the other.
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
            return new ChatViewHolder(view);
        }

        /**
         * Binds one message in this order: time header, then side chosen by appflag, then content
         * type, then send state. Holders are reused, so each known msgType branch sets the
         * visibility of all three content views, and click listeners are replaced on every bind.
         */
        public void bindChatItem(@NonNull ChatViewHolder holder, int position) {
            // The listeners created below capture this position and this chatInfo.
            final ChatInfo chatInfo = chatRecords.get(position);
            final String portraitAddress = chatInfo.getPortraitaddress();
            //时间
            String sendTime = CommonUtil.getNewChatTime(chatInfo.getSendtime());
            holder.tv_time.setText(sendTime);
            //设置是否隐藏时间
            if (position == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatInfo chatInfo1 = chatRecords.get(position - 1);
                long sendTime1 = chatInfo.getSendtime();
                if (sendTime1 - chatInfo1.getSendtime() <= 5 * 60 * 1000) {
                    //五分钟内隐藏时间
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    //否则显示时间
                    holder.tv_time.setVisibility(View.VISIBLE);
                }
            }
            //消息类型
            int msgType = chatInfo.getMsgtype();
            //消息的发送状态
            int msgState = chatInfo.getSendMsgState();
            // Messages with appflag "org" are drawn on the right and everything else on the left.
            // The state container is reset to 35dp first because a reused holder may still carry a
            // picture's height.
            if (TextUtils.equals("org", chatInfo.getAppflag())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(context, 35);
                holder.rl_msg_state_right.setLayoutParams(layoutParams);
                //机构消息-右侧
                holder.rl_chat_left.setVisibility(View.GONE);
                holder.rl_chat_right.setVisibility(View.VISIBLE);
                // The right portrait comes from the stored currentOrgPortrait preference, not from
                // the message; an empty or missing value shows the placeholder.
                String currentOrgPortrait = SharedPrefsUtil.getString(context, "currentOrgPortrait", null);
                if (!TextUtils.isEmpty(currentOrgPortrait)) {
                    Glide.with(context).load(currentOrgPortrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait_right);  //机构头像
                } else {
                    holder.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }
                // The right side shows the nickname carried by the message, while the left side
                // uses the conversation's nickName field.
                holder.tv_nickname_right.setText(chatInfo.getNickname());  //用户昵称
                if (msgType == 1) {
                    //文本类型
                    holder.tv_content_right_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.GONE);
                    holder.tv_content_right_string.setText(chatInfo.getMsg());
                } else if (msgType == 2) {
                    //语音类型
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.VISIBLE);
                    // Bubble width grows linearly with length: voiceBaseWidth plus one sixtieth of
                    // voiceWidthPerMinute per unit. With 200 and 600, a length of 30 gives 200 +
                    // 10 * 30 = 500 pixels, and the label reads 30 followed by a double quote.
                    int length = chatInfo.getLength();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.tv_content_right_voice.getLayoutParams();
                    layoutParams1.width = (int) (voiceBaseWidth + voiceWidthPerMinute / 60f * length);
                    holder.tv_content_right_voice.setLayoutParams(layoutParams1);
                    holder.tv_content_right_voice_time.setText(length + "\"");
                    // Click state: playingPosition is the row last started, isVoicePlaying stays
                    // true until the clip completes or the screen restarts, and isVoicePaused
                    // toggles on pause and resume. The icon fields are shared across rows, so the
                    // other side's icon and this side's previous icon are reset to static images
                    // before this holder's icon takes over.
                    holder.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {  //点击语音播放事件
                            if (leftVoiceIcon != null) {
                                leftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);  //复原左侧图标
                            }
                            if (rightVoiceIcon != null) {
                                rightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);
                                rightVoiceIcon = null;
                            }
                            rightVoiceIcon = holder.iv_content_right_voice;  //动画图标对象
                            // On the same row, a playing clip toggles between pause and resume,
                            // and a clip that has finished starts again from the beginning.
                            if (playingPosition == position) {  //同一个item处理事件
                                if (isVoicePlaying) {  //播放中
                                    if (isVoicePaused) {  //已暂停
                                        Glide.with(context).load(R.drawable.gif_voice_white).into(rightVoiceIcon);
                                        isVoicePaused = false;
                                        AudioPlayerManager.resume();  //恢复播放
                                    } else {
                                        rightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);
                                        AudioPlayerManager.pause(); //暂停播放
                                        isVoicePaused = true;
                                    }
                                } else {   //非播放中  重新播放
                                    isVoicePlaying = true;
                                    Glide.with(context).load(R.drawable.gif_voice_white).into(rightVoiceIcon);
                                    // The completion callback resets whichever view rightVoiceIcon
                                    // refers to at that moment, which may belong to a later click.
                                    AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            rightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);  //停止且复原
                                            isVoicePlaying = false;  //播放停止
                                        }
                                    });
                                }
                            } else {  //不同的item处理事件--第一次点击
                                // A different row always starts its clip fresh and clears any
                                // paused flag left from the previous row.
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(context).load(R.drawable.gif_voice_white).into(rightVoiceIcon);
                                AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        rightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);  //停止且复原
                                        isVoicePlaying = false;  //播放停止
                                    }
                                });
                            }
                        }
                    });
                } else if (msgType == 3 || msgType == 4) {
                    //图片或视频
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.VISIBLE);
                    holder.rl_voice_right.setVisibility(View.GONE);
                    if (msgType == 4) {
                        //视频
                        holder.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        //图片
                        holder.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    // Scales the stored size to fit maxImageWidth by maxImageHeight while keeping
                    // the aspect ratio, checking width first. With limits 360 by 960, 1080x1920
                    // scales by 1/3 to 360x640, and 300x2400 scales by 0.4 to 120x960. Images
                    // already within both limits keep their size.
                    int imageWidth = chatInfo.getWidth();
                    int imageHeight = chatInfo.getHeight();
                    if (imageWidth > maxImageWidth) {
                        float scaleRatio = (float) maxImageWidth / (float) imageWidth;
                        imageWidth = maxImageWidth;
                        imageHeight = (int) (scaleRatio * imageHeight);
                        if (imageHeight > maxImageHeight) {
                            imageHeight = maxImageHeight;
                        }
                    } else if (imageHeight > maxImageHeight) {
                        float scaleRatio = (float) maxImageHeight / (float) imageHeight;
                        imageHeight = maxImageHeight;
                        imageWidth = (int) (scaleRatio * imageWidth);
                        if (imageWidth > maxImageWidth) {
                            imageWidth = maxImageWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_content_right_picture.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    holder.iv_content_right_picture.setLayoutParams(layoutParams1);
                    //同时设置"正在发送"和"发送失败"这两个ImageView的高度为图片的高度，让这两个Icon可以自动居中
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                    layoutParams2.height = imageHeight;
                    holder.rl_msg_state_right.setLayoutParams(layoutParams2);
                    //展示图片
                    if (msgType == 3) {  //加载图片
                        // MsgImageTarget receives the bitmap decoded at bubble size. On failure
                        // the background drawable is set again explicitly.
                        final ChatViewHolder viewHolder = holder;
                        Glide.with(context).asBitmap().load(chatInfo.getMsg()).override(imageWidth, imageHeight).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(new MsgImageTarget(holder.iv_content_right_picture) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                viewHolder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                            }
                        });
                    } else {  //加载视频封面
                        // For type 4 the message url is handed straight to Glide to produce the
                        // cover shown in the bubble.
                        Glide.with(context).load(chatInfo.getMsg()).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(holder.iv_content_right_picture);
                    }
                    // Tapping opens the full-screen viewer. For pictures the request is made only
                    // while ActivityStateUtils reports the context alive.
                    holder.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgType == 3) { //图片加载
                                if (ActivityStateUtils.isContextAlive(context)) {
                                    // The full bitmap is loaded without transformation, so its
                                    // real pixel size decides which viewer to use.
                                    imageRequestManager.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int imageHeight = resource.getHeight();
                                            int imageWidth = resource.getWidth();
                                            // For example, 1000x4096 meets the height limit;
                                            // 500x4500 gives 4500 / 500 = 9, above 8; and
                                            // 1000x3000 gives 3, so it goes to a plain ImageView.
                                            if (imageHeight >= MAX_IMAGE_HEIGHT || imageHeight / imageWidth > MAX_HEIGHT_RATIO) {
                                                //超长图
                                                SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(context);
                                                // The subsampling view goes into the overlay at once
                                                // and receives the image when the download finishes.
                                                // It starts at the scale BitmapUtil computes for the
                                                // file, with centre (0, 0) and orientation 0.
                                                imageRequestManager.download(chatInfo.getMsg()).into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        float initialScale = BitmapUtil.calculateScale(context, resource.getAbsolutePath());
                                                        scaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(initialScale, new PointF(0, 0), 0));
                                                    }
                                                });
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(scaleImageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                // Pictures close by tapping the picture itself, so
                                                // the close button is hidden.
                                                iv_close.setVisibility(View.GONE);
                                                scaleImageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                //普通图
                                                ImageView imageView = new ImageView(context);
                                                // The plain view loads through the application
                                                // context, sized wrap_content and centred in the
                                                // container.
                                                Glide.with(MyApplication.mContext).load(chatInfo.getMsg()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams.gravity = Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (msgType == 4) {   //视频加载
                                // Opens a new player for the message url inside the overlay with
                                // the close button visible; iv_close and onPause release it.
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(context);
                                jzVideoPlayerStandard.setUp(chatInfo.getMsg(), 0);
                                Glide.with(context).load(chatInfo.getMsg()).into(jzVideoPlayerStandard.thumbImageView);
                                // Clears any user-action listener set on the player class.
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                //显示加载等待的状态
                if (msgState == 3) {
                    //正在发送
                    holder.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    // The spinner shows only for state 3. States 1 and 2 below hide it, state 2
                    // also shows the failure icon, and any other state leaves both indicators as
                    // the reused holder had them.
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (msgState == 1) {
                    //发送成功
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                } else if (msgState == 2) {
                    //发送失败
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                }
            } else {
                // Every message not flagged "org" uses the conversation's portraitUrl and nickName
                // rather than fields of the message.
                holder.rl_chat_left.setVisibility(View.VISIBLE);
                holder.rl_chat_right.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(portraitUrl)) {
                    Glide.with(context).load(portraitUrl).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait_left);  //用户头像
                } else {
                    holder.civ_portrait_left.setImageResource(R.mipmap.zhanweifu_new);
                }
                // Tapping the left portrait opens the customer detail screen for the sender,
                // started for a result with request code 100.
                holder.civ_portrait_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳到用户详情
                        Intent intent = new Intent(context, CustomerDetailActivity.class);
                        intent.putExtra("customerNo", chatInfo.getFromuser());
                        intent.putExtra("clientId", chatInfo.getUserId());
                        intent.putExtra("tag", "chat");
                        startActivityForResult(intent, 100);
                    }
                });
                holder.tv_nickname_left.setText(nickName);  //用户昵称
                if (msgType == 1) {
                    //文本类型
                    holder.tv_content_left_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.GONE);
                    holder.tv_content_left_string.setText(chatInfo.getMsg());
                } else if (msgType == 2) {
                    //语音类型
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.VISIBLE);
                    // Same width formula and click state machine as the right side, using the
                    // black icon set and leftVoiceIcon.
                    int length = chatInfo.getLength();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_content_left_voice.getLayoutParams();
                    layoutParams.width = (int) (voiceBaseWidth + voiceWidthPerMinute / 60f * length);
                    holder.tv_content_left_voice.setLayoutParams(layoutParams);
                    holder.tv_content_left_voice_time.setText(length + "\"");
                    holder.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {  //点击语音播放事件
                            if (rightVoiceIcon != null) {
                                rightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);  //复原右侧图标
                            }
                            if (leftVoiceIcon != null) {
                                leftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);
                                leftVoiceIcon = null;
                            }
                            leftVoiceIcon = holder.iv_content_left_voice;  //动画图标对象
                            if (playingPosition == position) {  //同一个item处理事件
                                if (isVoicePlaying) {  //播放中
                                    if (isVoicePaused) {  //已暂停
                                        Glide.with(context).load(R.drawable.gif_voice_black).into(leftVoiceIcon);
                                        isVoicePaused = false;
                                        AudioPlayerManager.resume(); //恢复播放
                                    } else {
                                        leftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);
                                        AudioPlayerManager.pause(); //暂停播放
                                        isVoicePaused = true;
                                    }
                                } else {   //非播放中  重新播放
                                    isVoicePlaying = true;
                                    Glide.with(context).load(R.drawable.gif_voice_black).into(leftVoiceIcon);
                                    AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            leftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);  //停止且复原
                                            isVoicePlaying = false;  //播放停止
                                        }
                                    });
                                }
                            } else {  //不同的item处理事件--第一次点击
                                playingPosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(context).load(R.drawable.gif_voice_black).into(leftVoiceIcon);
                                AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        leftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);  //停止且复原
                                        isVoicePlaying = false;  //播放停止
                                    }
                                });
                            }
                        }
                    });
                } else if (msgType == 3 || msgType == 4) {
                    //图片或视频
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.VISIBLE);
                    holder.rl_voice_left.setVisibility(View.GONE);
                    if (msgType == 4) {
                        //视频
                        holder.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        //图片
                        holder.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    // Same fit-to-bounds scaling as the right side; the left side has no state
                    // container to resize.
                    int imageWidth = chatInfo.getWidth();
                    int imageHeight = chatInfo.getHeight();
                    if (imageWidth > maxImageWidth) {
                        float scaleRatio = (float) maxImageWidth / (float) imageWidth;
                        imageWidth = maxImageWidth;
                        imageHeight = (int) (scaleRatio * imageHeight);
                        if (imageHeight > maxImageHeight) {
                            imageHeight = maxImageHeight;
                        }
                    } else if (imageHeight > maxImageHeight) {
                        float scaleRatio = (float) maxImageHeight / (float) imageHeight;
                        imageHeight = maxImageHeight;
                        imageWidth = (int) (scaleRatio * imageWidth);
                        if (imageWidth > maxImageWidth) {
                            imageWidth = maxImageWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_content_left_picture.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    holder.iv_content_left_picture.setLayoutParams(layoutParams);
                    //展示图片
                    if (msgType == 3) {  //加载图片
                        final ChatViewHolder viewHolder = holder;
                        Glide.with(context).asBitmap().load(chatInfo.getMsg()).override(imageWidth, imageHeight).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(new MsgImageTarget(holder.iv_content_left_picture) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                viewHolder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                            }
                        });
                    } else {  //加载视频封面
                        Glide.with(context).load(chatInfo.getMsg()).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(holder.iv_content_left_picture);
                    }
                    // Viewer logic matches the right-side handler, including the 4096-pixel and
                    // ratio-8 split and the video overlay.
                    holder.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgType == 3) { //图片加载
                                if (ActivityStateUtils.isContextAlive(context)) {
                                    imageRequestManager.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            int imageHeight = resource.getHeight();
                                            int imageWidth = resource.getWidth();
                                            if (imageHeight >= MAX_IMAGE_HEIGHT || imageHeight / imageWidth > MAX_HEIGHT_RATIO) {
                                                //超长图
                                                SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(context);
                                                imageRequestManager.download(chatInfo.getMsg()).into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        float initialScale = BitmapUtil.calculateScale(context, resource.getAbsolutePath());
                                                        scaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(initialScale, new PointF(0, 0), 0));
                                                    }
                                                });
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(scaleImageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                scaleImageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                //普通图
                                                ImageView imageView=new ImageView(context);
                                                Glide.with(MyApplication.mContext).load(chatInfo.getMsg()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams.gravity= Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(imageView,0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (msgType == 4) {   //视频加载
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(context);
                                jzVideoPlayerStandard.setUp(chatInfo.getMsg(), 0);
                                Glide.with(context).load(chatInfo.getMsg()).into(jzVideoPlayerStandard.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                //显示加载等待的状态
                if (msgState == 1) {
                    //发送成功
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    // Only states 1 and 2 change the left indicators.
                    holder.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (msgState == 2) {
                    //发送失败
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }


        }

        /**
         * Holds one item_chat row with both sides' views. ButterKnife.bind in the constructor
         * fills every annotated field through the generated binding class.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {
            //左侧头像、昵称
            @BindView(R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(R.id.tv_nickname_left)
            TextView tv_nickname_left;
            //左侧文本
            @BindView(R.id.tv_content_left_string)
            TextView tv_content_left_string;
            //左侧图片
            @BindView(R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            //左侧语音
            @BindView(R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            //左侧等待
            @BindView(R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;
            //右侧头像
            @BindView(R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            //消息发送时间
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_nickname_right)
            TextView tv_nickname_right;  //右上角昵称
            //右侧文本
            @BindView(R.id.tv_content_right_string)
            TextView tv_content_right_string;
            //右侧图片
            @BindView(R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;
            //右侧语音
            @BindView(R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;
            @BindView(R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            //右侧等待
            @BindView(R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;
            @BindView(R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;  //右侧 失败or等待状态的布局
            //左右两侧的消息布局
            @BindView(R.id.rl_chat_left)
            RelativeLayout rl_chat_left;

            @BindView(R.id.rl_chat_right)
            RelativeLayout rl_chat_right;

            /**
             * The Unbinder returned by bind is not kept, so the fields stay set for the holder's
             * whole lifetime.
             */
            public ChatViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
