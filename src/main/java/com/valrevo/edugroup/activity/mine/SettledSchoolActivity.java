/*
 * Shows an organization invitation and lets the user apply for a post in it or open their existing
 * member record. initData reads the launching intent and may first ask the user to confirm a
 * different account. It then calls loadOrgInvite, which sends the user to login without a stored
 * token, or fetches the invite with the token. A successful response goes through showOrgInfo,
 * which fills the views and stores orgId and memberId for onClick. The label on message_inv_status
 * also acts as state for onClick, and a receiver registered in initData and unregistered in
 * onDestroy closes the screen on broadcast.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.bean.mine.CodeData;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single listener serves the back icon and both action views, and onClick tells them apart by
 * view id.
 */
public class SettledSchoolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned by SettledSchoolActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    //有点击事件的控件
    @BindView(R.id.message_inv_status)
    TextView message_inv_status;
    /**
     * This field is bound as a plain View because it is only used as a click target.
     */
    @BindView(R.id.message_inv_institutional_data)
    View message_inv_institutional_data;

    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.tv_school_id)
    TextView tv_school_id;

    @BindView(R.id.tv_school_address)
    TextView tv_school_address;

    @BindView(R.id.civ_head_icon)
    CircleImageView civ_head_icon;


    //启动本界面的Intent携带的Uri
    private Uri dataUri;

    /**
     * Holds the "code" extra, or the data URI's "id" query parameter on the non-client path.
     */
    private String inviteCode;

    /**
     * Stays null until a response with code 200 arrives, and showOrgInfo does nothing while it is
     * null.
     */
    private CodeData.OrgSchool orgSchool;

    /**
     * Set by showOrgInfo from the response and null before then, so the apply branch in onClick
     * does nothing until the invite loads.
     */
    private String orgId;

    /**
     * Also set by showOrgInfo; onClick opens the member record only when this is non-empty.
     */
    private String memberId;


    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private CourseTypeReceiver finishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settled_school;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        dataUri = intent.getData();
        inviteCode = intent.getStringExtra("code");
        // A missing extra reads as 0, and the stored "userno" also defaults to 0, so when both are
        // absent they compare equal and no dialog appears.
        long clientNo = intent.getLongExtra("clientNo", 0);
        String type = intent.getStringExtra("type");

        tv_common_title.setText("加入机构");

        // Registered before any request starts, so a finish broadcast sent while the request is
        // running still closes this screen.
        registerFinishReceiver();

        iv_common_back.setOnClickListener(this);
        message_inv_status.setOnClickListener(this);
        message_inv_institutional_data.setOnClickListener(this);

        // TextUtils.equals accepts null, so a missing "type" extra takes the else branch.
        if (TextUtils.equals("client", type)) {
            long userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
            if (userNo != clientNo) {
                //说明是其他账号进入，我的账号不一致
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(viewDialog);
                final TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_text = (TextView) viewDialog.findViewById(R.id.tv_dialog_text);
                final TextView tv_dialog_sure = (TextView) viewDialog.findViewById(R.id.tv_dialog_sure);
                TextView tv_dialog_cancel = (TextView) viewDialog.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_title.setText("提示");
                tv_dialog_text.setText("当前登录账号与二维码扫描账号不一致是否继续?");
                tv_dialog_sure.setText("继续");
                final AlertDialog dialog = builder.create();
                //去除对话框的背景颜色
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Not cancelable, so only the two buttons close it: continue loads the invite and
                // cancel finishes the screen.
                dialog.setCancelable(false);

                tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        loadOrgInvite(inviteCode);
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SettledSchoolActivity.this.finish();
                    }
                });
                dialog.show();
            } else {
                loadOrgInvite(inviteCode);
            }
        } else {
            if (dataUri != null) {
                // Overrides the code extra; a URI without an "id" parameter yields null here.
                inviteCode = dataUri.getQueryParameter("id");
            }
            loadOrgInvite(this.inviteCode);
        }
    }

    //动态注册广播
    private void registerFinishReceiver() {
        //创建intentFilter
        IntentFilter intentFilter = new IntentFilter();
        //添加值
        intentFilter.addAction("com.valrevo.edugroup.activity.mine.settledschoolactivity");
        //动态注册
        finishReceiver = new CourseTypeReceiver();
        registerReceiver(finishReceiver, intentFilter);
    }

    //销毁广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from unregistering a receiver that was never created.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    /**
     * Without a token this opens login carrying the code and finishes. With a token it GETs the
     * invite, shows it on code 200, and otherwise reads the raw JSON for an error to report.
     */
    private void loadOrgInvite(final String code) {
        //判断登录状态
        String token = SharedPrefsUtil.getString(this, "token", null);
        if (TextUtils.isEmpty(token)) {
            //如果token为空
            Intent loginIntent = new Intent(SettledSchoolActivity.this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtra("code", code);
            startActivity(loginIntent);
            finish();
        } else {
            //说明已经登录了，开始请求code详细信息
            String url = "http://api.example/api/organization/org/orgInvite?code=" + Uri.encode(code);
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SettledSchoolActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("机构信息" + response);
                    CodeData codeData = mGson.fromJson(response, CodeData.class);
                    // Only code 200 counts as success; other codes are reread from the raw JSON.
                    if (200 == codeData.getCode()) {
                        orgSchool = codeData.getData();
                        showOrgInfo();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This is a substring test on the raw text: a body holding "status"
                            // anywhere is treated as a server status reply, and any other body as
                            // a code/msg reply.
                            if (!response.contains("status")) {

                                // Codes 501 and 502 clear the token, drop the stored user whose
                                // interaction number matches, reopen login with the code and send
                                // a broadcast. Unlike the no-token path, this screen is not
                                // finished.
                                if (jsonObject.getInt("code") == 502 || jsonObject.getInt("code") == 501) {
                                    //token失效，清除登录信息并重新登录
                                    LogUtil.isE("502的token是：" + SharedPrefsUtil.getString(SettledSchoolActivity.this, "token", null));
                                    ToastUtil.showToast(SettledSchoolActivity.this, jsonObject.getString("msg"));
                                    SharedPrefsUtil.saveString(SettledSchoolActivity.this, "token", null);
                                    // Missing values default to 0, so only a stored user whose
                                    // interaction number is 0 would then be removed.
                                    long userInteraction = SharedPrefsUtil.getLong(SettledSchoolActivity.this, "userInteraction", 0L);
                                    ArrayList<UserData> userList = new ArrayList<>();
                                    userList = SharedPrefsUtil.getUserList(SettledSchoolActivity.this, "user");
                                    if (userList != null && userList.size() > 0) {
                                        for (int i = 0; i < userList.size(); i++) {
                                            if (userInteraction == userList.get(i).getInteractionNumber()) {
                                                userList.remove(i);
                                            }
                                        }
                                    }
                                    // The filtered list is written back under the same "user" key
                                    // it was read from.
                                    SharedPrefsUtil.saveUserList(SettledSchoolActivity.this, userList, "user");
                                    Intent loginIntent = new Intent(SettledSchoolActivity.this, LoginActivity.class);
                                    loginIntent.putExtra("code", code);
                                    startActivity(loginIntent);

                                    Intent intent = new Intent();
                                    // This action differs from the one this screen registers for,
                                    // so its own receiver does not fire.
                                    intent.setAction("com.valrevo.edugroup.activity");
                                    sendBroadcast(intent);
                                } else {
                                    //说明二维码有问题，弹框提示
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SettledSchoolActivity.this);
                                    View viewDialog = LayoutInflater.from(SettledSchoolActivity.this).inflate(R.layout.setting_dialog_layout, null);
                                    builder.setView(viewDialog);
                                    final TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
                                    TextView tv_dialog_text = (TextView) viewDialog.findViewById(R.id.tv_dialog_text);
                                    final TextView tv_dialog_sure = (TextView) viewDialog.findViewById(R.id.tv_dialog_sure);
                                    TextView tv_dialog_cancel = (TextView) viewDialog.findViewById(R.id.tv_dialog_cancel);
                                    tv_dialog_title.setText("提示");
                                    tv_dialog_text.setText(jsonObject.getString("msg"));
                                    final AlertDialog dialog = builder.create();
                                    //去除对话框的背景颜色
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.show();
                                    dialog.setCancelable(false);

                                    tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            SettledSchoolActivity.this.finish();
                                        }
                                    });
                                    // With cancel hidden and the dialog not cancelable, confirming
                                    // is the only way out.
                                    tv_dialog_cancel.setVisibility(View.GONE);
                                    dialog.show();
                                }
                            } else {
                                int status = (int) jsonObject.get("status");
                                // Only status 500 gives feedback; any other status leaves the
                                // screen unchanged.
                                if (status == 500) {
                                    ToastUtil.showToast(SettledSchoolActivity.this, "服务器异常");
                                }
                            }

                        } catch (JSONException e) {
                            // A body missing the expected keys ends here with only a stack trace
                            // and nothing shown.
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    //显示机构信息
    private void showOrgInfo() {
        if (orgSchool == null) {
            return;
        }
        String logoFile = orgSchool.getLogoFile();
        // An empty logo URL sets the placeholder directly; otherwise Glide shows the same image
        // while loading and on failure.
        if (!TextUtils.isEmpty(logoFile)) {
            Glide.with(this).load(logoFile)
                    .placeholder(R.mipmap.zhanweifu)    //占位符
                    .error(R.mipmap.zhanweifu)  //异常符
                    .into(civ_head_icon);
        } else {
            civ_head_icon.setImageResource(R.mipmap.zhanweifu);
        }
        tv_school_name.setText(orgSchool.getOrgName());
        tv_school_id.setText("校区ID:" + orgSchool.getOrgNumber());
        tv_school_address.setText("校区地址:" + orgSchool.getOrgAddress());
        orgId = orgSchool.getId();
        memberId = orgSchool.getMemberId();
        // This is a string comparison, so null or any value other than "true" counts as not a
        // member and shows the apply label.
        if ("true".equals(orgSchool.getIsMember())) {
            //已经加入机构
            message_inv_status.setText("查看我的职务资料");
        } else {
            message_inv_status.setText("申请职务");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.message_inv_status:
                // The branch is chosen by the label text: showOrgInfo's apply label opens the
                // application screen, and any other text opens the member record.
                if ("申请职务".equals(message_inv_status.getText().toString())) {
                    //申请职务
                    if (!TextUtils.isEmpty(orgId)) {
                        Intent intent = new Intent(SettledSchoolActivity.this, InviteInfoActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivity(intent);
                    }
                } else {
                    if (!TextUtils.isEmpty(memberId)) {
                        Intent intent = new Intent(SettledSchoolActivity.this, StaffInfoActivity.class);
                        intent.putExtra("memberId", memberId);
                        intent.putExtra("tag", "inv");
                        // The extra carries the stored "currentOrgId", not this invite's orgId.
                        intent.putExtra("orgId", SharedPrefsUtil.getString(SettledSchoolActivity.this, "currentOrgId", null));
                        startActivity(intent);
                    }
                }

                break;
            case R.id.message_inv_institutional_data:
                //进入机构资料界面
                Intent intent = new Intent(SettledSchoolActivity.this, SchoolIndexActivity.class);
                intent.putExtra("schoolId", orgId);
                startActivity(intent);
                break;
        }

    }

    /**
     * Finishes the screen on any intent it receives, and is registered only for the action added
     * in registerFinishReceiver.
     */
    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettledSchoolActivity.this.finish();
        }
    }
}
