/*
 * Wraps another RecyclerView adapter and appends one footer row that shows a loading spinner, an
 * end-of-list message, or nothing. Every row before the footer is handed to the wrapped adapter
 * with the same position and view type. The footer is recognised by its index being equal to the
 * wrapped adapter's item count. Callers change the footer through setLoadState, which rebinds the
 * whole list, and in a grid the footer spans the full row.
 */
package com.valrevo.edugroup.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：给列表加一个"加载更多"的底部条：包着原来的Adapter，在最后一行显示加载状态
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 正在加载 */
    public static final int LOADING = 1;
    /** 加载完成（底部条隐藏） */
    public static final int LOADING_COMPLETE = 2;
    /** 没有更多数据了 */
    public static final int LOADING_END = 3;

    /**
     * Reserved view type for the footer. The wrapped adapter must not return this value from
     * getItemViewType, or its rows would get footer holders.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter adapter;
    /**
     * Starts as LOADING_COMPLETE, so the footer row exists but takes no height until a load
     * begins.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Refreshes every row, not just the footer. Data changes in the wrapped adapter also reach
        // the list only through this wrapper's notify calls, because it registers no observer on
        // the inner adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 wrapped items, positions 0 to 9 go to the wrapped adapter and position 10 is the
        // footer. With an empty wrapped adapter, position 0 is the footer.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(parent);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Wrapped rows keep their positions unchanged because the footer is always last.
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).show(loadState);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, even in LOADING_COMPLETE, where zero height hides it.
        return adapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches, and it replaces any earlier lookup. In a 3-column grid the footer gets span 3
        // and every other row gets span 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FootViewHolder(ViewGroup parent) {
            // The footer view is built in code. LinearLayout's default horizontal orientation puts
            // the spinner and the text side by side, centred.
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            // Converts 12dp to pixels for the current screen, e.g. 24px at density 2.0. The result
            // is used for the vertical padding and for the gap before the text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            layout.setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(parent.getContext());
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(progressBar);
            layout.addView(textView);
        }

        void show(int state) {
            // 加载完成时底部条不占高度
            itemView.getLayoutParams().height = state == LOADING_COMPLETE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            switch (state) {
                case LOADING:
                    itemView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setText("正在加载...");
                    break;
                case LOADING_END:
                    itemView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    textView.setText("没有更多数据了");
                    break;
                // Any other value, including LOADING_COMPLETE, hides the footer. getLayoutParams
                // above is non-null because the constructor set it.
                default:
                    itemView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
