/*
 * Stand-in for weigan's LoopView (com.weigan.loopview), which Maven Central doesn't serve: a
 * wheel picker that draws its items in rows around the picked one (the middle row). Dragging
 * scrolls it; on release it settles on the nearest item and reports that index to the listener.
 * It wraps around from the last item to the first unless setNotLoop() was called.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selected;
    private float offset; // pixels dragged, positive = content moved down
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setInitPosition(int position) {
        selected = position;
        offset = 0;
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** The item index at a row distance from the picked one, or -1 past the ends when not looping. */
    private int indexAt(int rowsFromSelected) {
        int n = items.size();
        int i = selected + rowsFromSelected;
        if (n == 0) return -1;
        if (loop) return ((i % n) + n) % n;
        return i < 0 || i >= n ? -1 : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        int shift = Math.round(offset / row);
        float rest = offset - shift * row;
        for (int r = -VISIBLE_ROWS / 2 - 1; r <= VISIBLE_ROWS / 2 + 1; r++) {
            int index = indexAt(r - shift);
            if (index < 0) continue;
            float y = centerY + r * row + rest;
            paint.setColor(r == 0 && Math.abs(rest) < row / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset += event.getY() - lastY;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the pick by the rows dragged (down = earlier items) and reports it. */
    private void settle() {
        int rows = Math.round(offset / rowHeight());
        offset = 0;
        if (items.isEmpty()) return;
        int target = selected - rows;
        selected = loop ? ((target % items.size()) + items.size()) % items.size()
                : Math.max(0, Math.min(items.size() - 1, target));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}
