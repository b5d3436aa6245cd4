/*
 * Shows the picture and video messages of one conversation, grouped under date headings, with a
 * full-screen viewer for each item. onStart reads the conversation and user identity from the host
 * activity, opens the socket, registers for EventBus and sends a request for the first page. Each
 * response arrives as a MessageEvent tagged with the request's UUID. It is appended to the
 * accumulated list and regrouped into "7天内" plus per-month buckets. The outer adapter renders one
 * row per bucket, and each row holds a three-column grid backed by the inner adapter. Scrolling to
 * the end asks for the next page, using the smallest message id seen as the cursor.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.activity.service.ChatRecordActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.utils.ActivityStateUtils;
import com.valrevo.edugroup.utils.BitmapUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.File;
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
 * Click handling covers only the video close button and the no-network retry image; thumbnails get
 * their own listeners in the inner adapter.
 */
public class PictureVideoChatRecordFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_picture_video)
    RecyclerView rv_picture_video;
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;//查看大图
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;//查看大图
    @BindView(R.id.iv_close)
    ImageView iv_close;//图片关闭
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;//加载的黑布

    private String chatUserName;
    private String userId;
    private long userNo;
    private String userToken;
    private long conversationId;
    private RequestManager glideManager;
    private TcpSocket tcpSocket;
    private NettyClient socketChannel;
    /**
     * Paging cursor sent as "msgid"; 0 for the first page, then the msgid of the last item of the
     * latest page.
     */
    private long lastMsgId = 0;
    /**
     * Tag of the most recent request; responses carrying any other tag are ignored, so replies to
     * older requests are dropped.
     */
    private String requestUuid;
    private int direction = 1;

    private LoadMoreWrapper loadMoreWrapper;
    private PictureAndVideoRecordAdapter recordAdapter;

    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    /**
     * Bitmaps at least this tall are shown with the subsampling view instead of a plain ImageView.
     */
    private static final int MAX_TEXTURE_SIZE = 4096;
    /**
     * Height-to-width ratio above which an image is treated as a long image; compared against an
     * integer quotient.
     */
    private static final int MAX_ASPECT_RATIO = 8;

    /**
     * Latest page only, sorted by descending msgid; onLoadMore reads its last element as the next
     * cursor.
     */
    private ArrayList<ChatInfo> chatInfos;
    /**
     * Every item received since the last onStart, across all pages; the date grouping is rebuilt
     * from it on each response.
     */
    private ArrayList<ChatInfo> allChatInfos = new ArrayList<>();
    /**
     * Items per group label; keys match the entries of dateGroups.
     */
    private Map<String, ArrayList<ChatInfo>> chatsByDate = new HashMap<>();
    /**
     * Ordered group labels that drive the outer adapter; the position of a row is its index here.
     */
    private ArrayList<String> dateGroups = new ArrayList<>();

    @Override
    protected View createView() {
        View pictureViedoView = View.inflate(context, R.layout.fragment_picture_video_chat_record, null);
        ButterKnife.bind(this, pictureViedoView);
        return pictureViedoView;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        glideManager = Glide.with(context);
        ChatRecordActivity chatRecordActivity = (ChatRecordActivity) getActivity();
        chatUserName = chatRecordActivity.getNickName();
        userId = chatRecordActivity.getStudentId();
        userNo = chatRecordActivity.getUserNo();
        userToken = chatRecordActivity.getToken();
        conversationId = chatRecordActivity.getConversationId();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_picture_video.setLayoutManager(manager);
        // onStart runs on every restart and on each retry tap, so old listeners are removed first
        // to keep one load-more callback.
        rv_picture_video.clearOnScrollListeners();
        rv_picture_video.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // With no latest page there is no cursor, so the wrapper is set to LOADING_END
                // instead of sending a request.
                if (chatInfos != null && chatInfos.size() > 0) {
                    lastMsgId = chatInfos.get(chatInfos.size() - 1).getMsgid();
                    LogUtil.isE("msgid=" + lastMsgId);
                    requestChatRecord();
                } else {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                }
            }
        });

        iv_close.setOnClickListener(this);
        iv_no_net.setOnClickListener(this);

        // Without a connection only the retry image is shown, and no socket, subscription or
        // request is set up.
        if (CommonUtil.isNetWifiConnect(context)) {
            if (tcpSocket == null) {
                tcpSocket = new TcpSocket();
            }
            socketChannel = tcpSocket.initTcpSocket();
            iv_no_net.setVisibility(View.GONE);
            rv_picture_video.setVisibility(View.VISIBLE);
            // EventBus rejects registering the same subscriber twice, and onStart can run again
            // while still registered (retry tap).
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Resetting the cursor and the accumulated list makes every onStart reload from the
            // first page instead of appending duplicates.
            lastMsgId = 0;
            allChatInfos.clear();
            requestChatRecord();
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rv_picture_video.setVisibility(View.GONE);
        }
    }

    private void requestChatRecord() {
        // A fresh UUID per request becomes "msgflag", and the response handler matches it against
        // the event tag.
        requestUuid = UUID.randomUUID().toString();
        Map paramsMap = new HashMap<>();
        Map data = new HashMap<>();
        data.put("querytype", 1);
        data.put("conversationid", conversationId);
        data.put("msgid", lastMsgId);
        // Asks for up to 20 items older or newer than lastMsgId, depending on direction, which
        // stays 1 in this code.
        data.put("pagesize", 20);
        data.put("direction", direction);
        paramsMap.put("msgcode", 3001);
        paramsMap.put("submsgcode", 300111);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", userId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", userToken);
        paramsMap.put("msgflag", requestUuid);
        paramsMap.put("data", data);
        if (gson == null) {
            gson = new Gson();
        }
        String paramJson = gson.toJson(paramsMap);
        LogUtil.isE("获取图片和视频聊天记录的json是：" + paramJson);
        // The listener only logs the send outcome; a failed send is not retried and no response
        // event will arrive for it.
        socketChannel.sendMessage(paramJson, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取图片和视频聊天记录的请求发送成功");
                } else {
                    LogUtil.isE("获取图片和视频聊天记录的请求发送失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPictureAndVideoChatRecord(MessageEvent event) {
        LogUtil.isE("uuid是：" + requestUuid);
        // Only the reply to the latest request is handled; the handler runs on the main thread, so
        // it can touch views directly.
        if (TextUtils.equals(requestUuid, event.getTag())) {
            LogUtil.isE("获取图片和视频记录的结果是：" + event.getMessage());
            ChatHistory chatHistory = gson.fromJson(event.getMessage(), ChatHistory.class);
            chatInfos = chatHistory.getData();

            // Sorts the page by descending msgid, e.g. ids 5, 9, 7 become 9, 7, 5, so the last
            // element is the smallest id and serves as the next cursor.
            Collections.sort(chatInfos, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareMsgIds((ChatInfo) o, (ChatInfo) o1);
                }

                public int compareMsgIds(ChatInfo o, ChatInfo o1) {
                    if (o.getMsgid() > o1.getMsgid()) {
                        // 如果 o > o1 降序
                        return -1;
                    } else if (o.getMsgid() < o1.getMsgid()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            allChatInfos.addAll(chatInfos);
            // After the first page has arrived, a later empty page still takes this branch; the
            // end state then comes from onLoadMore finding chatInfos empty.
            if (allChatInfos.size() > 0) {
                // The grouping is rebuilt from scratch over all accumulated items, so earlier
                // pages can move between groups, and groups can merge, as pages arrive.
                chatsByDate.clear();
                dateGroups.clear();
                // The recent bucket is added first so it is always the top row; it is removed
                // below if no item falls into it.
                dateGroups.add("7天内");

                ArrayList<ChatInfo> recentLists = new ArrayList<>();
                for (ChatInfo chatInfo : allChatInfos) {
                    long sendtime = chatInfo.getSendtime();
                    if (CommonUtil.isInSevenDay(sendtime)) {
                        recentLists.add(chatInfo);
                    } else {
                        // Older items are labelled by month, and the labels are added in
                        // first-seen order, so their order follows the descending sort of each
                        // page.
                        String dataStr = CommonUtil.getStringDateMonth(sendtime);
                        if (!dateGroups.contains(dataStr)) {
                            dateGroups.add(dataStr);
                        }
                        // Only older items get a date string; recent items keep whatever
                        // getDateStr returned, so the month loop below cannot pick them up.
                        chatInfo.setDateStr(dataStr);
                    }
                }

                if (recentLists != null && recentLists.size() > 0) {
                    chatsByDate.put("7天内", recentLists);
                } else {
                    // Keeps dateGroups and chatsByDate in step; otherwise the adapter would look
                    // up a missing key and bind a null list.
                    dateGroups.remove("7天内");
                }

                // This loop also visits "7天内", but no item carries that date string, so its list
                // stays empty and the recent list put above is not replaced. Example: one item
                // from the last week and two from one earlier month give the groups ["7天内", month]
                // with 1 and 2 items, and two outer rows.
                for (String dateStr : dateGroups) {
                    ArrayList<ChatInfo> oneDateLists = new ArrayList<>();
                    for (ChatInfo chatInfo : allChatInfos) {
                        if (TextUtils.equals(dateStr, chatInfo.getDateStr())) {
                            oneDateLists.add(chatInfo);
                        }
                    }
                    if (oneDateLists.size() > 0) {
                        chatsByDate.put(dateStr, oneDateLists);
                    }
                }

                // The adapter pair is created on the first non-empty response; later responses
                // only refresh the wrapper, which reads the rebuilt dateGroups and chatsByDate.
                if (recordAdapter == null) {
                    recordAdapter = new PictureAndVideoRecordAdapter();
                    loadMoreWrapper = new LoadMoreWrapper(recordAdapter);
                    rv_picture_video.setAdapter(loadMoreWrapper);
                } else {
                    loadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                // If the first response is empty, loadMoreWrapper is still null here and nothing
                // is updated.
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                }
            }
        }
    }


    /**
     * Outer list adapter: each row is one date group, read from the fragment's dateGroups and
     * chatsByDate at bind time.
     */
    public class PictureAndVideoRecordAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRecordViewHolder(parent, viewType);
        }

        @NonNull
        public PictureAndVideoRecordViewHolder createRecordViewHolder(@NonNull ViewGroup parent, int viewType) {
            View recordView = LayoutInflater.from(context).inflate(R.layout.item_chat_record_picture_video, parent, false);
            return new PictureAndVideoRecordViewHolder(recordView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindRecordViewHolder((PictureAndVideoRecordViewHolder) holder, position);
        }

        /**
         * Each bind creates a new grid layout and a new inner adapter over the group's current
         * list, because the lists in chatsByDate are replaced on every response.
         */
        public void bindRecordViewHolder(@NonNull PictureAndVideoRecordViewHolder holder, int position) {
            String dateGroup = dateGroups.get(position);
            ArrayList<ChatInfo> chatInfoList = chatsByDate.get(dateGroup);

            holder.tv_date.setText(dateGroup);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            holder.rv_picture_video_item.setLayoutManager(manager);
            PictureAndVideoInAdapter adapter = new PictureAndVideoInAdapter(chatInfoList);
            holder.rv_picture_video_item.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return dateGroups.size();
        }

        class PictureAndVideoRecordViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_date)
            TextView tv_date;//日期
            @BindView(R.id.rv_picture_video_item)
            RecyclerView rv_picture_video_item;//图片视频item

            public PictureAndVideoRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Grid adapter over one group's items; it holds the list passed in and does not copy it.
     */
    public class PictureAndVideoInAdapter extends RecyclerView.Adapter {
        private ArrayList<ChatInfo> chatInfoList;

        public PictureAndVideoInAdapter(ArrayList<ChatInfo> chatInfoList) {
            this.chatInfoList = chatInfoList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public PictureAndVideoInViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_record_picture_video_in, parent, false);
            return new PictureAndVideoInViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            bindItemViewHolder((PictureAndVideoInViewHolder) holder, position);
        }

        public void bindItemViewHolder(@NonNull PictureAndVideoInViewHolder holder, final int position) {
            final ChatInfo chatInfo = chatInfoList.get(position);
            final int msgType = chatInfo.getMsgtype();
            // The msg field is loaded as the thumbnail for both pictures and videos, with the chat
            // placeholder shown while loading and on error.
            Glide.with(context).load(chatInfo.getMsg()).placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg).into(holder.iv_image);
            // Type 3 is treated as a picture and type 4 as a video, both here and in the click
            // handler.
            if (msgType == 3) {
                holder.iv_video_tag.setVisibility(View.GONE);
            } else if (msgType == 4) {
                holder.iv_video_tag.setVisibility(View.VISIBLE);
            }
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgType == 3) {
                        // The bitmap load is skipped once the context is no longer alive, so the
                        // tap then does nothing.
                        if (ActivityStateUtils.isContextAlive(context)) {
                            glideManager.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform().into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }

                                public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    // Integer quotient, e.g. 1000 wide by 9000 tall gives 9, which
                                    // exceeds 8 and takes the long-image path, while 1000 by 8500
                                    // gives 8 and does not.
                                    int i = height / width;
                                    if (height >= MAX_TEXTURE_SIZE || i > MAX_ASPECT_RATIO) {//预览长图
                                        SubsamplingScaleImageView ssiv = new SubsamplingScaleImageView(context);
                                        // The subsampling view needs a local file, so the image is
                                        // downloaded again; the view is added at once and fills in
                                        // when the download completes.
                                        glideManager.downloadOnly().load(chatInfo.getMsg()).into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                loadFileImage((File) resource, transition);
                                            }

                                            public void loadFileImage(@NonNull File file, @Nullable Transition<? super File> transition) {
                                                // The starting scale is worked out from the
                                                // downloaded file's path, and the view opens at that
                                                // scale at point (0,0) with orientation 0.
                                                float scale = BitmapUtil.calculateScale(context, file.getAbsolutePath());
                                                ssiv.setImage(ImageSource.uri(file.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                            }
                                        });

                                        fl_see_big_picture.removeAllViews();
                                        fl_see_big_picture.addView(ssiv, 0);//父布局添加显示大图容器

                                        rl_see_big_picture.setVisibility(View.VISIBLE);//大图展示布局显示
                                        // The close button stays hidden for pictures; tapping the
                                        // picture itself dismisses the overlay.
                                        iv_close.setVisibility(View.GONE);

                                        ssiv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                fl_see_big_picture.removeAllViews();//移除所有子View
                                                rl_see_big_picture.setVisibility(View.GONE);//大图展示布局隐藏
                                            }
                                        });
                                    } else {//预览图片
                                        ImageView imageView = new ImageView(context);
                                        // This load is tied to the application context, not to
                                        // this fragment's Glide manager.
                                        Glide.with(MyApplication.mContext).load(chatInfo.getMsg()).into(imageView);

                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT);
                                        params.gravity = Gravity.CENTER;
                                        imageView.setLayoutParams(params);

                                        fl_see_big_picture.removeAllViews();
                                        fl_see_big_picture.addView(imageView, 0);//父布局添加显示大图容器

                                        rl_see_big_picture.setVisibility(View.VISIBLE);//大图展示布局显示
                                        iv_close.setVisibility(View.GONE);

                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                fl_see_big_picture.removeAllViews();//移除所有子View
                                                rl_see_big_picture.setVisibility(View.GONE);//大图展示布局隐藏
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else if (msgType == 4) {
                        // A new player is built on each tap and replaces whatever the overlay held
                        // before.
                        JZVideoPlayerStandard videoPlayer = new JZVideoPlayerStandard(context);
                        videoPlayer.setUp(chatInfo.getMsg(), 0);
                        Glide.with(context).load(chatInfo.getMsg()).into(videoPlayer.thumbImageView);
                        // Clears the player's global user-action callback before showing the new
                        // player.
                        JZVideoPlayer.setJzUserAction(null);
                        fl_see_big_picture.removeAllViews();
                        fl_see_big_picture.addView(videoPlayer);
                        rl_see_big_picture.setVisibility(View.VISIBLE);
                        // For video the close button is shown, because taps on the player go to
                        // its own controls; closing also releases the player.
                        iv_close.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Grid cell count equals the group's list size.
            return chatInfoList.size();
        }

        class PictureAndVideoInViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;//点击区域
            @BindView(R.id.iv_image)
            ImageView iv_image;//图片视频
            @BindView(R.id.iv_video_tag)
            ImageView iv_video_tag;//视频标识

            public PictureAndVideoInViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any playing video when the fragment is paused.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here means responses that arrive while stopped are dropped; the next
            // onStart re-registers and reloads from the first page.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                // Releasing all videos stops playback of the player that was just removed from the
                // overlay.
                JZVideoPlayerStandard.releaseAllVideos();
                break;
            case R.id.iv_no_net:
                // Retry simply repeats the whole onStart setup: network check, socket,
                // subscription and first-page request.
                onStart();
                break;
        }
    }
}
