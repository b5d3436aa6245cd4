/*
 * Maps an item to the view type the adapter uses, which BaseListAdapter also inflates as a layout
 * id.
 */
package com.valrevo.edugroup.choosepicture.adapter;

public interface ViewTypeResolver<T> {
    int getViewType(T t);
}
