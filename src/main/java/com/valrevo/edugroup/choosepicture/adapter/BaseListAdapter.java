/*
 * Base RecyclerView adapter for a list of T. It inflates either one fixed layout or, when a
 * ViewTypeResolver is given, a layout chosen per item. Every row gets an ItemViewHolder, and
 * subclasses fill it in bindItem. onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindViewHolder. A click listener, if set, reports the bound position of
 * each row.
 */
package com.valrevo.edugroup.choosepicture.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private int layoutId;
    private ViewTypeResolver viewTypeResolver;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * items must be non-null, since getItemCount and binding read it directly.
     */
    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> items, ViewTypeResolver viewTypeResolver) {
        // -1 is only a placeholder, because with a resolver createItemViewHolder replaces layoutId
        // with the view type before it inflates.
        this(context, items, -1);
        this.viewTypeResolver = viewTypeResolver;
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // with a resolver the view type is the layout id
        if (viewTypeResolver != null) {
            // layoutId is overwritten on each call, so with a resolver every view type must be a
            // real layout resource id.
            layoutId = viewType;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The click handler captures the position at bind time. Only a listener set before binding is
     * attached, and rows bound earlier get none.
     */
    public void bindViewHolder(final @NonNull ItemViewHolder holder, final int position) {
        bindItem(holder, items.get(position), position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a resolver the inherited default applies, so all rows share one view type and
        // the fixed layoutId.
        return viewTypeResolver != null ? viewTypeResolver.getViewType(items.get(position)) : super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever items shift.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected abstract void bindItem(ItemViewHolder holder, T item, int position);

}
