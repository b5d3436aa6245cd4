/*
 * Settings screen that shows the signed-in user's avatar, opens the account, general and
 * switch-account screens, and logs out after a confirmation dialog. onResume reloads the stored
 * user number and saved accounts each time the screen becomes visible, and loads the matching
 * user's photo with Glide. The logout branch of showConfirmDialog depends on the userNo that
 * onResume set. It clears notifications and the socket connection, removes the current user from
 * the saved list and asks the server to drop the organization membership. It then wipes stored
 * login state, sends a broadcast and opens LoginActivity. The dialog's type picks logout for any
 * non-zero value and dialing the message text for 0.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.mine_account_number)
    View mine_account_number;
    @BindView(R.id.mine_common)
    View mine_common;
    @BindView(R.id.mine_exit)
    View mine_exit;
    @BindView(R.id.mine_switch)
    View mine_switch;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;

    /**
     * Saved accounts as read in onResume; used here only to find the current user's photo.
     */
    private ArrayList<UserData> users;
    /**
     * Copy of the saved accounts read again when logout is confirmed; the current user is removed
     * from it before it is written back under "user".
     */
    private ArrayList<UserData> savedUsers;
    /**
     * Interaction number of the signed-in user, 0 when none is stored; it is the key matched
     * against getInteractionNumber both for the avatar and for removal at logout.
     */
    private long userNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than initData, so the avatar is refreshed every time the screen
        // returns to the foreground.
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        users = SharedPrefsUtil.getUserList(this, "user");
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                // Each entry whose number matches updates the avatar, so with duplicates the last
                // one shown wins; an empty photo address or a failed load falls back to the
                // placeholder, and with no match civ_icon keeps whatever it showed before.
                if (userNo == users.get(i).getInteractionNumber()) {
                    if (!TextUtils.isEmpty(users.get(i).getPhotoAddress())) {
                        Glide.with(this).load(users.get(i).getPhotoAddress()).placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type).into(civ_icon);
                    } else {
                        civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        tv_common_title.setText("设置");
        iv_common_back.setOnClickListener(this);
        // mine_account_number and mine_common are row views whose inner tv_common_tti_title text
        // is filled in here, after they are found by their own ids.
        mine_account_number.setOnClickListener(this);
        ((TextView)mine_account_number.findViewById(R.id.tv_common_tti_title)).setText("账号与安全");
        ((TextView)mine_common.findViewById(R.id.tv_common_tti_title)).setText("通用");
        iv_common_back.setOnClickListener(this);
        mine_common.setOnClickListener(this);
        mine_exit.setOnClickListener(this);
        mine_switch.setOnClickListener(this);
    }


    /**
     * Builds the dialog from setting_dialog_layout with text as its message; confirm runs the
     * action chosen by type and then dismisses, while cancel only dismisses.
     */
    private void showConfirmDialog(String sure, String text, int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(dialogView);
        final TextView tv_dialog_text = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        final TextView tv_dialog_sure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
        final TextView tv_dialog_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText(text);

        final AlertDialog dialog = builder.create();
        // A transparent window background lets only the custom layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside touches are ignored, so only the two buttons below can close
        // the dialog.
        dialog.setCancelable(false);//是否可以让对话框消失
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // With type 0 the dialog's message text itself is used as the phone number.
                    dialPhone(tv_dialog_text.getText().toString());
                } else {
                    // Logout starts by removing every notification the app has posted.
                    NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNM.cancelAll();
                    NettyClient nettyClient = NettyClient.getInstance();
                    // firstChatConnect is set to 1 only when a live connection is being closed; an
                    // already-closed client leaves the flag untouched.
                    if (nettyClient.isConnected()) {
                        SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                        nettyClient.disconnect();
                    }
                    // Read fresh from preferences at confirm time; entries whose interaction
                    // number equals userNo are removed, and the list is saved back at the
                    // saveUserList call below.
                    savedUsers = SharedPrefsUtil.getUserList(SettingActivity.this, "user");
                    if (savedUsers != null && savedUsers.size() > 0) {
                        for (int i = 0; i < savedUsers.size(); i++) {
                            if (userNo == savedUsers.get(i).getInteractionNumber()) {
                                savedUsers.remove(i);
                            }
                        }
                    }
                    // Must run before the token is set to null on the lines below, because
                    // quitOrganization reads the stored token when it builds its request; in the
                    // other order the quit request would carry a null token.
                    quitOrganization();
                    SharedPrefsUtil.saveUserList(SettingActivity.this, savedUsers, "user");
                    SharedPrefsUtil.saveString(SettingActivity.this, "token", null);
                    // orgNum -1 and selectOrg false reset the stored organization choice along
                    // with the login state.
                    SharedPrefsUtil.saveInt(SettingActivity.this, "orgNum", -1);
                    SharedPrefsUtil.saveBoolean(SettingActivity.this, "selectOrg", false);
                    // Broadcasts the custom action so receivers registered for it can react to the
                    // logout.
                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.activity");
                    sendBroadcast(intent);
                    Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                    // Both social sign-in authorizations are removed after the screen has
                    // finished; the listeners are empty, so success or failure of either call is
                    // ignored.
                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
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


    //退出当前organization
    private void quitOrganization() {
        // Sends the device token with the stored login token; a failure shows a network-error
        // toast and a success response is not read.
        Map<String, String> params = new HashMap<>();
        params.put("deviceToken", CommonUtil.getDeviceToken(this));
        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/orgUser/quit", params, SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SettingActivity.this, "网络异常,请检查网络连接");
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_account_number:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.mine_common:
                startActivity(new Intent(this, SettingCommonActivity.class));
                break;
            case R.id.mine_exit:
                // Exit opens the confirmation dialog with type 1, which selects the logout branch.
                showConfirmDialog("", "确定要退出当前账号吗?", 1);
                break;
            case R.id.mine_switch:
                startActivity(new Intent(this,SwitchAccountActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; the
     * number is prefixed with "tel:" unencoded.
     */
    public void dialPhone(String dialPhoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + dialPhoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
}
