/*
 * Shows one customer-service conversation with a single customer and lets the organisation side
 * answer with text, emoji, stock phrases, voice clips, photos and videos. On start it sends a
 * profile request over the shared TCP channel; the reply, arriving as an EventBus event, triggers
 * the first history request, and later pages follow pull-down or load-more gestures. Each history
 * page is merged with outgoing rows kept in LitePal, matched by msgFlag and send time, and then
 * placed in chatMessages, the single list ChatAdapter renders. Outgoing messages are added to that
 * list at once, saved as failed copies, and then sent or queued as WaitUploadFileDb rows that
 * upLoadFile drains after an "ossTokenOk" event. All server replies reach receiveChatMessage on
 * the main thread, and list refreshes go through messageHandler.
 */
package com.valrevo.edugroup.activity.chat.servicechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.devil.library.media.MediaSelectorManager;
import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;
import com.miyouquan.library.DVPermissionUtils;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.listener.KeyboardHeightObserver;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.service.CustomerDetailActivity;
import com.valrevo.edugroup.activity.service.ServiceManagerActivity;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatMessage;
import com.valrevo.edugroup.bean.chat.chatmessageerror.ChatMessageError;
import com.valrevo.edugroup.bean.chat.customerinfo.CustomerInfo;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.chat.litepal.WaitUploadFileDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.dialog.chat.PhraseListDialog;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.Const;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.ActivityStateUtils;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OssTcpUtils;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.utils.BitmapUtil;
import com.valrevo.edugroup.widget.MsgImageTarget;
import com.valrevo.edugroup.widget.chataudiomanager.AudioPlayerManager;
import com.valrevo.edugroup.widget.chataudiomanager.AudioRecordButton;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Activity holding all chat state in fields shared by its listeners, adapters and EventBus
 * handler. chatMessages is the list both the adapter and the send paths mutate, and each row is
 * tied to its server echo, its LitePal copy and its upload record by the same msgFlag UUID. Paging
 * state (pageMsgId, pageDirection, isPullDown) must be set before requestChatHistory, because the
 * "chatRecord" reply handler reads it to decide where the new page goes.
 */
public class ServiceChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pictures at least this many pixels tall open in the subsampling viewer rather than a plain
     * ImageView when tapped.
     */
    private static final int MAX_BITMAP_HEIGHT = 4096;
    /**
     * Largest height-to-width quotient, in integer division, that still opens a tapped picture in
     * a plain ImageView; a 400 by 3900 picture gives 9 and goes to the subsampling viewer.
     */
    private static final int MAX_ASPECT_RATIO = 8;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_list_content)
    PullLoadMoreRecyclerView rv_list_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send_content)
    TextView tv_send_content;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.iv_expression)
    ImageView iv_expression;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.iv_phrase)
    ImageView iv_phrase;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_picture)
    TextView tv_picture;
    @BindView(R.id.tv_transfer)
    TextView tv_transfer;
    @BindView(R.id.tv_recommendation)
    TextView tv_recommendation;
    @BindView(R.id.rv_expression)
    RecyclerView rv_expression;
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.arb_voice)
    AudioRecordButton arb_voice;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;
    /**
     * Kept in step by the KeyboardHeightObserver callbacks; the plus and emoji buttons read it to
     * decide whether the keyboard must be hidden before their panel is shown.
     */
    private boolean isKeyboardShown = false;//软键盘是否显示
    /**
     * Hexadecimal code-point strings, filled once in initData; bindExpressionViewHolder parses
     * each one and renders the character it stands for.
     */
    private ArrayList<String> expressionCodes = new ArrayList<>();
    /**
     * True after switchToVoiceMode has replaced the text box with the record button; the voice
     * icon uses it to switch back to typing.
     */
    private boolean isVoiceMode = false;
    /**
     * Adapter over chatMessages; it is still null while the keyboard callback in initData may
     * first fire, which is why that callback checks it.
     */
    private ChatAdapter chatAdapter;
    private long userNo;
    /**
     * Sent as cityfullname with each outgoing message only when not empty.
     */
    private String userRegion;
    private String studentId;
    private String token;
    private String currentOrgId;
    private String nickname;
    private String portrait;
    /**
     * Message id sent in the read receipt. It is set from the newest incoming client message, from
     * the last element of each history page, and in onDestroy from the highest msgid in the list;
     * 0 means no receipt is sent at destroy.
     */
    private long lastMsgId = 0;
    /**
     * Directory the camera picker writes to; initData creates it when it does not exist.
     */
    public String savePath = Const.savePath;
    private long customerNo;
    String currentOrgPortrait;
    private String customerPortrait;
    /**
     * Rows in display order, oldest first, and the only data source of ChatAdapter. Rows created
     * on this device carry msgid 0 until the server echo assigns one. It is touched only on the
     * main thread: EventBus delivers on MAIN, LitePal callbacks and write failures are routed back
     * through the main looper.
     */
    private ArrayList<ChatInfo> chatMessages = new ArrayList<>();
    /**
     * Scratch list rebuilt by each paging gesture from the rows that have a server msgid, then
     * sorted to find the page anchor.
     */
    private ArrayList<ChatInfo> messagesWithId = new ArrayList<>();
    /**
     * Scratch list of local rows found again in a server page; cleared before each merge.
     */
    private ArrayList<ChatInfo> duplicateMessages = new ArrayList<>();
    /**
     * Assigned from OssTcpUtils.getInstance each time media is queued while connected; upLoadFile
     * uses it, so an ossTokenOk event is only acted on after one such assignment.
     */
    private OssTcpUtils ossUploader;
    private long conversationId;
    /**
     * Anchor msgid for the next history request: 0 for the first page and after reLogin, otherwise
     * the earliest (pull-down) or latest (load-more) server msgid in the list.
     */
    private long pageMsgId = 0;
    /**
     * Direction sent with the history request: 2 for the first page and after reLogin, 0 for
     * pull-down, 1 for load-more.
     */
    private int pageDirection = 2;
    /**
     * Decides whether a merged history page is put in front of chatMessages or after it. It starts
     * true, so the first page takes the older-rows branch when fewer than 20 messages come back.
     */
    private boolean isPullDown = true;
    /**
     * Ensures only the first merged page scrolls the list to its end; later pages keep the
     * reader's position.
     */
    private boolean isFirstLoad = true;
    /**
     * Most recent page parsed from a "chatRecord" event. Both paging gestures answer "no more"
     * without any request while it is null or empty, so an empty page stops further paging until a
     * new page arrives.
     */
    private ArrayList<ChatInfo> chatHistory;
    /**
     * Gates the handling of the profile reply and, with it, the first history request; cleared
     * when the customer's portrait is tapped.
     */
    private boolean isNeedUpdateCustomer = true;
    /**
     * Adapter position of the last voice bubble tapped, -1 before any; a tap on the same position
     * pauses or resumes instead of restarting. Both sides share it.
     */
    private int lastVoicePosition = -1;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper, including when called from socket write callbacks. what 0 refreshes the list,
     * scrolls to the bottom and clears the input box; it follows adding a sent message. what 2
     * refreshes and scrolls without touching the input box; it follows a received message. what 1
     * only refreshes; it follows a send-state change.
     */
    Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the refresh kind as documented above; unknown values do nothing.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    chatAdapter.notifyDataSetChanged();
                    rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount()-1);
                    et_content.setText("");
                    break;
                case 1:
                    chatAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    chatAdapter.notifyDataSetChanged();
                    rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount()-1);
                    break;
            }
        }
    };
    private NettyClient tcpChannel;
    private String customerName;
    /**
     * UUID sent as msgflag with the profile request; the reply event carries it as its tag, which
     * is how receiveChatMessage recognises it.
     */
    private String requestFlag;
    private String cachedText;
    /**
     * Created lazily and reused by initData and onResume to obtain tcpChannel.
     */
    private TcpSocket tcpSocket;
    /**
     * Glide request manager bound to this activity, used for the full-size picture viewer loads.
     */
    private RequestManager glideRequests;
    /**
     * Starts true and then follows the "netState" events. While false, new messages are shown as
     * failed at once and are neither sent nor queued for upload.
     */
    private boolean isNetConnected = true;
    /**
     * A third of the display width, the largest width a picture bubble may take.
     */
    private int maxPictureWidth;
    /**
     * Half of the display height, the largest height a picture bubble may take.
     */
    private int maxPictureHeight;
    /**
     * True from the start of playback until the completion callback fires; onResume resets it
     * because onPause releases the player.
     */
    private boolean isVoicePlaying;
    /**
     * Meaningful only while isVoicePlaying; a tap on the same bubble flips it between pause and
     * resume.
     */
    private boolean isVoicePaused;
    private int minVoiceWidth;//最小语音消息框宽度
    private int voiceWidthRange;//语音消息框宽度取值范围
    /**
     * Play icon of the right-hand voice bubble last tapped; it is reset to the still image when
     * another bubble is tapped or playback ends.
     */
    private ImageView currentRightVoiceIcon;
    /**
     * Same as currentRightVoiceIcon for the customer's left-hand bubbles.
     */
    private ImageView currentLeftVoiceIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_chat;
    }

    /**
     * Reads the conversation from the intent and the signed-in user from shared preferences, sizes
     * the panels and bubbles from the display, wires every listener, registers for EventBus, opens
     * the TCP channel and, when a network is reported, sends the profile request that leads to the
     * first history page. EventBus registration has to come before that request, or its reply
     * would be missed.
     */
    @Override
    protected void initData() {
        LogUtil.isE("initData重新创建");
        Intent intent = getIntent();
        glideRequests = Glide.with(this);
        // -1 when the extra is missing; the value is still used as touser and in every LitePal
        // filter.
        customerNo = intent.getLongExtra("customerNo", -1);
        LogUtil.isE("获取的客户互动号是：" + customerNo);
        // 0 when the extra is missing; sendChatMessage then leaves conversationid out of the
        // outgoing data.
        conversationId = intent.getLongExtra("conversationid", 0);
        customerPortrait = intent.getStringExtra("customerPortrait");
        customerName = intent.getStringExtra("customerName");

        currentOrgPortrait = SharedPrefsUtil.getString(this, "currentOrgPortrait", null);
        // Records which conversation is on screen; onDestroy writes 0 back.
        SharedPrefsUtil.saveLong(this, "openConversationId", conversationId);
        userNo = SharedPrefsUtil.getLong(this, "userno", 0);
        nickname = SharedPrefsUtil.getString(this, "nickname", null);
        portrait = SharedPrefsUtil.getString(this, "portrait", null);
        userRegion = SharedPrefsUtil.getString(this, "userRegion", null);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText(customerName);
        tv_complete.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // On a 1080 by 1920 display this gives 360 and 960, the bounds used when bubble sizes are
        // scaled.
        maxPictureWidth = wm.getDefaultDisplay().getWidth() / 3;
        maxPictureHeight = wm.getDefaultDisplay().getHeight() / 2;
        //最小语音消息框宽度为屏幕宽度的0.16倍，最大语音条数为60秒的时候，消息框达到最大，此时宽度为屏幕宽度的0.8倍，所以宽度的变化范围需要乘以0.64
        minVoiceWidth = (int) (wm.getDefaultDisplay().getWidth() * 0.16f);
        // On a 1080-pixel-wide display the minimum is 172 and the range 691, so a 60-second clip
        // gets 172 + 691 = 863 pixels.
        voiceWidthRange = (int) (wm.getDefaultDisplay().getWidth() * 0.64f);

        // The camera picker is given savePath as its output location, so the directory must exist
        // first.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //判断软键盘是否显示
        KeyboardHeightObserver.observe(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_more.getLayoutParams();
                layoutParams.height = keyboardHeight;
                ll_more.setLayoutParams(layoutParams);
                isKeyboardShown = true;
                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);

                if (chatAdapter != null) {
                    // Keeps the newest message in view as the list shrinks above the keyboard;
                    // skipped while the adapter is not yet created.
                    rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isKeyboardShown = false;
            }
        });

        // Until the keyboard has been measured, both panels use this default height, converted
        // through CommonUtil.pxTodip.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_more.getLayoutParams();
        float windowHeight = CommonUtil.pxTodip(getResources(), 554);//窗口默认高度
        layoutParams.height = (int) windowHeight;
        ll_more.setLayoutParams(layoutParams);

        // Cleared first so that running initData again does not double the emoji grid.
        expressionCodes.clear();
        expressionCodes.add("1F636");
        expressionCodes.add("1F610");
        expressionCodes.add("1F611");
        expressionCodes.add("1F61B");
        expressionCodes.add("1F61D");
        expressionCodes.add("1F61C");
        expressionCodes.add("1F61A");
        expressionCodes.add("1F619");
        expressionCodes.add("1F617");
        expressionCodes.add("1F618");
        expressionCodes.add("1F60D");
        expressionCodes.add("1F607");
        expressionCodes.add("1F609");
        expressionCodes.add("1F60A");
        expressionCodes.add("1F642");
        expressionCodes.add("1F643");
        expressionCodes.add("1F60C");
        expressionCodes.add("1F60B");
        expressionCodes.add("1F606");
        expressionCodes.add("1F605");
        expressionCodes.add("1F601");
        expressionCodes.add("1F603");
        expressionCodes.add("1F602");
        expressionCodes.add("1F604");
        expressionCodes.add("1F62C");
        expressionCodes.add("1F600");
        expressionCodes.add("1F612");
        expressionCodes.add("1F644");
        expressionCodes.add("1F914");
        expressionCodes.add("1F911");
        expressionCodes.add("1F913");
        expressionCodes.add("1F60E");
        expressionCodes.add("1F917");
        expressionCodes.add("1F633");
        expressionCodes.add("1F60F");
        expressionCodes.add("1F61E");
        expressionCodes.add("1F61F");
        expressionCodes.add("1F620");
        expressionCodes.add("1F621");

        expressionCodes.add("1F436");
        expressionCodes.add("1F431");
        expressionCodes.add("1F42D");
        expressionCodes.add("1F439");
        expressionCodes.add("1F430");
        expressionCodes.add("1F43B");
        expressionCodes.add("1F43C");
        expressionCodes.add("1F428");
        expressionCodes.add("1F42F");
        expressionCodes.add("1F981");
        expressionCodes.add("1F42E");
        expressionCodes.add("1F437");
        expressionCodes.add("1F43D");
        expressionCodes.add("1F438");
        expressionCodes.add("1F419");
        expressionCodes.add("1F435");
        expressionCodes.add("1F648");
        expressionCodes.add("1F649");
        expressionCodes.add("1F64A");
        expressionCodes.add("1F412");
        expressionCodes.add("1F984");
        expressionCodes.add("1F41D");

        expressionCodes.add("1F34F");
        expressionCodes.add("1F34E");
        expressionCodes.add("1F350");
        expressionCodes.add("1F34A");
        expressionCodes.add("1F34B");
        expressionCodes.add("1F34C");
        expressionCodes.add("1F349");
        expressionCodes.add("1F347");
        expressionCodes.add("1F353");
        expressionCodes.add("1F348");
        expressionCodes.add("1F352");
        expressionCodes.add("1F351");
        expressionCodes.add("1F34D");
        expressionCodes.add("1F345");
        expressionCodes.add("1F346");

        expressionCodes.add("1F373");
        expressionCodes.add("1F35F");
        expressionCodes.add("1F354");
        expressionCodes.add("1F32D");
        expressionCodes.add("1F355");
        expressionCodes.add("1F35D");
        expressionCodes.add("1F32F");
        expressionCodes.add("1F32E");
        //表情布局
        LinearLayout.LayoutParams expressionLayoutParams = (LinearLayout.LayoutParams) rv_expression.getLayoutParams();
        expressionLayoutParams.height = (int) windowHeight;
        rv_expression.setLayoutParams(expressionLayoutParams);

        // Seven emoji per row; the grid uses the same height as the more panel.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        rv_expression.setLayoutManager(gridLayoutManager);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter();
        rv_expression.setAdapter(expressionAdapter);

        // Shows the send button while the text box holds any non-blank text and the plus button
        // otherwise; text made of spaces alone counts as empty after trimming.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tv_send_content.setVisibility(View.GONE);
                    iv_add.setVisibility(View.VISIBLE);
                } else {
                    tv_send_content.setVisibility(View.VISIBLE);
                    iv_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list_content.setLinearLayout();
        // Pull-down loads older messages and load-more newer ones. Both find their anchor among
        // rows that already have a server msgid, since local rows carry msgid 0, and both fall
        // back to just ending the spinner when there is nothing to anchor on.
        rv_list_content.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            // Requests the page before the earliest server message. With no connection, no last
            // page, an empty list or only local rows, it ends the refresh at once; all but the
            // offline case also show the no-more toast.
            @Override
            public void onRefresh() {
                //下拉刷新
                if (NettyClient.getInstance().isConnected()) {
                    if (chatHistory != null && chatHistory.size() > 0) {
                        pageDirection = 0;
                        isPullDown = true;
                        if (chatMessages.size() > 0) {
                            messagesWithId.clear();
                            for (ChatInfo chatInfo : chatMessages) {
                                if (chatInfo.getMsgid() > 0) {
                                    messagesWithId.add(chatInfo);
                                }
                            }

                            // Orders by send time, compared as the decimal strings of the
                            // timestamps; the first element after sorting gives the anchor for
                            // older messages.
                            Collections.sort(messagesWithId, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareBySendTime((ChatInfo) o1, (ChatInfo) o2);
                                }

                                public int compareBySendTime(ChatInfo info1, ChatInfo info2) {
                                    return String.valueOf(info1.getSendtime()).compareTo(String.valueOf(info2.getSendtime()));
                                }
                            });
                            // A list made only of unsent local rows has nothing to anchor a server
                            // request on.
                            if (messagesWithId.size() > 0) {
                                ChatInfo chatInfo = messagesWithId.get(0);
                                pageMsgId = chatInfo.getMsgid();
                                requestChatHistory();
                            } else {
                                rl_loading_gray.setVisibility(View.GONE);
                                rv_list_content.setPullLoadMoreCompleted();
                                ToastUtil.showToast(ServiceChatActivity.this, "暂无更多");
                            }
                        } else {
                            rl_loading_gray.setVisibility(View.GONE);
                            rv_list_content.setPullLoadMoreCompleted();
                            ToastUtil.showToast(ServiceChatActivity.this, "暂无更多");
                        }
                    } else {
                        rl_loading_gray.setVisibility(View.GONE);
                        rv_list_content.setPullLoadMoreCompleted();
                        ToastUtil.showToast(ServiceChatActivity.this, "暂无更多");
                    }
                } else {
                    rl_loading_gray.setVisibility(View.GONE);
                    rv_list_content.setPullLoadMoreCompleted();
                }
            }

            // Requests the page after the latest server message with direction 1; when there is
            // nothing to anchor on, the footer is hidden as well as the spinner stopped.
            @Override
            public void onLoadMore() {
                //上拉加载
                if (NettyClient.getInstance().isConnected()) {
                    if (chatHistory != null && chatHistory.size() > 0) {
                        pageDirection = 1;
                        isPullDown = false;
                        if (chatMessages.size() > 0) {
                            messagesWithId.clear();
                            for (ChatInfo chatInfo : chatMessages) {
                                if (chatInfo.getMsgid() > 0) {
                                    messagesWithId.add(chatInfo);
                                }
                            }
                            if (messagesWithId.size() > 0) {
                                Collections.sort(messagesWithId, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        return compareBySendTime((ChatInfo) o1, (ChatInfo) o2);
                                    }

                                    public int compareBySendTime(ChatInfo info1, ChatInfo info2) {
                                        return String.valueOf(info1.getSendtime()).compareTo(String.valueOf(info2.getSendtime()));
                                    }
                                });
                                // The last element after sorting by send time is the newest server
                                // message, the anchor for newer messages.
                                ChatInfo chatInfo = messagesWithId.get(messagesWithId.size() - 1);
                                pageMsgId = chatInfo.getMsgid();
                                requestChatHistory();
                            } else {
                                rv_list_content.setPullLoadMoreCompleted();
                                rv_list_content.getFooterViewLayout().setVisibility(View.GONE);
                            }
                        } else {
                            rv_list_content.setPullLoadMoreCompleted();
                            rv_list_content.getFooterViewLayout().setVisibility(View.GONE);
                        }
                    } else {
                        rv_list_content.setPullLoadMoreCompleted();
                        rv_list_content.getFooterViewLayout().setVisibility(View.GONE);
                    }
                } else {
                    rv_list_content.setPullLoadMoreCompleted();
                }
            }
        });
        // Created after the paging listener is set but before any history can arrive, since the
        // history request is only sent later from the profile reply.
        chatAdapter = new ChatAdapter();
        rv_list_content.setAdapter(chatAdapter);

        iv_common_back.setOnClickListener(this);
        et_content.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_expression.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_phrase.setOnClickListener(this);
        tv_send_content.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_picture.setOnClickListener(this);
        tv_transfer.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Touching the message list closes the keyboard and both panels; returning false leaves
        // the touch to the list so scrolling still works.
        rv_list_content.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.hideKeyBoard(et_content);
                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                return false;
            }
        });

        // Must precede the first request; onDestroy unregisters.
        EventBus.getDefault().register(this);

        setupVoiceRecordListener();

        // The grey loading cover stays up until a history merge finishes or a branch that ends
        // loading hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // The channel every send method in this activity writes to; onResume replaces it when
        // reconnecting.
        tcpChannel = tcpSocket.initTcpSocket();
        // Without a reported network nothing is requested, and the banner says the network is
        // unavailable.
        if (CommonUtil.isNetWifiConnect(this)) {
            tv_net_state.setVisibility(View.GONE);
            requestUserInfo();
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            tv_net_state.setText("网络不可用");
        }
    }

    /**
     * Sends the profile request for the customer. Its msgflag is kept in requestFlag, and the
     * reply, delivered as an EventBus event tagged with that UUID, updates the stored customer
     * name and portrait and then calls requestChatHistory; the first page therefore depends on
     * this reply arriving.
     */
    private void requestUserInfo() {
        Map<String, Object> requestInfo = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("userno", customerNo);
        requestInfo.put("msgcode", 3004);
        requestInfo.put("submsgcode", 300409);
        requestInfo.put("appflag", "org");
        requestInfo.put("userid", studentId);
        requestInfo.put("userno", userNo);
        requestInfo.put("usertoken", token);
        // A fresh UUID on each call replaces the old one, so a reply to an earlier request no
        // longer matches.
        requestFlag = UUID.randomUUID().toString();
        requestInfo.put("msgflag", requestFlag);
        requestInfo.put("data", data);
        String requestMsg = mGson.toJson(requestInfo);
        // The listener only logs whether the write went out; a failed write leaves the loading
        // cover up.
        tcpChannel.sendMessage(requestMsg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleResult(future);
            }

            public void handleResult(ChannelFuture arg) throws Exception {
                if (arg.isSuccess()) {
                    LogUtil.isE("获取用户信息的请求发送成功");
                } else {
                    LogUtil.isE("获取用户信息的请求发送失败");
                }
            }
        });
    }

    /**
     * Asks for up to 20 messages around pageMsgId in pageDirection. The reply arrives as a
     * "chatRecord" event, where a page of exactly 20 is treated as possibly followed by more and a
     * shorter page as the last one in that direction.
     */
    private void requestChatHistory() {
        Map<String, Object> requestInfo = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("conversationid", conversationId);
        data.put("msgid", pageMsgId);
        data.put("direction", pageDirection);
        data.put("pagesize", 20);

        requestInfo.put("msgcode", 3001);
        requestInfo.put("submsgcode", 300110);
        requestInfo.put("appflag", "org");
        requestInfo.put("userno", userNo);
        requestInfo.put("usertoken", token);
        requestInfo.put("msgflag", UUID.randomUUID().toString());
        requestInfo.put("data", data);
        String requestMsg = mGson.toJson(requestInfo);
        //日志中只输出data部分，不输出token
        LogUtil.isE("聊天界面获取聊天记录的json串是：" + mGson.toJson(data));
        tcpChannel.sendMessage(requestMsg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleResult(future);
            }

            public void handleResult(ChannelFuture arg) throws Exception {
                if (arg.isSuccess()) {
                    LogUtil.isE("聊天界面获取聊天记录的请求发送成功");
                } else {
                    LogUtil.isE("聊天界面获取聊天记录的请求发送失败");
                }
            }
        });
    }

    /**
     * Central handler for every event this activity cares about, dispatched on its tag and run on
     * the main thread. "chat" carries live messages and the echoes of our own sends, "chatRecord"
     * a history page, "ossTokenOk" starts queued uploads, the requestFlag tag is the profile
     * reply, "messageNotice" flags a rejected send, "netState" and "reLogin" track the connection,
     * and "finishChatActivity" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatMessage(MessageEvent event) {
        LogUtil.isLog("EventBus的Tag是：" + event.getTag());
        if (TextUtils.equals("chat", event.getTag())) {
            String content = event.getMessage();
            ChatMessage result = mGson.fromJson(content, ChatMessage.class);
            String fromUser = result.getUserid();
            String msgFlag = result.getMsgflag();
            ChatInfo chatInfo = result.getData();
            chatInfo.setMsgFlag(msgFlag);
            // Messages of other conversations are ignored here.
            if (conversationId == chatInfo.getConversationid()) {
                // A message from the customer: it gets the customer's name and portrait, is shown
                // as delivered, the list scrolls to it, and a read receipt is sent with its msgid.
                if (TextUtils.equals("client", chatInfo.getAppflag())) {
                    conversationId = chatInfo.getConversationid();

                    lastMsgId = chatInfo.getMsgid();
                    chatInfo.setPortraitaddress(customerPortrait);
                    chatInfo.setNickname(customerName);
                    chatInfo.setSendMsgState(1);
                    chatInfo.setUserId(fromUser);
                    chatMessages.add(chatInfo);

                    Message message = new Message();
                    message.what = 2;
                    messageHandler.sendMessage(message);

                    sendReadReceipt();
                } else {
                    // Any other message in this conversation is the server's echo of our own send,
                    // matched to the row by msgFlag. Types 0 and 5 are instead shown as a system
                    // toast and touch no row.
                    int msgType = result.getData().getMsgtype();

                    if (msgType != 0 && msgType != 5) {
                        // On success the row takes the server's msgid and send time, so it can
                        // serve as a paging anchor, and its LitePal copy is deleted because the
                        // server history now holds it.
                        if (result.getState() == 1) {//消息转发的结果
                            for (ChatInfo info : chatMessages) {
                                if (TextUtils.equals(msgFlag, info.getMsgFlag())) {
                                    info.setSendMsgState(1);
                                    info.setMsgid(chatInfo.getMsgid());
                                    info.setSendtime(chatInfo.getSendtime());

                                    Message message = new Message();
                                    message.what = 1;
                                    messageHandler.sendMessage(message);

                                    LitePal.deleteAll(ChatInfo.class, "msgFlag=?", msgFlag);
                                }
                            }
                        } else {
                            // On failure the row turns to the failed state with its resend button,
                            // and the LitePal copy, already saved as failed, is kept.
                            for (ChatInfo info : chatMessages) {
                                if (TextUtils.equals(msgFlag, info.getMsgFlag())) {
                                    info.setSendMsgState(2);
                                    info.setMsgid(chatInfo.getMsgid());
                                    info.setSendtime(chatInfo.getSendtime());

                                    Message message = new Message();
                                    message.what = 1;
                                    messageHandler.sendMessage(message);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(this, "系统提示：" + chatInfo.getMsg());
                    }
                }
            }
        } else if (TextUtils.equals("chatRecord", event.getTag())) {
            // Merges a history page with outgoing rows stored locally for this user, organisation
            // and customer. Which local rows are fetched depends on whether the page is full and
            // on the paging direction; each fetched row that the page already contains is deleted
            // from LitePal and dropped, the rest are added, and the combined page is sorted by
            // send time before it is placed in chatMessages.
            LogUtil.loge("TAG", "聊天界面中获取的历史记录是：" + event.getMessage());
            chatHistory = mGson.fromJson(event.getMessage(), ChatHistory.class).getData();

            // The last element is taken as the newest message for the read receipt, and customer
            // rows get the name and portrait passed in the intent.
            if (chatHistory != null && chatHistory.size() > 0) {
                lastMsgId = chatHistory.get(chatHistory.size() - 1).getMsgid();
                for (ChatInfo chatInfo : chatHistory) {
                    if (TextUtils.equals("client", chatInfo.getAppflag())) {
                        chatInfo.setPortraitaddress(customerPortrait);
                        chatInfo.setNickname(customerName);
                    }
                }
            }

            // A full page of 20 may have more messages on either side, so only local rows inside
            // its time span are merged: after its first send time on the first load, between its
            // first and last send times afterwards.
            if (chatHistory != null && chatHistory.size() == 20) {
                ChatInfo chatInfo1 = chatHistory.get(0);
                ChatInfo chatInfo2 = chatHistory.get(chatHistory.size() - 1);
                // An empty list means this is the first page, so the merged page is simply
                // appended and a read receipt sent.
                if (chatMessages.size() == 0) {
                    LitePal.where("fromuser=? and orgid=? and touser=? and sendtime > ?",
                            String.valueOf(userNo), String.valueOf(currentOrgId), String.valueOf(customerNo), String.valueOf(chatInfo1.getSendtime())).findAsync(ChatInfo.class).listen(new FindMultiCallback<ChatInfo>() {
                        @Override
                        public void onFinish(List<ChatInfo> t) {

                            rl_loading_gray.setVisibility(View.GONE);

                            duplicateMessages.clear();
                            if (t.size() > 0) {
                                for (ChatInfo info : t) {
                                    // Matching uses ChatInfo's equals; matched local copies are
                                    // removed from LitePal so they are not merged again on a later
                                    // page.
                                    if (chatHistory.contains(info)) {
                                        duplicateMessages.add(info);

                                        //消除服务器数据与本地数据库的重复数据
                                        LitePal.deleteAll(ChatInfo.class, "msgFlag = ?", info.getMsgFlag());
                                    }
                                }
                                t.removeAll(duplicateMessages);//消除重复数据
                                chatHistory.addAll(t);
                                Collections.sort(chatHistory, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        return compareBySendTime((ChatInfo) o1, (ChatInfo) o2);
                                    }

                                    public int compareBySendTime(ChatInfo info1, ChatInfo info2) {
                                        return String.valueOf(info1.getSendtime()).compareTo(String.valueOf(info2.getSendtime()));
                                    }
                                });
                            }
                            chatMessages.addAll(chatHistory);
                            chatAdapter.notifyDataSetChanged();

                            if (lastMsgId > 0) {
                                sendReadReceipt();
                            }

                            if (isFirstLoad) {//只有第一次进入聊天界面的时候需要滚动到底部
                                isFirstLoad = false;
                                rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    });
                } else {
                    // The between-bounds query keeps local rows that belong to a neighbouring page
                    // out of this one.
                    LitePal.where("fromuser=? and orgid=? and touser=? and sendtime between ? and ?",
                            String.valueOf(userNo), String.valueOf(currentOrgId), String.valueOf(customerNo), String.valueOf(chatInfo1.getSendtime()), String.valueOf(chatInfo2.getSendtime())).findAsync(ChatInfo.class).listen(new FindMultiCallback<ChatInfo>() {
                        @Override
                        public void onFinish(List<ChatInfo> t) {

                            rl_loading_gray.setVisibility(View.GONE);
                            rv_list_content.setPullLoadMoreCompleted();

                            duplicateMessages.clear();
                            if (t.size() > 0) {
                                for (ChatInfo info : t) {
                                    if (chatHistory.contains(info)) {
                                        duplicateMessages.add(info);

                                        //消除服务器数据与本地数据库的重复数据
                                        LitePal.deleteAll(ChatInfo.class, "msgFlag = ?", info.getMsgFlag());
                                    }
                                }
                                t.removeAll(duplicateMessages);//消除重复数据
                                chatHistory.addAll(t);

                                Collections.sort(chatHistory, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        return compareBySendTime((ChatInfo) o1, (ChatInfo) o2);
                                    }

                                    public int compareBySendTime(ChatInfo info1, ChatInfo info2) {
                                        return String.valueOf(info1.getSendtime()).compareTo(String.valueOf(info2.getSendtime()));
                                    }
                                });
                            }

                            // Pull-down pages go in front of the existing rows, load-more pages
                            // after them.
                            if (isPullDown) {
                                chatMessages.addAll(0, chatHistory);
                            } else {
                                chatMessages.addAll(chatHistory);
                            }
                            chatAdapter.notifyDataSetChanged();

                            if (isFirstLoad) {//只有第一次进入聊天界面的时候需要滚动到底部
                                isFirstLoad = false;
                                rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            } else if (chatHistory != null && chatHistory.size() > 0 && chatHistory.size() < 20) {
                // The read receipt is sent only for the first page, when the list is still empty.
                if (chatMessages.size() == 0 && lastMsgId > 0) {
                    sendReadReceipt();
                }

                long startDate;
                String selection;
                if (isPullDown) {
                    ChatInfo chatInfo = chatHistory.get(0);
                    startDate = chatInfo.getSendtime();
                    selection = "fromuser=? and orgid=? and touser=? and sendtime < ?";
                } else {
                    ChatInfo chatInfo = chatHistory.get(chatHistory.size() - 1);
                    startDate = chatInfo.getSendtime();
                    selection = "fromuser=? and orgid=? and touser=? and sendtime > ?";
                }
                LogUtil.isE("最大的日期是：" + chatHistory.get(chatHistory.size() - 1).getSendtime());
                LitePal.where(selection,
                        String.valueOf(userNo), String.valueOf(currentOrgId), String.valueOf(customerNo), String.valueOf(startDate)).findAsync(ChatInfo.class).listen(new FindMultiCallback<ChatInfo>() {
                    @Override
                    public void onFinish(List<ChatInfo> t) {
                        LogUtil.isE("数据库查到的数量是：" + t.size());
                        rl_loading_gray.setVisibility(View.GONE);
                        rv_list_content.setPullLoadMoreCompleted();

                        duplicateMessages.clear();
                        if (t.size() > 0) {
                            for (ChatInfo info : t) {
                                if (chatHistory.contains(info)) {
                                    duplicateMessages.add(info);

                                    //消除服务器数据与本地数据库的重复数据
                                    LitePal.deleteAll(ChatInfo.class, "msgFlag = ?", info.getMsgFlag());
                                }
                            }
                            t.removeAll(duplicateMessages);//消除重复数据
                            chatHistory.addAll(t);

                            Collections.sort(chatHistory, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareBySendTime((ChatInfo) o1, (ChatInfo) o2);
                                }

                                public int compareBySendTime(ChatInfo info1, ChatInfo info2) {
                                    return String.valueOf(info1.getSendtime()).compareTo(String.valueOf(info2.getSendtime()));
                                }
                            });
                        }

                        if (isPullDown) {
                            chatMessages.addAll(0, chatHistory);
                        } else {
                            chatMessages.addAll(chatHistory);
                        }
                        chatAdapter.notifyDataSetChanged();

                        if (isFirstLoad) {//只有第一次进入聊天界面的时候需要滚动到底部
                            isFirstLoad = false;
                            rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                });
            } else {
                rl_loading_gray.setVisibility(View.GONE);
                rv_list_content.setPullLoadMoreCompleted();
            }
        } else if (TextUtils.equals("finishChatActivity", event.getTag())) {
            finish();
        } else if (TextUtils.equals("ossTokenOk", event.getTag())) {
            LitePal.where("fromUser = ? and toUser = ?", String.valueOf(userNo), String.valueOf(customerNo)).findAsync(WaitUploadFileDb.class).listen(new FindMultiCallback<WaitUploadFileDb>() {
                @Override
                public void onFinish(List<WaitUploadFileDb> t) {
                    LogUtil.isLog("待上传文件列表的长度是：" + t.size());
                    if (t.size() > 0) {
                        upLoadFile(0, t);
                    }
                }
            });

        } else if (TextUtils.equals(requestFlag, event.getTag())) {
            // Hides the loading flow only through isNeedUpdateCustomer; when the flag is false,
            // neither the profile update nor the history request happens.
            if (isNeedUpdateCustomer) {
                CustomerInfo.Data data = mGson.fromJson(event.getMessage(), CustomerInfo.class).getData();
                // Updates the stored nickname and portrait on every conversation list row of this
                // customer before history is loaded; a reply without data updates nothing.
                if (data != null) {
                    ChatListDb chatListDb = new ChatListDb();
                    chatListDb.setCustomerNickname(data.getNickname());
                    chatListDb.setCustomerPortrait(data.getPortraitaddress());
                    chatListDb.updateAll("customerNo=?", String.valueOf(customerNo));
                }

                requestChatHistory();
            }
        } else if (TextUtils.equals("messageNotice", event.getTag())) {
            String content = event.getMessage();
            ChatMessageError noticeMessage = mGson.fromJson(content, ChatMessageError.class);
            String msgFlag = noticeMessage.getMsgflag();
            ChatMessageError.Data data = noticeMessage.getData();
            String noticeContent = data.getMsg();
            int tipsType = data.getTipstype();
            if (tipsType == 1) {
                for (ChatInfo info : chatMessages) {
                    if (TextUtils.equals(msgFlag, info.getMsgFlag())) {
                        info.setSendMsgState(5);

                        Message message = new Message();
                        message.what = 1;
                        messageHandler.sendMessage(message);

                        LitePal.deleteAll(ChatInfo.class, "msgFlag=?", msgFlag);

                        CommonDialog commonDialog = new CommonDialog(ServiceChatActivity.this, R.style.NewDialog, noticeContent, true, "提示", false, "确定");
                        commonDialog.show();
                    }
                }
            } else if (tipsType == 2) {
                ToastUtil.showToast(this, noticeContent);
            }
        } else if (TextUtils.equals("netState", event.getTag())) {
            if (TextUtils.equals("netSuccess", event.getMessage())) {
                isNetConnected = true;
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            } else {
                isNetConnected = false;
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("网络不可用");
            }
        } else if (TextUtils.equals("reLogin", event.getTag())) {
            tv_net_state.setVisibility(View.GONE);
            chatMessages.clear();
            pageMsgId = 0;
            pageDirection = 2;
            requestChatHistory();
        }
    }

    /**
     * Uploads queued files one after another, each next upload started from the previous one's
     * callback, so at most one is in flight. Each queue row is deleted before its upload starts,
     * so a second drain will not pick it up again. On success the chat message is sent with the
     * file's URL and the row's UUID as msgFlag, which ties the server echo to the displayed row;
     * on failure that row is only marked failed.
     */
    public void upLoadFile(final int index, final List<WaitUploadFileDb> t) {
        if (index < t.size()) {
            LogUtil.isLog("这是什么");
            final WaitUploadFileDb waitUploadFileDb = t.get(index);
            LitePal.deleteAll(WaitUploadFileDb.class, "uuid = ?", waitUploadFileDb.getUuid());
            final int fileType = waitUploadFileDb.getFileType();

            ossUploader.ossUploadFileInfo(waitUploadFileDb.getFilePath(), new OssTcpUtils.OssUploadCallback() {
                @Override
                public void onUploadFailure(ClientException clientException, ServiceException serviceException) {
                    LogUtil.isLog("走了几遍失败:" + ((serviceException != null) ? serviceException.getErrorCode() : ""));
                    sendChatMessage(null, fileType, waitUploadFileDb.getUuid(), waitUploadFileDb.getWidth(), waitUploadFileDb.getHeight(), waitUploadFileDb.getLength(), false);
                    upLoadFile(index + 1, t);
                }

                @Override
                public void onUploadSuccess(String successUrl) {
                    LogUtil.isLog("走了几遍成功");
                    sendChatMessage(successUrl, fileType, waitUploadFileDb.getUuid(), waitUploadFileDb.getWidth(), waitUploadFileDb.getHeight(), waitUploadFileDb.getLength(), true);
                    upLoadFile(index + 1, t);
                }
            });
        }
    }

    /**
     * Handles all clicks of the screen's own controls. The more panel and the emoji panel share
     * the space under the input bar: when a panel replaces a visible keyboard the window is set to
     * ADJUST_NOTHING so the layout does not jump, and when the keyboard is about to show it is set
     * to ADJUST_RESIZE.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back://返回
                // While the full-size viewer is open, back closes it and releases any video
                // instead of leaving the screen.
                if (rl_see_big_picture.getVisibility() == View.VISIBLE) {
                    fl_see_big_picture.removeAllViews();
                    rl_see_big_picture.setVisibility(View.GONE);

                    JZVideoPlayerStandard.releaseAllVideos();
                } else {
                    finish();
                }
                break;
            // Tapping the text box closes both panels and brings the keyboard back, undoing the
            // focus removal done by the plus button.
            case R.id.et_content://输入文字
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);

                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                CommonUtil.showKeyBoard(et_content);
                break;
            case R.id.iv_add://点击+号，弹出统一的布局，在布局里包了照片和图片
                if (rv_expression.getVisibility() == View.VISIBLE) {//如果点击+号的时候，表情是显示出来的，则点击+号往上变就行
                    rv_expression.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                } else {
                    rv_expression.setVisibility(View.GONE);
                    // With the keyboard up, the text box loses focus so the keyboard stays down
                    // while the panel takes its place.
                    if (isKeyboardShown) {
                        et_content.setFocusable(false);
                        et_content.setFocusableInTouchMode(false);
                        CommonUtil.hideKeyBoard(et_content);

                        ll_more.setVisibility(View.VISIBLE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } else {
                        // With neither keyboard nor emoji panel showing, plus toggles: an open
                        // panel is swapped for the keyboard, a closed one is opened and the list
                        // scrolled to its end.
                        if (ll_more.getVisibility() == View.VISIBLE) {
                            et_content.setFocusable(true);
                            et_content.setFocusableInTouchMode(true);

                            CommonUtil.showKeyBoard(et_content);
                            ll_more.setVisibility(View.GONE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        } else {
                            et_content.setFocusable(true);
                            et_content.setFocusableInTouchMode(true);

                            ll_more.setVisibility(View.VISIBLE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }
                break;
            case R.id.iv_expression://点击表情图标
                // Emoji can only be typed into the text box, so voice mode is left first.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.setVisibility(View.VISIBLE);
                arb_voice.setVisibility(View.GONE);

                // If the more panel is open, the emoji panel simply takes its place; otherwise
                // emoji toggles against the keyboard like the plus button does.
                if (ll_more.getVisibility() == View.VISIBLE) {
                    ll_more.setVisibility(View.GONE);
                    rv_expression.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                } else {
                    ll_more.setVisibility(View.GONE);
                    if (isKeyboardShown) {//如果键盘显示的话，就关闭键盘
                        CommonUtil.hideKeyBoard(et_content);

                        rv_expression.setVisibility(View.VISIBLE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } else {
                        if (rv_expression.getVisibility() == View.VISIBLE) {
                            CommonUtil.showKeyBoard(et_content);

                            rv_expression.setVisibility(View.GONE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        } else {
                            rv_expression.setVisibility(View.VISIBLE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            rv_list_content.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }
                break;
            case R.id.iv_voice://点击语音输入
                // Entering voice mode needs storage and microphone permissions; leaving it shows
                // the text box and keyboard again.
                if (!isVoiceMode) {
                    requestVoicePermission();
                } else {
                    et_content.setVisibility(View.VISIBLE);
                    arb_voice.setVisibility(View.GONE);

                    isVoiceMode = false;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    CommonUtil.showKeyBoard(et_content);
                }
                break;
            case R.id.iv_phrase://点击常用语图标
                PhraseListDialog phraseListDialog = new PhraseListDialog(this, R.style.NewDialog, currentOrgId, userNo, studentId, token);
                phraseListDialog.setListener(new PhraseListDialog.OnPhraseSelectedListener() {
                    @Override
                    public void onPhraseSelected(String phrase) {
                        // The chosen phrase is inserted at the cursor and the cursor placed right
                        // after it; for "hi" at position 3 it ends at 5.
                        int index = et_content.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(et_content.getText().toString());
                        stringBuilder.insert(index, phrase);

                        et_content.setFocusable(true);
                        et_content.setFocusableInTouchMode(true);
                        et_content.setVisibility(View.VISIBLE);
                        arb_voice.setVisibility(View.GONE);

                        et_content.setText(stringBuilder.toString());
                        et_content.setSelection(index + phrase.length());
                    }
                });
                phraseListDialog.show();
                break;
            case R.id.tv_send_content://点击发送按钮
                // Trimmed text is sent, so leading and trailing spaces never reach the server.
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                } else {
                    ToastUtil.showToast(this, "请输入内容");
                }
                break;
            case R.id.tv_photo://拍照
                requestCameraPermission();
                break;
            case R.id.tv_picture://打开图片
                openPicturePicker();
                break;
            case R.id.tv_transfer://点击转接
                // Opens the transfer screen with this conversation's id and the "change" tag.
                Intent intent = new Intent(this, ServiceManagerActivity.class);
                intent.putExtra("tag", "change");
                intent.putExtra("conversationId", conversationId);
                startActivity(intent);
                break;
            case R.id.iv_close:
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);

                JZVideoPlayerStandard.releaseAllVideos();
                break;
        }
    }

    private void requestVoicePermission() {
        // Both groups are requested together; a denial only shows a toast and stays in text mode.
        String[] permissions = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE, DVPermissionUtils.PERMISSION_MICROPHONE);
        if (!DVPermissionUtils.verifyHasPermission(this, permissions)) {
            DVPermissionUtils.requestPermissions(this, permissions, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    switchToVoiceMode();
                }

                @Override
                public void onPermissionDenied() {
                    ToastUtil.showToast(ServiceChatActivity.this, "缺少麦克风权限，请去权限管理打开");
                }
            });
        } else {
            switchToVoiceMode();
        }
    }

    /**
     * 切换到语音输入模式
     */
    private void switchToVoiceMode() {
        // Panels are closed as well so only the record button is left under the list.
        et_content.setVisibility(View.GONE);
        arb_voice.setVisibility(View.VISIBLE);

        isVoiceMode = true;
        CommonUtil.hideKeyBoard(et_content);

        ll_more.setVisibility(View.GONE);
        rv_expression.setVisibility(View.GONE);
    }

    /**
     * Shows the text at once and stores a copy, then sends it if online. The list row shows as
     * sending while online and as failed otherwise. The saved copy is always marked failed; the
     * server's success echo or a resend deletes it, so a copy still in LitePal reads as failed
     * when it is merged into history later.
     */
    private void sendTextMessage(String content) {
        String msgFlag = UUID.randomUUID().toString();
        long sendTime = System.currentTimeMillis();

        //本地UI数据
        ChatInfo chatInfo1 = new ChatInfo();
        chatInfo1.setMsg(content);
        chatInfo1.setTouser(customerNo);
        chatInfo1.setCityfullname(userRegion);
        chatInfo1.setPortraitaddress(portrait);
        // conversationid 0 and msgid 0 mark a local row; msgid 0 keeps it out of paging anchors
        // and sorts it first in onDestroy.
        chatInfo1.setConversationid(0);
        chatInfo1.setAppflag("org");
        chatInfo1.setNickname(nickname);
        chatInfo1.setMsgid(0);
        chatInfo1.setFromuser(userNo);
        chatInfo1.setMsgtype(1);
        chatInfo1.setOrgid(currentOrgId);
        if (isNetConnected) {
            chatInfo1.setSendMsgState(3);
        } else {
            chatInfo1.setSendMsgState(2);
        }
        chatInfo1.setMsgFlag(msgFlag);
        chatInfo1.setSendtime(sendTime);
        chatMessages.add(chatInfo1);

        // what 0 also empties the text box, which the send button relies on.
        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);

        //本地数据存储
        ChatInfo chatInfo2 = new ChatInfo();
        chatInfo2.setMsg(content);
        chatInfo2.setTouser(customerNo);
        chatInfo2.setCityfullname(userRegion);
        chatInfo2.setPortraitaddress(portrait);
        chatInfo2.setConversationid(0);
        chatInfo2.setAppflag("org");
        chatInfo2.setNickname(nickname);
        chatInfo2.setMsgid(0);
        chatInfo2.setFromuser(userNo);
        chatInfo2.setMsgtype(1);
        chatInfo2.setOrgid(currentOrgId);
        chatInfo2.setSendMsgState(2);
        chatInfo2.setMsgFlag(msgFlag);
        chatInfo2.setSendtime(sendTime);
        chatInfo2.save();

        // Offline sends end here; the row stays failed and can be resent from its button.
        if (isNetConnected) {
            sendChatMessage(content, 1, msgFlag, 0, 0, 0, true);
        }
    }

    /**
     * 照相
     */
    private void requestCameraPermission() {
        // Camera, storage and microphone are requested together; a denial does nothing.
        String[] permissions = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_CAMERA, DVPermissionUtils.PERMISSION_FILE_STORAGE, DVPermissionUtils.PERMISSION_MICROPHONE);
        if (!DVPermissionUtils.verifyHasPermission(this, permissions)) {
            DVPermissionUtils.requestPermissions(this, permissions, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openCameraPicker();
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        } else {
            openCameraPicker();
        }
    }

    private void openCameraPicker() {
        // The camera picker is configured through its library's builder and writes into savePath.
        MediaSelectorManager.openSelectMediaWithConfig(this,
                MediaSelectorManager.getDefaultCameraConfigBuilder()
                        .b(false)
                        .a(DVMediaType.ALL)
                        .a(savePath)
                        .e(15)
                        .c(true)
                        .build(),
                new OnSelectMediaListener() {

                    @Override
                    public void onSelectMedia(List<String> list) {
                        // Each captured file is shown and queued as its own message before the
                        // upload service is set up.
                        for (String path : list) {
                            LogUtil.isE("拍摄的路径是：" + path);
                            initAndUploadPictureOrVideo(path);
                        }

                        // The queue rows are saved before initOss is called; the upload itself
                        // starts from the ossTokenOk handler, which reads those rows. Offline,
                        // nothing is queued and the rows stay failed.
                        if (isNetConnected) {
                            ossUploader = OssTcpUtils.getInstance();
                            ossUploader.initOss(tcpChannel, ServiceChatActivity.this);
                        }
                    }
                });
    }

    private void openPicturePicker() {
        // The gallery picker draws its thumbnails through this Glide loader, so it has to be
        // installed before opening.
        MediaSelectorManager.getInstance().initImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
        MediaSelectorManager.openSelectMediaWithConfig(this,
                MediaSelectorManager.getDefaultListConfigBuilder()
                        .b(true)
                        .a(9)
                        .b(1)
                        .d(R.mipmap.icon_dv_checked)
                        .e(R.mipmap.icon_dv_unchecked)
                        .f(Color.BLUE)
                        .s(3)
                        .d(false)
                        .a(DVMediaType.PHOTO)
                        .d("所有图片")
                        .t(Color.WHITE)
                        .u(0)
                        .a("资源选择")
                        .h(Color.WHITE)
                        .i(Color.BLUE)
                        .b("确定")
                        .j(Color.WHITE)
                        .l(R.drawable.shape_btn_default)
                        .f(true)
                        .g(false)
                        .build()
                , new OnSelectMediaListener() {

                    @Override
                    public void onSelectMedia(final List<String> paths) {
                        // The worker thread posts straight back to the UI thread, so the messages
                        // are still added on the main thread that owns chatMessages and the views.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (String path : paths) {
                                            LogUtil.isE("聊天中选择的图片地址是：" + path);
                                            initAndUploadPictureOrVideo(path);
                                        }

                                        if (isNetConnected) {
                                            ossUploader = OssTcpUtils.getInstance();
                                            ossUploader.initOss(tcpChannel, ServiceChatActivity.this);
                                        }
                                    }
                                });
                            }
                        }).start();

                    }
                });
    }

    /**
     * Adds a photo or video from a local path as an outgoing message and, when online, queues it
     * for upload. Only the extension decides the type: a path ending in ".mp4" is a video of type
     * 4, anything else a picture of type 3. The dimensions stored here size the bubble before the
     * file has uploaded.
     */
    public void initAndUploadPictureOrVideo(String path) {
        int width;
        int height;
        if (path.endsWith(".mp4")) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // The dimensions come from the sync frame closest to time zero.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            CommonUtil.releaseRetriever(mediaMetadataRetriever);
        } else {
            // A bounds-only decode reads the size without loading pixels; for a file that cannot
            // be decoded BitmapFactory reports -1 for both.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
        }

        String msgFlag = UUID.randomUUID().toString();
        long sendTime = System.currentTimeMillis();

        //本地UI数据
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setMsg(path);//实际上存的是文件路径
        chatInfo.setTouser(customerNo);
        chatInfo.setCityfullname(userRegion);
        chatInfo.setPortraitaddress(portrait);
        chatInfo.setConversationid(0);
        chatInfo.setAppflag("org");
        chatInfo.setNickname(nickname);
        chatInfo.setMsgid(0);
        chatInfo.setFromuser(userNo);
        if (path.endsWith(".mp4")) {
            chatInfo.setMsgtype(4);
        } else {
            chatInfo.setMsgtype(3);
        }
        chatInfo.setWidth(width);
        chatInfo.setHeight(height);
        chatInfo.setOrgid(currentOrgId);
        chatInfo.setMsgFlag(msgFlag);
        if (isNetConnected) {
            chatInfo.setSendMsgState(3);
        } else {
            chatInfo.setSendMsgState(2);
        }
        chatInfo.setSendtime(sendTime);//实际上为了取得一致，直接取系统时间
        chatMessages.add(chatInfo);

        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);

        //本地数据存储
        ChatInfo chatInfo2 = new ChatInfo();
        chatInfo2.setMsg(path);//实际上存的是文件路径
        chatInfo2.setTouser(customerNo);
        chatInfo2.setCityfullname(userRegion);
        chatInfo2.setPortraitaddress(portrait);
        chatInfo2.setConversationid(0);
        chatInfo2.setAppflag("org");
        chatInfo2.setNickname(nickname);
        chatInfo2.setMsgid(0);
        chatInfo2.setFromuser(userNo);
        if (path.endsWith(".mp4")) {
            chatInfo2.setMsgtype(4);
        } else {
            chatInfo2.setMsgtype(3);
        }
        chatInfo2.setWidth(width);
        chatInfo2.setHeight(height);
        chatInfo2.setOrgid(currentOrgId);
        chatInfo2.setMsgFlag(msgFlag);
        chatInfo2.setSendMsgState(2);
        chatInfo2.setSendtime(sendTime);//实际上为了取得一致，直接取系统时间
        chatInfo2.save();

        //记录待上传文件
        if (isNetConnected) {
            WaitUploadFileDb waitUploadFileDb = new WaitUploadFileDb();
            waitUploadFileDb.setFilePath(path);
            waitUploadFileDb.setUuid(msgFlag);
            waitUploadFileDb.setFromUser(userNo);
            waitUploadFileDb.setToUser(customerNo);
            waitUploadFileDb.setWidth(width);
            waitUploadFileDb.setHeight(height);
            // Length is only meaningful for voice; pictures and videos store 0.
            waitUploadFileDb.setLength(0);
            if (path.endsWith(".mp4")) {
                waitUploadFileDb.setFileType(4);
            } else {
                waitUploadFileDb.setFileType(3);
            }
            waitUploadFileDb.save();
        }
    }

    private void setupVoiceRecordListener() {
        // When recording ends, the clip is added and queued like any other media, then the upload
        // service is set up if online.
        arb_voice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                LogUtil.isE("录音时长是：" + seconds);
                LogUtil.isE("录音文件的路径是：" + filePath);

                sendVoiceMessage(seconds, filePath);

                if (isNetConnected) {
                    ossUploader = OssTcpUtils.getInstance();
                    ossUploader.initOss(tcpChannel, ServiceChatActivity.this);
                }
            }
        });
    }

    /**
     * Works like initAndUploadPictureOrVideo for a recorded clip: type 2, no dimensions, and the
     * duration cut to whole seconds, so 12.7 seconds is stored and shown as 12.
     */
    private void sendVoiceMessage(float seconds, String filePath) {
        String msgFlag = UUID.randomUUID().toString();
        long sendTime = System.currentTimeMillis();

        //本地UI数据
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setMsg(filePath);//实际上存的是文件路径
        chatInfo.setMsgtype(2);
        chatInfo.setTouser(customerNo);
        chatInfo.setCityfullname(userRegion);
        chatInfo.setPortraitaddress(portrait);
        chatInfo.setConversationid(0);
        chatInfo.setAppflag("org");
        chatInfo.setNickname(nickname);
        chatInfo.setMsgid(0);
        chatInfo.setFromuser(userNo);
        chatInfo.setLength((int) seconds);
        chatInfo.setOrgid(currentOrgId);
        chatInfo.setMsgFlag(msgFlag);
        if (isNetConnected) {
            chatInfo.setSendMsgState(3);
        } else {
            chatInfo.setSendMsgState(2);
        }
        chatInfo.setSendtime(sendTime);//实际上为了取得一致，直接取系统时间
        chatMessages.add(chatInfo);

        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);

        //本地数据存储
        ChatInfo chatInfo2 = new ChatInfo();
        chatInfo2.setMsg(filePath);//实际上存的是文件路径
        chatInfo2.setMsgtype(2);
        chatInfo2.setTouser(customerNo);
        chatInfo2.setCityfullname(userRegion);
        chatInfo2.setPortraitaddress(portrait);
        chatInfo2.setConversationid(0);
        chatInfo2.setAppflag("org");
        chatInfo2.setNickname(nickname);
        chatInfo2.setMsgid(0);
        chatInfo2.setFromuser(userNo);
        chatInfo2.setLength((int) seconds);
        chatInfo2.setOrgid(currentOrgId);
        chatInfo2.setMsgFlag(msgFlag);
        chatInfo2.setSendMsgState(2);
        chatInfo2.setSendtime(sendTime);//实际上为了取得一致，直接取系统时间
        chatInfo2.save();

        if (isNetConnected) {
            WaitUploadFileDb waitUploadFileDb = new WaitUploadFileDb();
            waitUploadFileDb.setFilePath(filePath);
            waitUploadFileDb.setUuid(msgFlag);
            waitUploadFileDb.setFromUser(userNo);
            waitUploadFileDb.setToUser(customerNo);
            waitUploadFileDb.setWidth(0);
            waitUploadFileDb.setHeight(0);
            waitUploadFileDb.setLength((int) seconds);
            //语音消息
            waitUploadFileDb.setFileType(2);
            waitUploadFileDb.save();
        }
    }

    /**
     * Builds the send request for one message and writes it to the channel. msgFlag goes out as
     * msgflag, so the server echo can be matched back to the row. With isSendMsg false nothing is
     * sent and the matching rows are only marked failed, which is how a failed upload ends.
     */
    private void sendChatMessage(String fileUrl, int msgType, final String msgFlag, int width, int height, float length, boolean isSendMsg) {
        if (isSendMsg) {
            Map<String, Object> requestInfo = new HashMap<>();
            Map<String, Object> data = new HashMap<>();
            data.put("orgid", currentOrgId);
            data.put("fromuser", userNo);
            data.put("touser", customerNo);
            data.put("msgtype", msgType);
            data.put("msg", fileUrl);
            data.put("appflag", "org");
            data.put("nickname", nickname);
            data.put("portraitaddress", portrait);
            // Voice messages carry their length, pictures and videos their size; text carries
            // neither.
            if (msgType == 2) {
                data.put("length", (int) length);
            } else if (msgType == 3 || msgType == 4) {
                data.put("width", width);
                data.put("height", height);
            }

            if (!TextUtils.isEmpty(userRegion)) {
                data.put("cityfullname", userRegion);
            }
            // A conversation id of 0 is left out of the data.
            if (conversationId != 0) {
                data.put("conversationid", conversationId);
            }
            requestInfo.put("msgcode", 3001);
            requestInfo.put("submsgcode", 300101);
            requestInfo.put("appflag", "org");
            requestInfo.put("userid", studentId);
            requestInfo.put("userno", userNo);
            requestInfo.put("usertoken", token);
            requestInfo.put("msgflag", msgFlag);
            requestInfo.put("orgid", currentOrgId);
            requestInfo.put("data", data);
            String requestMsg = mGson.toJson(requestInfo);
            //日志中只输出data部分，不输出token
            String logMsg = mGson.toJson(data);
            LogUtil.isE("机构端发送的消息json是：" + logMsg);
            LogUtil.isLog("机构端发送的消息json是：" + logMsg);
            tcpChannel.sendMessage(requestMsg, new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    handleResult(future);
                }

                public void handleResult(ChannelFuture arg) throws Exception {
                    if (arg.isSuccess()) {
                        LogUtil.isE("消息发送成功");
                    } else {
                        LogUtil.isE("消息发送失败");
                        // The write listener may run off the main thread, so marking the row
                        // failed is moved onto the UI thread that owns chatMessages.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (ChatInfo info : chatMessages) {
                                    if (TextUtils.equals(msgFlag, info.getMsgFlag())) {
                                        info.setSendMsgState(2);
                                        Message message = new Message();
                                        message.what = 1;
                                        messageHandler.sendMessage(message);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else {
            for (ChatInfo info : chatMessages) {
                if (TextUtils.equals(msgFlag, info.getMsgFlag())) {
                    info.setSendMsgState(2);
                    Message message = new Message();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the player here is why onResume resets the voice flags and icons.
        AudioPlayerManager.release();
        // Hands the video library its pause step for the activity's pause.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        if (rl_see_big_picture.getVisibility() == View.VISIBLE) {
            fl_see_big_picture.removeAllViews();
            rl_see_big_picture.setVisibility(View.GONE);

            JZVideoPlayerStandard.releaseAllVideos();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause released the audio player, so the playing and paused flags and both voice icons
        // are reset here and the list is redrawn.
        if (chatAdapter != null) {
            isVoicePlaying = false;
            isVoicePaused = false;
            chatAdapter.notifyDataSetChanged();

            if (currentRightVoiceIcon != null) {
                currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);
            }
            if (currentLeftVoiceIcon != null) {
                currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);
            }
        }
        // When a network is reported but the socket is down, a fresh channel is obtained and the
        // banner shows the connecting text until the next reLogin.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (NettyClient.getInstance().isConnected()) {
                tv_net_state.setVisibility(View.GONE);
            } else {
                if (tcpSocket == null) {
                    tcpSocket = new TcpSocket();
                }
                tcpChannel = tcpSocket.initTcpSocket();
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            }
        } else {
            tv_net_state.setText("网络不可用");
            rl_loading_gray.setVisibility(View.GONE);
        }
    }

    /**
     * Before leaving, a read receipt is sent for the highest server msgid in the list, the open
     * conversation id in preferences is cleared, and the upload queue is emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (chatMessages != null && chatMessages.size() > 0) {
            // Sorted by msgid so the last element has the highest id; local rows with msgid 0 sort
            // to the front.
            Collections.sort(chatMessages, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByMsgId((ChatInfo) o1, (ChatInfo) o2);
                }

                public int compareByMsgId(ChatInfo info1, ChatInfo info2) {
                    return Long.compare(info1.getMsgid(), info2.getMsgid());
                }
            });
            ChatInfo chatInfo = chatMessages.get(chatMessages.size() - 1);
            lastMsgId = chatInfo.getMsgid();
        }

        if (lastMsgId > 0) {
            sendReadReceipt();
        }

        SharedPrefsUtil.saveLong(this, "openConversationId", 0L);

        // Deletes every queued upload row, not only those of this conversation.
        LitePal.deleteAll(WaitUploadFileDb.class);
    }


    /**
     * Sends a read receipt carrying conversationId and lastMsgId; the write result is only logged.
     */
    private void sendReadReceipt() {
        Map<String, Object> requestInfo = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("conversationid", conversationId);
        data.put("msgid", lastMsgId);

        requestInfo.put("msgcode", 3001);
        requestInfo.put("submsgcode", 300115);
        requestInfo.put("appflag", "org");
        requestInfo.put("userid", studentId);
        requestInfo.put("userno", userNo);
        requestInfo.put("usertoken", token);
        requestInfo.put("msgflag", UUID.randomUUID().toString());
        requestInfo.put("data", data);
        String requestMsg = mGson.toJson(requestInfo);
        //日志中只输出data部分，不输出token
        LogUtil.isE("已读回执的的json串是：" + mGson.toJson(data));
        tcpChannel.sendMessage(requestMsg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleResult(future);
            }

            public void handleResult(ChannelFuture arg) throws Exception {
                if (arg.isSuccess()) {
                    LogUtil.isE("消息已读回执发送成功");
                } else {
                    LogUtil.isE("消息已读回执发送失败");
                }
            }
        });
    }

    /**
     * 聊天适配器
     */
    public class ChatAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createChatViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            bindChatViewHolder((ChatViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return chatMessages.size();
        }

        @NonNull
        public ChatViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceChatActivity.this).inflate(R.layout.item_chat, parent, false);

            return new ChatViewHolder(itemView);
        }

        /**
         * Fills one row. Rows whose appflag is "org" use the right side with the organisation's
         * portrait, all others the left side with the customer's portrait and a link to the
         * customer details. Within a side, the type picks text, voice or picture/video, and the
         * send state picks the sending, failed or notice icon. Holders are recycled, so every view
         * that one branch changes is set again by the others.
         */
        public void bindChatViewHolder(@NonNull final ChatViewHolder holder, final int position) {
            final ChatInfo chatInfo = chatMessages.get(position);
            String portraitaddress = chatInfo.getPortraitaddress();
            holder.tv_time.setText(CommonUtil.getNewChatTime(chatInfo.getSendtime()));
            // A timestamp is shown on the first row and wherever the gap to the previous row
            // exceeds 5 minutes (300000 ms): a message 4 minutes 59 seconds after the last has
            // none, one at 5 minutes 1 second has one.
            if (position == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatInfo preMessageInfo = chatMessages.get(position - 1);
                long timeSpace = chatInfo.getSendtime() - preMessageInfo.getSendtime();
                if (timeSpace <= 5 * 60 * 1000) {
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                }
            }

            final int msgType = chatInfo.getMsgtype();
            int sendMsgState = chatInfo.getSendMsgState();
            if (TextUtils.equals("org", chatInfo.getAppflag())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                // Resets the status column to 35 dp because a recycled holder may still carry a
                // picture height set further down.
                layoutParams.height = CommonUtil.dip2px(ServiceChatActivity.this, 35);
                holder.rl_msg_state_right.setLayoutParams(layoutParams);

                holder.rl_chat_left.setVisibility(View.GONE);
                holder.rl_chat_right.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(currentOrgPortrait)) {
                    Glide.with(ServiceChatActivity.this)
                            .load(currentOrgPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_right);
                } else {
                    holder.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }
                holder.tv_nickname_right.setText(chatInfo.getNickname());
                if (msgType == 1) {
                    holder.tv_content_right_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.GONE);

                    holder.tv_content_right_string.setText(chatInfo.getMsg());
                } else if (msgType == 2) {
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.GONE);
                    holder.rl_voice_right.setVisibility(View.VISIBLE);

                    int length = chatInfo.getLength();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.tv_content_right_voice.getLayoutParams();
                    // Width grows linearly with length: on a 1080-pixel display a 10-second clip
                    // gets 172 + 691 / 60 * 10, about 287 pixels.
                    layoutParams1.width = (int) (minVoiceWidth + voiceWidthRange / 60f * length);
                    holder.tv_content_right_voice.setLayoutParams(layoutParams1);
                    holder.tv_content_right_voice_time.setText(length + "\"");
                } else if (msgType == 3 || msgType == 4) {
                    holder.tv_content_right_string.setVisibility(View.GONE);
                    holder.rl_picture_right.setVisibility(View.VISIBLE);
                    holder.rl_voice_right.setVisibility(View.GONE);

                    if (msgType == 4) {
                        holder.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    int width = chatInfo.getWidth();
                    int height = chatInfo.getHeight();
                    // Keeps the aspect ratio while fitting the picture inside the bounds. With
                    // bounds 360 by 960, a 1440 by 2560 photo becomes 360 by 640 and a 300 by 1200
                    // photo 240 by 960. A picture within both bounds keeps its own size.
                    if (width > maxPictureWidth) {
                        float scale = (float) maxPictureWidth / width;
                        width = maxPictureWidth;
                        height = (int) (height * scale);
                        if (height > maxPictureHeight) {
                            height = maxPictureHeight;
                        }
                    } else if (height > maxPictureHeight) {
                        float scale = (float) maxPictureHeight / height;
                        height = maxPictureHeight;
                        width = (int) (scale * width);
                        if (width > maxPictureWidth) {
                            width = maxPictureWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_content_right_picture.getLayoutParams();
                    layoutParams1.width = width;
                    layoutParams1.height = height;
                    holder.iv_content_right_picture.setLayoutParams(layoutParams1);

                    // The status column takes the picture's height so its icons line up with the
                    // bubble.
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.rl_msg_state_right.getLayoutParams();
                    layoutParams2.height = height;
                    holder.rl_msg_state_right.setLayoutParams(layoutParams2);

                    if (msgType == 3) {//图片类型
                        // Loads the picture at the bubble's computed size; a failed load falls
                        // back to the chat background image.
                        Glide.with(ServiceChatActivity.this)
                                .asBitmap()
                                .load(chatInfo.getMsg())
                                .override(width, height)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_right_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        holder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {//视频类型，显示缩略图
                        // Videos show the still Glide makes from the message's path or URL.
                        Glide.with(ServiceChatActivity.this)
                                .load(chatInfo.getMsg())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_right_picture);
                    }

                    // A tapped picture opens in a full-screen overlay; a tapped video opens in a
                    // player inside the same overlay, with a close button shown only for the
                    // video.
                    holder.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (msgType == 3) {
                                // Skipped when the activity is no longer alive, since the load
                                // result would be added to its views.
                                if (ActivityStateUtils.isActivityAlive(ServiceChatActivity.this)) {
                                    glideRequests.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform()
                                            .into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                    onBitmapReady((Bitmap) resource, transition);
                                                }

                                                public void onBitmapReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> arg1) {
                                                    int sourceHeight = bitmap.getHeight();
                                                    int sourceWidth = bitmap.getWidth();
                                                    // The bitmap is loaded first only to measure it.
                                                    // Example: 500 by 3900 gives a quotient of 7 and a
                                                    // height under 4096, so a plain ImageView shows it;
                                                    // 1000 by 5000 is too tall and goes to the
                                                    // subsampling viewer.
                                                    if (sourceHeight < MAX_BITMAP_HEIGHT && (sourceHeight / sourceWidth) <= MAX_ASPECT_RATIO) {
                                                        ImageView imageView = new ImageView(ServiceChatActivity.this);
                                                        Glide.with(MyApplication.mContext)
                                                                .load(chatInfo.getMsg())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                                        layoutParams.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(layoutParams);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);

                                                        // Tapping the picture closes the overlay.
                                                        imageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else {
                                                        final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(ServiceChatActivity.this);
                                                        // The subsampling viewer needs a local file, so the
                                                        // picture is downloaded and shown at the scale
                                                        // BitmapUtil.calculateScale gives, anchored at the
                                                        // top-left corner.
                                                        glideRequests.downloadOnly().load(chatInfo.getMsg()).into(new SimpleTarget() {
                                                            @Override
                                                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                                onFileReady((File) resource, transition);
                                                            }

                                                            public void onFileReady(@NonNull File arg0, @Nullable Transition<? super File> arg1) {
                                                                float scale = BitmapUtil.calculateScale(ServiceChatActivity.this, arg0.getAbsolutePath());
                                                                imageView.setImage(ImageSource.uri(arg0.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                            }
                                                        });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);

                                                        imageView.setOnClickListener(new View.OnClickListener() {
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
                            } else if (msgType == 4) {
                                // A new player is created on each tap and replaces whatever the
                                // overlay held.
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(ServiceChatActivity.this);
                                jzVideoPlayerStandard.setUp(chatInfo.getMsg(), 0);
                                Glide.with(ServiceChatActivity.this).load(chatInfo.getMsg()).into(jzVideoPlayerStandard.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }


                // State 3 shows the spinner, 1 and 0 show nothing, 2 the resend button, 5 the
                // system-notice icon; other values leave the holder's previous icons as they were.
                if (sendMsgState == 3) {
                    holder.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    holder.iv_system_fail_notice_right.setVisibility(View.GONE);
                } else if (sendMsgState == 1 || sendMsgState == 0) {
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    holder.iv_system_fail_notice_right.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                    holder.iv_system_fail_notice_right.setVisibility(View.GONE);

                    // Resend removes the row and its LitePal copy, then sends the content again
                    // through the normal path, which creates a new row with a new msgFlag at the
                    // end of the list. For media, getMsg holds the local file path, which is
                    // queued again.
                    holder.iv_send_fail_chat_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.isE("重新发送的msgFlag是：" + chatInfo.getMsgFlag());

                            LitePal.deleteAll(ChatInfo.class, "msgFlag=?", chatInfo.getMsgFlag());
                            chatMessages.remove(chatInfo);
                            if (msgType == 1) {
                                sendTextMessage(chatInfo.getMsg());
                            } else if (msgType == 2) {
                                // The stored whole-second length is passed back as the float
                                // duration.
                                sendVoiceMessage(chatInfo.getLength(), chatInfo.getMsg());

                                if (isNetConnected) {
                                    ossUploader = OssTcpUtils.getInstance();
                                    ossUploader.initOss(tcpChannel, ServiceChatActivity.this);
                                }
                            } else if (msgType == 3 || msgType == 4) {

                                initAndUploadPictureOrVideo(chatInfo.getMsg());

                                if (isNetConnected) {
                                    ossUploader = OssTcpUtils.getInstance();
                                    ossUploader.initOss(tcpChannel, ServiceChatActivity.this);
                                }
                            }
                        }
                    });
                } else if (sendMsgState == 5) {
                    holder.pb_sending_chat_right.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    holder.iv_system_fail_notice_right.setVisibility(View.VISIBLE);

                    holder.iv_system_fail_notice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                }
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_msg_state_left.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(ServiceChatActivity.this, 35);
                holder.rl_msg_state_left.setLayoutParams(layoutParams);

                holder.rl_chat_left.setVisibility(View.VISIBLE);
                holder.rl_chat_right.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(customerPortrait)) {
                    Glide.with(ServiceChatActivity.this)
                            .load(customerPortrait)
                            .placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new)
                            .into(holder.civ_portrait_left);
                } else {
                    holder.civ_portrait_left.setImageResource(R.mipmap.zhanweifu_new);
                }

                // Clearing the flag makes any later event tagged with requestFlag skip the profile
                // update and history request.
                holder.civ_portrait_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isNeedUpdateCustomer = false;
                        Intent intent = new Intent(ServiceChatActivity.this, CustomerDetailActivity.class);
                        intent.putExtra("customerNo", chatInfo.getFromuser());
                        intent.putExtra("clientId", chatInfo.getUserId());
                        intent.putExtra("tag", "chat");
                        intent.putExtra("conversationid", chatInfo.getConversationid());
                        startActivity(intent);
                    }
                });
                // The name passed in the intent is used, not the row's nickname.
                holder.tv_nickname_left.setText(customerName);
                if (msgType == 1) {
                    holder.tv_content_left_string.setVisibility(View.VISIBLE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.GONE);

                    holder.tv_content_left_string.setText(chatInfo.getMsg());
                } else if (msgType == 2) {
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.GONE);
                    holder.rl_voice_left.setVisibility(View.VISIBLE);

                    int length = chatInfo.getLength();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.tv_content_left_voice.getLayoutParams();
                    layoutParams1.width = (int) (minVoiceWidth + voiceWidthRange / 60f * length);
                    holder.tv_content_left_voice.setLayoutParams(layoutParams1);
                    holder.tv_content_left_voice_time.setText(length + "\"");
                } else if (msgType == 3 || msgType == 4) {
                    holder.tv_content_left_string.setVisibility(View.GONE);
                    holder.rl_picture_left.setVisibility(View.VISIBLE);
                    holder.rl_voice_left.setVisibility(View.GONE);

                    int width = chatInfo.getWidth();
                    int height = chatInfo.getHeight();
                    if (msgType == 4) {
                        holder.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    if (width > maxPictureWidth) {
                        float scale = (float) maxPictureWidth / width;
                        width = maxPictureWidth;
                        height = (int) (height * scale);
                        if (height > maxPictureHeight) {
                            height = maxPictureHeight;
                        }
                    } else if (height > maxPictureHeight) {
                        float scale = (float) maxPictureHeight / height;
                        height = maxPictureHeight;
                        width = (int) (scale * width);
                        if (width > maxPictureWidth) {
                            width = maxPictureWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_content_left_picture.getLayoutParams();
                    layoutParams1.width = width;
                    layoutParams1.height = height;
                    holder.iv_content_left_picture.setLayoutParams(layoutParams1);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.rl_msg_state_left.getLayoutParams();
                    layoutParams2.height = height;
                    holder.rl_msg_state_left.setLayoutParams(layoutParams2);

                    if (msgType == 3) {//图片类型
                        Glide.with(ServiceChatActivity.this)
                                .asBitmap()
                                .load(chatInfo.getMsg())
                                .override(width, height)
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(holder.iv_content_left_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        holder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {//视频类型，显示缩略图
                        Glide.with(ServiceChatActivity.this)
                                .load(chatInfo.getMsg())
                                .placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg)
                                .into(holder.iv_content_left_picture);
                    }

                    holder.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (msgType == 3) {
                                if (ActivityStateUtils.isActivityAlive(ServiceChatActivity.this)) {
                                    glideRequests.asBitmap().load(chatInfo.getMsg()).dontAnimate().dontTransform()
                                            .into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                    onBitmapReady((Bitmap) resource, transition);
                                                }

                                                public void onBitmapReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> arg1) {
                                                    int sourceHeight = bitmap.getHeight();
                                                    int sourceWidth = bitmap.getWidth();
                                                    if (sourceHeight < MAX_BITMAP_HEIGHT && (sourceHeight / sourceWidth) <= MAX_ASPECT_RATIO) {
                                                        ImageView imageView = new ImageView(ServiceChatActivity.this);
                                                        Glide.with(MyApplication.mContext)
                                                                .load(chatInfo.getMsg())
                                                                .into(imageView);
                                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                                        layoutParams.gravity = Gravity.CENTER;
                                                        imageView.setLayoutParams(layoutParams);
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);

                                                        imageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                fl_see_big_picture.removeAllViews();
                                                                rl_see_big_picture.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    } else {
                                                        final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(ServiceChatActivity.this);
                                                        glideRequests.downloadOnly().load(chatInfo.getMsg()).into(new SimpleTarget() {
                                                            @Override
                                                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                                                onFileReady((File) resource, transition);
                                                            }

                                                            public void onFileReady(@NonNull File arg0, @Nullable Transition<? super File> arg1) {
                                                                float scale = BitmapUtil.calculateScale(ServiceChatActivity.this, arg0.getAbsolutePath());
                                                                imageView.setImage(ImageSource.uri(arg0.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                                                            }
                                                        });
                                                        fl_see_big_picture.removeAllViews();
                                                        fl_see_big_picture.addView(imageView, 0);
                                                        rl_see_big_picture.setVisibility(View.VISIBLE);
                                                        iv_close.setVisibility(View.GONE);

                                                        imageView.setOnClickListener(new View.OnClickListener() {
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
                            } else if (msgType == 4) {
                                JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(ServiceChatActivity.this);
                                jzVideoPlayerStandard.setUp(chatInfo.getMsg(), 0);
                                Glide.with(ServiceChatActivity.this).load(chatInfo.getMsg()).into(jzVideoPlayerStandard.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(jzVideoPlayerStandard);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // Customer rows have only delivered and failed looks; other states leave the left
                // icons as they were.
                if (sendMsgState == 1) {
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    holder.pb_sending_chat_left.setVisibility(View.GONE);
                    holder.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }

            // Drives playback for the right-hand voice bubbles. Tapping the bubble that played
            // last pauses it, resumes it or, when it has finished, plays it again; tapping any
            // other bubble starts its clip from the beginning. Before that, both sides' current
            // icons are put back to the still image.
            holder.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentLeftVoiceIcon != null) {
                        currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);
                    }
                    if (currentRightVoiceIcon != null) {
                        currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);
                        currentRightVoiceIcon = null;
                    }
                    currentRightVoiceIcon = holder.iv_content_right_voice;
                    // lastVoicePosition is shared with the left-hand bubbles, so a left and a
                    // right bubble cannot both be the current one.
                    if (lastVoicePosition == position) {
                        if (isVoicePlaying) {
                            if (isVoicePaused) {
                                Glide.with(ServiceChatActivity.this)
                                        .load(R.drawable.gif_voice_white)
                                        .into(currentRightVoiceIcon);

                                isVoicePaused = false;
                                AudioPlayerManager.resume();
                            } else {
                                currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);

                                AudioPlayerManager.pause();
                                isVoicePaused = true;
                            }
                        } else {
                            isVoicePlaying = true;
                            Glide.with(ServiceChatActivity.this)
                                    .load(R.drawable.gif_voice_white)
                                    .into(currentRightVoiceIcon);

                            // The completion callback resets whichever icon is current when
                            // playback ends.
                            AudioPlayerManager.playSound(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);

                                    isVoicePlaying = false;
                                }
                            });
                        }
                    } else {
                        lastVoicePosition = position;
                        isVoicePlaying = true;
                        isVoicePaused = false;
                        Glide.with(ServiceChatActivity.this)
                                .load(R.drawable.gif_voice_white)
                                .into(currentRightVoiceIcon);

                        AudioPlayerManager.playSound(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);

                                isVoicePlaying = false;
                            }
                        });
                    }
                }
            });

            // Same playback rules as the right-hand bubbles, using the dark icons.
            holder.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentRightVoiceIcon != null) {
                        currentRightVoiceIcon.setImageResource(R.mipmap.img_voice_play_white);
                    }
                    if (currentLeftVoiceIcon != null) {
                        currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);
                        currentLeftVoiceIcon = null;
                    }
                    currentLeftVoiceIcon = holder.iv_content_left_voice;
                    if (lastVoicePosition == position) {
                        if (isVoicePlaying) {
                            if (isVoicePaused) {
                                Glide.with(ServiceChatActivity.this)
                                        .load(R.drawable.gif_voice_black)
                                        .into(currentLeftVoiceIcon);

                                isVoicePaused = false;
                                AudioPlayerManager.resume();
                            } else {
                                currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);

                                AudioPlayerManager.pause();
                                isVoicePaused = true;
                            }
                        } else {
                            isVoicePlaying = true;
                            Glide.with(ServiceChatActivity.this)
                                    .load(R.drawable.gif_voice_black)
                                    .into(currentLeftVoiceIcon);

                            AudioPlayerManager.playSound(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);

                                    isVoicePlaying = false;
                                }
                            });
                        }
                    } else {
                        lastVoicePosition = position;
                        isVoicePlaying = true;
                        isVoicePaused = false;
                        Glide.with(ServiceChatActivity.this)
                                .load(R.drawable.gif_voice_black)
                                .into(currentLeftVoiceIcon);

                        AudioPlayerManager.playSound(chatInfo.getMsg(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                currentLeftVoiceIcon.setImageResource(R.mipmap.img_voice_play_black);

                                isVoicePlaying = false;
                            }
                        });
                    }
                }
            });
        }

        /**
         * 聊天界面的ViewHolder
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.rl_chat_left)
            RelativeLayout rl_chat_left;
            @BindView(R.id.rl_chat_right)
            RelativeLayout rl_chat_right;
            @BindView(R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            @BindView(R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(R.id.tv_nickname_left)
            TextView tv_nickname_left;
            @BindView(R.id.tv_nickname_right)
            TextView tv_nickname_right;
            @BindView(R.id.tv_content_left_string)
            TextView tv_content_left_string;
            @BindView(R.id.tv_content_right_string)
            TextView tv_content_right_string;

            @BindView(R.id.rl_msg_state_left)
            RelativeLayout rl_msg_state_left;
            @BindView(R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;

            @BindView(R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            @BindView(R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            @BindView(R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;

            @BindView(R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            @BindView(R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;

            //发送失败的通知标志
            @BindView(R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;
            @BindView(R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;

            //系统提示的通知标志
            @BindView(R.id.iv_system_fail_notice_right)
            ImageView iv_system_fail_notice_right;

            public ChatViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 表情适配器
     */
    public class ExpressionAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createExpressionViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindExpressionViewHolder((ExpressionViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return expressionCodes.size();
        }

        /**
         * 创建表情的ViewHolder
         */
        @NonNull
        public ExpressionViewHolder createExpressionViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceChatActivity.this).inflate(R.layout.item_expression, parent, false);

            return new ExpressionViewHolder(itemView);
        }

        /**
         * Parses the code as hexadecimal and turns the code point into chars; a code point above
         * FFFF becomes a surrogate pair, so emoji.length() is 2 and the cursor moves two places.
         */
        public void bindExpressionViewHolder(@NonNull ExpressionViewHolder holder, int position) {
            char[] chars = Character.toChars(Integer.parseInt(expressionCodes.get(position), 16));
            final String emoji = new String(chars);
            holder.tv_expression.setText(emoji);
            holder.tv_expression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inserts at the cursor and places the cursor after the inserted character, so
                    // several taps add emoji in order.
                    int index = et_content.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(et_content.getText().toString());
                    stringBuilder.insert(index, emoji);
                    et_content.setText(stringBuilder.toString());
                    et_content.setSelection(index + emoji.length());
                }
            });
        }

        /**
         * 表情的ViewHolder
         */
        class ExpressionViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.tv_expression)
            TextView tv_expression;

            public ExpressionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
