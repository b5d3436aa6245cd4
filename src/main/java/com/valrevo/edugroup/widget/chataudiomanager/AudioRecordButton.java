/*
 * A button that records from the microphone while it is held down. ACTION_DOWN starts an AMR-NB
 * recording into a file named by the current time under the app's external voice folder. Each move
 * sets a cancel flag from how far above the button the finger is, and UP or CANCEL stops the
 * recording. A recording that is kept goes to the listener with its length in seconds, while a
 * cancelled, failed or too-short one has its file deleted.
 */
package com.valrevo.edugroup.widget.chataudiomanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.valrevo.edugroup.utils.LogUtil;

import java.io.File;

/**
 * 类描述：按住说话的按钮：按下开始录音，松开结束并回调录音时长和文件；上滑松开取消；不足1秒不发送
 */
public class AudioRecordButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * The cancel threshold is in dp, so at density 3 the finger must be more than 150 px above the
     * button's top.
     */
    private static final int CANCEL_DISTANCE = 50;
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    /**
     * The flag is recomputed on every move, so sliding back down undoes a cancel.
     */
    private boolean wantCancel;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                wantCancel = false;
                startRecord();
                setText("松开 结束");
                break;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the button's top, so a negative value means the finger is
                // above the button.
                wantCancel = event.getY() < -CANCEL_DISTANCE * getResources().getDisplayMetrics().density;
                setText(wantCancel ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                // A system CANCEL always discards the recording, whatever the finger's position.
                finishRecord(wantCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecord() {
        File dir = new File(getContext().getExternalFilesDir(null), "voice");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder, then the
            // output file, all before prepare; a different order throws an IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Timing starts only after start succeeds, so the setup time is not counted in the
            // length.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtil.isE("录音失败：" + e.getMessage());
            // A failed setup leaves recorder null, which makes the later finishRecord return
            // without calling the listener.
            releaseRecorder();
        }
    }

    private void finishRecord(boolean cancel) {
        // A null recorder means no recording is running (for example, setup failed), so nothing is
        // sent.
        if (recorder == null) {
            return;
        }
        // The length is measured before stop; for example, a press of 2350 ms gives 2.35 seconds.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        // The recorder is released on every path, before the file is used or deleted.
        releaseRecorder();
        // Only a kept recording under one second gets the toast; a cancelled one is dropped
        // without a message.
        if (!cancel && seconds < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (cancel) {
            // Cancelling, a failed stop and a too-short press all end here, and in none of these
            // cases is the listener called.
            new File(filePath).delete();
        } else if (listener != null) {
            // Without a listener, a kept file stays on disk and is not reported to anyone.
            listener.onFinished(seconds, filePath);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // The field is set to null after release, so a second UP makes finishRecord return at
            // once.
            recorder = null;
        }
    }
}
