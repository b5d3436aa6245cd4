/*
 * Shows a looping banner carousel in which each page is a rounded image view that Glide fills from
 * the banner's image URL, with the banner placeholder as fallback. Tapping a page opens an image,
 * web or video screen, chosen by the banner's route type. The page count is made nearly endless so
 * swiping keeps cycling, and instantiateItem folds any position back onto the list with a modulo.
 * Each page view is added to and removed from the container directly and also serves as the page
 * key. loadImage is a separate helper that fetches a bitmap off the main thread, rounds its
 * corners and puts it into a given ImageView.
 */
package com.valrevo.edugroup.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.adver.HomeAdvertisementImageActivity;
import com.valrevo.edugroup.activity.home.adver.HomeCourseHtmlActivity;
import com.valrevo.edugroup.activity.home.adver.VideoPlayActivity;
import com.valrevo.edugroup.bean.Banner;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.widget.RoundCornerImageView;

import java.util.ArrayList;

public class HomePageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Banner.BannerData> banners;

    public HomePageAdapter(Context context, ArrayList<Banner.BannerData> bannerList) {
        this.context = context;
        this.banners = bannerList;
    }


    @Override
    public int getCount() {
        // Integer.MAX_VALUE turns a short list into a near-endless strip. A null or empty list
        // gives zero pages, so the modulo in instantiateItem never divides by zero.
        return banners != null && banners.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the key object, so an identity check is
        // enough.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the huge virtual position back onto the list: with 3 banners, position 7 gives
        // index 1.
        final int index = position % banners.size();
        RoundCornerImageView iv = new RoundCornerImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
       // A null or empty URL skips Glide and shows the bundled banner image at once.
       if (!TextUtils.isEmpty(banners.get(index).getImgUrl())) {
           Glide.with(context)
                   .load(banners.get(index).getImgUrl())
                   .placeholder(R.mipmap.banner)
                   .error(R.mipmap.banner)
                   .into(iv);
       }else {
           iv.setImageResource(R.mipmap.banner);
       }

        // The view is attached here because destroyItem later removes this same object from the
        // container.
        container.addView(iv);
        //点击跳转
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String routeType = banners.get(index).getRouteType();
                String routeUrl = banners.get(index).getRouteUrl();
                // A route type other than "img", "url" or "video" makes the tap do nothing. The
                // video screen receives the link under "address", and the other two screens
                // receive it under "url".
                if (TextUtils.equals("img", routeType)) {
                    Intent intent = new Intent(context, HomeAdvertisementImageActivity.class);
                    intent.putExtra("url", routeUrl);
                    context.startActivity(intent);
                } else if (TextUtils.equals("url", routeType)) {
                    Intent intent = new Intent(context, HomeCourseHtmlActivity.class);
                    intent.putExtra("url", routeUrl);
                    context.startActivity(intent);
                } else if (TextUtils.equals("video", routeType)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("address", routeUrl);
                    context.startActivity(intent);
                }
            }
        });
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because the object is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Unlike the Glide call in instantiateItem, this path rounds the bitmap itself, using 8 dp
     * corners converted to pixels for the screen density.
     */
    public void loadImage(final String url, final ImageView imageView) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                return downloadBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                showBitmap(result);
            }

            protected Bitmap downloadBitmap() {
                Bitmap b = null;
                try {
                    // submit().get() blocks until the image has loaded, so it has to run inside
                    // doInBackground and not on the main thread.
                    b = Glide
                            .with(context)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                } catch (Exception e) {
                    // Any load failure leaves b null, and showBitmap then falls back to the
                    // placeholder.
                    e.printStackTrace();
                }
                return b;
            }

            protected void showBitmap(Bitmap b) {
                // onPostExecute runs on the main thread, so the image view is updated from the UI
                // thread.
                if (b != null) {
                    Bitmap bitmap = CommonUtil.getRoundedCornerBitmap(b, CommonUtil.dipToPx(context.getResources(), 8));
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.mipmap.banner);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.banner);
                }
            }
        }.execute();
    }
}
