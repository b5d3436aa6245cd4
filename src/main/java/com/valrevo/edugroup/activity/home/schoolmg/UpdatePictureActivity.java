/*
 * Lets the user reorder, add and replace up to six campus pictures in a three-column grid, then
 * saves them. The list pictures holds existing addresses and newly picked local paths, and the
 * adapter, the drag callback and the activity results all edit it in place. On confirm,
 * school-index edit mode just hands the list back to the caller. Otherwise uploadPictureAt walks
 * the list one index at a time. It keeps addresses found in picturesJoined and uploads the rest
 * through OssUploader, then through two HTTP fallbacks. Each success appends to uploadedAddresses,
 * bumps uploadedCount and recurses, and past the end updateCampusCovers posts the joined
 * addresses.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.coursemg.PictureShowActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.ImageUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 校区管理修改图片界面
 */
public class UpdatePictureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    /**
     * Loading overlay shown while the upload sequence runs; the failure branches and the save
     * response hide it again.
     */
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;

    private PictureAdapter pictureAdapter;
    /**
     * Ordered list shown in the grid and uploaded in this order; entries are caller-supplied
     * addresses or local paths from the picker, and the adapter reads it live, so every change
     * must be followed by an adapter notify.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    /**
     * Emptied in openImageSelector before being passed to the picker as selected_images.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Path of the last JPEG written for a picture whose name did not end in jpg or png; upload
     * callbacks delete the file here if it still exists.
     */
    private String tempFilePath;
    private String schoolId;
    private String token;
    /**
     * Grows in list order, for example x, then x,y, then x,y,z after three pictures, and is sent
     * as covers.
     */
    private String uploadedAddresses;   //上传完成返回的地址拼接
    /**
     * A picture whose string occurs anywhere inside this text is treated as already uploaded and
     * kept without uploading.
     */
    private String picturesJoined;   //原来图片地址的拼接
    /**
     * Index of the next picture to process and the number of entries already in uploadedAddresses;
     * it is not reset on failure, so tapping confirm again resumes at the first unfinished
     * picture.
     */
    private int uploadedCount = 0;
    /**
     * When true, confirm returns the list to the caller and nothing is uploaded.
     */
    private boolean isSchoolIndexEdit;   //设否是校区主页编辑(true表示是)

    private ItemTouchHelper itemTouchHelper;
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Picker request code; results under it are appended to pictures. The picture viewer uses the
     * literal code 100.
     */
    private static final int REQUEST_SELECT_IMAGE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_picture;
    }

    @Override
    protected void initData() {
        // Sent with the covers update in updateCampusCovers.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_notice_green.setText("更新中...");
        tv_common_title.setText("图片");
        //注意拿到的是图片地址
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        // Replaces the empty default list with the addresses passed by the caller.
        pictures = intent.getStringArrayListExtra("pictures");
        isSchoolIndexEdit = intent.getBooleanExtra("isSchoolIndexEdit", false);
        //这里最初的图片拼接是有数据的，防止用户点击保存，然后进行判断
        if (pictures != null && pictures.size() > 0) {
            // For addresses a and b the loop appends a, a comma, then b, so no comma follows the
            // last entry.
            for (int i = 0; i < pictures.size(); i++) {
                if (i == pictures.size() - 1) {
                    picturesJoined += pictures.get(i);
                } else {
                    picturesJoined += pictures.get(i) + ",";
                }
            }
        }
        // Three columns; getMovementFlags checks for GridLayoutManager to allow drag in all four
        // directions.
        GridLayoutManager layoutManager = new GridLayoutManager(UpdatePictureActivity.this, 3);
        rv_picture.setLayoutManager(layoutManager);
        //支持拖动条目 View
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Positions of the current move step, overwritten on each onMove call.
            int fromPosition, toPosition;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts drag on both axes, any other layout only sideways; swipe flags are
                // 0 in both, so onSwiped is never needed.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                fromPosition = viewHolder.getAdapterPosition();//得到拖动 View 的条目位置
                toPosition = target.getAdapterPosition();//得到目标 View 的条目位置
                // Index pictures.size() is the add tile, which has no entry in pictures, so a
                // move that involves it is refused.
                if (fromPosition != pictures.size() && toPosition != pictures.size()) {
                    // Forward moves swap neighbours step by step: dragging from 0 to 2 swaps 0 and
                    // 1, then 1 and 2, so the dragged picture lands at 2 and the ones between
                    // shift back by one. Backward moves mirror this.
                    if (fromPosition < toPosition) {
                        //分别把中间所有的 item 的位置重新交换
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(pictures, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            if (i > 0) {
                                Collections.swap(pictures, i, i - 1);
                            }
                        }
                    }
                } else {
                    return false;
                }

                // Reports the same move the list just made, so cells and list entries stay aligned
                // for later binds and uploads.
                pictureAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        // Dragging starts on long press, the helper's default, since isLongPressDragEnabled is not
        // overridden.
        itemTouchHelper.attachToRecyclerView(rv_picture);
        pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);

        tv_complete.setText("确定");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Saving starts only when CommonUtil.isNetWifiConnect returns true; otherwise only
                // a network toast appears.
                if(CommonUtil.isNetWifiConnect(this)) {
                    submitPictures();
                }else{
                    ToastUtil.showToast(this,"网络异常,请稍后再试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refuses an empty list with a toast. In school-index edit mode it returns the current list,
     * local paths and addresses mixed, as the RESULT_OK result and closes; otherwise it starts the
     * upload sequence.
     */
    private void submitPictures() {
            if (pictures != null && pictures.size() > 0) {
                if(isSchoolIndexEdit) { //如果是校区主页编辑
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("pictures", pictures);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{  //不是校区主页编辑
                    // Starts at uploadedCount, not 0, so a second tap after a failed upload skips
                    // pictures already done.
                    uploadPictureAt(uploadedCount);
                }
            } else {
                ToastUtil.showToast(UpdatePictureActivity.this, "请选择图片");
            }
    }

    /**
     * 上传图片
     *
     * @param currentIndex
     */
    private void uploadPictureAt(final int currentIndex) {
        // Shown again at each step, including the recursive ones.
        rl_loading_green.setVisibility(View.VISIBLE);
        if (pictures != null && pictures.size() > 0) {
            if (currentIndex < pictures.size()) {
                final String pictureAddress = pictures.get(currentIndex);
                //如果原来有图片，且包含这张图片，则进行下一张图片的操作
                if (!TextUtils.isEmpty(picturesJoined) && picturesJoined.contains(pictureAddress)) {
                    // This branch tests currentIndex while the upload callbacks test
                    // uploadedCount; they are equal here because every step is called with
                    // uploadedCount.
                    if (currentIndex == 0) {
                        uploadedAddresses = pictureAddress;
                    } else {
                        uploadedAddresses += "," + pictureAddress;
                    }
                    uploadedCount++;
                    // Kept pictures recurse at once, so a list of only existing addresses reaches
                    // updateCampusCovers within this one call chain.
                    uploadPictureAt(uploadedCount);
                } else {
                    String realPath = "";
                    // Only names ending in jpg or png, all lower or all upper case, are uploaded
                    // directly; anything else is decoded with ImageUtil.getBitmap and saved as a
                    // timestamp-named .jpg under external storage, and that file is uploaded
                    // instead.
                    if (pictureAddress.endsWith("jpg") || pictureAddress.endsWith("png") || pictureAddress.endsWith("JPG") || pictureAddress.endsWith("PNG")) {
                        realPath = pictureAddress;
                    } else {
                        Bitmap bitmap = ImageUtil.getBitmap(pictureAddress);
                        tempFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        ImageUtil.saveBitmap(tempFilePath, bitmap);
                        realPath = tempFilePath;
                    }
                    // A file rejected by CommonUtil.isCanUpload stops the sequence with a size
                    // toast, and uploadedCount stays at this index.
                    if (!CommonUtil.isCanUpload(new File(realPath))) {
                        ToastUtil.showToast(this,"上传文件不能大于50M");
                        rl_loading_green.setVisibility(View.GONE);
                    } else {
                        // Final copy so the client-failure callback can hand the same prepared
                        // file to the HTTP fallback.
                        final String uploadPath = realPath;
                        OssUploader.getInstance().upload(this, realPath, new OssUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String fileAddress) {
                                // The temporary JPEG is removed before the next step, since the
                                // next picture may overwrite tempFilePath.
                                if (!TextUtils.isEmpty(tempFilePath)) {
                                    File tempFile = new File(tempFilePath);
                                    if (tempFile.exists()) {
                                        tempFile.delete();  //删除临时文件
                                    }
                                }
                                if (uploadedCount == 0) {
                                    uploadedAddresses = fileAddress;
                                } else {
                                    uploadedAddresses += "," + fileAddress;
                                }
                                uploadedCount++;
                                uploadPictureAt(uploadedCount);
                            }

                            // A transport failure ends the sequence with no fallback; confirm must
                            // be tapped again.
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(UpdatePictureActivity.this, "网络异常，请稍后再试");
                                rl_loading_green.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(tempFilePath)) {
                                    File tempFile = new File(tempFilePath);
                                    if (tempFile.exists()) {
                                        tempFile.delete();  //删除临时文件
                                    }
                                }
                            }

                            @Override
                            public void onClientFailure(ClientException e, ServiceException e1) {
                                // An OSS client or service error is not final. The upload moves to
                                // the HTTP fallback with the prepared file, and a success there
                                // resumes the same sequence.
                                uploadFileToOss(uploadPath);
                            }
                        });
                    }
                }
            } else {    //图片上传完成，更新数据
                // Reached once uploadedCount equals the list size, when every picture has an entry
                // in uploadedAddresses.
                updateCampusCovers();
            }
        } else {
            ToastUtil.showToast(UpdatePictureActivity.this, "请选择1-6张图片");
        }
    }

    /**
     * 使用而OKhttp上传
     * @param realUploadPath
     */
    private void uploadFileToOss(final String realUploadPath) {
        // First HTTP fallback after an OSS client or service error. The response is parsed as
        // UploadPicture: code 200 appends data.address and continues with the next picture, and
        // any other code shows the server message and stops. A transport failure passes the same
        // file to uploadFileToEdu, so the temporary JPEG is kept until that attempt ends.
        OkHttpUtil.postFileAsync("https://files.example/api/oss/file/uploadFile",realUploadPath,new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File tempFile = new File(tempFilePath);
                    if (tempFile.exists()) {
                        tempFile.delete();  //删除临时文件
                    }
                }
                LogUtil.isE("上传文件返回的结果是："+response);
                // Creates the shared mGson on first use.
                if(mGson==null){
                    mGson=new Gson();
                }
                UploadPicture uploadPicture=mGson.fromJson(response,UploadPicture.class);
                if(200 == uploadPicture.getCode()){
                    if (uploadedCount == 0) {
                        uploadedAddresses = uploadPicture.getData().getAddress();
                    } else {
                        uploadedAddresses += "," + uploadPicture.getData().getAddress();
                    }
                    uploadedCount++;
                    uploadPictureAt(uploadedCount);
                }else{
                    ToastUtil.showToast(UpdatePictureActivity.this, uploadPicture.getMsg());
                    rl_loading_green.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                uploadFileToEdu(realUploadPath);
            }
        });
    }


    /**
     * 用OKhttp上传
     * @param realUploadPath
     */
    private void uploadFileToEdu(final String realUploadPath) {
        // Second and last HTTP fallback, with the same parsing and append rules as
        // uploadFileToOss; a transport failure ends the sequence with a toast and removes the
        // temporary JPEG.
        OkHttpUtil.postFileAsync("https://api.example/api/oss/file/uploadFile",realUploadPath,new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File tempFile = new File(tempFilePath);
                    if (tempFile.exists()) {
                        tempFile.delete();  //删除临时文件
                    }
                }
                LogUtil.isE("上传文件返回的结果是："+response);
                if(mGson==null){
                    mGson=new Gson();
                }
                UploadPicture uploadPicture=mGson.fromJson(response,UploadPicture.class);
                if(200 == uploadPicture.getCode()){
                    if (uploadedCount == 0) {
                        uploadedAddresses = uploadPicture.getData().getAddress();
                    } else {
                        uploadedAddresses += "," + uploadPicture.getData().getAddress();
                    }
                    uploadedCount++;
                    uploadPictureAt(uploadedCount);
                }else{
                    ToastUtil.showToast(UpdatePictureActivity.this, uploadPicture.getMsg());
                    rl_loading_green.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(UpdatePictureActivity.this, "上传失败，请稍后再试");
                rl_loading_green.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File tempFile = new File(tempFilePath);
                    if (tempFile.exists()) {
                        tempFile.delete();  //删除临时文件
                    }
                }
            }
        });
    }

    /**
     * 更新校区的封面接口
     */
    private void updateCampusCovers() {
        // covers carries the comma-joined addresses in grid order, for example x,y,z; the token
        // from initData goes with the request.
        Map<String,String> body = new HashMap<>();
        body.put("covers",uploadedAddresses);
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/campus/updateCampusCovers", body,token, new OkHttpUtil.ResultCallback() {
            // A transport failure only hides the overlay. uploadedCount is already past the end,
            // so the next confirm posts covers again without re-uploading.
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_green.setVisibility(View.GONE);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {
                    ToastUtil.showToast(UpdatePictureActivity.this,"保存成功");
                    // Sets the static isRefresh flags on the two campus screens before this screen
                    // closes.
                    SchoolIndexEditActivity.isRefresh = true;
                    SchoolIndexActivity.isRefresh=true;
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(UpdatePictureActivity.this, response);
                }
            }
        });
    }

    /**
     * Shows each entry of pictures in a cell, plus a trailing add tile while there are fewer than
     * six, which opens the picker. Binding reads pictures by position, so the list and the grid
     * must stay in step.
     */
    public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public PictureViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(UpdatePictureActivity.this).inflate(R.layout.item_school_add_picture, parent, false);
            return new PictureViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPicture((PictureViewHolder) holder, position);
        }

        /**
         * With six pictures every position maps to a picture; otherwise position pictures.size()
         * is the add tile. Tapping a picture opens PictureShowActivity with the whole list and the
         * tapped position under request code 100.
         */
        public void bindPicture(@NonNull PictureViewHolder holder, final int position) {
            if (pictures.size() == 6) {
                String showPicture = pictures.get(position);
                // A picture that fails to load shows the xq_jiazai image instead.
                Glide.with(getApplicationContext()).load(showPicture).error(R.mipmap.xq_jiazai).into(holder.iv_picture);
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UpdatePictureActivity.this, PictureShowActivity.class);
                        intent.putStringArrayListExtra("pictures", pictures);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                // With 4 pictures, positions 0 to 3 show pictures and position 4 is the add tile.
                if (position == pictures.size()) {
                    holder.iv_picture.setImageResource(R.mipmap.img_school_add);
                    holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission();
                        }
                    });
                } else {
                    String showPicture = pictures.get(position);
                    Glide.with(getApplicationContext()).load(showPicture).error(R.mipmap.xq_jiazai).into(holder.iv_picture);
                    holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UpdatePictureActivity.this, PictureShowActivity.class);
                            intent.putStringArrayListExtra("pictures", pictures);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 100);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Six is the cap: 6 pictures give 6 cells, 4 give 5, and an empty list gives a single
            // add tile.
            return pictures.size() == 6 ? pictures.size() : pictures.size() + 1;
        }

        /**
         * Holds the single image view of a cell, bound by ButterKnife in the constructor.
         */
        class PictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;

            public PictureViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Results that are not RESULT_OK are ignored. Picker results append image paths to the end,
     * and viewer results under code 100 replace the whole list with the returned picturelist. Both
     * refresh every cell, because positions and the add tile may shift.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList<String> tempPictures2 = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    LogUtil.isE("获取的图片数量是：" + images.size());
                    for (Image image : images) {
                        pictures.add(image.getPath());
                    }
                    pictureAdapter.notifyDataSetChanged();
                    break;
                case 100: //查看大图界面返回的图片列表
                    tempPictures2 = data.getStringArrayListExtra("picturelist");
                    pictures.clear();
                    pictures.addAll(tempPictures2);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Read and write storage are requested together if either is missing. In that case this tap
     * ends with the request, and the picker opens only on a tap made while both are granted.
     */
    private void requestStoragePermission() {
        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionRead != PackageManager.PERMISSION_GRANTED || permissionWrite != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            openImageSelector();
        }
    }

    /**
     * Passes the current count as pictureAmount and the emptied selected_images list; the chosen
     * images come back under REQUEST_SELECT_IMAGE.
     */
    private void openImageSelector() {
        selectedImages.clear();
        Intent intent = new Intent(this, SelectImageActivity.class);
        intent.putExtra("tag", "edit");
        intent.putExtra("pictureAmount", pictures.size());
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
}
