/*
 * A horizontal bar that paints a grey rounded track across the whole view and, on top of it, a
 * rounded fill from the left edge. The fill's width is the progress percentage of the view width,
 * and it is shaded with a left-to-right gradient.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述：圆角的横向进度条，已完成部分用渐变色（如校区主页资料的完成度）
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * LinearGradient needs at least two colours, so the default repeats a single colour twice.
     */
    private int[] colors = {Color.parseColor("#40DB25"), Color.parseColor("#40DB25")};
    private int progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 渐变的颜色资源id，从左到右 */
    public void setProgColor(int[] colorResIds) {
        // At least two slots are filled: a single id is repeated, so {red} becomes {red, red},
        // while longer arrays map one to one.
        int[] resolved = new int[Math.max(2, colorResIds.length)];
        for (int i = 0; i < resolved.length; i++) {
            resolved[i] = ContextCompat.getColor(getContext(), colorResIds[Math.min(i, colorResIds.length - 1)]);
        }
        colors = resolved;
        invalidate();
    }

    /** 进度，0-100 */
    public void setProgress(int progress) {
        // Progress is clamped to 0-100, so 150 draws a full bar and -5 draws no fill.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // The shader is cleared so the track uses the flat grey rather than the gradient left over
        // from the previous frame.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            // For example, a bar 300 px wide at progress 40 ends its fill at 120 px. The gradient
            // spans only the filled part, so all of its colours show at any progress.
            float right = getWidth() * progress / 100f;
            paint.setShader(new LinearGradient(0, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
            rect.set(0, 0, right, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
