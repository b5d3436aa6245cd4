/*
 * A horizontal row that rebuilds itself on each setAvertImages call. It shows circular avatars
 * loaded with Glide, each after the first pulled left by a third of its size so they overlap,
 * optionally followed by one extra fixed icon.
 */
package com.valrevo.edugroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 类描述：团购成员头像叠在一起显示，最后可带"更多"或"待加入"标志
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param images   头像地址
     * @param maxCount 最多显示几个头像
     * @param type     "more"：后面加"更多"标志；"add"：后面加一个待加入的空位；"normal"：只显示头像
     * @param from     "order"：订单列表里的小头像，其它为详情页的大头像
     */
    public void setAvertImages(List<String> images, int maxCount, String type, String from) {
        // The earlier avatars are removed first, so a repeated call replaces the row rather than
        // adding to it.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Avatar size in pixels is 24dp inside orders and 32dp elsewhere; for example, 32dp at
        // density 2 gives 64 px and an overlap of 21 px.
        int size = (int) ((TextUtils.equals("order", from) ? 24 : 32) * density);
        int overlap = size / 3;
        // A null list draws no avatars, URLs beyond maxCount are cut off, and a maxCount of zero
        // or less draws none.
        int count = images == null ? 0 : Math.min(images.size(), maxCount);
        for (int i = 0; i < count; i++) {
            // The first avatar keeps a zero margin so the row starts flush; every later one gets a
            // negative left margin.
            CircleImageView avatar = newAvatar(size, i == 0 ? 0 : -overlap);
            Glide.with(getContext()).load(images.get(i)).placeholder(R.mipmap.img_head_picture).error(R.mipmap.img_head_picture).into(avatar);
        }
        // Any type other than more or add, including null, adds no trailing icon.
        if (TextUtils.equals("more", type)) {
            // The trailing icon overlaps the last avatar, unless no avatars were drawn.
            newAvatar(size, count == 0 ? 0 : -overlap).setImageResource(R.mipmap.img_more);
        } else if (TextUtils.equals("add", type)) {
            newAvatar(size, count == 0 ? 0 : -overlap).setImageResource(R.mipmap.group_head);
        }
    }

    /**
     * Each new avatar is appended at the end, so the order of calls is the order on screen.
     */
    private CircleImageView newAvatar(int size, int leftMargin) {
        CircleImageView avatar = new CircleImageView(getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = leftMargin;
        addView(avatar, params);
        return avatar;
    }
}
