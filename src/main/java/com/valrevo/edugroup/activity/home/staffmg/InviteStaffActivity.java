/*
 * Takes a phone number or interaction number typed by the user, looks the person up on the server,
 * and either shows a not-found dialog or opens InviteStaffInfoActivity with the reply. initData
 * wires up the back, next and clear controls, plus a text watcher that shows the clear icon only
 * while the field has text. The next button calls submit, which goes straight to searchMember. The
 * reply's type picks the path: 0 shows the dialog, while -1 or 1 pass on the reply data and the
 * typed text.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.InviteStaff;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class InviteStaffActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;       //返回
    /**
     * Bound to id tv_complete, so the onClick case for that id is this button.
     */
    @BindView(R.id.tv_complete)
    TextView tv_next;               //下一步
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    private final int maxLength = 6;
    private String token;
    private InviteStaff.ObjectInfo inviteObject;
    /**
     * Type from the last lookup reply. Only 0, -1 and 1 lead to any action.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_staff;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        tv_common_title.setText("邀请员工");
        tv_next.setText("下一步");

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input still counts as text here, so the clear icon shows even
                // though searchMember trims that input to empty and rejects it.
                if (TextUtils.isEmpty(et_number.getText().toString())) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:   //返回
                finish();
                break;
            case R.id.iv_delete:        //清空输入内容
                // Clears only when there is text. The watcher then hides the icon.
                if (!TextUtils.isEmpty(et_number.getText().toString())) {
                    et_number.setText("");
                }
                break;
            case R.id.tv_complete:      //下一步
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        searchMember();
    }

    /**
     * 根据手机号或互动号查询员工信息
     */
    private void searchMember() {
        // Trimmed, so "  138 " is sent as "138". The log line shows the text unencoded, but the
        // request uses Uri.encode so characters such as + or & stay part of the param value.
        final String content = et_number.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(InviteStaffActivity.this, "请输入手机号或互动号");
        } else {
            LogUtil.isE("url是：http://app.example/api/organization/member/getByPhoneOrInteraction?param=" + content);
            OkHttpUtil.getWithTokenAsync("http://app.example/api/organization/member/getByPhoneOrInteraction?param=" + Uri.encode(content), token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(InviteStaffActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取邀请员工信息的结果是：" + response);
                    InviteStaff inviteStaff = mGson.fromJson(response, InviteStaff.class);
                    if (inviteStaff.getCode() == 200) {
                        // Any type other than 0, -1 or 1 leads to no visible action.
                        type = inviteStaff.getData().getType();
                        if (type == 0){         //用户不存在
                            showNotFoundDialog();
                        }else if (type == -1||type == 1){
                            inviteObject = inviteStaff.getData().getObject();
                            Intent toInviteInfoIntent = new Intent(InviteStaffActivity.this,InviteStaffInfoActivity.class);
                            // The whole data object goes as the "data" extra, so it has to be
                            // Parcelable or Serializable. The trimmed input goes as "content".
                            toInviteInfoIntent.putExtra("data",inviteStaff.getData());
                            toInviteInfoIntent.putExtra("content",content);
                            startActivity(toInviteInfoIntent);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(InviteStaffActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 展示用户没找到弹窗
     */
    private void showNotFoundDialog() {
        // Builds a one-button dialog from dialog_feed_back_finish. A transparent window background
        // lets the layout's own shape show. Touches outside do not close it, so tv_sure or back
        // are the ways out.
        AlertDialog.Builder builder = new AlertDialog.Builder(InviteStaffActivity.this);
        View view = LayoutInflater.from(InviteStaffActivity.this).inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText("没有这个用户,请填写正确的互动号或手机号");
        tv_title.setText("提示");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
