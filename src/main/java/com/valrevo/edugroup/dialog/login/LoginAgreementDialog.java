/*
 * Shows a centered, untitled dialog with a transparent background that fetches an agreement by
 * scene code, renders it as HTML in a WebView and reports whether the user agrees or refuses. The
 * constructor binds the views and starts the request. On success, Gson parses the response into
 * agreementData, and showAgreement fills in the title and loads the content merged into a template
 * from CommonUtil.getFromAssets. A gray loading overlay is shown from the start of the request
 * until the page finishes or the request fails. Agree reports true and dismisses, refuse reports
 * false and keeps the dialog open, and back finishes the owning activity.
 */
package com.valrevo.edugroup.dialog.login;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.bean.Login.AgreementLogin;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class LoginAgreementDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_agreement_title)
    TextView tv_agreement_title;

    @BindView(R.id.wv_agreement)
    WebView wv_agreement;

    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @BindView(R.id.tv_refuse)
    TextView tv_refuse;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;


    private Context context;
    /**
     * Set only when the response code is 200, and read by showAgreement immediately afterwards.
     */
    private AgreementLogin.Data agreementData;

    OnAgreementSelectedListener listener;


    public LoginAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Window feature requests are accepted only before content is set, so this call must come
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_login_agreement);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it, so the user has to pick agree or refuse, or
        // press back.
        this.setCanceledOnTouchOutside(false);
        this.context = context;

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        // Both dimensions wrap content, so the layout decides the dialog's size and the window
        // centers it on screen.
        this.onWindowAttributesChanged(attributes);

        loadAgreement();
    }

    public void setListener(OnAgreementSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAgreementSelectedListener {
        public void onAgreementChosen(boolean isAgree);
    }


    private void loadAgreement(){
        // The overlay is shown before the request is sent. It is hidden when the request fails or
        // when the WebView finishes loading the page.
        this.rl_loading_gray.setVisibility(View.VISIBLE);
        // Click listeners are attached before the request, so the buttons respond while the
        // agreement is still loading.
        this.tv_agree.setOnClickListener(this);
        this.tv_refuse.setOnClickListener(this);

        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("sceneCode", "orgPrivacyPolicy");

        OkHttpUtil.postAsync("http://agreements.example/api/content/protocol/protocolDetails", paramMap, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("协议版本信息返回的结果是：" + response);
                Gson gson = new Gson();
                // Gson maps the body onto AgreementLogin. The parsed code field chooses the path:
                // 200 stores the data and renders it, and any other value passes the raw response
                // to ToastUtil.handleErrorResponse.
                AgreementLogin agreementLogin = gson.fromJson(response, AgreementLogin.class);

                if (agreementLogin.getCode() == 200){
                    // Kept in a field because showAgreement reads it from there instead of taking
                    // a parameter.
                    agreementData = agreementLogin.getData();
                    showAgreement();
                } else{
                    ToastUtil.handleErrorResponse(context, response);
                }

            }
        });
    }


    private void showAgreement() {
        this.tv_agreement_title.setText(agreementData.getSceneName());

        String protocolContent = agreementData.getProtocolContent();

        // Null or empty content skips rendering entirely; the title set above still shows.
        if (!TextUtils.isEmpty(protocolContent)){
            // The template comes from CommonUtil.getFromAssets. The following String.replace
            // substitutes every literal occurrence of the placeholder, not only the first.
            String htmlContent = CommonUtil.getFromAssets();
            LogUtil.isE("获取出来的字符串是：" + htmlContent);
            // 把协议内容填入HTML模板的占位符
            htmlContent = htmlContent.replace("%@", protocolContent);
            WebSettings webSettings = this.wv_agreement.getSettings();

            // These settings lay the text out in a single column and start the page zoomed out to
            // fit the WebView width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            // The client is installed before loading starts, so onPageFinished receives this load
            // and hides the overlay.
            wv_agreement.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("完成时间：" + System.currentTimeMillis());
                }
            });

            LogUtil.isE("开始时间：" + System.currentTimeMillis());
            // With a null base URL the HTML loads as a standalone page, and the utf-8 encoding
            // argument makes the agreement text decode correctly.
            this.wv_agreement.loadDataWithBaseURL(null , htmlContent , "text/html" , "utf-8", null);
        }
    }



    @Override
    public void onBackPressed() {
        // 回退至登录activity
        LoginActivity activity = (LoginActivity) this.getOwnerActivity();
        // Back does not dismiss the dialog; it finishes the owner activity. The cast means the
        // owner must be a LoginActivity.
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // Agree reports true and closes the dialog. Refuse reports false but leaves the dialog
        // showing, and the caller decides what happens next. The listener is called without a null
        // check, so it must be set before either button is tapped.
        switch (v.getId()) {
            case R.id.tv_agree:
                this.listener.onAgreementChosen(true);
                this.dismiss();
                break;
            case R.id.tv_refuse:
                this.listener.onAgreementChosen(false);
                break;
            default:
                break;
        }
    }
}
