/*
 * Verifies the SMS code for a password reset before the new password is entered. initData shows
 * the phone passed on the intent and watches the code field, so the Next view is clickable only at
 * six or more characters; onClick then calls submitCode, which posts phone, code and two fixed
 * fields with the stored token. On a 200 response whose data reports a true verifyResult, it opens
 * ForgetLoginPasswordActivity with the same phone and code and finishes itself. The submitting
 * flag, raised in onClick and lowered in both callbacks, keeps one verification request in flight
 * at a time.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.VerifyCode;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetPasswordMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Login token, read with a null default in initData and sent with the verification request.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_message;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("重置密码");
        iv_common_back.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        // tv_phone shows the phone extra; the same value is later sent to the server and forwarded
        // to the next screen.
        tv_phone.setText(phone);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Next view becomes clickable only after the code reaches six characters.
                // Shorter input greys it out and detaches the listener.
                if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() >= 6) {
                    tv_next.setOnClickListener(ForgetPasswordMessageActivity.this);
                    tv_next.setBackgroundResource(R.drawable.bg_green_22dp);
                    tv_next.setTextColor(getResources().getColor(R.color.bg_white));

                } else {
                    tv_next.setOnClickListener(null);
                    tv_next.setBackgroundResource(R.drawable.bg_gray_22dp);
                    tv_next.setTextColor(getResources().getColor(R.color.bg_text_gray));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_next:
                // Taps while a request is running are ignored.
                if (!submitting) {
                    submitting = true;
                    submitCode();
                }
                break;
        }
    }

    String phone;
    private boolean submitting;

    private void submitCode() {
        // The code is captured once, so the next screen receives the exact code that was verified
        // even if the field is edited while the request runs.
        final String code = et_code.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("optionType", "retrieve");
        map.put("clean", "false");
        map.put("msgCode", code);

        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/orgUser/verifyMsgCode",map,token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                submitting = false;
                ToastUtil.showToast(ForgetPasswordMessageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                // Clearing the flag first lets the user retry after any outcome that does not
                // navigate away, such as a rejected code or a 200 response with no data.
                submitting = false;
                LogUtil.isE("验证码是否正确"+response);
                VerifyCode vc=mGson.fromJson(response,VerifyCode.class);
                if (200==vc.getCode()){
                    VerifyCode.Code codes=vc.getData();
                    if (codes!=null)
                    {
                        if (codes.isVerifyResult()){
                            // The flag is raised again before navigating, so no second request can
                            // start while this screen is finishing.
                            submitting = true;
                            Intent intent=new Intent(ForgetPasswordMessageActivity.this,ForgetLoginPasswordActivity.class);
                            // The "code" and "phone" keys match the extras that
                            // ForgetLoginPasswordActivity.initData reads.
                            intent.putExtra("code",code);
                            intent.putExtra("phone",phone);
                            startActivity(intent);
                            finish();
                        }else {
                            ToastUtil.showToast(ForgetPasswordMessageActivity.this,codes.getVerifyMsg());

                        }
                    }
                }else {
                    // A non-200 code passes the raw response to ToastUtil.handleErrorResponse,
                    // while a false verifyResult shows the server's verifyMsg instead.
                    ToastUtil.handleErrorResponse(ForgetPasswordMessageActivity.this,response);
                }


            }
        });
    }
}
