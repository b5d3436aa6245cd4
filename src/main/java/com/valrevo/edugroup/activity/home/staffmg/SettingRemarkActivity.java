/*
 * Lets the user enter a remark name for a staff member and saves it on the server. initData reads
 * the stored token and the staffId intent extra, routes the back, clear and complete views to
 * onClick, and shows the clear icon only while the trimmed text is non-empty. Tapping complete
 * calls saveRemark, which posts teacherId and nickName with the token asynchronously and closes
 * the screen when the response code is 200.
 */
package com.valrevo.edugroup.activity.home.staffmg;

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
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SettingRemarkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Login token from shared preferences; if none was saved it is null and is passed to the
     * request unchanged.
     */
    private String token;
    /**
     * Id of the staff member being edited, from the "staffId" intent extra; sent to the server as
     * teacherId.
     */
    private String staffId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remark;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        staffId = getIntent().getStringExtra("staffId");

        iv_common_back.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so whitespace-only input such as "
                // " hides the clear icon just like empty input.
                if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                    iv_clear.setVisibility(View.GONE);
                }else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting null text fires the watcher, which then hides the clear icon.
                et_remark.setText(null);
                break;
            case R.id.tv_complete:
                saveRemark();
                break;
        }
    }

    private void saveRemark() {
        // Trimmed, so the saved name has no surrounding spaces and a blank entry is rejected
        // locally without any request.
        final String remark = et_remark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast(this, "请输入备注名");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("teacherId", staffId);
            params.put("nickName", remark);
            // The call is asynchronous; the screen stays open until onSuccess sees code 200, and a
            // network failure only shows a toast.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/member/updateMember", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SettingRemarkActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    // Only the status code is read from the body; any code other than 200 passes
                    // the raw response to the shared error handler and leaves the screen open.
                    HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                    if (bean.getCode() == 200) {
                        ToastUtil.showToast(SettingRemarkActivity.this, "设置成功");
                        // Closing the activity after a successful save ends the edit.
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(SettingRemarkActivity.this, response);
                    }
                }
            });
        }
    }

}
