/*
 * Lists the current user's quick phrases and lets them be added, edited or deleted over a TCP
 * channel. Requests are JSON maps sent through the NettyClient. Replies are not read from the send
 * callbacks; they arrive as MessageEvent posts on EventBus and are handled on the main thread. A
 * list reply is recognised by the random msgflag stored with the last list request, and a
 * deletePhrase event triggers a fresh list request. Since onResume always re-requests the list,
 * returning from the edit screen refreshes the rows.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.chat.phrasedata.PhraseData;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceQuickLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.rv_quick_language)
    RecyclerView rv_quick_language;

    private long userNo;
    /**
     * msgFlag holds the id of the latest list request only; each new request replaces it, so
     * replies to older ones are ignored.
     */
    private String orgId, studentId, token, msgFlag;
    private NettyClient tcpChannel;
    private TcpSocket tcpSocket;
    private QuickLanguageAdapter adapter;
    /**
     * Shared backing list for the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<PhraseData.PhraseInfo> phrases = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_quick_language;
    }

    @Override
    protected void initData() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // Every request method sends through this channel, so it has to be set before any of them
        // runs.
        tcpChannel = tcpSocket.initTcpSocket();
        tv_common_title.setText("快捷用语编辑");
        tv_complete.setText("添加");
        // Session values read here go into every request; userNo defaults to 0 and the strings to
        // null when not stored.
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_quick_language.setLayoutManager(manager);
        // Registration lets receiverPhraseList get MessageEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //发送获取快捷用语列表的请求
        requestPhraseList();
    }

    private void requestPhraseList() {
        // For example, after two quick resumes only the second request's flag is kept, so the
        // reply to the first is dropped.
        msgFlag = UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        data.put("customerservice", userNo);
        // Header fields sit in the outer map and request-specific values in the nested data map;
        // only submsgcode and data differ between this class's two requests.
        map.put("msgcode", 3004);
        map.put("submsgcode", 300416);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", msgFlag);
        map.put("data", data);
        // The Gson instance is created lazily here and reused by the receiver to parse replies.
        if (mGson == null) mGson = new Gson();
        String s = mGson.toJson(map);
        // The listener only logs whether the write succeeded; a failed send leaves the list as it
        // was.
        tcpChannel.sendMessage(s, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                onRequestResult(future);
            }

            public void onRequestResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("获取快捷用语的请求发送成功");
                } else {
                    LogUtil.isE("获取快捷用语的请求发送失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverPhraseList(MessageEvent event) {
        // Only the reply to the most recent list request passes this test.
        if (TextUtils.equals(msgFlag, event.getTag())) {
            //清空数据源
            phrases.clear();
            //刷新界面
            PhraseData phraseData = mGson.fromJson(event.getMessage(), PhraseData.class);
            // A reply without data or without a phrase list leaves the list empty, and the view
            // still refreshes.
            if (phraseData.getData() != null && phraseData.getData().getPhrasesList() != null) {
                phrases.addAll(phraseData.getData().getPhrasesList());
            }
            // The adapter is created and attached on the first reply; later replies reuse it and
            // just signal a full data change.
            if (adapter == null) {
                adapter = new QuickLanguageAdapter();
                rv_quick_language.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("deletePhrase", event.getTag())) {
            //删除了一个快捷用语，刷新列表
            requestPhraseList();
        }
    }

    /**
     * Sends a delete for one serial number under its own random msgflag, which is not stored, so
     * nothing waits on this reply by flag.
     */
    private void requestDeletePhrase(long serialnumber) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        data.put("customerservice", userNo);
        data.put("serialnumber", serialnumber);
        map.put("msgcode", 3004);
        map.put("submsgcode", 300415);
        map.put("appflag", "org");
        map.put("userid", studentId);
        map.put("userno", userNo);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", data);
        String s = mGson.toJson(map);
        tcpChannel.sendMessage(s, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                onRequestResult(future);
            }

            public void onRequestResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("删除快捷用语的请求发送成功");
                } else {
                    LogUtil.isE("删除快捷用语的请求发送失败");
                }
            }
        });
    }

    /**
     * Back closes the screen; the add label opens the edit screen in add mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                //设置isAdd标记
                Intent addIntent = new Intent(this, ServiceQuickLanguageEditActivity.class);
                // isAddPhrase=true tells the edit screen to start empty and send an add request.
                addIntent.putExtra("isAddPhrase", true);
                startActivity(addIntent);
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
     * Renders the shared phrases list; row count and content come straight from it, so changes
     * show only after a notify call or a new adapter.
     */
    public class QuickLanguageAdapter extends RecyclerView.Adapter<QuickLanguageAdapter.QuickLanguageViewHolder> {

        @NonNull
        @Override
        public QuickLanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ServiceQuickLanguageActivity.this).inflate(R.layout.item_phrase, parent, false);
            return new QuickLanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickLanguageViewHolder holder, int position) {
            // Listeners are set anew on every bind because holders are reused, and the final local
            // lets them capture this row's phrase.
            final PhraseData.PhraseInfo phraseInfo = phrases.get(position);
            holder.tv_phrase.setText(phraseInfo.getMsg());
            holder.ll_phrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转至编辑快捷用语的页面
                    Intent editIntent = new Intent(ServiceQuickLanguageActivity.this, ServiceQuickLanguageEditActivity.class);
                    editIntent.putExtra("isAddPhrase", false);
                    editIntent.putExtra("content", phraseInfo.getMsg());
                    // The edit screen gets the current text and serial number so it can prefill
                    // the field and send an edit for that phrase.
                    editIntent.putExtra("serialnumber", phraseInfo.getSerialnumber());
                    startActivity(editIntent);
                }
            });
            holder.ll_phrase.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommonDialog commonDialog = new CommonDialog(ServiceQuickLanguageActivity.this, R.style.NewDialog, "确定删除此快捷用语吗？", false, null, true, "确定");
                    // When the dialog calls back, a delete for this row's serial number is sent;
                    // the rows change only after a later list reply.
                    commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean confirm) {
                            requestDeletePhrase(phraseInfo.getSerialnumber());
                        }
                    });
                    commonDialog.show();
                    // Returning true consumes the long press, so the row's plain click does not
                    // also open the edit screen.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return phrases.size();
        }

        class QuickLanguageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_phrase)
            LinearLayout ll_phrase;

            @BindView(R.id.tv_phrase)
            TextView tv_phrase;

            public QuickLanguageViewHolder(View itemView) {
                super(itemView);
                // Binding through ButterKnife fills ll_phrase and tv_phrase from the item view
                // before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
