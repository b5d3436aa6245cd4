/*
 * Detects the soft keyboard opening and closing by comparing the window's visible height on each
 * global layout pass. The constructor installs the layout listener, and observe builds an observer
 * and then attaches the callback, so events are reported only once a listener is set. lastHeight
 * carries the last accepted height between passes.
 */
package com.valrevo.edugroup.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 描述：监听软键盘的弹起与收起
 */
public class KeyboardHeightObserver {

    private View decorView;
    private KeyboardListener listener;
    /**
     * Zero means no height has been seen yet; it changes only on the first pass and on jumps of
     * more than 200 pixels.
     */
    int lastHeight;   // 改变界面时用来存储高度


    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }


    public KeyboardHeightObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Visible window height, which shrinks by roughly the keyboard's height
                        // while the keyboard is open.
                        int height = rect.height();

                        if (lastHeight == 0) {
                            // 初始化视图高度也就是软键盘未弹起时的界面高度
                            lastHeight = height;
                        } else if (lastHeight != height) {   // 如果下一次获取视图高度不一致，则可能弹起或隐藏软键盘
                            // 高度差大于200才视为软键盘被唤起或收起
                            if (lastHeight - height > 200) {
                                // 界面高度差大于200，软键盘被唤起
                                if (listener != null) {
                                    // E.g. 1920 then 1100: the drop of 820 reports
                                    // onKeyboardShown(820) and stores 1100; a shift of 120 is
                                    // ignored and lastHeight keeps its value.
                                    listener.onKeyboardShown(lastHeight - height);
                                }
                                lastHeight = height;
                            } else if (height - lastHeight > 200) {
                                // 界面高度差大于200，软键盘正在收回
                                if (listener != null) {
                                    // Mirror case: going from 1100 back to 1920 reports
                                    // onKeyboardHidden(820).
                                    listener.onKeyboardHidden(height - lastHeight);
                                }
                                lastHeight = height;
                            }
                        }
                    }
                });
    }


    /**
     * Called by observe right after construction; until then layout changes only update
     * lastHeight.
     */
    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The observer is not returned; it stays reachable through the decor view's layout listener.
     */
    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }

}
