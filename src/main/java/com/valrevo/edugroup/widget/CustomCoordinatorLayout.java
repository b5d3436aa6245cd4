/*
 * A CoordinatorLayout that calls a registered listener whenever a touch gesture starts, before its
 * normal intercept logic runs. The listener cannot change whether the touch is intercepted.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：按下时先通知页面（如让内层列表停止嵌套滚动）的CoordinatorLayout
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    public interface OnInterceptTouchListener {
        void onInterceptTouch();
    }

    private OnInterceptTouchListener listener;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first finger's ACTION_DOWN triggers the listener; later fingers arrive as
        // ACTION_POINTER_DOWN and are ignored, and with no listener nothing happens.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onInterceptTouch();
        }
        // The result of super is returned unchanged, so nested scrolling and touch handling in
        // children behave as in a plain CoordinatorLayout.
        return super.onInterceptTouchEvent(ev);
    }
}
