/*
 * Callback that receives the adapter position of a clicked row.
 */
package com.valrevo.edugroup.choosepicture.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
