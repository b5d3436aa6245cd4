/*
 * Lets the user search one conversation's chat history by keyword, paging the matches in over a
 * socket connection. A search from the keyboard or the search text resets the collected list and
 * the paging cursor, checks connectivity, then calls requestSearch, which sends a JSON request
 * tagged with a fresh UUID. The reply arrives later as an EventBus MessageEvent, and
 * receiveMessageList accepts it only if its tag matches the latest request. Each accepted page is
 * appended to chatInfoList, which the inner adapter renders, and the page's last message id
 * becomes the cursor for the next load-more request. Tapping a row opens ChatRecordByDateActivity
 * at that message.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.chathistory.ChatHistory;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * 搜索聊天记录的文件
 */
public class SearchChatRecordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tag of the most recent request; replies carrying any other tag are ignored, so a late reply
     * to an earlier search cannot mix into a newer one.
     */
    private String requestTag;
    private long userNo;
    private String orgId;
    private String token;
    private long conversationId;
    private String studentId;
    /**
     * Paging cursor sent as msgid: 0 for a fresh search, then the msgid of the last item of the
     * previous page.
     */
    private long lastMsgId = 0;
    /**
     * Not changed anywhere in this class; sent unchanged as the direction field of every request,
     * as queryType is sent as querytype.
     */
    private int direction = 1;
    private String searchKeyword;
    private int queryType = 0;
    /**
     * Items of the most recent page only; load-more asks for another page only while this holds at
     * least one item.
     */
    private ArrayList<ChatInfo> searchResults;
    /**
     * All results shown so far, across pages; the adapter reads this list directly, so every
     * change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<ChatInfo> chatInfoList = new ArrayList<>();
    /**
     * Portrait and nickname passed in by the caller, shown for every message whose appflag is not
     * "org" and forwarded when a row is opened.
     */
    private String photoUrl;
    private String nickName;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search_course)
    EditText et_search_course;
    @BindView(R.id.tv_search_course)
    TextView tv_search_course;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_search_record)
    PullLoadMoreRecyclerView rv_search_record;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    private SearchChatAdapter searchAdapter;
    private TcpSocket tcpSocket;
    /**
     * Client that every request is sent through; it is created in initData and created again when
     * the user taps retry.
     */
    private NettyClient socketChannel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_chat_record;
    }

    @Override
    protected void initData() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // Must run before any requestSearch, which sends through socketChannel.
        socketChannel = tcpSocket.initTcpSocket();
        Intent intent = getIntent();
        btn_get_net_again.setOnClickListener(this);
        // A missing extra leaves conversationId at 0, and that value is still sent in the request.
        conversationId = intent.getLongExtra("conversationid",0);
        photoUrl = intent.getStringExtra("photo");
        nickName = intent.getStringExtra("nickName");
        // Credentials come from shared preferences; missing strings stay null and are put into the
        // request map unchanged.
        userNo = SharedPrefsUtil.getLong(this,"userno",0);
        orgId = SharedPrefsUtil.getString(this,"currentOrgId",null);
        studentId = SharedPrefsUtil.getString(this,"studentId",null);
        token = SharedPrefsUtil.getString(this,"token",null);
        iv_close.setOnClickListener(this);
        tv_search_course.setOnClickListener(this);

        et_search_course.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Handles the keyboard's search action exactly like tapping the search text in
                // onClick; returning true consumes the action, and any other action returns false
                // so the default handling applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.hideSoftKeyboard(SearchChatRecordActivity.this);
                    // The list and cursor are reset before the keyword is checked, so even an
                    // empty keyword wipes the previous results.
                    chatInfoList.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                    lastMsgId = 0;
                    searchKeyword = et_search_course.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        // Without a connection, only the retry layout is shown and nothing is
                        // sent.
                        if (!CommonUtil.isNetWifiConnect(SearchChatRecordActivity.this)) {
                            rl_get_net_again.setVisibility(View.VISIBLE);
                        } else {
                            rl_get_net_again.setVisibility(View.GONE);
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            requestSearch();
                        }
                    } else {
                        ToastUtil.showToast(SearchChatRecordActivity.this,"请输入搜索内容");
                    }

                    return true;
                }
                return false;
            }
        });
        rv_search_record.setLinearLayout();
        rv_search_record.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Another page is requested only if the last page was non-empty; otherwise the
                // load-more spinner stops at once. The gray loading layout is not shown for these
                // follow-up pages.
                if (searchResults != null && searchResults.size() > 0) {
                    requestSearch();
                } else {
                    rv_search_record.setPullLoadMoreCompleted();
                }
            }
        });
        // Only load-more paging is used, so pulling down does nothing.
        rv_search_record.setPullRefreshEnable(false);
        // Registered here and unregistered in onDestroy, so only replies posted while this
        // activity lives reach receiveMessageList.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the request as nested maps serialized with Gson. The outer map carries msgcode 3001,
     * submsgcode 300112, the user's identity and token, and the tag. The inner data map carries
     * the conversation id, the cursor, a page size of 20, the direction, the keyword and the query
     * type. Storing a new UUID in requestTag before sending makes any reply still pending from an
     * earlier request be ignored.
     */
    private void requestSearch() {
        Map<String,Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("conversationid",conversationId);
        data.put("msgid",lastMsgId);
        data.put("pagesize",20);
        data.put("direction",direction);
        data.put("condition",searchKeyword);
        data.put("querytype",queryType);
        map.put("msgcode", 3001);
        map.put("submsgcode", 300112);
        map.put("appflag","org");
        map.put("userid",studentId);
        map.put("userno",userNo);
        map.put("usertoken",token);
        requestTag = UUID.randomUUID().toString();
        map.put("msgflag",requestTag);
        map.put("data",data);
        String json = mGson.toJson(map);
        LogUtil.isE("搜索个人发言的json是：" + json);
        // On a failed send no reply comes, so the loading layout gives way to the retry layout.
        socketChannel.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }
            public void handleSendResult(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    LogUtil.isE("获取个人发言的请求发送成功");
                } else {
                    LogUtil.isE("获取个人发言的请求发送失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl_loading_gray.setVisibility(View.GONE);
                            rl_get_net_again.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageList(MessageEvent event) {
        // TextUtils.equals counts two nulls as equal and a null against a string as unequal.
        if (TextUtils.equals(requestTag,event.getTag())) {
            rl_loading_gray.setVisibility(View.GONE);
            rv_search_record.setPullLoadMoreCompleted();
            LogUtil.isE("获取消息的列表是：" + event.getMessage());
            // The reply's data list becomes this page's results.
            ChatHistory chatHistory = mGson.fromJson(event.getMessage(),ChatHistory.class);
            searchResults = chatHistory.getData();
            if (searchResults != null && searchResults.size() > 0) {
                // Example: a page whose last item has msgid 5120 makes the next load-more request
                // send msgid 5120.
                lastMsgId = searchResults.get(searchResults.size() - 1).getMsgid();
                chatInfoList.addAll(searchResults);
                // The adapter is created on the first non-empty page and attached then; later
                // pages only refresh it.
                if (searchAdapter == null) {
                    searchAdapter = new SearchChatAdapter();
                    rv_search_record.setAdapter(searchAdapter);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
            } else if (searchAdapter != null){
                searchAdapter.notifyDataSetChanged();
            }

            // The empty notice follows the accumulated list, not the last page, so an empty later
            // page keeps earlier results visible.
            if (chatInfoList == null || chatInfoList.size() <= 0) {
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_search_course:
                CommonUtil.hideSoftKeyboard(this);
                // Same reset-and-search sequence as the keyboard search action.
                chatInfoList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                lastMsgId = 0;
                searchKeyword = et_search_course.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    if (!CommonUtil.isNetWifiConnect(this)) {
                        rl_get_net_again.setVisibility(View.VISIBLE);
                    } else {
                        rl_get_net_again.setVisibility(View.GONE);
                        rl_loading_gray.setVisibility(View.VISIBLE);
                        requestSearch();
                    }
                } else {
                    ToastUtil.showToast(this,"请输入搜索内容");
                }
                break;
            case R.id.btn_get_net_again:
                // Retry creates the socket client again and then resends with the current keyword
                // and cursor. While still offline, the tap does nothing and the retry layout stays
                // visible.
                if (CommonUtil.isNetWifiConnect(SearchChatRecordActivity.this)) {
                    rl_get_net_again.setVisibility(View.GONE);
                    if (tcpSocket == null) {
                        tcpSocket = new TcpSocket();
                    }
                    socketChannel = tcpSocket.initTcpSocket();
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    requestSearch();
                }
                break;
            default:
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter over the activity's chatInfoList; it keeps no data of its own.
     */
    public class SearchChatAdapter extends RecyclerView.Adapter<SearchChatAdapter.SearchChatViewHolder> {
        @NonNull
        @Override
        public SearchChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchChatRecordActivity.this).inflate(R.layout.item_search_chat,parent,false);
            return new SearchChatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final SearchChatViewHolder holder, int position) {
            final ChatInfo chatInfo = chatInfoList.get(position);
            // Messages with appflag "org" show the organization portrait from preferences and the
            // message's own nickname. All other messages show the portrait and nickname passed to
            // this activity. Both paths fall back to the zhanweifu_new image when there is no URL
            // or loading fails.
            if (TextUtils.equals("org",chatInfo.getAppflag())) {
                String currentOrgPortrait = SharedPrefsUtil.getString(SearchChatRecordActivity.this,"currentOrgPortrait",null);
                if (!TextUtils.isEmpty(currentOrgPortrait)) {
                    Glide.with(SearchChatRecordActivity.this).load(currentOrgPortrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
                } else {
                    holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
                }
                holder.tv_nickname.setText(chatInfo.getNickname());
            } else {
                if (!TextUtils.isEmpty(photoUrl)) {
                    Glide.with(SearchChatRecordActivity.this).load(photoUrl).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(holder.civ_portrait);
                } else {
                    holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
                }

                holder.tv_nickname.setText(nickName);
            }
            holder.tv_content.setText(chatInfo.getMsg());
            holder.tv_date.setText(CommonUtil.getTimeStr(chatInfo.getSendtime()));
            // Once the text is laid out, content longer than three lines is cut at the end of the
            // third line, two characters are dropped, and "..." is added. The listener removes
            // itself first, so the setText inside it does not trigger it again. Example: if the
            // third line ends at offset 90, the text becomes its first 88 characters followed by
            // "...".
            holder.tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.tv_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = holder.tv_content.getLineCount();
                    if (lineCount > 3) {
                        int offset = holder.tv_content.getLayout().getLineEnd(2);
                        String result = holder.tv_content.getText().subSequence(0, offset - 2) + "...";
                        holder.tv_content.setText(result);
                    }
                }
            });
            // Opens the by-date record screen at this message's conversation id and msgid, with
            // tag "search", plus the user's credentials and the caller's portrait and nickname.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SearchChatRecordActivity.this,ChatRecordByDateActivity.class);
                    intent.putExtra("orgId",orgId);
                    intent.putExtra("userId",studentId);
                    intent.putExtra("userNo",userNo);
                    intent.putExtra("token",token);
                    intent.putExtra("photo",photoUrl);
                    intent.putExtra("nickName",nickName);
                    intent.putExtra("conversationId",chatInfo.getConversationid());
                    intent.putExtra("msgId",chatInfo.getMsgid());
                    intent.putExtra("tag","search");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the accumulated list, so clearing it and notifying empties the
            // screen.
            return chatInfoList.size();
        }

        class SearchChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_content)
            TextView tv_content;
            @BindView(R.id.tv_date)
            TextView tv_date;
            public SearchChatViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the five row fields from itemView; each must exist in item_search_chat.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
