/*
 * Shows an organisation user's messages of one kind, either the "inv" or the "bind" message type,
 * fetched from the server and grouped by age into sections. initData reads the intent's position,
 * title and tag, picks the message type and calls loadData. loadData either shows the empty view
 * or calls requestMessages, whose successful response feeds showGroups; that method buckets the
 * messages and installs an ApplyGroupAdapter. Each section row holds its own RecyclerView driven
 * by a MessageAdapter, and open binding requests there lead through a confirm dialog to agreeBind
 * or rejectBind. Pull-to-refresh, the retry button, onResume with the static isRefresh flag and a
 * successful rejection all restart at page 1 through loadData.
 */
package com.valrevo.edugroup.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.mine.MessageDetailsActivity;
import com.valrevo.edugroup.activity.mine.MessageInvAcceptActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.message.ApplyGroupData;
import com.valrevo.edugroup.bean.mine.UserMessageData;
import com.valrevo.edugroup.fragment.main.MessageFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_after)
    RecyclerView rv_after;
    @BindView(R.id.swf_layout)
    SwipeRefreshLayout swf_layout;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Static, so another screen can set it to ask for a reload. onResume consumes it by resetting
     * it to false and reloading page 1, but only while CommonUtil reports a connection.
     */
    public static boolean isRefresh = false;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    /**
     * Sent as messageType in every request; it stays empty when the intent's position is neither 0
     * nor 1.
     */
    private String messageType = "";
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Sent as the page parameter. Every path shown resets it to 1 before loading, and each request
     * asks for up to 500 messages.
     */
    int page = 1;
    private boolean hasLoaded = false;
    /**
     * Holds the latest response list. It is replaced wholesale on each successful response rather
     * than appended to, and showGroups reads it.
     */
    private List<UserMessageData.MessageInfo> messageInfos = new ArrayList<>();
    private String token;
    private String tag;
    /**
     * Sections shown by ApplyGroupAdapter and rebuilt by showGroups. The adapter reads this field
     * on every call, so it must be replaced before a new adapter is set.
     */
    private List<ApplyGroupData> groups = new ArrayList<>();
    /**
     * Maps a group label to its messages. It is recreated on every showGroups call, so messages
     * from an earlier load are not carried over.
     */
    private Map<String, List<UserMessageData.MessageInfo>> groupedMessages = new HashMap<>();
    /**
     * Intent extra, -1 if absent. 0 selects the "inv" type and invitation rows, and 1 selects the
     * "bind" type. Any value other than 0 renders rows in the binding layout.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection no reload happens and isRefresh stays true, so the next onResume
        // tries again.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                page = 1;
                hasLoaded = false;
                loadData();
            }
        }
    }

    @Override
    protected void initData() {
        // This copy of the token is used for the read, agree and reject calls; requestMessages
        // reads the token from preferences again on each request.
        token = SharedPrefsUtil.getString(this,"token",null);
        tag = getIntent().getStringExtra("tag");
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        position = getIntent().getIntExtra("position", -1);
        String title = getIntent().getStringExtra("title");
        tv_common_title.setText(title);
        if (position == 0) {
            messageType = "inv";
        } else if (position == 1) {
            messageType = "bind";
        }
        swf_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swf_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh restarts from page 1. loadData and requestMessages stop the spinner on
        // every outcome.
        swf_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasLoaded = false;
                loadData();
            }
        });
        page = 1;
        hasLoaded = false;
        // The full-screen loading view is shown only for the first load; later reloads rely on the
        // swipe spinner, and every loadData outcome hides this view.
        rl_loading.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Sets MessageFragment's static reload flag before closing; onBackPressed does the
                // same, so both ways out leave it set.
                MessageFragment.isRefresh = true;
                finish();
                break;
            case R.id.btn_get_net_again:
                page = 1;
                hasLoaded = false;
                loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        MessageFragment.isRefresh = true;
        finish();
    }

    /**
     * With tag "noOrg", the binding list (position 1) is never requested, while invitations still
     * load. Example: tag "noOrg" and position 1 hide the spinner and the loading view and show the
     * empty view, with no network call.
     */
    private void loadData() {
        if ("noOrg".equals(tag)) {
            if (position == 1) {
                tv_empty_view.setVisibility(View.VISIBLE);
                rl_loading.setVisibility(View.GONE);
                swf_layout.setRefreshing(false);
            } else {
                tv_empty_view.setVisibility(View.GONE);
                requestMessages();
            }
        } else {
            tv_empty_view.setVisibility(View.GONE);
            requestMessages();
        }
    }

    //请求数据
    private void requestMessages() {
        // Without a connection nothing is sent: both progress indicators stop and the retry panel
        // appears, whose button calls loadData again.
        if (!CommonUtil.isNetWifiConnect(MessageActivity.this)) {
            rl_loading.setVisibility(View.GONE);
            swf_layout.setRefreshing(false);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("messageType", messageType);
            map.put("page", page + "");
            map.put("pageSize", "500");
            // Form fields are messageType, page and pageSize=500. The token comes fresh from
            // preferences rather than from the token field.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/orgUser/message", map, SharedPrefsUtil.getString(this,"token",null), new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    swf_layout.setRefreshing(false);
                    ToastUtil.showToast(MessageActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    // The indicators stop before parsing, so they are cleared for every reply,
                    // including error codes.
                    rl_loading.setVisibility(View.GONE);
                    swf_layout.setRefreshing(false);
                    LogUtil.isE(result);
                    // Only code 200 counts as success. Any other code goes to
                    // ToastUtil.handleErrorResponse and shows the empty view, and a null data
                    // object or an empty or null list also shows the empty view.
                    UserMessageData messageData = mGson.fromJson(result, UserMessageData.class);
                    if (200 == messageData.getCode()) {
                        UserMessageData.UserMessage data = messageData.getData();
                        if (data != null) {
                            messageInfos = data.getData();
                            if (messageInfos != null && messageInfos.size() > 0) {
                                showGroups();
                            } else {
                                swf_layout.setRefreshing(false);
                                tv_empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            swf_layout.setRefreshing(false);
                            tv_empty_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(MessageActivity.this, result);
                        tv_empty_view.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    //标记消息为已读
    private void markMessagesRead() {
        // Reports the whole current message type as read, with no message ids. Failures are
        // ignored, and a non-200 reply is only passed to ToastUtil.handleErrorResponse.
        Map<String, String> map = new HashMap<>();
        map.put("messageType", messageType);
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/orgUser/alreadyReadMessage", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("消息已读" + result);
                HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 != baseBean.getCode()) {
                    ToastUtil.handleErrorResponse(MessageActivity.this, result);
                }

            }
        });
    }

    /**
     * Outer list adapter with one row per section in groups, each row a heading plus a nested
     * list. It reads the activity's groups field on every call, so showGroups must finish
     * rebuilding groups before the adapter is attached.
     */
    class ApplyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createGroupHolder, so the cast holds.
            bindGroup((ApplyGroupHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createGroupHolder(parent, viewType);
        }

        @NonNull
        public ApplyGroupHolder createGroupHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving it to RecyclerView to attach the row.
            View view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.message_apply_group_item, parent, false);
            return new ApplyGroupHolder(view);
        }

        public class ApplyGroupHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rv_message)
            RecyclerView rv_message;

            public ApplyGroupHolder(View itemView) {
                super(itemView);
                // Fills tv_letter and rv_message through the generated binding class, which fails
                // if the layout lacks either id.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * A new layout manager and MessageAdapter are made on each bind, so a recycled row never
         * keeps another section's messages. The nested adapter gets the activity's position, not
         * this method's position parameter, and that value picks the invitation or binding layout.
         */
        public void bindGroup(@NonNull ApplyGroupHolder holder, int position) {
            holder.tv_letter.setText(groups.get(position).getGroupTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(MessageActivity.this);
            holder.rv_message.setLayoutManager(layoutManager);
            MessageAdapter messageAdapter = new MessageAdapter(groups.get(position).getList(), MessageActivity.this.position);
            holder.rv_message.setAdapter(messageAdapter);
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    /**
     * Buckets messageInfos by age, turns each bucket into an ApplyGroupData and installs a fresh
     * ApplyGroupAdapter. Each message gets a label and an order: 0 when isToday(), 2 when
     * isMoreThreeDays(), otherwise 1. Example: messages A and B from today and C older than three
     * days give two buckets, today with [A, B] and order 0, and three days ago with [C] and order
     * 2.
     */
    private void showGroups() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_after.setLayoutManager(layoutManager);
        swf_layout.setRefreshing(false);

        groupedMessages = new HashMap<>();
        for (int i = 0; i < messageInfos.size(); i++) {
            UserMessageData.MessageInfo info = messageInfos.get(i);
            // isToday() is tested first, so a message from today gets order 0 whatever
            // isMoreThreeDays() would return.
            if (info.isToday()) {
                info.setType("今天");
                info.setOrder(0);
            } else if (info.isMoreThreeDays()) {
                info.setType("三天前");
                info.setOrder(2);
            } else {
                info.setType("近三天");
                info.setOrder(1);
            }
            // Labels are the map keys, so messages with the same label share one list in their
            // response order.
            if (groupedMessages.containsKey(info.getType())) {
                groupedMessages.get(info.getType()).add(info);
            } else {
                List<UserMessageData.MessageInfo> list = new ArrayList<>();
                list.add(info);
                groupedMessages.put(info.getType(), list);
            }
        }
        if (groupedMessages.size() > 0) {
            groups = new ArrayList<>();
            // HashMap iteration order is unspecified, which is why the groups are sorted below.
            for (Map.Entry<String, List<UserMessageData.MessageInfo>> entry : groupedMessages.entrySet()) {
                ApplyGroupData data = new ApplyGroupData();
                data.setGroupTitle(entry.getKey());
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    // A bucket's order is taken from its first message; all messages in a bucket
                    // share one label and therefore one order.
                    data.setType(entry.getValue().get(0).getOrder());
                }
                data.setList(entry.getValue());
                groups.add(data);
            }
            // Sorting uses ApplyGroupData's own comparison, which has the bucket order passed
            // through setType to work with.
            Collections.sort(groups);
            rv_after.scrollToPosition(0);
            if (groups != null && groups.size() > 0) {
                tv_empty_view.setVisibility(View.GONE);
                // Only the binding list is reported as read once it is shown; invitations are not
                // marked here.
                if (TextUtils.equals("bind", messageType)) {
                    markMessagesRead();
                }
            } else {
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is set each time instead of notifying the old one, so the list always
        // reflects the rebuilt groups.
        rv_after.setAdapter(new ApplyGroupAdapter());
    }

    /**
     * btnText picks the action: "accept" calls agreeBind, and any other value calls rejectBind
     * with the message id passed through. The dialog is not cancelable, so only its two buttons
     * close it, and the transparent window background lets the custom layout's own shape show.
     */
    private void showConfirmDialog(String title, String message, String btnText, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText(title);
        tv_dialog_text.setText(message);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("accept".equals(btnText)) {
                    agreeBind(id);
                } else {
                    rejectBind(id);
                }
                dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On success, reloads page 1 so the row shows its new status. Network failures show a toast.
     */
    private void rejectBind(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", id);
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/org/rejectOrgBind", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MessageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                // A non-200 reply goes to handleErrorResponse and the list is not reloaded.
                if (200 == httpBaseBean.getCode()) {
                    page = 1;
                    hasLoaded = false;
                    loadData();
                    ToastUtil.showToast(MessageActivity.this, httpBaseBean.getMsg());
                } else {
                    ToastUtil.handleErrorResponse(MessageActivity.this, result);
                }
            }
        });
    }

    /**
     * A successful bind requires a fresh login, so this opens LoginActivity and broadcasts the
     * action "com.valrevo.edugroup.activity". This activity is not finished here.
     */
    private void agreeBind(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", id);
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/org/agreeBind", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MessageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                // Only code 200 counts as success; any other reply goes to handleErrorResponse and
                // nothing else changes on this screen.
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    Intent openActivity = new Intent(MessageActivity.this, LoginActivity.class);
                    startActivity(openActivity);
                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.activity");
                    sendBroadcast(intent);
                    ToastUtil.showToast(MessageActivity.this, "绑定成功,请重新登录");
                } else {
                    ToastUtil.handleErrorResponse(MessageActivity.this, result);
                }
            }
        });
    }

    /**
     * Inner list adapter for one section, with one row per message in the list it is given. type
     * chooses the invitation layout (0) or the binding layout (any other value).
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the section's own list from ApplyGroupData and shadows the activity field of the
         * same name; rows index into this list, not into the full message list.
         */
        private List<UserMessageData.MessageInfo> messageInfos;
        private int type;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindMessage((MessageHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createMessageHolder(parent, viewType);
        }

        public MessageAdapter(List<UserMessageData.MessageInfo> messageInfos, int type) {
            this.messageInfos = messageInfos;
            this.type = type;
        }

        @NonNull
        public MessageHolder createMessageHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.message_item, null);
            return new MessageHolder(view);
        }

        /**
         * Visibilities are set in each branch because holders are recycled within the nested list.
         * Status codes as this method treats them: 1 shows the unread dot, 1 and 2 are open and
         * get action buttons, 0 shows the expired label and 3 shows a handled label.
         */
        public void bindMessage(@NonNull final MessageHolder holder, final int position) {
            UserMessageData.MessageInfo messageInfo = messageInfos.get(position);
            // An empty or null logo URL shows the placeholder directly. Otherwise Glide loads it,
            // with the same image shown while loading and on error.
            String logoFile = messageInfos.get(position).getOrgLogoFile();
            if (!TextUtils.isEmpty(logoFile)) {
                Glide.with(getApplicationContext()).load(logoFile).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.iv_head_icon);
            } else {
                holder.iv_head_icon.setImageResource(R.mipmap.zhanweifu);
            }
            // Invitation description; the binding branch below overwrites it with the message
            // content.
            holder.tv_inv_des.setText("职务邀请:" + messageInfos.get(position).getExtendStr());
            int messageStatus = messageInfos.get(position).getMessageStatus();
            if (messageStatus == 1) {
                holder.view_unRead.setVisibility(View.VISIBLE);
            } else {
                holder.view_unRead.setVisibility(View.GONE);
            }
            if (type == 0) {
                holder.tv_inv_name.setText(messageInfos.get(position).getOrgName());
                holder.tv_inv_name.setVisibility(View.VISIBLE);
                holder.tv_school_name.setVisibility(View.GONE);
                holder.ll_bind_layout.setVisibility(View.GONE);
                // Open invitations (status 1 or 2) show the accept button, which opens
                // MessageInvAcceptActivity with the message id.
                if (messageStatus == 1 || messageStatus == 2) {
                    holder.btn_message_job_accept.setVisibility(View.VISIBLE);
                    holder.tv_message_status.setVisibility(View.GONE);
                    holder.btn_message_job_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到接受邀请界面
                            Intent openActivity = new Intent(MessageActivity.this, MessageInvAcceptActivity.class);
                            openActivity.putExtra("id", messageInfos.get(position).getId());
                            startActivity(openActivity);
                        }
                    });
                } else {
                    // Closed invitations show a text label instead of a button: gray expired text
                    // for status 0 and black accepted text for status 3.
                    holder.btn_message_job_accept.setVisibility(View.GONE);
                    holder.tv_message_status.setVisibility(View.VISIBLE);
                    if (messageStatus == 0) {
                        holder.tv_message_status.setText("已过期");
                        holder.tv_message_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    }
                    if (messageStatus == 3) {
                        holder.tv_message_status.setText("已接受");
                        holder.tv_message_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                }
                holder.message_layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a row is ignored while a refresh is running. Otherwise the
                        // whole MessageInfo goes to MessageDetailsActivity as an extra.
                        if (!swf_layout.isRefreshing()) {
                            Intent openActivity = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                            openActivity.putExtra("message", messageInfos.get(position));
                            startActivity(openActivity);
                        }
                    }
                });
            } else {
                // The school name and the inviter name get the same text, the organisation name
                // followed by the campus in parentheses when one is set. Example: org "A" and
                // campus "B" give "A(B)", and an empty campus gives "A". Only one of the two views
                // is made visible.
                if (TextUtils.isEmpty(messageInfo.getCampusName())) {
                    holder.tv_school_name.setText(messageInfos.get(position).getOrgName());
                } else {
                    holder.tv_school_name.setText(messageInfos.get(position).getOrgName() + "(" + messageInfo.getCampusName() + ")");
                }
                if (TextUtils.isEmpty(messageInfo.getCampusName())) {
                    holder.tv_inv_name.setText(messageInfos.get(position).getOrgName());
                } else {
                    holder.tv_inv_name.setText(messageInfos.get(position).getOrgName() + "(" + messageInfo.getCampusName() + ")");
                }
                holder.tv_inv_des.setText(messageInfos.get(position).getMessageContent());

                // Open requests normally show the accept/refuse pair with the school name. A
                // message whose content is the fixed dissolution notice is shown as unbound
                // instead, with the button pair hidden.
                if (messageStatus == 1 || messageStatus == 2) {
                    if ("分校关系已解除".equals(messageInfos.get(position).getMessageContent())) {
                        holder.tv_message_status.setText("已解绑");
                        holder.tv_message_status.setTextColor(getResources().getColor(R.color.dialog_bg));
                        holder.tv_message_status.setVisibility(View.VISIBLE);
                        holder.ll_bind_layout.setVisibility(View.GONE);
                        holder.tv_inv_name.setVisibility(View.VISIBLE);
                        holder.tv_school_name.setVisibility(View.GONE);
                    } else {
                        holder.ll_bind_layout.setVisibility(View.VISIBLE);
                        holder.tv_message_status.setVisibility(View.GONE);
                        holder.tv_inv_name.setVisibility(View.GONE);
                        holder.tv_school_name.setVisibility(View.VISIBLE);
                    }
                    // Both buttons only open a confirmation, and each passes the message id of the
                    // message at the position this row was bound with.
                    holder.btn_message_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("确定接受绑定申请吗", "绑定之后,需要重新登录,且将不能绑定或创建其他分校", "accept", messageInfos.get(position).getId());
                        }
                    });
                    holder.btn_message_refuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog("提示", "确定要拒绝分校绑定邀请吗?", "refuse", messageInfos.get(position).getId());
                        }
                    });
                } else {
                    holder.ll_bind_layout.setVisibility(View.GONE);
                    holder.tv_message_status.setVisibility(View.VISIBLE);
                    holder.tv_inv_name.setVisibility(View.VISIBLE);
                    holder.tv_school_name.setVisibility(View.GONE);
                    if (messageStatus == 0) {
                        holder.tv_message_status.setText("已过期");
                        holder.tv_message_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    } else if (messageStatus == 3) {
                        // For handled requests, handleResult "reject" shows the rejected label and
                        // any other value shows the accepted label.
                        if ("reject".equals(messageInfos.get(position).getHandleResult())) {
                            holder.tv_message_status.setText("已拒绝");
                            holder.tv_message_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        } else {
                            holder.tv_message_status.setText("已接受");
                            holder.tv_message_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        }
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Counts only this section's messages.
            return messageInfos.size();
        }
    }

    /**
     * Row holder for MessageAdapter. Its fields are filled by the generated binding when
     * ButterKnife.bind runs in the constructor, so every id must be present in message_item.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_icon)
        CircleImageView iv_head_icon;
        @BindView(R.id.tv_inv_name)
        TextView tv_inv_name;
        @BindView(R.id.tv_inv_des)
        TextView tv_inv_des;
        @BindView(R.id.tv_message_status)
        TextView tv_message_status;
        @BindView(R.id.btn_message_accept)
        TextView btn_message_accept;
        @BindView(R.id.btn_message_refuse)
        TextView btn_message_refuse;
        @BindView(R.id.message_layout_item)
        View message_layout_item;
        @BindView(R.id.btn_message_job_accept)
        TextView btn_message_job_accept;
        @BindView(R.id.ll_bind_layout)
        LinearLayout ll_bind_layout;
        @BindView(R.id.view_unRead)
        View view_unRead;
        @BindView(R.id.tv_school_name)
        TextView tv_school_name;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
