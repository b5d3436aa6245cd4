/*
 * Bottom-anchored dialog that asks a socket server for a list of quick phrases and lets the user
 * pick one. Each onStart registers with EventBus and calls initView, which gets a channel from
 * TcpSocket and sends a JSON request tagged with a fresh UUID in msgFlag. Replies arrive as
 * MessageEvents on the main thread, and only one whose tag equals the latest msgFlag refills
 * phrases and the adapter. Tapping a row passes its text to the OnPhraseSelectedListener and
 * dismisses, while the settings icon opens ServiceQuickLanguageActivity instead. onStop
 * unregisters, so replies that land while the dialog is stopped are dropped.
 */
package com.valrevo.edugroup.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.service.ServiceQuickLanguageActivity;
import com.valrevo.edugroup.bean.chat.phrasedata.PhraseData;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.LogUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhraseListDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @BindView(R.id.iv_phrase_set)
    ImageView iv_phrase_set;
    @BindView(R.id.rv_phrase)
    RecyclerView rv_phrase;
    private PhraseAdapter phraseAdapter;

    /**
     * Tag of the most recent request, so replies with any other tag are ignored, including replies
     * to requests made in an earlier onStart.
     */
    private String msgFlag;
    private NettyClient tcpChannel;
    private TcpSocket tcpSocket;
    private Gson gson;

    private String orgId;
    private long customerServiceId;
    private String userId;
    private String userToken;

    /**
     * The adapter reads this list, which is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private ArrayList<PhraseData.PhraseInfo> phrases = new ArrayList<>();


    public PhraseListDialog(@NonNull Context context, int theme, String orgId,long customerServiceId,String userId, String userToken) {
        super(context, theme);
        // A window feature must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_phrase_list);
        // Binding runs after setContentView because PhraseListDialog_ViewBinding searches the
        // window's decor view for the icon and the list.
        ButterKnife.bind(this);
        this.context = context;
        this.orgId = orgId;
        this.customerServiceId = customerServiceId;
        this.userId = userId;
        this.userToken = userToken;

        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard avoids a double registration, which EventBus rejects with an exception, if
        // onStart runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePhraseList(MessageEvent messageEvent) {
        if (TextUtils.equals(msgFlag, messageEvent.getTag())) {
            LogUtil.isE("获取快捷用语的结果是："+messageEvent.getMessage());
            // Clearing first means a reply without data or without a phrase list leaves an empty
            // list on screen rather than stale rows.
            phrases.clear();
            PhraseData phraseData = gson.fromJson(messageEvent.getMessage(), PhraseData.class);
            if (phraseData.getData() != null && phraseData.getData().getPhrasesList() != null) {
                phrases.addAll(phraseData.getData().getPhrasesList());
            }
            // The adapter is created on the first matching reply and attached to the list, and
            // later replies only tell that adapter to redraw.
            if (phraseAdapter == null) {
                phraseAdapter = new PhraseAdapter();
                rv_phrase.setAdapter(phraseAdapter);
            } else {
                phraseAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // A channel is fetched on every initView, so requestPhrases sends over the one obtained in
        // the latest onStart.
        tcpChannel = tcpSocket.initTcpSocket();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_phrase.setLayoutManager(linearLayoutManager);


        iv_phrase_set.setOnClickListener(this);

        requestPhrases();
    }

    private void requestPhrases() {
        // A new UUID per request lets receivePhraseList tell this request's reply apart from other
        // MessageEvents on the bus.
        msgFlag = UUID.randomUUID().toString();

        Map<String, Object> requestData = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orgid", orgId);
        data.put("customerservice", customerServiceId);
        requestData.put("msgcode", 3004);
        requestData.put("submsgcode", 300416);
        requestData.put("appflag", "org");
        requestData.put("userid", userId);
        requestData.put("userno", customerServiceId);
        requestData.put("usertoken", userToken);
        requestData.put("msgflag", msgFlag);
        requestData.put("data", data);

        // Gson is created before the request goes out, so receivePhraseList already has it when a
        // reply with the matching tag arrives.
        if (gson == null) {
            gson = new Gson();
        }
        String requestString = gson.toJson(requestData);
        // The listener only logs whether the write succeeded. On failure nothing retries and the
        // list stays as it was.
        tcpChannel.sendMessage(requestString, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("获取快捷用语的请求发送成功");
                } else {
                    LogUtil.isE("获取快捷用语的请求发送失败");
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phrase_set:
                Intent intent = new Intent(context, ServiceQuickLanguageActivity.class);
                context.startActivity(intent);
                // Dismissing after launching the activity leaves no dialog behind it, and
                // reopening the dialog requests a fresh list through onStart.
                this.dismiss();
                break;
        }
    }

    public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder> {

        @NonNull
        @Override
        public PhraseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_phrase, parent, false);
            return new PhraseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PhraseViewHolder holder, final int position) {
            holder.tv_phrase.setText(phrases.get(position).getMsg());

            // The click reads phrases at the bound position when tapped, hands that msg to the
            // listener set through setListener, then closes the dialog.
            holder.ll_phrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhraseSelected(phrases.get(position).getMsg());
                    PhraseListDialog.this.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return phrases.size();
        }

        class PhraseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_phrase)
            LinearLayout ll_phrase;
            @BindView(R.id.tv_phrase)
            TextView tv_phrase;

            public PhraseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the registration in onStart, so a stopped dialog stops receiving
        // MessageEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private OnPhraseSelectedListener listener;

    public void setListener(OnPhraseSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPhraseSelectedListener {
        void onPhraseSelected(String msg);
    }
}
