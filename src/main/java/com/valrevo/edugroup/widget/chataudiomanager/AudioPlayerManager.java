/*
 * A static holder for one MediaPlayer shared by all callers. play creates the player on first use
 * and reuses it after that; pause, resume and stop act on that same player; release frees it, so
 * the next play builds a fresh one. isPause records a pause made here, so resume and stop know
 * whether to act. None of the methods is synchronized.
 */
package com.valrevo.edugroup.widget.chataudiomanager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.valrevo.edugroup.utils.LogUtil;

/**
 * 类描述：语音消息播放（同一时间只播放一条），支持暂停、继续、停止
 */
public class AudioPlayerManager {
    private static MediaPlayer mediaPlayer;
    /**
     * True only between a pause made here and the next resume, stop, release or successful play.
     */
    private static boolean isPause;

    /** 播放本地文件或网络地址的语音，播完回调 onCompletion */
    public static void play(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.isE("语音播放出错：" + what + "," + extra);
                    // Resetting returns the failed player to the idle state, so the next play can
                    // set a new source on it.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // A reused player must be reset before setDataSource, because that call only works in
            // the idle state.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so for a network path the calling thread waits until the
            // stream is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            LogUtil.isE("语音播放失败：" + e.getMessage());
            // On failure the completion callback is still made, so the caller learns that playback
            // is over either way.
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    }

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        play(path, onCompletionListener);
    }

    public static void pause() {
        // The isPlaying check stops a pause call on a player that is stopped or was never started.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void stop() {
        // Both a playing and a paused player can be stopped. Clearing isPause afterwards blocks
        // resume, so only play, which resets the player, can use it again.
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || isPause)) {
            mediaPlayer.stop();
            isPause = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null makes the next play create a new player.
            mediaPlayer = null;
            isPause = false;
        }
    }
}
