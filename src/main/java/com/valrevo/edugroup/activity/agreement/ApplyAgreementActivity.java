/*
 * Shows the settlement agreement and leads on to the application form. initData binds the
 * listeners, reads the "tag" extra, shows the gray loading layer and starts loadProtocol, which
 * posts a scene code asynchronously. A 200 response stores its data and calls showProtocolContent,
 * which fills an HTML template from assets and renders it in the WebView. The loading layer is
 * hidden when the page finishes or on any failure branch. Tapping the agreement text opens
 * ApplyInActivity with the same tag, and an EventBus message tagged "applyIn" closes this screen,
 * so the register in initData must be paired with the unregister in onDestroy.
 */
package com.valrevo.edugroup.activity.agreement;

import android.app.Activity;
import android.content.Intent;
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
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入驻协议
 */

public class ApplyAgreementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Data from the last successful protocol response. It stays null until loadProtocol gets code
     * 200, and showProtocolContent treats null as nothing to show.
     */
    private AgreementLogin.Data protocolData;
    /**
     * Holds the most recently initialised instance. It is written in initData and cleared in
     * onDestroy while it still refers to that instance.
     */
    public static Activity mActivity ;

    /**
     * The caller's "tag" extra, forwarded unchanged to ApplyInActivity. It is null when the
     * launching intent carries none.
     */
    private String tag;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_agreement;
    }

    @Override
    protected void initData() {
        mActivity = this ;
        iv_common_back.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_common_title.setText("入驻协议");
        tv_complete.setVisibility(View.GONE);
        // The loading layer stays up until one branch in loadProtocol or showProtocolContent hides
        // it, so every outcome there must reach a GONE call.
        rl_loading_gray.setVisibility(View.VISIBLE);
        tag = getIntent().getStringExtra("tag");
        loadProtocol();

        // The matching unregister in onDestroy keeps the bus from holding this activity after it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMessage(MessageEvent messageEvent) {
        if (TextUtils.equals("applyIn", messageEvent.getTag())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The identity check leaves alone a newer instance that has already replaced the static
        // reference.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    /**
     * 加载入驻协议
     */
    private void loadProtocol() {
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", "orgApplyTreaty");
        String url = "https://school-platform.example/api/content/protocol/protocolDetails";
        OkHttpUtil.postAsync(url, params, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(ApplyAgreementActivity.this, "连接失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("协议版本信息返回的结果是：" + response);
                AgreementLogin info = new Gson().fromJson(response, AgreementLogin.class);
                // Only code 200 goes on to rendering. Any other code hides the loader and passes
                // the raw response to ToastUtil for the error text.
                if (info.getCode() == 200) {
                    protocolData = info.getData();
                    showProtocolContent();
                } else {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(ApplyAgreementActivity.this, response);
                }
            }
        });
    }

    /**
     * 显示协议的具体内容
     */
    private void showProtocolContent() {
        if (protocolData != null) {
            String url = protocolData.getProtocolContent();

            if (!TextUtils.isEmpty(url)) {
                String protocolStyle = CommonUtil.getFromAssets();
                // Every "%@" in the asset template is replaced by the content string. For example,
                // a template with one "%@" becomes the same page with the content in its place.
                String newProtocolStyle = protocolStyle.replace("%@", url);

                WebSettings webSettings = web_view.getSettings();
                // Single-column layout with overview mode fits the content to the screen width.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);

                // The client is set before loading so that onPageFinished is the point where the
                // loader disappears.
                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        rl_loading_gray.setVisibility(View.GONE);
                    }
                });

                LogUtil.isE(newProtocolStyle);
                web_view.loadDataWithBaseURL(null, newProtocolStyle, "text/html", "utf-8", null);
            } else {
                rl_loading_gray.setVisibility(View.GONE);
            }

        } else {
            rl_loading_gray.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_agreement:
                // Opens the application form with the same tag. This screen stays underneath until
                // the "applyIn" event finishes it.
                Intent intent = new Intent(ApplyAgreementActivity.this, ApplyInActivity.class);
                intent.putExtra("tag",tag);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
