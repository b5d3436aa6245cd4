/*
 * Checks a phone number string with toasts, and runs a single 60-second resend countdown on a
 * background thread that updates a button on its Activity's UI thread. The countdown state sits in
 * static fields shared by all callers: seconds left, the running thread, and the current Activity
 * and TextView. A call while the thread is alive therefore only retargets the button and resets
 * the seconds. Each tick decrements the count, posts the new label and disables the button, then
 * sleeps one second. At the end it resets the count, clears the references and restores the
 * button.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrevo.edugroup.R;

/**
 * 类描述：验证码工具类,验证手机号和倒计时
 */
public class VerifyCodeUtil {
    /**
     * Set false after the loop and back to true just after, so within this class it is true
     * whenever a new countdown thread starts.
     */
    private static boolean countingDown = true;  //是否在倒计时中
    private static int countdownSeconds = 60;    //倒计时秒数
    private static Thread countdownThread = null;  //倒计时线程
    private static Activity countdownActivity = null;  //倒计时所在页面
    private static TextView countdownView = null;  //倒计时按钮

    private static boolean secondCountingDown = true;  //是否在倒计时中
    private static int secondCountdownSeconds = 60;    //倒计时秒数
    private static Thread secondCountdownThread = null;  //倒计时线程

    /**
     * 验证电话号码
     */
    public static boolean validatePhone(Context context, String phoneStr) {
        // Returns false after showing one toast: an empty or null string gets the first message,
        // and otherwise CheckUtil.isPhoneNumber decides.
        boolean bool = true;
        if(TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(context,"\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            bool = false;
        } else if(!CheckUtil.isPhoneNumber(phoneStr)) {
            ToastUtil.showToast(context,"\u624b\u673a\u53f7\u6709\u8bef\uff01");
            bool = false;
        }
        return bool;
    }

    /**
     * 倒计时
     */
    public static void startCountdown(final Activity activity, final TextView textView){
        // A countdown already running moves to the newest button and starts again from 60.
        countdownActivity = activity;
        countdownView = textView;
        // The running loop reads countdownActivity and countdownView on every tick, so updating
        // them above and resetting the count here is enough to carry on with the new button.
        if (countdownThread != null && countdownThread.isAlive()) {
            countdownSeconds = 60;
            return;
        }
        countdownThread = new Thread() {
            @Override
            public void run() {
                if(countingDown) {
                    while (countdownSeconds > 0) {
                        countdownSeconds--;
                        // Read fresh each tick so a restart can change the button; a null Activity
                        // ends the loop early.
                        final Activity activity = countdownActivity;
                        final TextView textView = countdownView;
                        if (activity == null) break;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // countdownSeconds is read when the Runnable runs, not when it was
                                // posted; on the first tick it drops from 60 to 59, so the label
                                // shows 59s.
                                textView.setText("\u91cd\u65b0\u53d1\u9001(" + countdownSeconds + "s)");
                                textView.setClickable(false);
                                textView.setBackgroundResource(R.drawable.bg_gray_3dp);
                                textView.setTextColor(Color.parseColor("#999999"));
                            }
                        });

                        try {
                            Thread.sleep(1000);  //让线程沉睡1秒
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread with this exception, so the reset and
                            // button restore below do not run.
                            throw new RuntimeException(e);
                        }
                    }
                    countingDown = false;
                }
                //倒计时结束
                countdownSeconds = 60;
                countingDown = true;
                final Activity activity = countdownActivity;
                final TextView textView = countdownView;
                countdownActivity = null;  // the finished countdown keeps no screen
                countdownView = null;
                // The button is restored only if an Activity was still set when the countdown
                // ended.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("\u91cd\u65b0\u53d1\u9001");
                            textView.setClickable(true);
                            textView.setBackgroundResource(R.drawable.bg_black_3dp);
                            textView.setTextColor(Color.parseColor("#303133"));
                        }
                    });
                }
            }

        };
        countdownThread.start();
    }
}
