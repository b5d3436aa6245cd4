/*
 * Shows the current organization's student sign-up QR code. initData fills the title and the
 * organization name from shared preferences. It then requests a QR target URL for the saved
 * organization id, passing the business key orgAddStudent and the saved member id along with the
 * saved token. On a code 200 reply, the URL goes through a library call whose bitmap is shown in
 * iv_code. Other codes go to the shared error toast, and a network failure shows a fixed toast.
 */
package com.valrevo.edugroup.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.QcodeUrl;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 扫码学员报名：本机构的学员报名二维码
 */
public class HomeQrCodeActivity extends BaseActivity {
    ImageView iv_common_back;
    TextView tv_common_title;
    TextView tv_name;
    ImageView iv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_qr_code;
    }

    @Override
    protected void initData() {
        iv_common_back = findViewById(R.id.iv_common_back);
        tv_common_title = findViewById(R.id.tv_common_title);
        tv_name = findViewById(R.id.tv_name);
        iv_code = findViewById(R.id.iv_code);
        tv_common_title.setText("扫码学员报名");
        // When no currentOrgName was saved, the name falls back to null, which the TextView shows
        // as empty text.
        tv_name.setText(SharedPrefsUtil.getString(this, "currentOrgName", null));
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // orgId is joined straight into the query string, so if it was never saved the request
        // carries the text null.
        String orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        Map<String, String> params = new HashMap<>();
        params.put("shortAddressBusiness", "orgAddStudent");
        params.put("memberId", SharedPrefsUtil.getString(this, "memberId", null));
        OkHttpUtil.getWithTokenAndParamsAsync("http://server.example/api/organization/general/getURLofQR?paramId=" + orgId, params,
                SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(HomeQrCodeActivity.this, "获取二维码url失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("二维码" + response);
                        QcodeUrl qcodeUrl = mGson.fromJson(response, QcodeUrl.class);
                        // getData and its URL are read only when the code is 200. Any other code
                        // passes the raw reply to handleErrorResponse.
                        if (200 == qcodeUrl.getCode()) {
                            iv_code.setImageBitmap(com.yzq.zxinglibrary.c.a.a(qcodeUrl.getData().getUrl(), 204, 204, null));
                        } else {
                            ToastUtil.handleErrorResponse(HomeQrCodeActivity.this, response);
                        }
                    }
                });
    }
}
