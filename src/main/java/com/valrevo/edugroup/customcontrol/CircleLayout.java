/*
 * Clips the view and all of its children to an oval that fills its bounds, which is a circle only
 * when width equals height.
 */
package com.valrevo.edugroup.customcontrol;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 类描述：圆形的布局（背景和子视图都裁成圆形），如编辑器里的颜色选择圆点
 */
public class CircleLayout extends FrameLayout {

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's width and height at query time, so a 100 by 60 view gets
                // an ellipse, not a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
