/*
 * Grid adapter for picking images, built on BaseListAdapter with a ViewTypeResolver. Tapping an
 * image toggles it in a selection list shared with the caller, up to SelectImageActivity.MAX_SIZE
 * items. The tap also updates the image's own select flag, the check view and a mask overlay.
 * After each tap the selection listener, if set, gets the new count and the list.
 */
package com.valrevo.edugroup.choosepicture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.List;

public class SelectImageAdapter extends BaseListAdapter<Image> {

    private Context context;
    /**
     * The adapter adds to and removes from this list in place, so the caller sees the changes
     * without any copy being made.
     */
    private List<Image> selected;

    private OnSelectionChangeListener selectionChangeListener;
    private OnActionListener actionListener;

    public SelectImageAdapter(Context context, List<Image> items, List<Image> selected, ViewTypeResolver viewTypeResolver) {
        super(context, items, viewTypeResolver);
        this.context = context;
        this.selected = selected;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, final Image image, int position) {
        // Rows whose image path is empty get no image, no click handler and no selection state.
        if (!TextUtils.isEmpty(image.getPath())) {
            final ImageView selectedView = holder.findView(R.id.iv_selected);
            final View maskView = holder.findView(R.id.mask);
            ImageView imageView = holder.findView(R.id.iv_image);
            Glide.with(context).load(image.getPath()).into(imageView);
            imageView.setOnClickListener(v -> {
                if (image.isSelect()) {
                    image.setSelect(false);
                    // Removal matches by Image.equals, so the object removed must equal the one
                    // that was added.
                    selected.remove(image);
                    selectedView.setSelected(false);
                    maskView.setVisibility(View.GONE);
                } else {
                    // Accepts a new pick only while fewer than MAX_SIZE images are chosen;
                    // otherwise it shows a toast and leaves the image unselected.
                    if (selected.size() < SelectImageActivity.MAX_SIZE) {
                        image.setSelect(true);
                        selected.add(image);
                        selectedView.setSelected(true);
                        maskView.setVisibility(image.isSelect() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtil.showToast(context, "图片不能超过6张");
                    }
                }
                // Runs after a rejected pick as well, with the count unchanged.
                if (selectionChangeListener != null) {
                    selectionChangeListener.onCountChanged(selected.size());
                    selectionChangeListener.onSelectionChanged(selected);
                }
            });
            // Restores the check and mask from the image's flag on every bind, since recycled
            // holders keep the state of the previous item.
            selectedView.setSelected(image.isSelect());
            maskView.setVisibility(image.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectionChangeListener(OnSelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Gets the new count first, then the same shared list, once per tap.
     */
    public interface OnSelectionChangeListener {
        void onCountChanged(int count);

        void onSelectionChanged(List<Image> images);
    }

    public interface OnActionListener {
        void onAction();
    }
}
