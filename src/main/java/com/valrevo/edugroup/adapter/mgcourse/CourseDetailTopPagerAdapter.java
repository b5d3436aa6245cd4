/*
 * Supplies the pages of a swipeable header from a list of URLs. Every page is an ImageView loaded
 * through Glide, except that a first URL containing ".mp4" becomes a JZVideoPlayerStandard. The
 * player is kept in a field and created at most once per adapter. instantiateItem hands back the
 * stored player on later calls, and destroyItem leaves it in the container, so the same view stays
 * attached while the user swipes away and back.
 */
package com.valrevo.edugroup.adapter.mgcourse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 描    述：课程详情顶部图片适配器
 */

public class CourseDetailTopPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> urls;
    private JZVideoPlayerStandard videoPlayer;

    public CourseDetailTopPagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // Reads the list size on every call, so the list must not be null, and the adapter must be
        // notified after the list changes.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages other than the first are always images and are detached. The first page is
        // detached only when it is an image, which matches the ".mp4" check in instantiateItem.
        if (position != 0) {
            container.removeView((View) object);
        } else {
            String url = urls.get(position);
            if (!url.contains(".mp4")) {
                container.removeView((View) object);
            }
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView;
        if (position != 0) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        } else {
            String url = urls.get(position);
            //判断是否包含.mp4格式
            if (url.contains(".mp4")) {
                // The player is built, given the URL and a thumbnail, and added to the container
                // only on the first call. After that the same instance is returned, which works
                // because destroyItem never removed it.
                if (videoPlayer == null) {
                    videoPlayer = new JZVideoPlayerStandard(context);
                    videoPlayer.setUp(url, 0);
                    Glide.with(context).load(url).into(videoPlayer.thumbImageView);
                    // Clears the player's static user-action callback.
                    JZVideoPlayer.setJzUserAction(null);
                    container.addView(videoPlayer);
                }
                return videoPlayer;
            } else {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                Glide.with(context)
                        .load(urls.get(position))
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }
        }
    }
}
