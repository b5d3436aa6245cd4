/*
 * Opens the page whose address comes in the launching intent's url extra inside an embedded web
 * view, with a back button that closes the screen.
 */
package com.valrevo.edugroup.activity.home.adver;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

/**
 * 首页广告：网页（额外参数 url）
 */
public class HomeCourseHtmlActivity extends BaseActivity {
    ImageView iv_common_back;
    WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_html;
    }

    @Override
    protected void initData() {
        iv_common_back = findViewById(R.id.iv_common_back);
        web_view = findViewById(R.id.web_view);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Scripts are enabled so pages that depend on JavaScript work.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this web view instead of handing it
        // to an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
