/*
 * Shows one invitation message passed in as a serializable extra. It displays the sending
 * organization's logo, name and campus, the position and label, how the recipient was found, and
 * the invitation text with the organization name styled as a prefix. Everything is filled once in
 * initData. The message status picks the action text and whether it can be tapped, and a status 1
 * message is reported as read to the server. Taps open the organization's page or the accept
 * screen, and a static mContext holds the running instance until it is destroyed.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.mine.UserMessageData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_head_icon)
    CircleImageView iv_head_icon;
    @BindView(R.id.tv_message_userName)
    TextView tv_message_userName;
    @BindView(R.id.tv_message_inv_name)
    TextView tv_message_inv_name;
    @BindView(R.id.tv_message_job)
    TextView tv_message_job;
    @BindView(R.id.message_inv_institutional_data)
    View message_inv_institutional_data;
    @BindView(R.id.tv_message_inv_source)
    TextView tv_message_inv_source;
    @BindView(R.id.tv_message_label)
    TextView tv_message_label;
    @BindView(R.id.tv_message_campusName)
    TextView tv_message_campusName;
    @BindView(R.id.tv_message_inv_reason)
    TextView tv_message_inv_reason;
    @BindView(R.id.message_inv_status)
    TextView message_inv_status;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;


    private UserMessageData.MessageInfo message;
    private String token;
    String messageId;
    /**
     * Static reference to the current instance, set in initData. onDestroy clears it only when it
     * still points to the instance being destroyed, so an older instance cannot clear a newer
     * one's reference.
     */
    public static Activity mContext;
    private SpannableString reasonSpan;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        mContext = this;
        tv_common_title.setText("邀请函");
        iv_common_back.setOnClickListener(this);
        message_inv_institutional_data.setOnClickListener(this);

        // A missing extra leaves every view as laid out and sends no read report.
        message = (UserMessageData.MessageInfo) getIntent().getSerializableExtra("message");

        if (message != null) {
            String orgLogoFile = message.getOrgLogoFile();
            if (!TextUtils.isEmpty(orgLogoFile)) {
                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle. The same image serves as placeholder while loading and on
                // error.
                Glide.with(this.getApplicationContext())
                        .load(orgLogoFile)
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(iv_head_icon);
            } else {
                iv_head_icon.setImageResource(R.mipmap.zhanweifu);
            }

            String selectSource = message.getSelectSource();
            // phone maps to the by-phone text. interactionNumber and interaction both map to the
            // same interaction-number text, and any other value is shown raw.
            if ("phone".equals(selectSource)) {
                tv_message_inv_source.setText("通过手机号查询");
            } else if ("interactionNumber".equals(selectSource)) {
                tv_message_inv_source.setText("通过互动号查询");
            } else if ("interaction".equals(selectSource)) {
                tv_message_inv_source.setText("通过互动号查询");
            } else {
                tv_message_inv_source.setText(message.getSelectSource());
            }
            messageId = message.getId();

            tv_message_job.setText("邀请岗位:" + message.getExtendStr());
            if (!TextUtils.isEmpty(message.getOrgName())) {
                // 设置字号（sp）
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(13, true);
                reasonSpan = new SpannableString(message.getOrgName() + ":" + message.getMessageContent());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_black_home_bottom));
                // The styled range ends at name length plus one to include the colon. For a
                // 3-character name it covers indices 0 to 3 (the name and the colon) and leaves
                // the message text unstyled.
                reasonSpan.setSpan(foregroundColorSpan, 0, message.getOrgName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                reasonSpan.setSpan(span1, 0, message.getOrgName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_message_inv_reason.setText(reasonSpan);
            } else {
                tv_message_inv_reason.setText(message.getMessageContent());
            }

            tv_message_userName.setText(message.getOrgName());

            if (TextUtils.isEmpty(message.getCampusName())) {
                tv_message_campusName.setVisibility(View.GONE);
            } else {
                tv_message_campusName.setText(message.getCampusName());
                tv_message_campusName.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(message.getExtendLabel())) {
                tv_message_label.setVisibility(View.GONE);
            } else {
                tv_message_label.setVisibility(View.VISIBLE);
                tv_message_label.setText("标签:" + message.getExtendLabel());
            }

            // Status 0 is expired, 1 and 2 show the accept action and are the only ones given a
            // click listener, and 3 is accepted. Other values leave the layout's default text.
            int messageStatus = message.getMessageStatus();
            if (messageStatus == 0) {
                message_inv_status.setText("已过期");
                message_inv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
            } else if (messageStatus == 1 || messageStatus == 2) {
                message_inv_status.setText("同意申请");
                message_inv_status.setOnClickListener(this);
                message_inv_status.setTextColor(getResources().getColor(R.color.bg_green));
            } else if (messageStatus == 3) {
                message_inv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
                message_inv_status.setText("已接受");
            }

            // Only status 1 sends the read report, so a status 2 message shows the accept action
            // but is not reported.
            if (messageStatus == 1) {
                markMessageRead();
            }


        }


    }

    private void markMessageRead() {
        Map<String, String> params = new HashMap<>();
        // The single message id goes in the ids parameter.
        params.put("ids", messageId);
        OkHttpUtil.postWithTokenAsync("http://portal.example/api/organization/orgUser/alreadyReadMessageById", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtil.isE("消息已读" + json);

                HttpBaseBean baseBean = mGson.fromJson(json, HttpBaseBean.class);

                if (200 == baseBean.getCode()) {
                    // On success this sets MessageActivity's static isRefresh flag; nothing in
                    // this activity reads it.
                    MessageActivity.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(MessageDetailsActivity.this, json);
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.message_inv_institutional_data:
                Intent intent = new Intent(MessageDetailsActivity.this, SchoolIndexActivity.class);
                // The message sender id is passed as the school id to open the organization's
                // page.
                intent.putExtra("schoolId", message.getMessageSender());
                startActivity(intent);
                break;
            case R.id.message_inv_status:
                // Reachable only for statuses 1 and 2, the only cases that register this listener.
                Intent intent1 = new Intent(MessageDetailsActivity.this, MessageInvAcceptActivity.class);
                intent1.putExtra("id", message.getId());
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }
}
