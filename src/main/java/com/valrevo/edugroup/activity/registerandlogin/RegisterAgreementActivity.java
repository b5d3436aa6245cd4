/*
 * Shows one agreement text, chosen by the "tag" extra. initData maps the tag to a title and a
 * sceneCode, shows the gray loading overlay and calls loadAgreement. loadAgreement posts the
 * sceneCode asynchronously. On a 200 code it stores the returned data in protocolData, and
 * showAgreementContent fills that content into an HTML template from CommonUtil.getFromAssets and
 * loads it into the WebView. Every end path hides the overlay: network failure, a non-200 code,
 * missing or empty content, or the page finishing.
 */
package com.valrevo.edugroup.activity.registerandlogin;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.Login.AgreementLogin;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegisterAgreementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)                  //返回键
            ImageView iv_common_back;
    @BindView(R.id.tv_common_title)                 //标题
            TextView tv_common_title;
    @BindView(R.id.web_view)                        //协议内容
            WebView web_view;
    @BindView(R.id.rl_loading_gray)                 //等待框
            RelativeLayout rl_loading;

    /**
     * Read from the intent in initData. "user" and "pay" each pick their own scene; any other
     * value, null included, falls through to the privacy scene.
     */
    private String agreementTag;
    /**
     * Server key sent as the only field of the protocol request; it is set in initData before
     * loadAgreement runs.
     */
    private String sceneCode;
    /**
     * Holds the data of the last successful response. It is null until then, and
     * showAgreementContent treats null as nothing to show.
     */
    private AgreementLogin.Data protocolData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    protected void initData() {
        agreementTag = getIntent().getStringExtra("tag");
        if (TextUtils.equals("user", agreementTag)){
            sceneCode = "orgRegister";
            tv_common_title.setText("用户协议");
        }else if (TextUtils.equals("pay",agreementTag)){
            tv_common_title.setText("微信支付用户服务协议及隐私政策");
            sceneCode = "orgMerchantAuthPayPolicy";
        } else {
            sceneCode = "orgPrivacyPolicy";
            tv_common_title.setText("用户协议与隐私条款");
        }

        // The overlay is shown before the request starts, so it covers the WebView until one of
        // the callbacks hides it.
        rl_loading.setVisibility(View.VISIBLE);
        loadAgreement();

        //返回键
        iv_common_back.setOnClickListener(this);
    }

    /**
     * 获取协议内容信息
     */
    private void loadAgreement() {
        Map<String, String> map = new HashMap<>();
        map.put("sceneCode", sceneCode);

        OkHttpUtil.postAsync("http://app-server.example/api/content/protocol/protocolDetails", map, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(RegisterAgreementActivity.this, "连接失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("协议版本信息返回的结果是：" + response);
                Gson gson = new Gson();
                AgreementLogin agreementLogin = gson.fromJson(response, AgreementLogin.class);
                // Only code 200 counts as success. Any other code hides the overlay and passes the
                // raw response to the shared error handler.
                if (agreementLogin.getCode() == 200) {
                    protocolData = agreementLogin.getData();
                    showAgreementContent();
                } else {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(RegisterAgreementActivity.this,response);
                }
            }
        });
    }

    /**
     * Called from the success callback right after protocolData is set; it checks that data again,
     * because a 200 response can still carry no data or empty content.
     */
    private void showAgreementContent() {
        if (protocolData != null) {
            String agreementContent = protocolData.getProtocolContent();
            if (!TextUtils.isEmpty(agreementContent)) {
                String html = CommonUtil.getFromAssets();
                //将协议内容填入页面模板
                html = html.replace("%@", agreementContent);
                WebSettings settings = web_view.getSettings();
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptEnabled(true);
                // The overlay stays until the page has finished rendering, not just until the data
                // arrived.
                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        rl_loading.setVisibility(View.GONE);
                    }
                });
                LogUtil.isE(html);
                // A null base URL and null history URL load the HTML as in-memory data decoded as
                // UTF-8.
                web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                rl_loading.setVisibility(View.GONE);
            }
        } else {
            rl_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:       //返回键
                finish();
                break;
        }
    }
}
