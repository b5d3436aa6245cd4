/*
 * RecyclerView holder that caches child views by id and offers chained helpers for setting text,
 * image resources and loaded images. The helpers all go through findView, so each id is looked up
 * in the row once. After that the lookup comes from the cache.
 */
package com.valrevo.edugroup.choosepicture.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Caches the result in a SparseArray keyed by id. A null result is also stored, and it reads
     * back as null, so a missing id is searched again on every call. The cast is unchecked, and a
     * wrong T fails only where the caller uses the view.
     */
    public <T extends View> T findView(int resource) {
        View view = views.get(resource);
        if (null == view) {
            view = itemView.findViewById(resource);
            views.put(resource, view);
        }
        return (T) view;
    }

    public ItemViewHolder setText(int resource, CharSequence text) {
        ((TextView)findView(resource)).setText(text);
        return this;
    }

    public ItemViewHolder setImageResource(int resource, int resId) {
        ((ImageView)findView(resource)).setImageResource(resId);
        return this;
    }

    /**
     * Hands the loader its own stored url as the path, so callers set the url on the loader before
     * calling this.
     */
    public ItemViewHolder loadImage(int resource, ImageLoader imageLoader) {
        imageLoader.load((ImageView)findView(resource), imageLoader.getUrl());
        return this;
    }

    /**
     * Package-private base for image loading; subclasses supply load, and the url field can be
     * changed between uses.
     */
    abstract static class ImageLoader {
        private String url;

        public ImageLoader(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        abstract void load(ImageView imageView, String path);
    }

}
