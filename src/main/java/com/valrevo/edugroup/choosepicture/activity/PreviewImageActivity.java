/*
 * Full-screen pager that shows a list of images passed in through the launching Intent, one image
 * per page. initData reads the list, attaches the anonymous PagerAdapter and registers the
 * activity as page listener. The adapter and the page counter both read the same images field. The
 * field must be set before the first page is built, and onPageSelected keeps the "current/total"
 * label in step as the user swipes.
 */
package com.valrevo.edugroup.choosepicture.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.choosepicture.util.StatusBarUtils;
import com.valrevo.edugroup.choosepicture.model.Image;

import java.util.List;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_count)
    TextView mCount;
    @BindView(R.id.tv_back)
    TextView tv_back;
    private List<Image> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initData() {
        // Hides the action bar, when the theme supplies one, so the pager fills the screen.
        ActionBar action = getSupportActionBar();
        if (null != action) {
            action.hide();
        }
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.bg_black));

        Intent data = getIntent();
        // The caller must put the images under the "preview_images" key, because images.size() is
        // read two lines later with no null check.
        images = data.getParcelableArrayListExtra("preview_images");

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Starts at page one, for example "1/4" for four images, because no start position is read
        // from the Intent.
        mCount.setText(String.format("%s/%s", 1, images.size()));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a new ImageView for each page instead of inflating a layout, and returns that view
     * itself as the page key.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Reports zero pages while images is null, so the pager shows nothing instead of
            // failing.
            return null != images ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Glide is given the application context rather than the activity, and loads the image
            // path into the new view.
            Glide.with(PreviewImageActivity.this.getApplicationContext()).load(images.get(position).getPath()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, which matches the identity
            // check in isViewFromObject.
            container.removeView((View) object);
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager's position is zero-based, so the third of five images shows "3/5".
        mCount.setText(String.format("%s/%s", position + 1, images.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
