/*
 * Calls onLoadMore when scrolling stops with the last item fully visible, as long as the latest
 * scroll moved down. onScrolled records the direction, and onScrollStateChanged checks it when the
 * list goes idle.
 */
package com.valrevo.edugroup.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多的监听器
 * 向下滚动到最后一条完全可见并停止滚动时触发加载更多。
 */

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown = false;

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast means the RecyclerView must use a LinearLayoutManager or a subclass such as
        // GridLayoutManager.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            if (scrolledDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward or zero movement clears the flag, so settling at the end after scrolling up does
        // not load.
        scrolledDown = dy > 0;
    }
}
