/*
 * Lets the user pick a video and converts it to MP4. Tapping tv_video opens SelectVideoActivity,
 * passing the last chosen path. The picked path comes back in onActivityResult, and any file not
 * ending in .mp4 is handed to a VideoConvertTask that writes to OUTPUT_PATH. The task reports back
 * through the ConvertListener callbacks, which only log.
 */
package com.valrevo.edugroup.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.antimage.vccompress.task.ConvertListener;
import com.antimage.vccompress.task.VideoConvertTask;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.utils.LogUtil;

public class TestVideoActivity extends BaseActivity implements View.OnClickListener, ConvertListener {

    @BindView(R.id.tv_video)
    TextView tv_video;//开始

    @BindView(R.id.pb_video)
    ProgressBar pb_video;

    private String videoPath;

    private VideoConvertTask compressTask;

    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int REQUEST_SELECT_VIDEO = 1;

    /**
     * Fixed target in the public DCIM folder, so every conversion writes to the same tmp.mp4.
     */
    private static final String OUTPUT_PATH = String.format(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM) + "/tmp.mp4");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_video;
    }

    @Override
    protected void initData() {
        tv_video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video:
                //开始
                Intent intent = new Intent(this, SelectVideoActivity.class);
                // Passes the previous choice, null on the first tap, under the same key the result
                // is read from.
                intent.putExtra("videoUrl", videoPath);
                startActivityForResult(intent, REQUEST_SELECT_VIDEO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns without touching videoPath.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_VIDEO:
                    videoPath = data.getStringExtra("videoUrl");
                    LogUtil.isE("视频路径是：" + videoPath);

                    // The check is case-sensitive: a.mp4 is skipped, but clip.MP4 or clip.avi is
                    // converted.
                    if (!videoPath.endsWith(".mp4")) {
                        compressTask = new VideoConvertTask(videoPath, OUTPUT_PATH, TestVideoActivity.this);
                        // SERIAL_EXECUTOR queues tasks, so several picks convert one after another
                        // rather than at once.
                        compressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPrePared() {
        LogUtil.isE("onPrePared");
    }

    @Override
    public void onSuccess(String inputPath, String outputPath) {
        LogUtil.isE("转化成功，路径是：" + outputPath);
    }

    @Override
    public void onFail() {
        LogUtil.isE("onFail");
    }

    @Override
    public void onProgress(int progress) {
        // The progress value is not used; only the call is logged.
        LogUtil.isE("onProgress");
    }
}
