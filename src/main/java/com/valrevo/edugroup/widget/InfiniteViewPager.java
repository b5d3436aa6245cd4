/*
 * A plain ViewPager subclass that adds no behaviour of its own; both constructors only pass the
 * context and XML attributes on to ViewPager.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 类描述：首页轮播图的ViewPager；"无限"由适配器（页数为Integer.MAX_VALUE）和页面的自动翻页实现
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
