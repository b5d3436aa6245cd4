/*
 * Draws an image span centred vertically on the text around it, rather than at the span's default
 * alignment.
 */
package com.valrevo.edugroup.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore keep the translate below from shifting anything drawn after this span.
        canvas.save();

        // center the drawable vertically on the text line
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of ascent and descent around baseline y, minus half the drawable height;
        // with y=100, ascent=-30, descent=10 and a drawable 40 high, the midpoint is 90 and transY
        // is 70.
        int transY = (((y + fm.descent + y + fm.ascent) / 2) -  drawable.getBounds().bottom / 2);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
