/*
 * Lists the accounts saved under the "user" preferences key and switches the app to the one the
 * user taps. Tapping another account's row cancels all notifications, checks that account's token
 * by requesting its user info, and also posts a switch request with the same token. A 200 reply
 * leads to applyAccount, which copies the account's fields into shared preferences, registers the
 * device for push, opens the main screen matching a changed job code and reconnects the chat
 * socket. A 501 or 502 reply drops the account from the saved list and sends the user to login.
 * userNo, read once in initData, decides which row is marked current.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.NotificationManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.fragment.main.MineFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.Const;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 切换账号
 */
public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_account_list)
    RecyclerView rv_account_list;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rl_add_layout)
    RelativeLayout rl_add_layout;

    /**
     * Replaced wholesale by loadAccounts; the adapter reads it by position and is attached only
     * when this list is non-null and non-empty.
     */
    private List<UserData> accountList = new ArrayList<>();
    private List<UserData> cachedAccounts = new ArrayList<>();
    /**
     * Interaction number of the account active when the screen opened, 0 if none is saved; each
     * row is compared with it to mark the current account.
     */
    private long userNo;
    private UserInfoData.DataInfo dataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    /**
     * userNo and portrait are read before loadAccounts so the adapter, created afterwards, can
     * already mark the active row.
     */
    @Override
    protected void initData() {
        tv_common_title.setText("切换账号");

        iv_common_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        userNo = SharedPrefsUtil.getLong(this,"userno",0L);
        portrait = SharedPrefsUtil.getString(this,"portrait",null);

        loadAccounts();
    }

    private void loadAccounts() {
        accountList = SharedPrefsUtil.getUserList(this, "user");
        setupAccountList();
    }

    /**
     * With a null or empty list no adapter is attached and the add row keeps its current
     * visibility. Otherwise the add row hides at three or more accounts: two saved accounts keep
     * it visible, three hide it.
     */
    private void setupAccountList() {
        if (accountList == null || (accountList.size() <= 0)) {

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            AccountAdapter adapter = new AccountAdapter();
            rv_account_list.setLayoutManager(layoutManager);
            rv_account_list.setAdapter(adapter);
            if (accountList.size() >= 3) {
                rl_add_layout.setVisibility(View.GONE);
            } else {
                rl_add_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Opens login with type "switch" so another account can be added.
            case R.id.tv_add:
                Intent addIntent = new Intent(this,LoginActivity.class);
                addIntent.putExtra("type","switch");
                startActivity(addIntent);
                break;
        }
    }

    /**
     * Photo address of the active account as read in initData, null if none is saved.
     */
    String portrait;


    /**
     * Requests user info with the tapped account's own saved token, and the reply code decides the
     * outcome. 200 applies the account, and 501 or 502 removes it and goes to login. Any other
     * code changes nothing, and a network failure only shows a toast.
     */
    private void fetchUserInfo(final UserData data, String tokens) {
        String url = "https://school-app.example/api/organization/orgUser/userInfo";
        OkHttpUtil.getWithTokenAsync(url, tokens, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SwitchAccountActivity.this, "网络异常,请检查网络连接");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("用户信息:" + response);
                UserInfoData userInfoGetData = mGson.fromJson(response, UserInfoData.class);
                if (200 == userInfoGetData.getCode()) {
                    applyAccount(data);
                } else if (502 == userInfoGetData.getCode() || 501 == userInfoGetData.getCode()) {
                    // The chat socket is closed and firstChatConnect set to 1 before the account
                    // is dropped, matching the reconnect steps in applyAccount.
                    NettyClient nettyClient = NettyClient.getInstance();
                    if (nettyClient.isConnected()) {
                        SharedPrefsUtil.saveInt(MyApplication.mContext,"firstChatConnect",1);
                        nettyClient.disconnect();
                    }
                    List<UserData> list = new ArrayList<>();
                    // The stored list is reread, entries with the tapped account's interaction
                    // number are removed, and the result is saved back under the same key.
                    list = SharedPrefsUtil.getUserList(SwitchAccountActivity.this, "user");
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (data.getInteractionNumber() == list.get(i).getInteractionNumber()) {
                                list.remove(i);
                            }
                        }
                    }
                    SharedPrefsUtil.saveUserList(SwitchAccountActivity.this, list, "user");
                    Intent intent = new Intent(SwitchAccountActivity.this, LoginActivity.class);
                    // The type "invaild" and the account's user name go to the login screen as
                    // extras.
                    intent.putExtra("type", "invaild");
                    intent.putExtra("account", data.getUserName());
                    startActivity(intent);
                    // Sends the same broadcast action that applyAccount sends before opening a new
                    // main screen, then closes this screen.
                    Intent intent3 = new Intent();
                    intent3.setAction("com.valrevo.edugroup.activity");
                    sendBroadcast(intent3);
                    finish();
                }
            }
        });
    }

    /**
     * Posts device details (OS name, system version, the value from CommonUtil.packageName and the
     * device token) with the tapped account's token. It is started right after fetchUserInfo and
     * does not wait for it. Only a network failure is surfaced, as a toast.
     */
    private void postSwitchAccount(String tokens) {
        String url = "https://school-app.example/api/organization/orgUser/switchAccount";
        Map<String, String> params = new HashMap<>();
        params.put("operatingSystem", "Android");
        params.put("systemVersion", CommonUtil.getSystemVersion());
        params.put("appVersion", CommonUtil.packageName(this));
        params.put("deviceToken", CommonUtil.getDeviceToken(this));
        OkHttpUtil.postWithTokenAsync(url, params, tokens, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SwitchAccountActivity.this, "网络异常,请检查网络连接");
            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    private void applyAccount(UserData data) {
        // The previous job code must be read before the save below overwrites it, since the screen
        // choice further down compares old and new.
        String jobCodeS = SharedPrefsUtil.getString(this,"jobCode",null);
        String jobCodeE = data.getJobCode();
        SharedPrefsUtil.saveString(this,"token",data.getToken());
        SharedPrefsUtil.saveLong(this,"userno",data.getInteractionNumber());
        SharedPrefsUtil.saveString(this,"nickname",data.getNickName());
        SharedPrefsUtil.saveString(this,"account",data.getUserName());
        SharedPrefsUtil.saveString(this,"phone",data.getMobilePhone());
        SharedPrefsUtil.saveString(this,"portrait",data.getPhotoAddress());
        // userRegion is written only when a city name exists and is prefixed with parentName
        // without a space, so parent "A" and city "B" give "AB". With no city the earlier value
        // stays.
        String userRegion = data.getCityName();
        if (!TextUtils.isEmpty(userRegion)) {
            String parentName = data.getParentName();
            if (TextUtils.isEmpty(parentName)) {
                SharedPrefsUtil.saveString(this, "userRegion", userRegion);
            } else {
                SharedPrefsUtil.saveString(this, "userRegion", parentName + userRegion);
            }
        }
        SharedPrefsUtil.saveString(this,"studentId",data.getId());
        SharedPrefsUtil.saveString(this,"gender",data.getGender());
        // cityName instead needs both parts, joined by a space as in "A B", and otherwise falls
        // back to the placeholder text.
        if (TextUtils.isEmpty(data.getParentName()) || TextUtils.isEmpty(data.getCityName())) {
            SharedPrefsUtil.saveString(this,"cityName","未设置地区");
        } else {
            SharedPrefsUtil.saveString(this,"cityName",data.getParentName() + " " + data.getCityName());
        }
        SharedPrefsUtil.saveString(this,"currentOrgName",data.getOrgName());
        SharedPrefsUtil.saveString(this,"currentOrgId",data.getOrgId());
        SharedPrefsUtil.saveBoolean(this,"isBranch",data.isOrgBranch());
        SharedPrefsUtil.saveString(this,"memberId",data.getMemberId());
        SharedPrefsUtil.saveString(this,"jobName",data.getJobName());
        SharedPrefsUtil.saveString(this,"jobCode",data.getJobCode());
        SharedPrefsUtil.saveString(this,"currentOrgPortrait",data.getCurrentPhoto());

        // registerPushToken reads the token back from preferences, so it must run after the token
        // save above.
        registerPushToken(data.getId(),data.getOrgId());

        // A new main screen opens only when the job code changed, and a move between two codes
        // that both contain "guanliyuan" counts as unchanged. For example, "xitongguanliyuan" to
        // "guanliyuan" opens nothing, while "guanliyuan" to "jiaoshi" opens TeacherMainActivity. A
        // new code matching none of the three branches also opens nothing.
        if (!TextUtils.equals(jobCodeS, jobCodeE)
                && !(jobCodeS != null && jobCodeE != null
                && jobCodeS.contains("guanliyuan") && jobCodeE.contains("guanliyuan"))) {
            if (TextUtils.equals("jiaoshi", jobCodeE)) {
                Intent main = new Intent(this, TeacherMainActivity.class);
                main.putExtra("tag", "mine");
                Intent intent = new Intent();
                intent.setAction("com.valrevo.edugroup.activity");
                sendBroadcast(intent);
                startActivity(main);
            } else if (TextUtils.equals("xitongguanliyuan", jobCodeE)
                    || TextUtils.equals("guanliyuan", jobCodeE)) {
                Intent main;// 系统管理员和管理员
                main = new Intent(this, MainActivity.class);
                main.putExtra("tag", "mine");
                Intent intent = new Intent();
                intent.setAction("com.valrevo.edugroup.activity");
                sendBroadcast(intent);
                startActivity(main);
            } else if (TextUtils.equals("kefu", jobCodeE)) {
                Intent main = new Intent(this, ServiceMainActivity.class);
                main.putExtra("tag", "mine");
                Intent intent = new Intent();
                intent.setAction("com.valrevo.edugroup.activity");
                sendBroadcast(intent);
                startActivity(main);
            }
        }
        // Chat host and port are reset to the constants, and any open connection is closed with
        // firstChatConnect set to 1 before connecting again, so the chat reconnects after every
        // successful switch.
        SharedPrefsUtil.saveString(MyApplication.mContext,"chatIp", Const.HOST);
        SharedPrefsUtil.saveString(MyApplication.mContext,"chatPort",Const.TCP_PORT);
        NettyClient nettyClient = NettyClient.getInstance();
        if (nettyClient.isConnected()) {
            SharedPrefsUtil.saveInt(MyApplication.mContext,"firstChatConnect",1);
            nettyClient.disconnect();
        }
        nettyClient.connect();
        // Marks MineFragment for refresh, then closes this screen whether or not a new main screen
        // was started.
        MineFragment.isRefresh = true;
        finish();
    }

    /**
     * Registers this device's push token for the given user and organization, using the token now
     * stored in preferences. deviceType "2" and appType "1" are fixed values, and neither result
     * branch does anything.
     */
    private void registerPushToken(String userId,String orgId) {
        String tokens = SharedPrefsUtil.getString(this,"token",null);
        String url = "https://school-app.example/api/push/push/addToken";
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("userId", userId);
        params.put("deviceType", "2");
        params.put("deviceToken", CommonUtil.getDeviceToken(this));
        params.put("appType", "1");
        OkHttpUtil.postWithTokenAsync(url, params, tokens, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * Shows one row per entry of the outer accountList, which it reads directly rather than
     * through a copy.
     */
    class AccountAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View parentView = LayoutInflater.from(SwitchAccountActivity.this)
                    .inflate(R.layout.switch_account_item, null);
            return new AccountHolder(parentView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AccountHolder accountHolder = (AccountHolder) holder;
            final UserData account = accountList.get(position);
            // Rows without a photo address get the placeholder image directly; with an address,
            // Glide shows the same image while loading and on error.
            if (!TextUtils.isEmpty(account.getPhotoAddress())) {
                Glide.with(SwitchAccountActivity.this).load(account.getPhotoAddress())
                        .error(R.mipmap.img_empty_course_type)
                        .placeholder(R.mipmap.img_empty_course_type)
                        .into(accountHolder.civ_icon);
            } else {
                accountHolder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            }
            accountHolder.tv_account.setText(account.getNickName());

            // Only rows for accounts other than userNo get a click listener; the current account's
            // row shows the marker instead.
            if (userNo == account.getInteractionNumber()) {
                accountHolder.iv_current.setVisibility(View.VISIBLE);
            } else {
                accountHolder.iv_current.setVisibility(View.GONE);
                accountHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All notifications are cleared first, then both requests are started with
                        // the tapped account's token.
                        NotificationManager nm = (NotificationManager) SwitchAccountActivity.this
                                .getSystemService(NOTIFICATION_SERVICE);
                        nm.cancelAll();
                        fetchUserInfo(account,account.getToken());
                        postSwitchAccount(account.getToken());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return accountList.size();
        }

        /**
         * Its view fields are filled by ButterKnife.bind in the constructor, through the matching
         * view binding class.
         */
        class AccountHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_account)
            TextView tv_account;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.iv_current)
            ImageView iv_current;
            @BindView(R.id.ll_item)
            LinearLayout ll_item;

            public AccountHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
