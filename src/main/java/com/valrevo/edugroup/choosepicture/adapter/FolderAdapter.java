/*
 * Shows each image folder as a row with its name, its image count and a cover thumbnail that Glide
 * loads from the folder's cover path.
 */
package com.valrevo.edugroup.choosepicture.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.choosepicture.model.Folder;

import java.util.List;

public class FolderAdapter extends BaseListAdapter<Folder> {

    private Context context;

    public FolderAdapter(Context context, List<Folder> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, Folder folder, int position) {
        holder.setText(R.id.tv_folder_name, folder.getFolderName())
                .setText(R.id.tv_size, folder.getImages().size() + "张");
        ImageView imageView = holder.findView(R.id.iv_folder);
        Glide.with(context).load(folder.getCoverPath()).into(imageView);
    }
}
