/*
 * Lets the user edit a course's pictures (up to six, one marked as the cover) and its single
 * video, then uploads whatever is new and posts the final set to the server. initData seeds
 * pictureList, the video fields and the cover from intent extras, and the grid adapter and drag
 * helper reorder pictureList while keeping coverIndex in step with selectedLogo. On submit, a
 * newly picked video is format-converted if needed and compressed on a worker thread. It is then
 * uploaded with a first-frame cover through OssUploader, with two HTTP endpoints tried in turn as
 * fallbacks. After that the pictures are handled one at a time by uploadPictureAt, which builds
 * courseCovers and the logo's URL and size before submitCourseUpdate posts them with the stored
 * token.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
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
import com.antimage.vccompress.task.ConvertListener;
import com.antimage.vccompress.task.VideoConvertTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.coursemg.UploadVideo;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.ImageUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The activity is also the ConvertListener handed to VideoConvertTask in submit, so the onSuccess
 * and onFail below are driven by that format conversion.
 */
public class UpdateVideoAndPictureActivity extends BaseActivity implements View.OnClickListener, ConvertListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    private String courseId;
    /**
     * Comma-separated picture addresses as received; initData splits it into pictureList.
     */
    private String picturesExtra;
    private String videoUrl;
    private String videoCover;
    /**
     * Kept fixed after initData; uploadPicturesThenSubmit checks whether this picture still
     * exists, not the current selection.
     */
    private String initialLogo;//此前设置的图片
    private String selectedLogo;
    /**
     * Position of selectedLogo in pictureList, or -1 when it is absent. The adapter marks the cell
     * whose position equals it, so every change to the list or the cover must recompute it.
     */
    private int coverIndex;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_video_open)
    ImageView iv_video_open;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;
    private static final int PERMISSION_REQUEST_CODE = 0;//运行时权限的请求码
    private static final int PICK_VIDEO_REQUEST_CODE = 1;//选择视频的请求码
    private static final int PICK_PICTURES_REQUEST_CODE = 3;//选择图片的请求码
    /**
     * Output path for a non-mp4 video converted by VideoConvertTask. The upload callbacks delete
     * it after a successful upload or when the video yields no frame.
     */
    private static final String TEMP_VIDEO_PATH = String.format(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/tmp.mp4");
    private String videoPath;//视频本地路径
    private String courseCovers;//统一后的课程图片的地址，用于与服务端交互
    private ItemTouchHelper itemTouchHelper;
    /**
     * logoUrl, logoWidth and logoHeight are filled only while uploadPictureAt reaches the picture
     * equal to selectedLogo. They are sent as courseLogo, width and height, and the sizes stay 0
     * if that never happens.
     */
    private String logoUrl;
    private int logoWidth;
    private int logoHeight;
    private PictureAdapter pictureAdapter;
    /**
     * A picture counts as already uploaded when its path appears anywhere as a substring of this
     * comma-joined string, so only the other entries are uploaded.
     */
    private String originalPictures;
    private ArrayList<String> pictureList = new ArrayList<>();
    private String token;
    /**
     * Reused for bounds-only decoding: with inJustDecodeBounds set, decodeFile fills outWidth and
     * outHeight without allocating pixels.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    /**
     * Equals the index of the picture being processed. At 0, courseCovers is overwritten instead
     * of appended to, which also discards a partial list left by an earlier failed attempt.
     */
    private int uploadIndex = 0;//计数器，用于上传图片的过程

    /**
     * Only one temp file exists at a time because pictures are uploaded strictly in sequence; each
     * upload callback deletes it.
     */
    private String tempImagePath;//非jpg/png图片转存到SD卡的临时路径，上传后删除

    private ArrayList<Image> selectedImages = new ArrayList<>();//被选中的图片集合
    private String compressedVideoPath;//视频压缩后的地址
    private VideoConvertTask compressTask;//视频格式转换任务

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_video_and_picture;
    }

    @Override
    protected void initData() {
        // token is null when nothing was stored; it is only read when the final update is posted.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_notice_green.setText("更新中...");
        tv_common_title.setText("视频/图片");

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        picturesExtra = intent.getStringExtra("pictures");
        originalPictures = picturesExtra;
        videoUrl = intent.getStringExtra("video");
        videoCover = intent.getStringExtra("videoCover");
        initialLogo = intent.getStringExtra("courseLogo");
        selectedLogo = initialLogo;

        pictureList.clear();
        // An empty or missing extra leaves the grid empty. For example "u1,u2" becomes [u1, u2],
        // and a single address without a comma becomes a one-item list.
        if (!TextUtils.isEmpty(picturesExtra)) {
            if (picturesExtra.contains(",")) {
                List<String> list = Arrays.asList(picturesExtra.split(","));
                pictureList.addAll(list);
            } else {
                pictureList.add(picturesExtra);
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The thumbnail shows the stored cover when there is one, otherwise Glide is given the
            // video address itself.
            Glide.with(getApplicationContext()).load(TextUtils.isEmpty(videoCover) ? videoUrl : videoCover).into(iv_video);
            iv_video_open.setVisibility(View.VISIBLE);
        } else {
            iv_video_open.setVisibility(View.GONE);
        }
        // indexOf yields -1 when the stored logo is missing from the pictures, so no cell starts
        // out marked as the cover.
        coverIndex = pictureList.indexOf(initialLogo);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_picture.setLayoutManager(manager);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            private int fromPosition;
            private int toPosition;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grids may drag in all four directions and other layouts only sideways; swipe
                // flags are 0, so onSwiped is never meant to act.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //获取fromPosition、toPosition,更新集合
                fromPosition = viewHolder.getAdapterPosition();
                toPosition = target.getAdapterPosition();

                // The last adapter position equals pictureList.size() and is the add tile, so a
                // drag onto or from it reorders nothing and the move is refused.
                if (fromPosition == pictureList.size() || toPosition == pictureList.size()) {
                    //涉及最后的添加按钮时,不交换数据
                    return false;
                } else {
                    // Moves the item by adjacent swaps so the others shift by one. Dragging
                    // position 0 to 2 in [a,b,c] gives swap(0,1) = [b,a,c] and then swap(1,2) =
                    // [b,c,a].
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(pictureList, i, i + 1);
                        }
                    } else {
                        // Moving backwards, position 2 to 0 in [a,b,c] gives swap(2,1) = [a,c,b]
                        // and then swap(1,0) = [c,a,b].
                        for (int i = fromPosition; i > toPosition; i--) {
                            if (i > 0) {
                                Collections.swap(pictureList, i, i - 1);
                            }
                        }
                    }
                }

                // The cover follows its path, not its slot, so after the list changes its position
                // is looked up again.
                coverIndex = pictureList.indexOf(selectedLogo);
                //更新UI,完成移动
                pictureAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //侧滑不做处理
            }
        });
        // The helper needs the RecyclerView in order to start drags from long presses on its
        // cells.
        itemTouchHelper.attachToRecyclerView(rv_picture);//绑定到RecyclerView
        pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);
        pictureAdapter.notifyDataSetChanged();

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        rl_video.setOnClickListener(this);
    }

    @Override
    public void onPrePared() {
        //数据转换开始
    }

    /**
     * compressedPath is the converted file (TEMP_VIDEO_PATH), which is then compressed like a
     * picked mp4.
     */
    @Override
    public void onSuccess(String sourcePath, String compressedPath) {
        //转换完成-压缩操作开始
        compressVideo(compressedPath);
    }

    @Override
    public void onFail() {
        // Ends the submit attempt by hiding the progress overlay that submit showed.
        ToastUtil.showToast(this, "格式转换失败");
        rl_loading_green.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int value) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_video:
                // With no cover, the tile picks a new video, asking for both storage permissions
                // first if needed; the grant comes back in onRequestPermissionsResult under
                // PICK_VIDEO_REQUEST_CODE. With a cover, it opens the player under code 200, whose
                // OK result clears the cover.
                if (TextUtils.isEmpty(videoCover)) {
                    int sdPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (sdPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_VIDEO_REQUEST_CODE);
                    } else {
                        openVideoPicker();
                    }
                } else {
                    Intent intent = new Intent(this, CourseVideoOpenActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    private void openVideoPicker() {
        Intent intent = new Intent(this, SelectVideoActivity.class);
        startActivityForResult(intent, PICK_VIDEO_REQUEST_CODE);
    }

    private void submit() {
        // Nothing is uploaded unless at least one picture is present.
        if (pictureList != null && pictureList.size() > 0) {
            if (!TextUtils.isEmpty(videoPath)) {//上传新的视频
                rl_loading_green.setVisibility(View.VISIBLE);
                //这里判断一下如果格式已经是mp4的不需要进行格式转换
                if (videoPath.endsWith(".mp4") || videoPath.endsWith(".MP4")) {
                    compressVideo(videoPath);
                } else {
                    tv_notice_green.setText("正在转换格式，请稍后...");
                    compressTask = new VideoConvertTask(videoPath, TEMP_VIDEO_PATH, this);
                    // SERIAL_EXECUTOR runs the task on a background thread, one queued task at a
                    // time; the result arrives in onSuccess or onFail.
                    compressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            } else {//不上传新视频
                // Without a new video: if no video existed, only the pictures are sent. If one
                // existed but its cover was cleared from the player, the user must pick a new
                // video first.
                if (TextUtils.isEmpty(videoUrl)) {//如果之前也没有视频直接上传选择的图片
                    uploadPicturesThenSubmit();
                } else {//之前存在视频
                    if (TextUtils.isEmpty(videoCover)) {//没有视频封面，提示重新选择视频
                        ToastUtil.showToast(this, "请选择视频");
                    } else {//之前的视频和封面都存在，则直接更新选择的图片
                        uploadPicturesThenSubmit();

                    }
                }
            }
        } else {
            ToastUtil.showToast(this, "请选择1-6张图片");
        }
    }

    /**
     * 压缩视频
     *
     * @param url 视频路径
     */
    private void compressVideo(final String url) {
        // Runs on the UI thread up to the thread start. The first frame serves both as a validity
        // check and as the source of the output width and height.
        tv_notice_green.setText("正在压缩，请稍后...");
        LogUtil.isE("url" + url);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        CommonUtil.releaseRetriever(retriever);
        // A video with no decodable frame at time 0 is rejected here, before any compression work
        // starts.
        if (bitmap == null) {
            rl_loading_green.setVisibility(View.GONE);
            ToastUtil.showToast(this, "选择的视频无效，请选择其它视频");
            return;
        }
        final int oldWidth = bitmap.getWidth();
        final int oldHeight = bitmap.getHeight();

        //在子线程中压缩视频
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Compresses into DCIM/Camera at the original frame size, with 1200000 passed
                    // as the library's bitrate argument. If it throws, compressedVideoPath keeps
                    // its previous value and the upload falls back to videoPath.
                    compressedVideoPath = SiliCompressor.with(UpdateVideoAndPictureActivity.this).compressVideo(
                            url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera",
                            oldWidth, oldHeight, 1200000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                //压缩完成后开始上传视频
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_notice_green.setText("正在创建，请稍后...");
                        uploadVideoToOss();
                    }
                });
                LogUtil.isE("压缩后的地址是：" + compressedVideoPath);

            }
        }).start();
    }


    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to a clockwise angle. Only 90, 180 and 270 rotations are
        // recognised; flips, the normal value, a missing tag or an unreadable file all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            LogUtil.isE("readPictureDegree : orientation = " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.isE("rotations=" + degree);
        return degree;
    }

    private void uploadVideoToOss() {
        Bitmap bitmap;
        File videoFile;
        String uploadVideoPath;
        // Uploads the compressed file when compression produced a path, otherwise the file the
        // user picked.
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(videoPath);
            uploadVideoPath = videoPath;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(compressedVideoPath);
            uploadVideoPath = compressedVideoPath;
        }
        // The size limit is enforced by CommonUtil.isCanUpload; an oversized file ends the attempt
        // here.
        if (!CommonUtil.isCanUpload(videoFile)) {
            rl_loading_green.setVisibility(View.GONE);
            ToastUtil.showToast(this, "选择上传的视频过大，请重新选择");
        } else {
            if (bitmap != null) {
                // The first frame becomes a local image file that is uploaded as the video cover
                // after the video itself.
                final File videoCoverFile = CommonUtil.getFile(bitmap);
                final File finalVideoFile = videoFile;


                // Runs in two steps, video then cover. A network IOException at either step ends
                // the attempt with a toast, while a client or service failure switches to
                // uploadVideoToOssServer, which sends the video and cover again in one HTTP
                // request.
                OssUploader.getInstance().uploadFile(this, uploadVideoPath, new OssUploader.UploadCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        rl_loading_green.setVisibility(View.GONE);
                        ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                        uploadVideoToOssServer();
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("TAG", "上传视频返回的结果是：" + result);
                        // videoUrl is replaced before the cover upload. If that upload then fails
                        // over to the HTTP fallback, the fallback's response overwrites it again.
                        videoUrl = result;
                        //开始上传截取到的视频第一帧
                        OssUploader.getInstance().uploadFile(UpdateVideoAndPictureActivity.this, videoCoverFile.getAbsolutePath(), new OssUploader.UploadCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                rl_loading_green.setVisibility(View.GONE);
                                ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "网络异常，请稍后再试");
                            }

                            @Override
                            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                                uploadVideoToOssServer();
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The video file is deleted only when it is the compressed copy,
                                // so the user's own file is never removed here.
                                if (!TextUtils.isEmpty(compressedVideoPath) && finalVideoFile.exists()) {
                                    finalVideoFile.delete();
                                }
                                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                                    File tempFile = new File(TEMP_VIDEO_PATH);
                                    tempFile.delete();
                                }
                                // With both addresses known, processing continues with the
                                // pictures, whose chain ends in the final update.
                                videoCover = result;
                                uploadPicturesThenSubmit();
                            }
                        });

                    }
                });
            } else {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(this, "选择的视频无效，请选择其它视频");
                if (!TextUtils.isEmpty(compressedVideoPath) && videoFile.exists()) {
                    videoFile.delete();
                }
                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                    File tempFile = new File(TEMP_VIDEO_PATH);
                    tempFile.delete();
                }
            }
        }
    }

    /**
     * First HTTP fallback. It rebuilds the frame and chooses the file the same way, then posts
     * video and cover together; a network failure moves on to uploadVideoToEduServer.
     */
    private void uploadVideoToOssServer() {
        Bitmap bitmap;
        File videoFile;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(videoPath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(compressedVideoPath);
        }
        final File finalVideoFile = videoFile;
        OkHttpUtil.postVideoAsync("https://files.example/api/oss/file/videoAndCover", videoFile, CommonUtil.getFile(bitmap), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadVideoToEduServer();
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(compressedVideoPath) && finalVideoFile.exists()) {
                    finalVideoFile.delete();
                }
                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                    File tempFile = new File(TEMP_VIDEO_PATH);
                    tempFile.delete();
                }

                Log.e("TAG", "上传视频返回的结果是：" + result);
                // A response with code 200 carries both the video and cover addresses; any other
                // code ends the attempt with the server's error shown.
                UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                if (uploadVideo.getCode() == 200) {
                    videoUrl = uploadVideo.getData().getVideo();
                    videoCover = uploadVideo.getData().getCover();
                    uploadPicturesThenSubmit();
                } else {
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(UpdateVideoAndPictureActivity.this, result);
                }
            }
        });
    }

    /**
     * Last fallback, the same request against a second endpoint. A network failure here ends the
     * attempt with a toast.
     */
    private void uploadVideoToEduServer() {
        Bitmap bitmap;
        File videoFile;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(videoPath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            videoFile = new File(compressedVideoPath);
        }
        final File finalVideoFile = videoFile;
        OkHttpUtil.postVideoAsync("https://api.example/api/oss/file/videoAndCover", videoFile, CommonUtil.getFile(bitmap), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "上传失败,请稍后再试");
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(compressedVideoPath) && finalVideoFile.exists()) {
                    finalVideoFile.delete();
                }
                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                    File tempFile = new File(TEMP_VIDEO_PATH);
                    tempFile.delete();
                }

                Log.e("TAG", "上传视频返回的结果是：" + result);
                UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                if (uploadVideo.getCode() == 200) {
                    videoUrl = uploadVideo.getData().getVideo();
                    videoCover = uploadVideo.getData().getCover();
                    uploadPicturesThenSubmit();
                } else {
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(UpdateVideoAndPictureActivity.this, result);
                }
            }
        });
    }

    private void uploadPicturesThenSubmit() {//逐张上传新增的图片，最后统一提交
        // An empty list skips the picture chain and posts the update straight away.
        if (pictureList != null && pictureList.size() > 0) {
            // The check uses initialLogo, so once the original logo is gone the first picture
            // becomes the cover, whatever cell the user had marked.
            if (!pictureList.contains(initialLogo)) {//如果原来的logo被删除了，则选择第一张
                selectedLogo = pictureList.get(0);
            }
            rl_loading_green.setVisibility(View.VISIBLE);
            // Restarting at 0 makes the chain rebuild courseCovers from scratch.
            uploadIndex = 0;
            uploadPictureAt(uploadIndex);
        } else {
            submitCourseUpdate();
        }
    }

    /**
     * Advances through pictureList by re-entering itself from each upload or load callback with
     * uploadIndex plus one. Once i reaches the list size, submitCourseUpdate runs, so the final
     * post waits for every picture.
     */
    private void uploadPictureAt(int i) {//按顺序处理第i张图片，全部完成后提交

        if (pictureList == null || pictureList.size() <= 0) {
            ToastUtil.showToast(this, "请选择1-6张图片");
            return;
        }

        if (i < pictureList.size()) {

            final String picturePath = pictureList.get(i);
            // Already uploaded pictures keep their address and are only appended to courseCovers.
            // For example, an existing u1 at index 0 and a new picture uploaded as r at index 1
            // give "u1,r".
            if (!TextUtils.isEmpty(originalPictures) && originalPictures.contains(picturePath)) {//原来的图片就不上传了
                if (i == 0) {//如果这是第一个图片，则不需要在图片集合的末尾添加逗号“,”
                    courseCovers = picturePath;
                } else {//如果这不是第一个图片，则需要在图片集合的末尾添加逗号“,”
                    courseCovers = courseCovers + "," + picturePath;
                }
                if (TextUtils.equals(selectedLogo, picturePath)) {//作为封面的图片，获取其宽高
                    // The cover's real size is needed, so Glide loads it as a bitmap. The chain
                    // advances only inside onResourceReady, and a failed load stops it with the
                    // overlay hidden.
                    Glide.with(getApplicationContext()).asBitmap().load(selectedLogo).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            logoUrl = selectedLogo;
                            logoWidth = resource.getWidth();
                            logoHeight = resource.getHeight();
                            uploadIndex += 1;
                            uploadPictureAt(uploadIndex);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            rl_loading_green.setVisibility(View.GONE);
                            ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "网络异常,请稍后再试");
                        }
                    });
                } else {
                    uploadIndex += 1;
                    uploadPictureAt(uploadIndex);
                }


            } else {//新增的图片，需要上传

                String uploadPath;
                // The suffix is checked without a dot and only in all-lower or all-upper case.
                // Anything else, such as jpeg or webp, is decoded and saved as a jpg named by the
                // current time in external storage, and that copy is uploaded.
                if (picturePath.endsWith("jpg") || picturePath.endsWith("png") ||
                        picturePath.endsWith("JPG") || picturePath.endsWith("PNG")) {//jpg或png格式的图片直接上传
                    uploadPath = String.valueOf(picturePath);
                } else {//其它格式的图片
                    //转存为SD卡上的jpg临时文件后再上传
                    Bitmap bitmap = ImageUtil.decodeBitmap(picturePath);
                    tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                    ImageUtil.saveBitmap(tempImagePath, bitmap);
                    uploadPath = String.valueOf(tempImagePath);
                }

                //=================== 开始上传图片 ===========================

                File imageFile = new File(uploadPath);
                // Returning here stops the chain: no later picture is processed and nothing is
                // posted.
                if (!CommonUtil.isCanUpload(imageFile)) {
                    ToastUtil.showToast(this, "上传文件不能大于50M");
                    rl_loading_green.setVisibility(View.GONE);
                    return;
                }

                final String finalUploadPath = uploadPath;
                // A network IOException ends the chain and deletes the temp copy. A client or
                // service failure retries the same upload path over HTTP through
                // uploadPictureToOss.
                OssUploader.getInstance().uploadFile(this, uploadPath, new OssUploader.UploadCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "网络异常,请稍后再试");
                        rl_loading_green.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(tempImagePath)) {
                            File file = new File(tempImagePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                        uploadPictureToOss(finalUploadPath);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!TextUtils.isEmpty(tempImagePath)) {
                            File file = new File(tempImagePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (uploadIndex == 0) {//如果这是第一个图片，则不需要在图片集合的末尾添加逗号“,”
                            courseCovers = result;
                        } else {//如果这不是第一个图片，则需要在图片集合的末尾添加逗号“,”
                            courseCovers = courseCovers + "," + result;
                        }
                        // Matching uses the original picture path, and the size is read from that
                        // same file; result is the uploaded address recorded as logoUrl.
                        if (TextUtils.equals(selectedLogo, picturePath)) {//作为封面的图片，则将其地址赋给logoUrl
                            logoUrl = result;
                            decodeOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(picturePath, decodeOptions);
                            logoWidth = decodeOptions.outWidth;
                            logoHeight = decodeOptions.outHeight;
                        }
                        uploadIndex += 1;
                        uploadPictureAt(uploadIndex);
                    }
                });
            }
        } else {
            submitCourseUpdate();
        }
    }


    /**
     * First HTTP fallback for one picture; a network failure moves on to uploadPictureToEdu with
     * the same path.
     */
    private void uploadPictureToOss(final String path) {
        OkHttpUtil.postFileAsync("https://files.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadPictureToEdu(path);
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + result);

                // mGson is created on first use if still null.
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(result, UploadPicture.class);
                // Only code 200 carries the uploaded address; any other code stops the chain with
                // the server's message.
                if (200 == uploadPicture.getCode()) {//文件上传成功
                    if (uploadIndex == 0) {
                        courseCovers = uploadPicture.getData().getAddress();
                    } else {
                        courseCovers = courseCovers + "," + uploadPicture.getData().getAddress();
                    }
                    // Here the comparison is against path as passed in, which for a re-encoded
                    // picture is the temp jpg.
                    if (TextUtils.equals(selectedLogo, path)) {
                        logoUrl = uploadPicture.getData().getAddress();
                        decodeOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, decodeOptions);
                        logoWidth = decodeOptions.outWidth;
                        logoHeight = decodeOptions.outHeight;
                    }
                    uploadIndex += 1;
                    uploadPictureAt(uploadIndex);
                } else {//文件上传失败
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.showToast(UpdateVideoAndPictureActivity.this, uploadPicture.getMsg());
                }
            }
        });
    }

    /**
     * Last fallback for one picture. A network failure ends the chain and removes the temp copy.
     */
    private void uploadPictureToEdu(final String path) {
        OkHttpUtil.postFileAsync("https://api.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "上传失败,请稍后再试");
                rl_loading_green.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + result);

                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(result, UploadPicture.class);
                if (200 == uploadPicture.getCode()) {//文件上传成功
                    if (uploadIndex == 0) {
                        courseCovers = uploadPicture.getData().getAddress();
                    } else {
                        courseCovers = courseCovers + "," + uploadPicture.getData().getAddress();
                    }
                    if (TextUtils.equals(selectedLogo, path)) {
                        logoUrl = uploadPicture.getData().getAddress();
                        decodeOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, decodeOptions);
                        logoWidth = decodeOptions.outWidth;
                        logoHeight = decodeOptions.outHeight;
                    }
                    uploadIndex += 1;
                    uploadPictureAt(uploadIndex);
                } else {//文件上传失败
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.showToast(UpdateVideoAndPictureActivity.this, uploadPicture.getMsg());
                }
            }
        });
    }

    private void submitCourseUpdate() {
        if (TextUtils.isEmpty(courseCovers)) {
            ToastUtil.showToast(this, "请选择1-6张图片");
        }

        // Width and height are sent as decimal strings, 0 when no cover size was recorded.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseCovers", courseCovers);
        map.put("courseLogo", logoUrl);
        map.put("height", "" + logoHeight);
        map.put("width", "" + logoWidth);
        // The video fields are sent only when a cover is known, so a video whose cover was cleared
        // from the player is left out of the request.
        if (!TextUtils.isEmpty(videoCover)) {
            map.put("video", videoUrl);
            map.put("videoCover", videoCover);
        }

        LogUtil.isE("课程logo的地址是：" + logoUrl);
        LogUtil.isE("课程图片的集合是：" + courseCovers);
        LogUtil.isE("更新的map是：" + map);

        // The update is authorised by the token read in initData; the overlay is hidden on both
        // network failure and reply.
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/course/updateFiles", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(UpdateVideoAndPictureActivity.this, "网络异常,请稍后再试");
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("更新课程文件返回的数据是：" + result);
                rl_loading_green.setVisibility(View.GONE);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {//更新成功
                    ToastUtil.showToast(UpdateVideoAndPictureActivity.this, httpBaseBean.getMsg());
                    // Raises a static refresh flag on EditCourseActivity just before this screen
                    // closes.
                    EditCourseActivity.isRefresh = true;
                    finish();
                } else {//更新失败
                    ToastUtil.handleErrorResponse(UpdateVideoAndPictureActivity.this, result);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_VIDEO_REQUEST_CODE://选择视频
                    // An empty path from the picker resets the tile to the add image, and submit
                    // then uploads no new video.
                    videoPath = data.getStringExtra("videoUrl");
                    if (!TextUtils.isEmpty(videoPath)) {
                        Glide.with(getApplicationContext()).load(videoPath).into(iv_video);
                        iv_video_open.setVisibility(View.VISIBLE);
                    } else {
                        iv_video.setImageResource(R.mipmap.btn_video_add);
                        iv_video_open.setVisibility(View.GONE);
                    }
                    break;
                case PICK_PICTURES_REQUEST_CODE://选择图片
                    // Chosen images are appended to the existing ones. The picker was told the
                    // current count through pictureAmount when it was opened.
                    ArrayList<Image> result = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    LogUtil.isE("获取的图片数量是：" + result.size());
                    for (Image image : result) {
                        pictureList.add(image.getPath());
                    }
                    // When the old cover is no longer in the list, the first picture becomes the
                    // cover, or none (-1) when the list is empty.
                    if (pictureList.contains(selectedLogo)) {
                        coverIndex = pictureList.indexOf(selectedLogo);
                    } else {//如果原来的封面被删除了
                        if (pictureList.size() == 0) {
                            selectedLogo = "";
                            coverIndex = -1;
                        } else {
                            selectedLogo = pictureList.get(0);
                            coverIndex = 0;
                        }
                    }
                    pictureAdapter.notifyDataSetChanged();
                    break;
                // Code 100 comes from PictureShowActivity, whose returned list replaces
                // pictureList wholesale, deletions included.
                case 100://图片预览后的修改
                    ArrayList<String> picturelist = data.getStringArrayListExtra("picturelist");
                    pictureList.clear();
                    pictureList.addAll(picturelist);
                    if (pictureList.contains(selectedLogo)) {
                        coverIndex = pictureList.indexOf(selectedLogo);
                    } else {//如果原来的封面被删除了
                        if (pictureList.size() == 0) {
                            selectedLogo = "";
                            coverIndex = -1;
                        } else {
                            selectedLogo = pictureList.get(0);
                            coverIndex = 0;
                        }
                    }
                    pictureAdapter.notifyDataSetChanged();
                    break;
                // Clearing videoCover makes the tile open the video picker again. In submit it
                // also forces a new video choice whenever a video URL is still set.
                case 200://视频播放后的修改
                    iv_video.setImageResource(R.mipmap.btn_video_add);
                    iv_video_open.setVisibility(View.GONE);
                    videoCover = null;
                    break;
            }
        }
    }

    /**
     * Both storage permissions must be held before the picture picker opens. Otherwise they are
     * requested with the picture request code.
     */
    private void requestPicturePicker() {
        int sdPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (sdPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // The grant comes back in onRequestPermissionsResult under PERMISSION_REQUEST_CODE,
            // which then opens the picker.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            openPicturePicker();
        }
    }

    private void openPicturePicker() {
        // selectedImages is emptied, so the picker is launched with nothing preselected; the
        // current picture count is passed as pictureAmount.
        selectedImages.clear();
        Intent intent = new Intent(UpdateVideoAndPictureActivity.this, SelectImageActivity.class);
        intent.putExtra("tag","edit");
        intent.putExtra("pictureAmount",pictureList.size());
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        startActivityForResult(intent, PICK_PICTURES_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked. A denial shows a toast and
            // asks again unless the user chose not to be asked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPicturePicker();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                }
                ToastUtil.showToast(this, "需要您的存储权限");
            }
        } else if (requestCode == PICK_VIDEO_REQUEST_CODE) {
            // The video branch also checks only the first result, and on denial it shows the toast
            // without asking again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openVideoPicker();
            } else {
                ToastUtil.showToast(this, "需要您的存储权限");
            }
        }
    }


    /**
     * Renders pictureList plus a trailing add tile, and lets the user open a picture or mark it as
     * the cover.
     */
    public class PictureAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(UpdateVideoAndPictureActivity.this).inflate(R.layout.item_update_course_picture, parent, false);
            return new PictureViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PictureViewHolder) holder).bindData(position);
        }

        @Override
        public int getItemCount() {
            // One extra cell for the add tile unless six pictures are present. For example, 3
            // pictures give 4 cells with the tile at position 3, while 6 pictures give 6 cells and
            // no tile.
            return pictureList.size() == 6 ? pictureList.size() : pictureList.size() + 1;
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;
            @BindView(R.id.tv_fengmian)
            TextView tv_fengmian;

            public PictureViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindData(final int position) {
                // With six pictures every position is a picture; otherwise the position equal to
                // the list size is the add tile.
                if (pictureList.size() == 6) {//添加到6个图时，不需要显示最后一个图文件添加图标
                    String picturePath = pictureList.get(position);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(picturePath).placeholder(R.mipmap.zhanweifu_new);
                    requestBuilder.into(iv_picture);
                    iv_choose.setVisibility(View.VISIBLE);
                    // The cover cell gets the selected icon and its label; every other cell is
                    // reset, since recycled holders keep their previous state.
                    if (coverIndex == position) {
                        iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                        tv_fengmian.setVisibility(View.VISIBLE);
                    } else {
                        iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                        tv_fengmian.setVisibility(View.GONE);
                    }
                    iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UpdateVideoAndPictureActivity.this, PictureShowActivity.class);
                            intent.putStringArrayListExtra("pictures", pictureList);
                            // The position is read at click time because drag moves do not rebind
                            // the cell, so the bound position may be stale.
                            intent.putExtra("position", getAdapterPosition());
                            startActivityForResult(intent, 100);
                        }
                    });
                } else {//添加图片时，需要显示最后一个图文件添加图标
                    // The add tile hides the cover controls and starts the permission check and
                    // picture picker.
                    if (position == pictureList.size()) {
                        iv_picture.setImageResource(R.mipmap.btn_picture_add_update);
                        iv_choose.setVisibility(View.GONE);
                        tv_fengmian.setVisibility(View.GONE);
                        iv_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPicturePicker();
                            }
                        });
                    } else {
                        String picturePath = pictureList.get(position);
                        RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(picturePath).placeholder(R.mipmap.zhanweifu_new);
                        requestBuilder.into(iv_picture);
                        iv_choose.setVisibility(View.VISIBLE);
                        if (coverIndex == position) {
                            iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                            tv_fengmian.setVisibility(View.VISIBLE);
                        } else {
                            iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                            tv_fengmian.setVisibility(View.GONE);
                        }
                        iv_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UpdateVideoAndPictureActivity.this, PictureShowActivity.class);
                                intent.putStringArrayListExtra("pictures", pictureList);
                                intent.putExtra("position", getAdapterPosition());
                                startActivityForResult(intent, 100);
                            }
                        });
                    }
                }
                // Also attached on the add tile, where iv_choose is GONE and so cannot be tapped.
                iv_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the tapped picture as the cover by its current position and path,
                        // then rebinds every cell so the previous marker is cleared.
                        coverIndex = getAdapterPosition();
                        selectedLogo = pictureList.get(coverIndex);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
