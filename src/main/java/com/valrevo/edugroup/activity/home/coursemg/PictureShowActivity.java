/*
 * Shows full-screen pictures from a list of paths in a pager and lets the user delete or replace
 * the current one, then hands the edited list back. initData copies the "pictures" extra into the
 * shared pictures list and opens at the given position. currentPosition tracks the visible page,
 * and the title shows it as a one-based "n/total". Delete and replace both change pictures at
 * currentPosition and then attach a new adapter so the pager redraws. Replacing first checks
 * storage permissions, then starts the image picker and writes the returned path into the list.
 * Back, the back icon and deleting the last picture all finish with RESULT_OK and the list under
 * "picturelist".
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.ArrayList;

public class PictureShowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.vp_picture)
    ViewPager vp_picture;

    @BindView(R.id.tv_change)
    TextView tv_change;

    /**
     * Holds the paths shown by the pager, in page order. The adapter reads this list directly, and
     * it is the list returned to the caller.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    private String imagePath;
    //选择图片请求码
    private final static int REQUEST_SELECT_IMAGE = 1;

    //储存权限请求码
    private final static int REQUEST_STORAGE_PERMISSION = 0;

    /**
     * Zero-based index of the page being shown. The title adds one, so index 0 among 3 pictures
     * reads 1/3.
     */
    private int currentPosition = 0;

    private PicturePagerAdapter pagerAdapter;

    /**
     * Cleared before each picker launch, so the picker always starts with no preselected images.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_show;
    }

    @Override
    protected void initData() {

        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_black).init();

        Intent intent = getIntent();

        ArrayList<String> picturelist = intent.getStringArrayListExtra("pictures");
        currentPosition = intent.getIntExtra("position", 0);

        pictures.clear();
        // picturelist from the intent is added without a null check, so the caller must pass the
        // "pictures" extra.
        pictures.addAll(picturelist);

        tv_title.setText(currentPosition + 1 + "/" + pictures.size());

        pagerAdapter = new PicturePagerAdapter();
        vp_picture.setAdapter(pagerAdapter);
        vp_picture.setCurrentItem(currentPosition);

        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_change.setOnClickListener(this);

        vp_picture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pictures.size() > 1) {
                    currentPosition = position;
                    tv_title.setText(currentPosition + 1 + "/" + pictures.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.iv_delete:
                deleteCurrentPicture();
                break;
            case R.id.tv_change:
                //更换图片
                changePictures();
                break;
        }
    }

    private void changePictures() {
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int write_permission_check = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Read and write must both already be granted to open the picker directly. If either is
        // missing, both are requested together and the picker opens later from
        // onRequestPermissionsResult.
        if (readPermission != PackageManager.PERMISSION_GRANTED ||
                write_permission_check != PackageManager.PERMISSION_GRANTED) {//没有存储权限申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {//有存储权限直接打开图片选择
            openImageSelector();
        }
    }

    private void openImageSelector() {
        selectedImages.clear();
        Intent intent = new Intent(this, SelectImageActivity.class);
        // The extra "tag" with the value "one" is passed to the picker, and onActivityResult reads
        // only the first returned image.
        intent.putExtra("tag", "one");
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                /**
                 * 请求存储权限
                 */
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImageSelector();
                } else {
                    // On denial the permission is requested again while the system still lets the
                    // app ask, and a toast tells the user why it is needed.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                    }
                    ToastUtil.showToast(this,"需要您的存储权限");
                }
                break;
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picturelist", pictures);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void deleteCurrentPicture() {
        // Deleting the only picture empties the list and finishes at once, returning an empty
        // list.
        if (pictures.size() == 1) {
            pictures.clear();
            pagerAdapter.notifyDataSetChanged();
            finishWithResult();
        } else {
            if (pictures.size() > 0) {
                pictures.remove(currentPosition);
            }
            // A new adapter is set instead of notifying the old one, because a PagerAdapter keeps
            // existing pages unless getItemPosition reports them changed. setAdapter rebuilds
            // every page from the list.
            pagerAdapter = null;
            pagerAdapter = new PicturePagerAdapter();
            vp_picture.setAdapter(pagerAdapter);
            if (pictures.size() == 1) {
                // only one picture is left, so it is the current one
                currentPosition = 0;
                tv_title.setText("1" + "/" + pictures.size());
            } else {
                tv_title.setText(currentPosition + 1 + "/" + pictures.size());
                vp_picture.setCurrentItem(currentPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // A cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    ArrayList<Image> imageList = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    LogUtil.isE("获取的图片数量是：" + imageList.size());
                    // The picked path replaces the picture at currentPosition, so the list size
                    // and page index stay the same. A new adapter is then set so the pager reloads
                    // that page.
                    pictures.set(currentPosition, imageList.get(0).getPath());

                    pagerAdapter = new PicturePagerAdapter();
                    vp_picture.setAdapter(pagerAdapter);
                    vp_picture.setCurrentItem(currentPosition);
                    break;
            }
        }
    }

    public class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new zoomable PhotoView, and Glide loads its image from the path at
            // that position. The view itself is returned as the key, which isViewFromObject
            // compares by identity.
            PhotoView photoView = new PhotoView(PictureShowActivity.this);
            Glide.with(PictureShowActivity.this).load(pictures.get(position)).into(photoView);
            container.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added, since the key it returned is that
            // view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
