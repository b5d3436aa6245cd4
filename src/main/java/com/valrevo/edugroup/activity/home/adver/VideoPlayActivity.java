/*
 * Plays the video at the address extra of the launching intent in a video view, with standard
 * playback controls and a back button that closes the screen.
 */
package com.valrevo.edugroup.activity.home.adver;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

/**
 * 首页广告：视频（额外参数 address）
 */
public class VideoPlayActivity extends BaseActivity {
    ImageView iv_common_back;
    VideoView vv_video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {
        iv_common_back = findViewById(R.id.iv_common_back);
        vv_video = findViewById(R.id.vv_video);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The media controller adds play, pause and seek controls over the video.
        vv_video.setMediaController(new MediaController(this));
        vv_video.setVideoURI(Uri.parse(getIntent().getStringExtra("address")));
        // Playback is requested right away, and the video view begins once the stream is prepared.
        vv_video.start();
    }
}
