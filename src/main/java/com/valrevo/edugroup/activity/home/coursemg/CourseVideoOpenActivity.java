/*
 * Plays one course video full-page and lets the user ask for it to be deleted. initData takes the
 * videoUrl extra, sets up the JZ player with it and loads the thumbnail from the same URL with
 * Glide. The delete icon opens a confirm dialog whose confirm button finishes with RESULT_OK and
 * an empty intent, so the actual removal is left to the caller; the back icon finishes with no
 * result set. onResume and onPause resume and pause playback, and onDestroy releases the player.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.LogUtil;

public class CourseVideoOpenActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.jz_video)
    JZVideoPlayerStandard jz_video;

    private String videoUrl;
    private String title;
    private String courseId;
    private String coverUrl;
    private String courseName;
    /**
     * Starts true so the first onResume also calls goOnPlayOnResume; onPause sets it back to true
     * each time.
     */
    private boolean isPaused = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video_open;
    }

    @Override
    protected void initData() {

        //获取视频播放的地址
        String videoUrl = getIntent().getStringExtra("videoUrl");
        LogUtil.isE("视频地址是：" + videoUrl);

        jz_video.setUp(videoUrl, 0);
        // Glide gets the video URL itself, so the thumbnail comes from the video source; the
        // application context keeps the load from being tied to this activity.
        Glide.with(getApplicationContext()).load(videoUrl).into(jz_video.thumbImageView);
        JZVideoPlayer.setJzUserAction(null);// 禁止点击事件回调

        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // Inflated with a null root because the dialog supplies its own container through
                // setView.
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(dialogView);

                final TextView dialogText = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
                final TextView dialogSure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
                final TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
                dialogText.setText("确认删除吗？");

                final AlertDialog dialog = builder.create();
                // A transparent window background lets the custom layout's own background shape
                // show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                dialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 删除视频
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The result carries no extras; RESULT_OK on its own tells the caller the
                        // user confirmed deletion.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                // 监听取消点击事件,关闭dialog
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused) {
            JZVideoPlayerStandard.goOnPlayOnResume();
            isPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused on every onPause, and isPaused records that the next onResume must
        // resume it.
        JZVideoPlayerStandard.goOnPlayOnPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jz_video != null) {
            // release stops this player view before releaseAllVideos resets the library's static
            // playback state.
            jz_video.release();
        }
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
