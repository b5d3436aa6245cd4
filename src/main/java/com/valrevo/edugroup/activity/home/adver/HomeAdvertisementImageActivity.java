/*
 * Shows an advertisement image loaded from the url extra of the launching intent, with a back
 * button that closes the screen.
 */
package com.valrevo.edugroup.activity.home.adver;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

/**
 * 首页广告：图片（额外参数 url）
 */
public class HomeAdvertisementImageActivity extends BaseActivity {
    ImageView iv_common_back;
    ImageView iv_adver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_advertisement_image;
    }

    @Override
    protected void initData() {
        iv_common_back = findViewById(R.id.iv_common_back);
        iv_adver = findViewById(R.id.iv_adver);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Glide loads the image asynchronously. The banner image shows while loading and stays in
        // place if the load fails.
        Glide.with(this).load(getIntent().getStringExtra("url")).placeholder(R.mipmap.banner).error(R.mipmap.banner).into(iv_adver);
    }
}
