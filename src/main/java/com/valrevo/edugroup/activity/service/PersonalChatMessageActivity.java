/*
 * Shows one user's chat history in the current organisation as a paged list of text, voice,
 * picture and video rows, requested over a TCP socket and answered through EventBus. initData
 * reads the target user from the Intent and the own identity from shared preferences, sizes media
 * and voice bubbles from the screen, then sends the first request. Each request gets a fresh tag,
 * and only the MAIN-thread event carrying that tag is appended to chatMessages and shown.
 * Load-more uses the last message id of the newest page as the cursor. Voice rows share one
 * playing state through AudioPlayerManager, and pictures or videos open in an overlay layer.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “个人发言”的聊天记录详情
 *
 */
public class PersonalChatMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_personal_chat_message)
    PullLoadMoreRecyclerView rv_personal_chat_message;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    /**
     * Overlay shown above the list. fl_see_big_picture holds at most one viewer, because every
     * opener calls removeAllViews before adding its view.
     */
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Loading cover, shown while the first page is requested and hidden when the matching response
     * arrives.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    //用户姓名、用户头像、用户编号、请求所带的标识
    private String userName;
    private String userPortrait;
    private long userNo;
    /**
     * Taken from the Intent and sent unchanged under the request key falg.
     */
    private String flag;
    private long ownUserNo;
    private String currentOrgId;
    private String studentId;
    private String token;
    /**
     * Tag of the newest request. A response is accepted only when its tag equals this value, so a
     * reply to an older request is ignored once a newer one has been sent.
     */
    private String requestTag;
    /**
     * Holds only the page from the latest matching response and may be null. Its last element
     * supplies the load-more cursor.
     */
    private ArrayList<ChatInfo> chatInfos;
    private PersonalChatMessageAdapter adapter;
    private int voiceMinWidth;//语音按钮最小长度
    private int voiceWidthRange;//语音按钮长度范围,最大长度为minWidth+WidthRange
    private TcpSocket tcpSocket;
    private NettyClient socketClient;
    private RequestManager glideManager;
    //聊天记录范畴最后一条聊天记录的id，加载更多需要用到
    private long lastMsgId = 0;
    /**
     * Every page received so far, in arrival order. The adapter reads rows and count only from
     * this list.
     */
    private ArrayList<ChatInfo> chatMessages = new ArrayList<>();
    //显示图片或视频的最大宽度像素、最大高度像素
    private int maxPictureWidth;
    private int maxPictureHeight;
    private int playingPosition = -1;//当前正在播放语音的位置
    /**
     * voicePlaying is set when playback starts and is cleared on completion or in onResume.
     * voicePaused matters only while voicePlaying is true and the tapped row is playingPosition.
     */
    private boolean voicePlaying;
    private boolean voicePaused;
    /**
     * Icon of the row tapped last. It is reset to the static icon when another row is tapped, when
     * playback completes, or when the activity resumes.
     */
    private ImageView playingVoiceView;
    /**
     * Limits for the big-picture viewer. A bitmap at least 4096 px high, or with a height-to-width
     * quotient above 8, is shown with the subsampling view instead of a plain ImageView.
     */
    private static final int maxBigImageHeight = 4096;
    private static final int maxImageAspectRatio = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_chat_message;
    }

    @Override
    protected void initData() {
        tv_complete.setVisibility(View.GONE);
        glideManager = Glide.with(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        userPortrait = intent.getStringExtra("photo");
        userNo = intent.getLongExtra("userNo", 0);
        flag = intent.getStringExtra("flag");
        tv_common_title.setText(userName + "的发言");
        // Own user number defaults to 0, and the org id, student id and token default to null when
        // absent. All four go into every request envelope.
        ownUserNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        // On a 1080 x 1920 display, pictures are capped at 360 x 960. Voice bubbles run from 172
        // px (1080 x 0.16 = 172.8, truncated) up to 172 + 691.
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        maxPictureWidth = systemService.getDefaultDisplay().getWidth() / 3;//图片和发视频最大宽度为屏幕宽度的三分之一
        maxPictureHeight = systemService.getDefaultDisplay().getHeight() / 2;//图片和发视频最大高度为屏幕高度的二分之一
        voiceMinWidth = (int) (systemService.getDefaultDisplay().getWidth() * 0.16f);//语音按钮最小宽度为屏幕宽度的0.16
        voiceWidthRange = (int) (systemService.getDefaultDisplay().getWidth() * 0.64f);//语音最大长度为屏幕宽度0.8
        rv_personal_chat_message.setLinearLayout();
        rv_personal_chat_message.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pages from the cursor of the last received page. An empty or null latest page
                // just ends the load-more spinner without sending a request.
                if (chatInfos != null && chatInfos.size() > 0) {
                    lastMsgId = chatInfos.get(chatInfos.size() - 1).getMsgid();
                    loadChatRecords();
                } else {
                    rv_personal_chat_message.setPullLoadMoreCompleted();
                }
            }
        });
        // Only pull-up load-more is used, which is why onRefresh is left empty.
        rv_personal_chat_message.setPullRefreshEnable(false);
        iv_common_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_no_net.setOnClickListener(this);
        // When the network check fails, only the no-network image is shown. Tapping it reruns
        // initData.
        if (!CommonUtil.isNetWifiConnect(this)) {
            iv_no_net.setVisibility(View.VISIBLE);
        } else {
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            // socketClient must be set before loadChatRecords, which sends through it. It is
            // assigned only in this online branch.
            socketClient = tcpSocket.initTcpSocket();
            iv_no_net.setVisibility(View.GONE);
            EventBus.getDefault().register(this);
            // Starts the accumulated list empty before the first page is requested.
            chatMessages.clear();
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadChatRecords();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio is released in onPause, so on return the playing and paused flags and the icon are
        // reset. A tap on the same row then starts playback again instead of resuming or pausing
        // released audio.
        if (adapter != null) {
            voicePlaying = false;
            voicePaused = false;
            if (playingVoiceView != null) {
                playingVoiceView.setImageResource(R.mipmap.img_voice_right);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /*获取聊天记录*/
    private void loadChatRecords() {
        // A new random tag is made per request and stored before sending, so the response filter
        // always compares against the latest request.
        requestTag = UUID.randomUUID().toString();
        Map<String, Object> requestData = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // Query payload: organisation, target user, the lastMsgId cursor (0 before any load-more)
        // and a page size of 20.
        data.put("orgid", currentOrgId);
        data.put("fromuser", userNo);
        data.put("msgid", lastMsgId);
        data.put("falg", flag);
        data.put("pagesize", 20);
        requestData.put("msgcode",3001);
        requestData.put("submsgcode",300113);
        requestData.put("appflag","org");
        requestData.put("userid",studentId);
        requestData.put("userno",ownUserNo);
        requestData.put("usertoken",token);
        requestData.put("msgflag",requestTag);
        requestData.put("data",data);
        String json = mGson.toJson(requestData);
        // The write listener only logs success or failure. On failure the loading cover stays up,
        // because it is hidden only by a matching response.
        socketClient.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleWriteResult(future);
            }

            public void handleWriteResult(ChannelFuture writeFuture) throws Exception {
                if (writeFuture.isSuccess()) {
                    LogUtil.isE("获取个人发言的请求发送成功");
                } else {
                    LogUtil.isE("获取个人发言的请求发送失败");
                }
            }
        });
    }

    /*通过eventbus接收到了聊天记录结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatMessageRecord(MessageEvent event) {
        // Events with any other tag are dropped, including replies to earlier requests.
        if (TextUtils.equals(requestTag, event.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            rv_personal_chat_message.setPullLoadMoreCompleted();
            LogUtil.isE("获取个人发言的结果是：" + event.getMessage());
            // The response JSON is parsed as ChatHistory. A null data list appends nothing, yet
            // the loading cover and spinner are still cleared and the list refreshed.
            chatInfos = mGson.fromJson(event.getMessage(), ChatHistory.class).getData();
            if (chatInfos != null) {
                chatMessages.addAll(chatInfos);
            }
            // The adapter is created on the first accepted response. That is why onResume checks
            // it for null.
            if (adapter == null) {
                adapter = new PersonalChatMessageAdapter();
                rv_personal_chat_message.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        AudioPlayerManager.release();//释放语音播放资源
        JZVideoPlayerStandard.releaseAllVideos();//释放视频播放资源
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_close:
                // Empties and hides the overlay and releases any video it was playing.
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();//关闭视频时释放视频播放资源
                break;
            case R.id.iv_no_net:
                // Retry from the no-network image: runs the whole setup again, including the
                // network check.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * A single row layout serves every message type. Each bind shows the container for the row's
     * msgtype from chatMessages.
     */
    public class PersonalChatMessageAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            return inflateViewHolder(viewGroup, type);
        }

        @NonNull
        public PersonalChatMessageViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(PersonalChatMessageActivity.this).inflate(R.layout.item_personal_chat_message, viewGroup, false);
            return new PersonalChatMessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindChatInfo((PersonalChatMessageViewHolder) holder, position);
        }

        public void bindChatInfo(@NonNull PersonalChatMessageViewHolder holder, final int position) {
            final ChatInfo chatInfo = chatMessages.get(position);
            // Org rows show the message's own portrait and nickname. Other rows show the photo and
            // name passed in the Intent, using the placeholder on load error.
            if (TextUtils.equals("org", chatInfo.getAppflag())) {//appflag为"org"的是机构发送的消息
                Glide.with(PersonalChatMessageActivity.this).load(chatInfo.getPortraitaddress()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
                holder.tv_nickname.setText(chatInfo.getNickname());
            } else {//其余的是该用户发送的消息
                Glide.with(PersonalChatMessageActivity.this).load(userPortrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
                holder.tv_nickname.setText(userName);
            }
            // Send time is rendered as year-month-day hour:minute. A new formatter is made on each
            // bind.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.tv_date.setText(format.format(chatInfo.getSendtime()));
            final int msgtype = chatInfo.getMsgtype();
            // Each branch shows its own container and hides the other two, because a recycled row
            // keeps the visibility set by its previous bind.
            if (msgtype == 1) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.rl_voice.setVisibility(View.GONE);
                holder.rl_picture.setVisibility(View.GONE);
                holder.tv_message.setText(chatInfo.getMsg());
                //超过三行时只显示三行，并以“...”结尾
                holder.tv_message.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the check runs once, after layout, when
                        // the line count is known.
                        holder.tv_message.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (holder.tv_message.getLineCount() > 3) {
                            // For example, if the third line ends at index 60, characters 0 to 57
                            // are kept and "..." is appended.
                            int lineEndIndex = holder.tv_message.getLayout().getLineEnd(2);
                            String text = holder.tv_message.getText().subSequence(0, lineEndIndex - 2) + "...";
                            holder.tv_message.setText(text);
                        }
                    }
                });
            } else if (msgtype == 2) {
                holder.tv_message.setVisibility(View.GONE);
                holder.rl_picture.setVisibility(View.GONE);
                holder.rl_voice.setVisibility(View.VISIBLE);
                final int length = chatInfo.getLength();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_voice.getLayoutParams();
                // Width grows linearly, and a length of 60 reaches the full range. With min 172
                // and range 691, a 30 s clip gives 172 + 691 / 60 x 30 = 517.5, truncated to 517
                // px.
                layoutParams.width = (int) (voiceMinWidth + ((voiceWidthRange / 60.0f) * length));
                holder.rl_voice.setLayoutParams(layoutParams);
                holder.tv_voice_time.setText(length + "\"");
                holder.rl_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets the previously tapped icon before this row's icon becomes the
                        // tracked one.
                        if (playingVoiceView != null) {
                            playingVoiceView.setImageResource(R.mipmap.img_voice_right);
                            playingVoiceView = null;
                        }
                        playingVoiceView = holder.iv_voice;
                        // Same row: if it is playing and paused it resumes; if it is playing and
                        // not paused it pauses; if playback had finished it plays again from the
                        // start.
                        if (playingPosition == position) {
                            if (voicePlaying) {
                                if (voicePaused) {
                                    Glide.with(PersonalChatMessageActivity.this).load(Integer.valueOf(R.drawable.gif_voice_white_right)).into(playingVoiceView);
                                    AudioPlayerManager.resume();
                                    voicePaused = false;
                                } else {
                                    playingVoiceView.setImageResource(R.mipmap.img_voice_right);
                                    AudioPlayerManager.pause();
                                    voicePaused = true;
                                }
                            } else {
                                voicePlaying = true;
                                Glide.with(PersonalChatMessageActivity.this).load(Integer.valueOf(R.drawable.gif_voice_white_right)).into(playingVoiceView);
                                // On completion the listener updates whatever playingVoiceView
                                // holds at that moment, which may be another row's icon by then.
                                AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        playingVoiceView.setImageResource(R.mipmap.img_voice_right);
                                        voicePlaying = false;
                                    }
                                });
                            }
                        } else {
                            // A different row starts fresh playback and clears the paused flag
                            // left by the old row.
                            playingPosition = position;
                            voicePaused = false;
                            voicePlaying = true;
                            Glide.with(PersonalChatMessageActivity.this).load(Integer.valueOf(R.drawable.gif_voice_white_right)).into(playingVoiceView);
                            AudioPlayerManager.play(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    playingVoiceView.setImageResource(R.mipmap.img_voice_right);
                                    voicePlaying = false;
                                }
                            });
                        }
                    }
                });
            } else if (msgtype == 3 || msgtype == 4) {//图片或视频的
                holder.tv_message.setVisibility(View.GONE);
                holder.rl_voice.setVisibility(View.GONE);
                holder.rl_picture.setVisibility(View.VISIBLE);
                //视频会有一个播放标识组件
                if (msgtype == 3) {
                    holder.iv_video_tag.setVisibility(View.GONE);
                } else {
                    holder.iv_video_tag.setVisibility(View.VISIBLE);
                }
                //图片或视频的最大宽高有限制，且仅在最长边达到实际最大长度时，短边等比率缩放
                int w = chatInfo.getWidth();
                int h = chatInfo.getHeight();
                int finalW;
                int finalH;
                if (w > maxPictureWidth) {//图片宽度大于最大宽度时
                    finalW = maxPictureWidth;
                    float ratio = maxPictureWidth / (float) w;
                    if ((int) (h * ratio) > maxPictureHeight) {//缩放高度大于最大高度时，直接取最大高度
                        finalH = maxPictureHeight;
                    } else {
                        finalH = (int) (h * ratio);//缩放后高度小于最大高度时，直接取缩放高度
                    }
                } else if (h > maxPictureHeight) {//图片高度大于最大高度时
                    finalH = maxPictureHeight;
                    float ratio = maxPictureHeight / (float) h;
                    if ((int) (w * ratio) > maxPictureWidth) {//缩放宽度大于最大宽度时，直接取最大宽度
                        finalW = maxPictureWidth;
                    } else {
                        finalW = (int) (w * ratio);//缩放后宽度小于最大宽度时，直接取缩放宽度
                    }
                } else {//最长边本就小于最大宽高，设置为原始宽高
                    finalW = w;
                    finalH = h;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_picture.getLayoutParams();
                layoutParams.width = finalW;
                layoutParams.height = finalH;
                holder.iv_picture.setLayoutParams(layoutParams);
                // The container height follows the media height so the row wraps the picture.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_picture.getLayoutParams();
                params.height = finalH;
                holder.rl_picture.setLayoutParams(params);
                if (msgtype == 3) {
                    final PersonalChatMessageViewHolder viewHolder = holder;
                    // Pictures are decoded as bitmaps sized to finalW x finalH through
                    // MsgImageTarget. On failure the chat background image is set directly.
                    Glide.with(PersonalChatMessageActivity.this).asBitmap().load(chatInfo.getMsg()).override(finalW, finalH).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(new MsgImageTarget(holder.iv_picture) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            viewHolder.iv_picture.setImageResource(R.drawable.img_chat_bg);
                        }
                    });
                } else {
                    // For video rows, Glide loads the video URL itself into the picture view.
                    Glide.with(PersonalChatMessageActivity.this).load(chatInfo.getMsg()).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(holder.iv_picture);
                }
                holder.rl_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (msgtype == 3) {//查看大图
                            // Skips the big-picture load when the activity is no longer alive.
                            if (ActivityStateUtils.isContextAlive(PersonalChatMessageActivity.this)) {
                                // Loads the full, untransformed bitmap only to read its real size
                                // and choose a viewer.
                                glideManager.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                                                @Nullable Transition<? super Bitmap> transition) {
                                        showBitmap(resource, transition);
                                    }

                                    public void showBitmap(@NonNull Bitmap resource,
                                                           @Nullable Transition<? super Bitmap> transition) {
                                        final int maxHeight = maxBigImageHeight;
                                        int height = resource.getHeight();
                                        int width = resource.getWidth();
                                        // The quotient uses integer division. For example, 3000 x
                                        // 400 gives 7, which is within 8, so this plain view is
                                        // used.
                                        if (height < maxHeight && (height / width) <= maxImageAspectRatio) {
                                            final ImageView view = new ImageView(PersonalChatMessageActivity.this);
                                            // The plain viewer loads the image again by URL,
                                            // through the application context.
                                            Glide.with(MyApplication.mContext).load(chatInfo.getMsg()).into(view);
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.gravity = Gravity.CENTER;
                                            view.setLayoutParams(layoutParams);
                                            fl_see_big_picture.removeAllViews();
                                            fl_see_big_picture.addView(view, 0);
                                            rl_see_big_picture.setVisibility(View.VISIBLE);
                                            // The close button is hidden for pictures; tapping the
                                            // picture closes the overlay instead.
                                            iv_close.setVisibility(View.GONE);
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    fl_see_big_picture.removeAllViews();
                                                    rl_see_big_picture.setVisibility(View.GONE);
                                                }
                                            });
                                        } else {
                                            /*过高或过长的图片使用SubsamplingScaleImageView库来显示*/
                                            final SubsamplingScaleImageView view = new SubsamplingScaleImageView(PersonalChatMessageActivity.this);
                                            // downloadOnly yields a local file, which the
                                            // subsampling view reads by path.
                                            glideManager.load(chatInfo.getMsg()).downloadOnly(new SimpleTarget<File>() {
                                                @Override
                                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                    showSubsampledFile(resource, transition);
                                                }

                                                public void showSubsampledFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                    // The initial scale comes from BitmapUtil for this
                                                    // file. The view starts centred on point (0, 0) with
                                                    // orientation 0.
                                                    float le = BitmapUtil.calculateScale(PersonalChatMessageActivity.this, resource.getAbsolutePath());
                                                    view.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(le, new PointF(0, 0), 0));
                                                }
                                            });
                                            // The view is added and shown before the download
                                            // finishes, and fills in once setImage runs.
                                            fl_see_big_picture.removeAllViews();
                                            fl_see_big_picture.addView(view, 0);
                                            rl_see_big_picture.setVisibility(View.VISIBLE);
                                            iv_close.setVisibility(View.GONE);
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    fl_see_big_picture.removeAllViews();
                                                    rl_see_big_picture.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else if (msgtype == 4) {//播放视频
                            // A fresh player is built for each tap. Its thumbnail is loaded from
                            // the same video URL.
                            JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(PersonalChatMessageActivity.this);
                            jzVideoPlayerStandard.setUp(chatInfo.getMsg(), 0);
                            Glide.with(PersonalChatMessageActivity.this).load(chatInfo.getMsg()).into(jzVideoPlayerStandard.thumbImageView);
                            JZVideoPlayer.setJzUserAction(null);
                            fl_see_big_picture.removeAllViews();
                            fl_see_big_picture.addView(jzVideoPlayerStandard);
                            rl_see_big_picture.setVisibility(View.VISIBLE);
                            // The close button is shown for video, and its handler releases the
                            // player.
                            iv_close.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Row count comes from the accumulated list, not from the latest page.
            return chatMessages.size();
        }

        /**
         * Its fields are filled by the generated binding through ButterKnife.bind. They stay
         * package-visible so that binding can assign them.
         */
        class PersonalChatMessageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_message)
            TextView tv_message;
            @BindView(R.id.rl_voice)
            RelativeLayout rl_voice;
            @BindView(R.id.tv_voice)
            TextView tv_voice;
            @BindView(R.id.iv_voice)
            ImageView iv_voice;
            @BindView(R.id.tv_voice_time)
            TextView tv_voice_time;
            @BindView(R.id.rl_picture)
            RelativeLayout rl_picture;
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.iv_video_tag)
            ImageView iv_video_tag;

            /**
             * Binding happens once per created holder, so recycled rows reuse the same view
             * references.
             */
            public PersonalChatMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
