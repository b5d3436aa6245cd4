/*
 * Turns touches into either a drag that moves the button inside its parent or a click. A gesture
 * becomes a drag once it moves more than the system touch slop from where it went down. Otherwise,
 * lifting the finger calls performClick, which notifies the float-click listener.
 */
package com.valrevo.edugroup.customcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 类描述：可以拖动的悬浮按钮；没有拖动的点击回调 onFloatClick
 */
public class DragFloatActionButton extends AppCompatImageView {

    public interface OnFloatClickListener {
        void onFloatClick();
    }

    private OnFloatClickListener floatClickListener;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads View.setOnClickListener with a float-click listener, and makes the view clickable.
     */
    public void setOnClickListener(OnFloatClickListener listener) {
        this.floatClickListener = listener;
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The base call still runs any standard click listener and sends the accessibility click
        // event before the float listener is notified.
        super.performClick();
        if (floatClickListener != null) {
            floatClickListener.onFloatClick();
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Slop is measured from the down point, not from the last event, and once dragging
                // is set it stays set until the next ACTION_DOWN.
                if (Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop) {
                    dragging = true;
                }
                if (dragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Moves by the raw screen change since the previous event, then clamps to the
                    // parent; for example, a 150px button in a 1080px parent keeps x between 0 and
                    // 930.
                    float x = getX() + event.getRawX() - lastRawX;
                    float y = getY() + event.getRawY() - lastRawY;
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
