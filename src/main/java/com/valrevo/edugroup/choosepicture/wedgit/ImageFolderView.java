/*
 * Builds a vertical bar with a hidden folder list above a label that shows the current folder
 * name. Tapping the label shows or hides the list. Tapping a folder sets the label, hides the list
 * and passes that folder to the listener. The list and label stay empty until setFolders is
 * called, and each later call replaces both.
 */
package com.valrevo.edugroup.choosepicture.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.choosepicture.adapter.FolderAdapter;
import com.valrevo.edugroup.choosepicture.adapter.OnItemClickListener;
import com.valrevo.edugroup.choosepicture.model.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页底部的相册切换：显示当前相册名，点开后列出所有相册，选一个后收起并通知页面
 */
public class ImageFolderView extends LinearLayout {

    public interface OnFolderSelectListener {
        void onFolderSelect(Folder folder);
    }

    private final TextView currentName;
    private final RecyclerView folderList;
    private final List<Folder> folders = new ArrayList<>();
    private OnFolderSelectListener listener;

    public ImageFolderView(Context context) {
        this(context, null);
    }

    public ImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        folderList = new RecyclerView(context);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setVisibility(GONE);
        // The list gets a fixed height of 300dp, converted to pixels for the screen density, so
        // its height does not depend on the number of folders.
        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        addView(folderList, new LayoutParams(LayoutParams.MATCH_PARENT, maxHeight));
        currentName = new TextView(context);
        currentName.setGravity(Gravity.CENTER_VERTICAL);
        currentName.setTextColor(Color.parseColor("#333333"));
        // Padding is one twenty-fifth of the list height, which is 12dp at any density; for
        // example, 36 pixels when 300dp is 900 pixels.
        int padding = maxHeight / 25;
        currentName.setPadding(padding, padding, padding, padding);
        currentName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folderList.setVisibility(folderList.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addView(currentName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    /** 相册列表，第一个为当前相册 */
    public void setFolders(List<Folder> newFolders) {
        // Copies the caller's folders into the field so the adapter and the click handler index
        // the same list, even if the caller later changes its own list.
        folders.clear();
        folders.addAll(newFolders);
        FolderAdapter adapter = new FolderAdapter(getContext(), folders, R.layout.item_image_folder);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Folder folder = folders.get(position);
                currentName.setText(folder.getFolderName());
                folderList.setVisibility(GONE);
                if (listener != null) {
                    listener.onFolderSelect(folder);
                }
            }
        });
        folderList.setAdapter(adapter);
        // An empty list leaves the label blank instead of reading an element that does not exist.
        currentName.setText(folders.isEmpty() ? "" : folders.get(0).getFolderName());
    }
}
