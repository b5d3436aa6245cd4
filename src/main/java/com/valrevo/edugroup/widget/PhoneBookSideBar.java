/*
 * A vertical index strip that draws 27 labels in rows of equal height and maps the finger's Y
 * position to a row. While the finger is down, each move into a new row highlights that row and
 * reports its label to the listener once. Lifting or cancelling the touch clears the highlight.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类描述：通讯录式的字母索引条（A-Z和#），按下或滑到某个字母时回调该字母
 */
public class PhoneBookSideBar extends View {
    /**
     * The array order is the row order from top to bottom, and these strings are what the listener
     * receives.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted row, or -1 while no finger is down.
     */
    private int chosen = -1;

    public PhoneBookSideBar(Context context) {
        this(context, null);
    }

    public PhoneBookSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneBookSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height; for example, a bar 540 px tall gives 20 px
        // per row.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#40DB25") : Color.parseColor("#666666"));
            // The baseline sits at the row's centre plus a third of the text size, which roughly
            // centres the glyphs vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y is measured from the view's top, so a touch at 310 px on a 540 px bar gives
        // (int)(310/540*27) = 15, the letter P. The cast truncates toward zero, so a Y just above
        // the top still maps to row 0. A zero height gives -1, and values of 27 or more are
        // dropped by the range check below.
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                break;
            default:
                // The listener fires only when the row changes, so a finger resting or moving
                // inside one row reports its letter just once.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // The event is always consumed, so the MOVE and UP events of the same gesture keep coming
        // to this view.
        return true;
    }
}
