/*
 * A ViewPager that takes no touch input at all, so its pages change only when code sets the
 * current item.
 */
package com.valrevo.edugroup.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：不能左右滑动翻页的ViewPager（只通过标签切换页面）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means a touch is never taken from the child pages, so they still receive
        // their taps.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch, so a swipe that reaches the pager does not move it.
        return false;
    }
}
