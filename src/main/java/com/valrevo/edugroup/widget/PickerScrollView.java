/*
 * A bare View subclass with no drawing or input handling of its own; its two constructors only
 * pass their arguments on to View.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述：滚动选择器的占位视图；团购时长对话框用LoopView选择，这个视图只占布局位置
 */
public class PickerScrollView extends View {

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
