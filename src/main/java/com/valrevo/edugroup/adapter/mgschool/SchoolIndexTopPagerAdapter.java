/*
 * Turns a list of image URLs into a swipeable strip of ImageViews, one per URL, each loaded
 * through Glide. Every page is created on demand and removed from the container when destroyed, so
 * no view is kept between swipes.
 */
package com.valrevo.edugroup.adapter.mgschool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;

import java.util.ArrayList;

/**
 * 描    述：学校首页顶部适配器
 */

public class SchoolIndexTopPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> imageUrls;

    public SchoolIndexTopPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Reads the list size on every call, so the list must not be null, and changes to it show
        // only after notifyDataSetChanged.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER draws the bitmap at its own size in the middle of the view, without scaling it to
        // fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // Shows the default background image while the URL loads and a separate image if loading
        // fails.
        Glide.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.mipmap.xq_image_bk_common)
                .error(R.mipmap.xq_jiazai)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }
}
