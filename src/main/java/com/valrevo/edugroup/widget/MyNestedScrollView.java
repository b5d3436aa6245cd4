/*
 * A NestedScrollView that hands every scroll-position change to one optional listener, after the
 * view's own handling has finished.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 类描述：能把滚动位置回调给页面的NestedScrollView（如滚动后显示标题栏）
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * The listener gets the new and previous horizontal offsets (l, oldl) and vertical offsets (t,
     * oldt), in pixels.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops the callbacks.
     */
    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll bookkeeping is done before the
        // listener sees the offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
