/*
 * Presents two rows, change password and change phone, and keeps user details fetched from the
 * server. Each onResume reads the stored token and requests the user info. On a 200 reply it
 * records the user's status and mobile phone, and marks the password row when the status is 2.
 * Taps forward status and phone as extras to the matching modify screen.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_modify_password)
    View mine_modify_password;
    @BindView(R.id.mine_modify_phone)
    View mine_modify_phone;

    TextView statusTextView;
    /**
     * Read from shared preferences under "token", defaulting to null, and read again before each
     * request.
     */
    private String token;
    private UserInfoData.DataInfo userInfo;
    /**
     * Stays 0 until a reply carries a user; it is sent as the "status" extra.
     */
    private int userStatus;
    private String phone;
    private TextView passwordStatusText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("账号与安全");
        iv_common_back.setOnClickListener(this);
        mine_modify_password.setOnClickListener(this);
        mine_modify_phone.setOnClickListener(this);
        TextView tv_modify_password = (TextView) mine_modify_password.findViewById(R.id.tv_common_tti_title);
        tv_modify_password.setText("修改登录密码");
        TextView tv_modify_phone = (TextView) mine_modify_phone.findViewById(R.id.tv_common_tti_title);
        tv_modify_phone.setText("修改手机号");
        // The password row's text child is kept so loadUserStatus can write to it after each
        // reply.
        passwordStatusText = (TextView) mine_modify_password.findViewById(R.id.tv_common_tti_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the row text and the extras follow the
        // latest server reply.
        loadUserInfo();
    }

    private void loadUserInfo() {
        token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://server.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(AccountSecurityActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("用户信息:" + result);
                UserInfoData userInfoData = mGson.fromJson(result, UserInfoData.class);
                if (200 == userInfoData.getCode()) {
                    userInfo = userInfoData.getData();
                    // A 200 reply with null data leaves the previously stored status and phone
                    // unchanged.
                    if (userInfo != null) {
                        loadUserStatus();
                    }
                } else {
                    ToastUtil.handleErrorResponse(AccountSecurityActivity.this, result);
                }
            }
        });
    }

    private void loadUserStatus() {
        UserInfoData.User user = userInfo.getUser();
        if (null != user) {
            userStatus = user.getUserStatus();
            phone = user.getMobilePhone();
            // Status 2 shows the text "未设置" on the password row; any other status clears it.
            if (2 == userStatus) {
                passwordStatusText.setText("未设置");
            } else {
                passwordStatusText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_modify_password:
                // If no reply has arrived yet, this sends status 0 and a null phone.
                Intent intent_password = new Intent(this,ModifyPasswordActivity.class);
                intent_password.putExtra("status",userStatus);
                intent_password.putExtra("phone",phone);
                startActivity(intent_password);
                break;
            case R.id.mine_modify_phone:
                Intent intent_phone = new Intent(this,ModifyPhoneActivity.class);
                intent_phone.putExtra("phone",phone);
                startActivity(intent_phone);
                break;
        }
    }
}
