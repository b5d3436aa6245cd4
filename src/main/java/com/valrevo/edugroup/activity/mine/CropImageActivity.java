/*
 * Shows the current personal avatar or school logo, then lets the user replace it with a gallery
 * image. The flow is: a bottom popup opens the gallery (request 2), the result is turned into a
 * media content URI, and the system crop screen is launched (request 3). The cropped file is
 * uploaded to storage through OssUploader, with two HTTP upload endpoints as fallbacks. The
 * returned address is then sent to the server as the user portrait or the school logo, depending
 * on the "type" extra. `type`, `cropOutputUri` and the `rl_loading` overlay are shared across
 * these asynchronous steps, and static isRefresh flags tell other screens to reload.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.MgSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolChangeInfoActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolDetailActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.mine.UpdateUserInfo;
import com.valrevo.edugroup.fragment.main.MineFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.BitmapSaveUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * `type` and `path` are read from the launching Intent in initData. Only "personInfo" and
 * "schoolInfo" lead to a server update after an upload; any other type sends no update request.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    private TranslateAnimation slideAnimation;
    /**
     * File URI of the crop output. It is set when the gallery result arrives, read when the crop
     * result (request 3) arrives, and deleted after a successful portrait update, so it must be
     * set before request 3 returns.
     */
    private Uri cropOutputUri;
    /**
     * Loading overlay, shown just before uploading. It is hidden on the failure paths and when an
     * update response arrives.
     */
    @BindView(R.id.rl_loading_green)
    View rl_loading;
    /**
     * Cached once in initData and used by updateSchoolLogo; updateUserPortrait reads the token
     * from preferences again at call time.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initData() {
        // Stays null when no "token" preference is stored.
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        // Only the "schoolInfo" type changes the title; other types keep the layout's default
        // title.
        if (TextUtils.equals("schoolInfo",type)){
            tv_common_title.setText("学校头像");
        }
        // A non-empty path is the existing image and is loaded by Glide; a null or empty path
        // shows the placeholder resource instead.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(MyApplication.mContext).load(path).into(iv_head_icon);
        } else {
            iv_head_icon.setImageResource(R.mipmap.zhanweifu);
        }
    }
String type;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_more:
                showBottomPopup();
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Request code 2 is what onActivityResult matches for the gallery result.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, 2);
    }

    public Uri resolveImageUri(Intent intent) {
        Uri result = intent.getData();

        // Only file-scheme URIs with an image MIME type are translated; content URIs pass through
        // unchanged.
        if (result.getScheme().equals("file") && intent.getType() != null && intent.getType().contains("image/")) {
            String path = result.getEncodedPath();
            if (path != null) {
                // Percent escapes are decoded so the path matches the plain path stored in the
                // DATA column.
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the path is bound as an argument rather than
                // spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                // If several rows match, the last id read wins; no match leaves index at 0.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.MediaColumns._ID));
                    // set _id value
                }
                cur.close();
                // An id of 0 is treated as "not found", so the original URI is kept.
                if (index == 0) {
                    // do nothing
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (uri_temp != null) {
                        result = uri_temp;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the gallery pick and request 3 is the crop.
        switch (requestCode) {
            case 2:// 相册
                if (resultCode == RESULT_OK) {// 有数据返回的
                    if (data != null) {// 有数据返回

                        Uri uri = data.getData();
                        // The resolved URI replaces the raw one, so the DATA query below and the
                        // crop both get a media content URI when one exists.
                        uri = resolveImageUri(data);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The crop starts only when this query returns a cursor; a null cursor
                        // ends the flow silently.
                        Cursor actualImageCursor = this.managedQuery(uri, proj, null, null, null);
                        if (actualImageCursor != null) {
                            int actualImageColumnIndex = actualImageCursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                            actualImageCursor.moveToFirst();
                            String img_path = actualImageCursor.getString(actualImageColumnIndex);

                            // The output is a new JPEG named by the current milliseconds at the
                            // external storage root, so each crop writes a fresh file.
                            cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                            cropImage(uri, cropOutputUri);
                        }
                    }
                }

                break;

            // This case does not check resultCode. Decoding the output file serves as the check:
            // if the crop wrote nothing, the bitmap is null and no upload starts.
            case 3:// 裁剪完毕的
                Bitmap image = BitmapFactory.decodeFile(cropOutputUri.getPath());
                if (image != null) {
                    rl_loading.setVisibility(View.VISIBLE);
                    // The file path is uploaded; the decoded bitmap is used only to confirm that
                    // the file exists and is an image.
                    uploadImage(cropOutputUri.getPath());
                }
                break;
        }
    }

    /**
     * The size is checked first, with a 50M limit per the toast. Then the upload chain runs:
     * OssUploader, on an OSS client or service error uploadFileToOss, and on a network failure
     * there uploadFileToEdu. A network failure reported by OssUploader itself ends the chain with
     * a toast.
     */
    private void uploadImage(String path) {
        if (!CommonUtil.isCanUpload(new File(path))) {
            ToastUtil.showToast(this, "上传文件不能大于50M");
            rl_loading.setVisibility(View.GONE);
        } else {
            OssUploader.getInstance().upload(this, path, new OssUploader.UploadCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(CropImageActivity.this, "上传文件失败,请检查网络设置");
                }

                @Override
                public void onSuccess(String realPath) {
                    // The uploaded address is routed by type. For a school logo, MgSchoolActivity
                    // is flagged for refresh here, even before the logo update succeeds.
                    if ("personInfo".equals(type)) {
                        updateUserPortrait(realPath);
                    }else if (TextUtils.equals(type,"schoolInfo")){
                        updateSchoolLogo(realPath);
                        MgSchoolActivity.isRefresh = true;
                    }
                }

                @Override
                public void onOssError(ClientException e, ServiceException se) {
                    uploadFileToOss(path);
                }

            });
        }
    }

    /**
     * Posts the file to the first HTTP upload endpoint. A network failure falls through to
     * uploadFileToEdu. A response whose code is not 200 stops the chain with an error toast and
     * does not retry.
     */
    private void uploadFileToOss(String path) {
        OkHttpUtil.postFileAsync("https://oss.app.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadFileToEdu(path);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("上传文件返回的结果是：" + result);
                // Gson is created on first use, if no instance exists yet.
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture picture = mGson.fromJson(result, UploadPicture.class);
                // Code 200 marks success; the stored file address in the response data becomes the
                // value sent to the portrait or logo update.
                if (200 == picture.getCode()) {
                    String realPath = picture.getData().getAddress();
                    if ("personInfo".equals(type)) {
                        updateUserPortrait(realPath);
                    }else if (TextUtils.equals(type,"schoolInfo")){
                        updateSchoolLogo(realPath);
                        MgSchoolActivity.isRefresh = true;
                    }
                } else {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(CropImageActivity.this, result);
                }
            }
        });
    }

    /**
     * Last fallback in the upload chain. It posts to the second endpoint, and a network failure
     * here ends the flow with a toast.
     */
    private void uploadFileToEdu(String path) {
        OkHttpUtil.postFileAsync("https://api.app.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.isE(e.getLocalizedMessage());
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(CropImageActivity.this, "上传失败,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("上传文件返回的结果是：" + result);
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture picture = mGson.fromJson(result, UploadPicture.class);
                if (200 == picture.getCode()) {
                    String realPath = picture.getData().getAddress();
                    if ("personInfo".equals(type)) {
                        updateUserPortrait(realPath);
                    }else if (TextUtils.equals(type,"schoolInfo")){
                        updateSchoolLogo(realPath);
                        MgSchoolActivity.isRefresh = true;
                    }
                } else {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(CropImageActivity.this, result);
                }
            }
        });
    }

    /**
     * Sends the uploaded address as portraitAddress, using the token read from preferences now. On
     * code 200 it deletes the crop file, saves the server's portrait address under "portrait",
     * flags MineFragment for refresh, shows the server message and closes the screen.
     */
    private void updateUserPortrait(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("portraitAddress", url);
        LogUtil.isE("path" + url);
        OkHttpUtil.postWithTokenAsync("https://api.app.example/api/organization/orgUser/updateUserInfo", params, SharedPrefsUtil.getString(MyApplication.mContext, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MyApplication.mContext, "更新头像失败");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                // The overlay is hidden before parsing, so even an empty body clears it.
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE(result);
                if (!TextUtils.isEmpty(result)) {
                    UpdateUserInfo mInfo = mGson.fromJson(result, UpdateUserInfo.class);
                    if (200 == mInfo.getCode()) {
                        // The crop file is deleted only after the server accepts the new address;
                        // on failure the file stays on disk.
                        File f = new File(cropOutputUri.getPath());
                        if (f.exists()) {
                            f.delete();
                        }
                        SharedPrefsUtil.saveString(MyApplication.mContext, "portrait", mInfo.getData().getPortraitAddress());
                        MineFragment.isRefresh = true;
                        ToastUtil.showToast(CropImageActivity.this, mInfo.getMsg());
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(CropImageActivity.this, result);
                    }
                }
            }
        });
    }

    /**
     * Existing image path from the Intent, used only for the initial display.
     */
    String path;
    /**
     * Sends the uploaded address as orgLogo, using the token cached in initData. A network failure
     * only hides the overlay and shows no message. Code 200 flags three school screens for
     * refresh, then finishes.
     */
    private void updateSchoolLogo(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("orgLogo", url);
        OkHttpUtil.postWithTokenAsync("https://api.app.example/api/organization/campus/updateCampus", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("更新机构logo"+result);
                rl_loading.setVisibility(View.GONE);
                HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                if (bean.getCode()==200){
                    ToastUtil.showToast(CropImageActivity.this,"更新成功");
                    SchoolDetailActivity.isRefresh = true;
                    SchoolChangeInfoActivity.isRefresh = true;
                    MgSchoolActivity.isRefresh = true;
                    finish();
                }else {
                    ToastUtil.handleErrorResponse(CropImageActivity.this,result);
                }
            }
        });
    }



    /**
     * Launches the system crop action on the chosen image with a 1:1 aspect ratio and 300x300
     * output. The JPEG goes to outputUri via EXTRA_OUTPUT, and the result returns as request 3.
     * The grant flags let the crop app read the source and write the output.
     */
    private void cropImage(Uri uri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("crop", "true");// 只是用来进行裁剪的
        // The crop app is also asked to return the bitmap in the result; onActivityResult reads
        // the output file instead.
        intent.putExtra("return-data", true);
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    /**
     * 从底部弹出popwindow
     */
    PopupWindow popupWindow ;
    View popupView;
    /**
     * Builds a new full-width popup on each call, shows it at the bottom of the window and slides
     * its content in. It offers three actions: pick from the gallery, save the shown image, or
     * cancel.
     */
    private void showBottomPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
        // 创建PopupWindow实例, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT分别是宽度和高度
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow外部区域是否可触摸，如果为false，则click事件无法传递到PopupWindow所在消息中
        // 这里需要注意的是，popupWindow.setBackgroundDrawable()必须要调用，才能触发外部可触摸事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部可消失，默认为false
        popupWindow.setFocusable(true);
        // 设置消失模式
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow进入和退出的动画效果
        slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // The animation moves the content from one parent height below its place up to its final
        // position, accelerating over 200 ms.
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);
        // 从相册选择
        popupView.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens before the popup is dismissed; the dismiss takes no part in
                // the pick result.
                openGallery();
                popupWindow.dismiss();
            }
        });
        // 保存到系统相册
        popupView.findViewById(R.id.tv_photo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save action writes whatever bitmap the image view shows right now: the
                // loaded image or the placeholder.
                Bitmap bm = ((BitmapDrawable) iv_head_icon.getDrawable()).getBitmap();
                String fileName = System.currentTimeMillis() + ".jpg";
                boolean saveSuccess = false;
                if (bm != null) {
                    // BitmapSaveUtil writes the file, and its boolean result chooses the success
                    // or failure toast.
                    saveSuccess = BitmapSaveUtil.saveBitmap(CropImageActivity.this,bm);
                    if (saveSuccess) {
                        ToastUtil.showToast(CropImageActivity.this, "已保存到系统相册！");
                    } else {
                        ToastUtil.showToast(CropImageActivity.this, "保存到系统相册失败！");
                    }
                } else {
                    ToastUtil.showToast(CropImageActivity.this, "图片为空不能保存");
                }
                popupWindow.dismiss();
            }
        });
        // 取消按钮
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        popupWindow.showAtLocation((View) findViewById(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation starts after showAtLocation, so it plays on content that is already
        // attached.
        popupView.startAnimation(slideAnimation);
    }

}
