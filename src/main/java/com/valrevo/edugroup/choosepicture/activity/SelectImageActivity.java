package com.valrevo.edugroup.choosepicture.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.choosepicture.adapter.SelectImageAdapter;
import com.valrevo.edugroup.choosepicture.adapter.ViewTypeResolver;
import com.valrevo.edugroup.choosepicture.model.Folder;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.choosepicture.wedgit.ImageFolderView;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 从手机相册（MediaStore）选图片，或拍一张照片，选好后把图片列表放在 EXTRA_RESULT 里返回。
 * extras：tag = "one"（选1张）、"six"（最多6张，selected_images 为已选的）、"edit"（在已有 pictureAmount 张之外再选，总数不超过6张）。
 */
public class SelectImageActivity extends BaseActivity {
    /** 本次最多能选几张（由 tag 决定，SelectImageAdapter 按它限制） */
    public static int MAX_SIZE = 6;
    private static final int MAX_PICTURES = 6;
    private static final int REQUEST_CAMERA = 1001;

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_ok)
    TextView mTvSelectCount;
    @BindView(R.id.rv)
    RecyclerView mRvImage;
    @BindView(R.id.tv_photo)
    TextView mTvPhoto;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.image_folder_view)
    ImageFolderView mImageFolderView;

    private final ArrayList<Image> images = new ArrayList<>();
    private final ArrayList<Image> selected = new ArrayList<>();
    private SelectImageAdapter adapter;
    private String cameraPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void initData() {
        String tag = getIntent().getStringExtra("tag");
        if (TextUtils.equals("one", tag)) {
            MAX_SIZE = 1;
        } else if (TextUtils.equals("edit", tag)) {
            MAX_SIZE = Math.max(0, MAX_PICTURES - getIntent().getIntExtra("pictureAmount", 0));
        } else {
            MAX_SIZE = MAX_PICTURES;
        }
        ArrayList<Image> given = getIntent().getParcelableArrayListExtra("selected_images");
        if (given != null) {
            for (Image image : given) {
                image.setSelect(true);
                selected.add(image);
            }
        }

        List<Folder> folders = loadFolders();
        images.addAll(folders.get(0).getImages());
        adapter = new SelectImageAdapter(this, images, selected, new ViewTypeResolver<Image>() {
            @Override
            public int getViewType(Image image) {
                return R.layout.item_select_image;
            }
        });
        adapter.setSelectionChangeListener(new SelectImageAdapter.OnSelectionChangeListener() {
            @Override
            public void onCountChanged(int count) {
                showCount();
            }

            @Override
            public void onSelectionChanged(List<Image> images) {
            }
        });
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvImage.setAdapter(adapter);
        mImageFolderView.setFolders(folders);
        mImageFolderView.setOnFolderSelectListener(new ImageFolderView.OnFolderSelectListener() {
            @Override
            public void onFolderSelect(Folder folder) {
                images.clear();
                images.addAll(folder.getImages());
                adapter.notifyDataSetChanged();
            }
        });
        showCount();
    }

    /** 查询手机里的图片（新的在前），第一个相册是"所有图片"，其余按所在文件夹分 */
    private List<Folder> loadFolders() {
        Folder all = new Folder("所有图片");
        Map<String, Folder> byDir = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                Image image = new Image(path, cursor.getString(1), cursor.getLong(2));
                // 已选的图片（可能带封面标记）留在已选列表里，相册里的同一张只标为选中
                image.setSelect(selected.contains(image));
                all.getImages().add(image);
                String dir = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
                if (!byDir.containsKey(dir)) {
                    byDir.put(dir, new Folder(dir));
                }
                byDir.get(dir).getImages().add(image);
            }
        } catch (RuntimeException e) {
            LogUtil.isE("读取相册失败：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Folder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }

    private void showCount() {
        mTvSelectCount.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + MAX_SIZE + ")");
        mTvPreview.setText(selected.isEmpty() ? "预览" : "预览(" + selected.size() + ")");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ok:
                if (selected.isEmpty()) {
                    ToastUtil.showToast(this, "请选择图片");
                } else {
                    returnResult();
                }
                break;
            case R.id.tv_photo:
                takePhoto();
                break;
            case R.id.tv_preview:
                if (selected.isEmpty()) {
                    ToastUtil.showToast(this, "请选择图片");
                } else {
                    Intent intent = new Intent(this, PreviewImageActivity.class);
                    intent.putParcelableArrayListExtra("preview_images", selected);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("EXTRA_RESULT", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void takePhoto() {
        if (selected.size() >= MAX_SIZE) {
            ToastUtil.showToast(this, "图片不能超过6张");
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            ToastUtil.showToast(this, "无法保存照片");
            return;
        }
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, "com.valrevo.edugroup.fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToast(this, "没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPath = savedInstanceState.getString("camera_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍好的照片加入已选图片后直接返回
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null && new File(cameraPath).exists()) {
            Image image = new Image(cameraPath, new File(cameraPath).getName(), System.currentTimeMillis() / 1000);
            image.setSelect(true);
            selected.add(image);
            returnResult();
        }
    }
}
