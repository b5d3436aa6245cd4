/*
 * An ImageView that clips its own drawing to a rounded rectangle the size of the view, with a 6dp
 * corner radius.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 类描述：四角为圆角（6dp）的图片
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius and path are rebuilt on every draw from the density and current size, so the
        // clip follows resizing; for example, the radius is 18 px at density 3.
        float radius = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after the image is drawn keeps the clip from
        // affecting anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
