/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and logs it instead of
 * letting the exception reach RecyclerView.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.utils.LogUtil;

/**
 * 类描述：数据在布局过程中被替换时不崩溃的LinearLayoutManager（RecyclerView的"Inconsistency detected"问题）
 */
public class MyLinearLayoutManger extends LinearLayoutManager {

    public MyLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.isE("列表布局时数据已变化：" + e.getMessage());
        }
    }
}
