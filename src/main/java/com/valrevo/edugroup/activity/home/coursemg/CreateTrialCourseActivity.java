/*
 * Screen for creating a trial course, prefilled from an optional course passed in the intent under
 * "data". The user edits name, subtitle, description, trial settings, refund option, up to six
 * cover pictures, a video and up to six recommended courses, then saves. Saving is a chain of
 * asynchronous steps on shared fields: optional video conversion and compression, video and cover
 * upload, pictures uploaded one at a time through uploadIndex, and finally createCourse posting
 * the form. Each upload tries OssUploader first and then falls back to two HTTP hosts in turn. The
 * two inner adapters draw picturePaths and selectedRecommends directly.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.antimage.vccompress.task.ConvertListener;
import com.antimage.vccompress.task.VideoConvertTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.bean.coursemg.RecommendCourse;
import com.valrevo.edugroup.bean.coursemg.SaveCourseData;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.coursemg.UploadVideo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.dialog.ServiceDescribeDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.ImageUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CreateTrialCourseActivity extends BaseActivity implements View.OnClickListener, ConvertListener {

    /**
     * Request codes: 0 and 2 tag the storage permission requests for pictures and for video, 1 and
     * 101 tag the video and image pickers. onActivityResult also handles the literal codes 100,
     * 102, 110 and 200 used by the launches further down.
     */
    private static final int REQUEST_PERMISSION = 0;//动态请求权限
    private static final int REQUEST_VIDEO_SELECT = 1;//选择视频
    private static final int REQUEST_IMAGE_SELECT = 101;// 选择图片
    private static final int REQUEST_VIDEO_PERMISSION = 2;// 视频动态请求权限
    public static boolean isRefresh = false;
    /**
     * Output file for a non-MP4 video converted before compression. It is deleted once the video
     * upload succeeds, and also when the frame check finds the video invalid.
     */
    private static final String TEMP_VIDEO_PATH = String.format(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + "tmp" + ".mp4");// 视频临时存放路径
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//关闭页面
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;// 标题
    @BindView(R.id.tv_complete)
    TextView tv_complete;// 完成按钮
    TextView tv_type_text;// 课程类型（绑定里有，页面不用）
    @BindView(R.id.et_course_name)
    EditText et_course_name;// 课程名称
    @BindView(R.id.et_subtitle)
    EditText et_subtitle;// 副标题
    @BindView(R.id.tv_description)
    TextView tv_description;// 描述
    @BindView(R.id.rl_description)
    RelativeLayout rl_description;// 描述布局点击
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;// 推荐课程
    @BindView(R.id.iv_video_default)
    ImageView iv_video_default;// 视频默认显示
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;// 视频点击布局
    @BindView(R.id.iv_video_open)
    ImageView iv_video_open;// 视频播放按钮
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;// 图片选择展示
    @BindView(R.id.tv_save)
    TextView tv_save;// 保存
    @BindView(R.id.tv_save_shelves)
    TextView tv_save_shelves;// 保存上架
    @BindView(R.id.tv_describe)
    TextView tv_describe;// 服务描述
    @BindView(R.id.rl_service_describe)
    RelativeLayout rl_service_describe;// 服务描述点击
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.tv_notice)
    TextView tv_notice;// 提示
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;// 提示
    @BindView(R.id.rl_aduition_describe)
    RelativeLayout rl_aduition_describe;// 试听课程布局点击
    @BindView(R.id.tv_aduition_amount)
    TextView tv_aduition_amount;// 试听管理设置


    private String authToken;//token
    /**
     * Prefill source; it may be null, in which case populateCourseInfo only sets up the picture
     * list.
     */
    private CourseDetail.CourseInfo courseInfo;//原始数据
    private CourseDetail.TrialSetting trialSetting;//原始数据
    private String trialSettingJson;//试听设置json
    /**
     * Path of the JPEG written when a picked picture does not end in jpg or png; the upload
     * callbacks delete it. Pictures upload one at a time, so it only ever holds the current
     * conversion.
     */
    private String tempImagePath;// 修改图片添加的临时路径
    private String courseName;//课程名称
    private String subtitle;//副标题
    private String description;//输入框描述信息
    private String courseTypeCode;//课程类型
    /**
     * Comma-joined cover addresses read from the course, split into picturePaths in
     * populateCourseInfo.
     */
    private String coverPaths;// 课程封面图片
    /**
     * Snapshot of the course's cover list; uploadPicture reuses any picture found in it instead of
     * uploading it again.
     */
    private String originalCovers;
    private String courseLogo;// 课程原封面
    /**
     * Remote video address: starts as the course's video and is replaced once a newly picked video
     * is uploaded. createCourse sends it, with videoCoverUrl, only when it is non-empty.
     */
    private String videoUrl;// 视频地址
    private String videoCoverUrl;// 视频封面地址
    /**
     * Local video path, set only by the picker result or by the conversion callback. saveCourse
     * uploads a video only when this is non-empty, so an untouched course video is sent unchanged.
     */
    private String videoPath;// 视频地址
    /**
     * Written by the compression thread; when it is empty the upload steps fall back to videoPath.
     */
    private String compressedVideoPath;// 压缩后视频存放在sd卡的路径
    private VideoConvertTask compressTask;// 视频格式转换异步任务
    /**
     * Created only in populateCourseInfo when a course is passed, which is also the only place the
     * recommend adapter that uses it is created.
     */
    private DecimalFormat priceFormat;// 价格格式
    /**
     * Comma-joined list of hosted picture addresses, built in picturePaths order during a save and
     * sent as courseCovers.
     */
    private String uploadedCovers;// 上传成功之后的图片地址集合
    /**
     * Path chosen as cover, compared by value against each picture during upload to find the one
     * whose address and size become the logo.
     */
    private String coverLogoPath;// 封面
    /**
     * Position of coverLogoPath in picturePaths, used only to mark the cover tile; -1 means no
     * tile is marked.
     */
    private int logoIndex;// 封面位置
    /**
     * Cursor of the sequential picture upload. Each save starts it at 0, and each finished picture
     * increments it before the next uploadPicture call.
     */
    private int uploadIndex = 0;// 上传图片索引
    private boolean supportRefund;// 是否七天无理由退款
    private boolean onSale;// 是否上架
    private String recommendCourseIds;// 推荐课程id
    /**
     * Mixes remote addresses from the course with local paths from the picker. Its order is both
     * the display order and the upload order, and its size decides whether the add tile is shown
     * (fewer than six).
     */
    private ArrayList<String> picturePaths = new ArrayList<>();// 图片路径集合
    private ArrayList<Image> selectedImages = new ArrayList<>();// 选择的图片集合
    private RecommendCourseAdapter recommendCourseAdapter;// 推荐课程适配器
    private PictureAdapter pictureAdapter;// 图片适配器
    /**
     * Recommended courses shown in the grid; its ids are joined into recommendCourses when the
     * course is created.
     */
    private ArrayList<RecommendCourse.CourseInfo> selectedRecommends = new ArrayList<>();
    /**
     * Raw recommend list from the course, kept only to build selectedRecommends.
     */
    private ArrayList<CourseDetail.RecommendCourseInfo> recommendCourseInfos;
    /**
     * Reused for bounds-only decodes so the cover's width and height can be read without loading
     * its pixels.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Hosted cover address sent as courseLogo, with imageWidth and imageHeight sent as width and
     * height.
     */
    private String logoUrl;// 封面图片地址
    private int imageWidth;// 图片宽度
    private int imageHeight;// 图片高度
    /**
     * Time of the last accepted save click, for the 1000 ms debounce in onClick.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_trial_course;
    }

    @Override
    protected void initData() {
        // authToken may be null when none is stored; only createCourse uses it.
        authToken = SharedPrefsUtil.getString(this, "token", null);
        CommonUtil.setEmojiFilter(et_course_name, 100);
        CommonUtil.setEmojiFilter(et_subtitle, 100);
        tv_common_title.setText("创建课程");
        tv_complete.setVisibility(View.GONE);
        // May be null; every field that depends on the course is then left at its default.
        courseInfo = getIntent().getParcelableExtra("data");
        iv_common_back.setOnClickListener(this);
        rl_description.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_save_shelves.setOnClickListener(this);
        rl_aduition_describe.setOnClickListener(this);
        rl_service_describe.setOnClickListener(this);

        // Listeners are attached before populateCourseInfo runs, so the prefilled name and
        // subtitle also pass through these limits.
        et_course_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the name at 10 characters. setText re-enters this watcher with exactly 10
                // characters, which passes the check, so the truncation does not loop. Example:
                // typing an 11th character keeps the first 10, shows a toast and moves the cursor
                // to the end.
                String nameText = et_course_name.getText().toString();
                if (nameText.length() > 10) {
                    String substring = nameText.substring(0, 10);
                    ToastUtil.showToast(CreateTrialCourseActivity.this, "课程名称已达到上限");
                    et_course_name.setText(substring);
                    et_course_name.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_subtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same truncation rule with a limit of 25 characters; a pasted 30-character
                // subtitle keeps its first 25.
                String subtitleText = et_subtitle.getText().toString();
                if (subtitleText.length() > 25) {
                    String substring = subtitleText.substring(0, 25);
                    ToastUtil.showToast(CreateTrialCourseActivity.this, "副标题名称已达到上限");
                    et_subtitle.setText(substring);
                    et_subtitle.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fills the form last, after every click listener and watcher is in place.
        populateCourseInfo();
    }

    /**
     * 填充课程信息
     */
    private void populateCourseInfo() {
        // Everything except the picture adapter depends on courseInfo; without a course the
        // picture list still gets an adapter and shows only the add tile.
        if (courseInfo != null) {
            courseTypeCode = courseInfo.getCourseTypeCodeThird();
            // Two fixed decimals; for example 99.5 formats as "99.50", which the recommend adapter
            // splits into integer and decimal parts.
            priceFormat = new DecimalFormat("0.00");
            et_course_name.setText(courseInfo.getCourseName());
            et_subtitle.setText(courseInfo.getSubheading());

            // The refund flag only sets the label here; the service dialog can change it later and
            // createCourse sends it as "true" or "false".
            supportRefund = courseInfo.isSupportRefund();
            //服务描述
            rl_aduition_describe.setVisibility(View.VISIBLE);
            if (supportRefund) {
                tv_describe.setText("支持七天无理由退款");
            } else {
                tv_describe.setText("不支持退款");
            }

            // trialSetting is only checked for presence to pick the label; its content is not
            // copied into trialSettingJson, which is filled only by the trial-settings screen's
            // result and is required by saveCourse.
            trialSetting = courseInfo.getTrialCourseSettingVo();
            if (trialSetting != null) {
                tv_aduition_amount.setText("已设置");
            } else {
                tv_aduition_amount.setText("暂未设置");
            }

            //推荐课程
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rv_recommend_course.setLayoutManager(gridLayoutManager);
            recommendCourseInfos = courseInfo.getCourseRecommends();// 推荐课程集合
            // Courses with status 1 or 3 are skipped; every other one is copied into the picker's
            // CourseInfo type so later picks from the recommend screen share one list type. The
            // recommend adapter is created only when the course carries a recommend list.
            if (recommendCourseInfos != null) {
                selectedRecommends = new ArrayList<RecommendCourse.CourseInfo>();
                for (int i = 0; i < recommendCourseInfos.size(); i++) {
                    if (recommendCourseInfos.get(i).getCourseStatus() == 1 || recommendCourseInfos.get(i).getCourseStatus() == 3) {

                    } else {
                        RecommendCourse.CourseInfo courseInfo = new RecommendCourse.CourseInfo();
                        courseInfo.setCourseLogo(recommendCourseInfos.get(i).getCourseLogo());
                        courseInfo.setCourseName(recommendCourseInfos.get(i).getCourseName());
                        // The price becomes a string here and the adapter parses it back with
                        // Double.valueOf.
                        courseInfo.setFloorPrice(recommendCourseInfos.get(i).getFloorPrice() + "");
                        courseInfo.setId(recommendCourseInfos.get(i).getRecommendCourseId());
                        courseInfo.setSubheading(recommendCourseInfos.get(i).getSubheading());
                        courseInfo.setCourseStatus(recommendCourseInfos.get(i).getCourseStatus());
                        courseInfo.setTrialCourse(recommendCourseInfos.get(i).getTrialCourse());
                        courseInfo.setCourseType(recommendCourseInfos.get(i).getCourseType());
                        selectedRecommends.add(courseInfo);
                    }
                }
                recommendCourseAdapter = new RecommendCourseAdapter();
                rv_recommend_course.setAdapter(recommendCourseAdapter);
            }

            //课程视频
            videoUrl = courseInfo.getVideo();
            videoCoverUrl = courseInfo.getVideoCover();
            // A course video shows its image through Glide and the play marker; without one the
            // add button image is shown and the marker hidden.
            if (!TextUtils.isEmpty(videoUrl)) {
                Glide.with(getApplicationContext()).load(videoUrl).into(iv_video_default);// 显示视频第一帧图片
                iv_video_open.setVisibility(View.VISIBLE);
            } else {
                iv_video_default.setImageResource(R.mipmap.btn_video_add);
                iv_video_open.setVisibility(View.GONE);
            }

            //课程封面
            coverPaths = courseInfo.getCourseCoversAddress();
            // Cleared first so a repeated call does not append duplicates. A list such as "a,b,c"
            // yields three entries; a single address without a comma is added as it is.
            picturePaths.clear();
            if (!TextUtils.isEmpty(coverPaths)) {
                if (coverPaths.contains(",")) {
                    String[] s = coverPaths.split(",");
                    for (int i = 0; i < s.length; i++) {
                        picturePaths.add(s[i]);
                    }
                } else {
                    picturePaths.add(coverPaths);
                }
            }
            // Kept unchanged so uploadPicture can tell already-hosted pictures from new local
            // ones.
            originalCovers = coverPaths;
            courseLogo = courseInfo.getCourseLogo();// 封面
            coverLogoPath = courseLogo;// 初始化封面地址

            // indexOf gives -1 when the logo address is not among the covers, and then no tile is
            // marked as cover until the list changes.
            logoIndex = picturePaths.indexOf(courseLogo);//得到封面索引位置
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//水平线性布局
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_picture.setLayoutManager(linearLayoutManager);

            String currentDescription = courseInfo.getDescription();//课程描述
            // An empty description leaves the field null, so createCourse omits it.
            if (!TextUtils.isEmpty(currentDescription)) {
                description = currentDescription;
                tv_description.setText("已描述");
            } else {
                tv_description.setText("");
            }
        }
        // The adapter reads picturePaths directly, so later list changes only need
        // notifyDataSetChanged.
        pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);
        pictureAdapter.notifyDataSetChanged();//通知适配器更新数据
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:// 关闭页面
                finish();
                break;
            case R.id.rl_aduition_describe:// 试听设置
                // Request code 200; the screen's "data" extra becomes trialSettingJson. The
                // current JSON, possibly null, is passed in under "json".
                Intent intent1 = new Intent(this, AuditionCourseSettingActivity.class);
                intent1.putExtra("json", trialSettingJson);
                startActivityForResult(intent1, 200);
                break;
            case R.id.rl_description:// 描述
                // Request code 100; the editor returns the new HTML under "html", which replaces
                // description.
                Intent intent = new Intent(this, RichEditorActivity.class);
                intent.putExtra("html", description);
                intent.putExtra("tag","course");
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_service_describe:// 服务描述
                // The dialog starts from the current refund flag and reports the choice through
                // the listener, which updates the flag and its label at once.
                ServiceDescribeDialog serviceDescribeDialog = new ServiceDescribeDialog(this, R.style.NewDialog, "create", supportRefund);
                serviceDescribeDialog.setListener(new ServiceDescribeDialog.ReturnOptionListener() {
                    @Override
                    public void onReturnChosen(boolean supportReturn) {
                        supportRefund = supportReturn;
                        if (supportRefund) {
                            tv_describe.setText("支持七天无理由退款");
                        } else {
                            tv_describe.setText("不支持退款");
                        }
                    }
                });

                serviceDescribeDialog.show();
                break;
            case R.id.rl_video:// 视频
                // Checks storage permission first; the picker opens here or from
                // onRequestPermissionsResult.
                checkVideoPermission();
                break;
            case R.id.tv_save:// 保存
                // The two save buttons differ only in onSale, which createCourse sends. A click
                // within 1000 ms of the last accepted one is dropped, so a double tap cannot start
                // two upload chains on the same shared fields.
                onSale = false;
                if (System.currentTimeMillis() - lastClickTime > 1000) {//两次点击间隔不能少于1000ms
                    lastClickTime = System.currentTimeMillis();
                    saveCourse();
                }
                break;
            case R.id.tv_save_shelves://保存并上架
                onSale = true;
                if (System.currentTimeMillis() - lastClickTime > 1000) {//两次点击间隔不能少于1000ms
                    lastClickTime = System.currentTimeMillis();
                    saveCourse();
                }
                break;
        }
    }

    /**
     * 保存课程
     */
    private void saveCourse() {
        // Validation order: name, then trial settings, then at least one picture; the first
        // missing item gets a toast and nothing is uploaded. The subtitle may be empty.
        courseName = et_course_name.getText().toString().trim();
        subtitle = et_subtitle.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.showToast(this, "请输入课程名称");
        } else if (TextUtils.isEmpty(trialSettingJson)) {
            ToastUtil.showToast(this, "请进行试听设置");
        } else if (picturePaths.size() == 0) {
            ToastUtil.showToast(this, "请选择上传图片（1-6张）");
        } else {
            rl_loading.setVisibility(View.VISIBLE);
            // The spinner stays up until the chain ends in a failure toast or in createCourse's
            // reply.
            uploadIndex = 0;
            //判断视频地址是否为空
            if (!TextUtils.isEmpty(videoPath)) {
                // An .mp4 or .MP4 file goes straight to compression; any other extension is first
                // converted into TEMP_VIDEO_PATH and the onSuccess callback continues with
                // compression. Without a new video the chain starts at the pictures.
                if (videoPath.endsWith(".mp4") || videoPath.endsWith(".MP4")) {
                    compressVideo(videoPath);// 进行视频压缩并上传
                } else {
                    tv_notice.setText("正在转换格式，请稍后...");
                    compressTask = new VideoConvertTask(videoPath, TEMP_VIDEO_PATH, this);// 设置格式转换输出路径
                    // Results arrive through this activity's ConvertListener methods: onSuccess
                    // continues the save, onFail ends it.
                    compressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);// 串行执行异步任务
                }
            } else {
                uploadPicture(uploadIndex);// 上传图片
            }
        }
    }

    @Override
    public void onPrePared() {

    }

    @Override
    public void onSuccess(String result, String videoPath) {
        // The converted file replaces videoPath, so compression, frame grabs and the fallback
        // uploads all read the converted file.
        this.videoPath = videoPath;
        compressVideo(this.videoPath);// 进行视频压缩
    }

    @Override
    public void onFail() {
        // Conversion failure ends the save before any upload starts.
        ToastUtil.showToast(this, "格式转换失败");
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * 检查视频选择权限
     */
    private void checkVideoPermission() {
        // Both read and write storage must already be granted to open the picker; otherwise both
        // are requested under REQUEST_VIDEO_PERMISSION and onRequestPermissionsResult picks up
        // from there.
        int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadPermission == PackageManager.PERMISSION_GRANTED && hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            openVideoSelector();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_VIDEO_PERMISSION);
        }
    }

    /**
     * 视频压缩
     */
    private void compressVideo(String url) {
        // Reads the video's size, compresses it off the UI thread, then hands over to uploadVideo
        // on the UI thread.
        int videoWidth;
        int videoHeight;
        tv_notice_green.setText("正在压缩，请稍后...");
        final String path = url;
        LogUtil.isE("url" + path);
        final MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        // Width and height come from the file's metadata, with a missing value counted as 0. Only
        // when both are missing is the first sync frame decoded to take its size; for example a
        // file without size tags whose first frame is 1280x720 is compressed at 1280x720.
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        if (!TextUtils.isEmpty(width)) {
            videoWidth = Integer.parseInt((retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
        } else {
            videoWidth = 0;
        }
        if (!TextUtils.isEmpty(height)) {
            videoHeight = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } else {
            videoHeight = 0;
        }
        if (videoWidth == 0 && videoHeight == 0) {
            Bitmap bitmap = retr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            videoWidth = bitmap.getWidth();
            videoHeight = bitmap.getHeight();
        }
        final int finalWidth = videoWidth;
        final int finalHeight = videoHeight;
        // Compression runs on a plain thread and writes under the DCIM/Camera folder of external
        // storage, storing the result path in compressedVideoPath at 1,200,000 bits per second. If
        // it throws URISyntaxException the chain still continues, and uploadVideo uses videoPath
        // whenever compressedVideoPath is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1200000为压缩后的视频比特率，单位为比特/秒（即b/s）
                    compressedVideoPath = SiliCompressor.with(CreateTrialCourseActivity.this).compressVideo(path, Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera", finalWidth, finalHeight, 1200000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // uploadVideo changes views and starts uploads, so it is posted back to the UI
                // thread; the write to compressedVideoPath above happens before this post.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_notice_green.setText("正在创建，请稍后...");
                        uploadVideo();
                    }
                });

                LogUtil.isE("压缩后的地址是：" + compressedVideoPath);
            }
        }).start();
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Uploads the chosen video and a cover frame, then starts the picture chain.
        final Bitmap bitmap;
        final File file;
        final String videoPath;
        // Prefers the compressed file; the first sync frame of whichever file is chosen becomes
        // the video cover.
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(this.videoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(this.videoPath);
            videoPath = this.videoPath;
        } else {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(compressedVideoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(compressedVideoPath);
            videoPath = compressedVideoPath;
        }
        final File videoFile = file;
        // Two gates before uploading: CommonUtil.isCanUpload on the file, then a decodable first
        // frame. A null frame marks the video invalid; the compressed copy and the conversion
        // output are deleted and the save stops.
        if (!CommonUtil.isCanUpload(videoFile)) {
            rl_loading.setVisibility(View.GONE);
            ToastUtil.showToast(this, "选择上传的视频过大，请重新选择");
        } else if (bitmap == null) {
            ToastUtil.showToast(this, "选择的视频无效，请选择其它视频");
            rl_loading.setVisibility(View.GONE);
            // 删除文件
            if (!TextUtils.isEmpty(compressedVideoPath)) {
                if (videoFile.exists()) {
                    videoFile.delete();
                }
            }

            if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                File file1 = new File(TEMP_VIDEO_PATH);
                file1.delete();
            }
        } else {
            // The frame is written to a file so it can be uploaded like any other file.
            final File coverFile = CommonUtil.getFile(bitmap);

            // Video first, then its cover; only after both succeed does the picture chain start at
            // uploadIndex, which is still 0 here. onOssFailure on either upload restarts the whole
            // video-and-cover pair through uploadVideoToOss, while onFailure ends the save.
            OssUploader.getInstance().upload(this, videoPath, new OssUploader.UploadCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(CreateTrialCourseActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onOssFailure(ClientException clientException, ServiceException serviceException) {
                    uploadVideoToOss();// 先上传视频和封面
                }

                @Override
                public void onSuccess(String url) {
                    // 删除文件
                    if (!TextUtils.isEmpty(compressedVideoPath)) {
                        // Only the compressed copy and the conversion output are removed; a file
                        // the user picked is never deleted, since videoFile is the picked file
                        // only when compressedVideoPath is empty.
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                    }
                    if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                        File file1 = new File(TEMP_VIDEO_PATH);
                        file1.delete();
                    }

                    Log.e("TAG", "上传视频返回的结果是：" + url);

                    // The hosted address replaces the course's original video for createCourse.
                    videoUrl = url;
                    OssUploader.getInstance().upload(CreateTrialCourseActivity.this, coverFile.getAbsolutePath(), new OssUploader.UploadCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            rl_loading.setVisibility(View.GONE);
                            ToastUtil.showToast(CreateTrialCourseActivity.this, e.getLocalizedMessage());
                        }

                        @Override
                        public void onOssFailure(ClientException clientException, ServiceException serviceException) {
                            uploadVideoToOss();// 先上传视频和封面
                        }

                        @Override
                        public void onSuccess(String url) {
                            videoCoverUrl = url;
                            uploadPicture(uploadIndex);// 上传图片
                        }
                    });
                }
            });
        }
    }

    /**
     * 上传视频到oss
     */
    private void uploadVideoToOss() {
        // Fallback upload that sends video and cover in one HTTP request and parses the reply for
        // both addresses.
        final Bitmap bitmap;
        final File file;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(this.videoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(this.videoPath);
        } else {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(compressedVideoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(compressedVideoPath);
        }
        final File videoFile = file;
        File coverFile = CommonUtil.getFile(bitmap);
        // A network failure moves on to uploadVideoToBackup. The reply is parsed as UploadVideo;
        // code 200 supplies both addresses before the picture chain starts, and any other code
        // goes to ToastUtil.handleErrorResponse and ends the save.
        OkHttpUtil.postVideoAsync("https://files.course-service.example/api/oss/file/videoAndCover", file, coverFile, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadVideoToBackup();// 再上传备份服务器
            }

            @Override
            public void onSuccess(String result) {
                // 删除文件
                if (!TextUtils.isEmpty(compressedVideoPath)) {
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }
                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                    File file1 = new File(TEMP_VIDEO_PATH);
                    file1.delete();
                }

                Log.e("TAG", "上传视频返回的结果是：" + result);

                UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                if (uploadVideo.getCode() == 200) {
                    videoUrl = uploadVideo.getData().getVideo();// 视频地址
                    videoCoverUrl = uploadVideo.getData().getCover();// 视频封面地址
                    uploadPicture(uploadIndex);// 上传图片
                } else {
                    ToastUtil.handleErrorResponse(CreateTrialCourseActivity.this, result);
                    rl_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 上传视频到备份服务器
     */
    private void uploadVideoToBackup() {
        // Last attempt for the video: the same request as uploadVideoToOss sent to a second host.
        final Bitmap bitmap;
        final File file;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(this.videoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(this.videoPath);
        } else {
            MediaMetadataRetriever bitmapRetriever = new MediaMetadataRetriever();
            bitmapRetriever.setDataSource(compressedVideoPath);
            bitmap = bitmapRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            file = new File(compressedVideoPath);
        }
        final File videoFile = file;
        File coverFile = CommonUtil.getFile(bitmap);
        // A network failure here ends the save with a toast; there is no further fallback. Success
        // and error replies are handled exactly as in uploadVideoToOss.
        OkHttpUtil.postVideoAsync("https://api.course-service.example/api/oss/file/videoAndCover", file, coverFile, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CreateTrialCourseActivity.this, "上传失败,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                // 删除文件
                if (!TextUtils.isEmpty(compressedVideoPath)) {
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }
                if (!TextUtils.isEmpty(TEMP_VIDEO_PATH)) {
                    File file1 = new File(TEMP_VIDEO_PATH);
                    file1.delete();
                }

                Log.e("TAG", "上传视频返回的结果是：" + result);

                UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                if (uploadVideo.getCode() == 200) {
                    videoUrl = uploadVideo.getData().getVideo();// 视频地址
                    videoCoverUrl = uploadVideo.getData().getCover();// 视频封面地址
                    uploadPicture(uploadIndex);// 上传图片
                } else {
                    ToastUtil.handleErrorResponse(CreateTrialCourseActivity.this, result);
                    rl_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadPicture(int index) {
        // One step of the sequential picture chain. It handles picturePaths at index and, through
        // its callbacks, calls itself with the next index; once index reaches the list size,
        // createCourse runs. With three pictures, indices 0, 1 and 2 are handled in order and the
        // call with 3 posts the course.
        if (picturePaths == null || picturePaths.size() <= 0) {
            ToastUtil.showToast(this, "请选择1-6张图片");
        } else if (index < picturePaths.size()) {
            // A path found inside the comma-joined originalCovers is already hosted and is reused
            // without uploading. Index 0 starts uploadedCovers and later indices append a comma
            // and the path, e.g. "a" then "a,b".
            final String picturePath = picturePaths.get(index);
            String path;

            // 判断地址是否在原始数据中
            if (!TextUtils.isEmpty(originalCovers) && originalCovers.contains(picturePath)) {
                if (index == 0) {
                    uploadedCovers = picturePath;
                } else {
                    uploadedCovers = uploadedCovers + "," + picturePath;
                }
                // 判断是否是封面图片
                if (TextUtils.equals(coverLogoPath, picturePath)) {
                    // For a reused cover, Glide fetches the remote image only to read its pixel
                    // size for the width and height parameters; a load failure ends the save.
                    Glide.with(getApplicationContext()).asBitmap().load(coverLogoPath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            logoUrl = coverLogoPath;
                            imageWidth = bitmap.getWidth();
                            imageHeight = bitmap.getHeight();
                            uploadIndex++;
                            uploadPicture(uploadIndex);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            rl_loading.setVisibility(View.GONE);
                            ToastUtil.showToast(CreateTrialCourseActivity.this, "网络异常,请稍后再试");
                        }
                    });
                } else {
                    uploadIndex++;
                    uploadPicture(uploadIndex);
                }
            } else {
                // Paths ending in jpg or png, in lower or upper case, upload as they are; anything
                // else is decoded and saved as a new .jpg named after the current time in
                // milliseconds under external storage, and that file is uploaded instead.
                if (picturePath.endsWith("jpg") || picturePath.endsWith("png") || picturePath.endsWith("JPG") || picturePath.endsWith("PNG")) {
                    path = picturePath;
                } else {
                    // 将其他文件转换为jpg格式的文件
                    Bitmap bitmap = ImageUtil.decodeBitmap(picturePath);
                    tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                    ImageUtil.saveBitmap(tempImagePath, bitmap);
                    path = tempImagePath;
                }

                // A file rejected by CommonUtil.isCanUpload ends the save before any network call.
                if (!CommonUtil.isCanUpload(new File(path))) {
                    ToastUtil.showToast(this, "上传文件不能大于50M");
                    rl_loading.setVisibility(View.GONE);
                } else {
                    // 上传图片
                    OssUploader.getInstance().upload(this, path, new OssUploader.UploadCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(CreateTrialCourseActivity.this, "网络异常,请稍后再试");
                            rl_loading.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(tempImagePath)) {
                                File file = new File(tempImagePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }

                        @Override
                        public void onOssFailure(ClientException clientException, ServiceException serviceException) {
                            // onOssFailure hands picturePath, not the converted path, to
                            // uploadPictureToOss, which posts it over HTTP and falls back to the
                            // backup host.
                            uploadPictureToOss(picturePath);// 上传oss服务器
                        }

                        @Override
                        public void onSuccess(String url) {
                            if (!TextUtils.isEmpty(tempImagePath)) {
                                File file = new File(tempImagePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            // uploadIndex decides whether to start or extend the list; it equals
                            // index here because every step is called as
                            // uploadPicture(uploadIndex) after the previous step advanced it.
                            if (uploadIndex == 0) {
                                uploadedCovers = url;
                            } else {
                                uploadedCovers = uploadedCovers + "," + url;
                            }

                            // 判断是否是封面图片
                            if (TextUtils.equals(coverLogoPath, picturePath)) {
                                // Only the image bounds are decoded from the local file through
                                // inJustDecodeBounds, so the cover's width and height are read
                                // without loading its pixels.
                                logoUrl = url;
                                decodeOptions.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(picturePath, decodeOptions);
                                // 获取处理后的图片宽度和高度
                                imageWidth = decodeOptions.outWidth;
                                imageHeight = decodeOptions.outHeight;
                            }

                            uploadIndex++;
                            uploadPicture(uploadIndex);
                        }
                    });
                }
            }
        } else {
            // 条件充分，调用接口添加课程
            createCourse();
        }
    }

    /**
     * 上传图片到oss服务器
     */
    private void uploadPictureToOss(final String picturePath) {
        // Second attempt for one picture: a network failure passes the same path to
        // uploadPictureToBackup. A reply with code 200 adds its address to uploadedCovers and
        // continues the chain; any other code shows the reply's message and ends the save.
        OkHttpUtil.postFileAsync("https://files.course-service.example/api/oss/file/uploadFile", picturePath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadPictureToBackup(picturePath);// 上传备份服务器
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + response);

                // Gson is created here when the inherited mGson is not set yet.
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(response, UploadPicture.class);
                if (200 == uploadPicture.getCode()) {
                    if (uploadIndex == 0) {
                        uploadedCovers = uploadPicture.getData().getAddress();
                    } else {
                        uploadedCovers = uploadedCovers + "," + uploadPicture.getData().getAddress();
                    }

                    // 判断是否是封面图片
                    if (TextUtils.equals(coverLogoPath, picturePath)) {
                        logoUrl = uploadPicture.getData().getAddress();
                        decodeOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(picturePath, decodeOptions);
                        // 获取处理后的图片宽度和高度
                        imageWidth = decodeOptions.outWidth;
                        imageHeight = decodeOptions.outHeight;
                    }

                    uploadIndex++;
                    uploadPicture(uploadIndex);
                } else {
                    ToastUtil.showToast(CreateTrialCourseActivity.this, uploadPicture.getMsg());
                    rl_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 上传图片到备份服务器
     */
    private void uploadPictureToBackup(final String picturePath) {
        // Last attempt for one picture: a network failure here deletes the temporary JPEG and ends
        // the save. Success handling matches uploadPictureToOss.
        OkHttpUtil.postFileAsync("https://api.course-service.example/api/oss/file/uploadFile", picturePath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CreateTrialCourseActivity.this, "上传失败,请稍后再试");
                rl_loading.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + response);

                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(response, UploadPicture.class);
                if (200 == uploadPicture.getCode()) {
                    if (uploadIndex == 0) {
                        uploadedCovers = uploadPicture.getData().getAddress();
                    } else {
                        uploadedCovers = uploadedCovers + "," + uploadPicture.getData().getAddress();
                    }

                    // 判断是否是封面图片
                    if (TextUtils.equals(coverLogoPath, picturePath)) {
                        logoUrl = uploadPicture.getData().getAddress();
                        decodeOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(picturePath, decodeOptions);
                        // 获取处理后的图片宽度和高度
                        imageWidth = decodeOptions.outWidth;
                        imageHeight = decodeOptions.outHeight;
                    }

                    uploadIndex++;
                    uploadPicture(uploadIndex);
                } else {
                    ToastUtil.showToast(CreateTrialCourseActivity.this, uploadPicture.getMsg());
                    rl_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 创建课程
     */
    private void createCourse() {
        // Builds the form from the fields filled during the chain and posts it.
        recommendCourseIds = "";
        // 推荐课程id
        HashSet set = new HashSet(selectedRecommends);
        // Duplicates are removed through a HashSet, which relies on CourseInfo's equals and
        // hashCode and does not keep list order, so the joined ids can come out in any order.
        // Example: courses with ids 7 and 9 give "7,9" or "9,7".
        selectedRecommends = new ArrayList<>(set);
        for (int i = 0; i < selectedRecommends.size(); i++) {
            if (i == 0) {
                recommendCourseIds = selectedRecommends.get(i).getId();
            } else {
                recommendCourseIds = recommendCourseIds+ "," + selectedRecommends.get(i).getId();
            }
        }

        // Optional fields (subheading, description, the video pair, recommendCourses) are sent
        // only when non-empty. Booleans travel as "true" or "false" strings and the cover size as
        // decimal strings, e.g. "720"; trialCourse is always "1".
        Map<String, String> params = new HashMap<>();
        params.put("courseName", courseName);
        params.put("courseTypeCode", courseTypeCode);
        if (!TextUtils.isEmpty(subtitle)) {
            params.put("subheading", subtitle);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        params.put("courseLogo", logoUrl);
        params.put("height",imageHeight+"");
        params.put("width",imageWidth+"");
        params.put("courseCovers", uploadedCovers);
        params.put("trialCourse", "1");
        params.put("trialCourseSettingJson", trialSettingJson);
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("video", videoUrl);
            params.put("videoCover", videoCoverUrl);
        }
        params.put("supportRefund", supportRefund + "");
        if (!TextUtils.isEmpty(recommendCourseIds)) {
            params.put("recommendCourses", recommendCourseIds);
        }
        params.put("onSale", onSale+"");

        LogUtil.isE("json"+trialSettingJson);
        LogUtil.isE("创建课程的map是："+params);

        // Sent with the stored token. On code 200, no data or type 1 means the course exists and
        // the screen closes after posting the courseType event; type 0 and any other type open
        // showResultDialog, the latter with the phone from the reply. Other codes go to
        // handleErrorResponse.
        OkHttpUtil.postWithTokenAsync("https://api.course-service.example/api/organization/course/addCourse", params, authToken, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CreateTrialCourseActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("创建课程返回的结果是：" + result);
                SaveCourseData createCourseData = mGson.fromJson(result, SaveCourseData.class);
                if (createCourseData.getCode() == 200) {
                    SaveCourseData.SaveData data = createCourseData.getData();
                    ToastUtil.showToast(CreateTrialCourseActivity.this, "课程创建成功");
                    if (data == null) {
                        // The courseType event is posted on every exit after a successful create:
                        // here, for type 1, and by both dialog buttons.
                        EventBus.getDefault().post(new MessageEvent("courseType","courseType","courseType"));
                        finish();
                    } else {
                        int type = data.getType();
                        if (type == 0) {
                            showResultDialog("请先前往校区管理完成机构发布", "机构未发布,无法上架课程", type, "");
                        } else if (type == 1) {
                            EventBus.getDefault().post(new MessageEvent("courseType","courseType","courseType"));
                            finish();
                        } else {
                            showResultDialog("机构被下架，请联系客服，电话：" + data.getPhone(), "提示", -1, data.getPhone());
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(CreateTrialCourseActivity.this, result);
                }
                // Runs for every parsed reply, so the spinner is hidden whether the screen
                // finishes, a dialog opens or an error toast shows.
                rl_loading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shown only after a successful create. type 0 turns the confirm button into a link to the
     * school editor for the stored currentOrgId; any other type dials phone, or shows a toast when
     * phone is empty. Either button then posts the courseType event and finishes.
     */
    private void showResultDialog(String message, String title, final int type, final String phone) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_course_layout, null);
        builder.setView(inflate);

        TextView tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) inflate.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) inflate.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText(title);
        tv_dialog_text.setText(message);

        if (type == 0) {
            tv_dialog_sure.setText("前往校区管理");
        } else {
            tv_dialog_sure.setText("联系客服");
        }
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside taps no longer dismiss it, so the two buttons are the only way
        // out.
        dialog.setCancelable(false);

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored organization id may be null; it is passed to the school editor as it
                // is.
                String schoolId = SharedPrefsUtil.getString(CreateTrialCourseActivity.this, "currentOrgId", null);
                if (type == 0) {
                    Intent intent = new Intent(CreateTrialCourseActivity.this, SchoolIndexEditActivity.class);
                    intent.putExtra("schoolId", schoolId);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(CreateTrialCourseActivity.this, "暂无号码");
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent2 = new Intent(Intent.ACTION_DIAL);
                        Uri parse = Uri.parse("tel:" + phone);
                        intent2.setData(parse);
                        startActivity(intent2);
                    }
                }

                EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                finish();
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent("courseType","courseType","courseType"));
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 打开视频选择器
     */
    private void openVideoSelector() {
        // Passes the current remote videoUrl; the picker answers under REQUEST_VIDEO_SELECT with a
        // local path in "videoUrl".
        Intent intent = new Intent(this, SelectVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        startActivityForResult(intent, REQUEST_VIDEO_SELECT);
    }

    /**
     * 图片
     */
    public class PictureAdapter extends RecyclerView.Adapter {
        /**
         * The picture adapter draws picturePaths as horizontal tiles plus an add tile while there
         * are fewer than six. A picture tile opens the preview screen (code 102) and its corner
         * marker chooses the cover.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((PictureViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Six pictures fill the list; below that an add tile follows, e.g. 3 pictures give 4
            // items and 0 give 1.
            return picturePaths.size() == 6 ? picturePaths.size() : picturePaths.size() + 1;
        }

        @NonNull
        public PictureViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(CreateTrialCourseActivity.this).inflate(R.layout.item_upload_picture, parent, false);
            return new PictureViewHolder(inflate);
        }

        public void bindViewHolder(@NonNull PictureViewHolder holder, final int position) {
            // At six every position is a picture; otherwise the position equal to the list size is
            // the add tile.
            if (picturePaths.size() == 6) {
                final String path = picturePaths.get(position);
                Glide.with(getApplicationContext()).load(path).error(R.mipmap.zhanweifu_new).into(holder.iv_picture);
                holder.iv_choose.setVisibility(View.VISIBLE);
                // logoIndex marks the cover tile; with -1 no tile shows the cover label.
                if (logoIndex == position) {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                    holder.tv_fengmian.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                    holder.tv_fengmian.setVisibility(View.GONE);
                }
                // 跳转到图片看大图页面
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CreateTrialCourseActivity.this, PictureShowActivity.class);
                        // The preview gets the whole list and returns an edited one under
                        // "picturelist", which replaces picturePaths in onActivityResult.
                        intent.putStringArrayListExtra("pictures", picturePaths);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 102);
                    }
                });
            } else {
                if (position == picturePaths.size()) {
                    holder.iv_picture.setImageResource(R.mipmap.btn_picture_add_update);
                    holder.iv_choose.setVisibility(View.GONE);
                    holder.tv_fengmian.setVisibility(View.GONE);
                    holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Goes through the permission check before the image picker opens.
                            checkPicturePermission();
                        }
                    });
                } else {
                    final String path = picturePaths.get(position);
                    Glide.with(getApplicationContext()).load(path).error(R.mipmap.zhanweifu_new).into(holder.iv_picture);
                    holder.iv_choose.setVisibility(View.VISIBLE);
                    if (logoIndex == position) {
                        holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                        holder.tv_fengmian.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                        holder.tv_fengmian.setVisibility(View.GONE);
                    }
                    // 跳转到图片看大图页面
                    holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CreateTrialCourseActivity.this, PictureShowActivity.class);
                            intent.putStringArrayListExtra("pictures", picturePaths);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 102);
                        }
                    });
                }
            }
            // Choosing a cover stores both its index and its path; uploadPicture compares the
            // path, and the index is rebuilt from the path whenever the list changes. The marker
            // is hidden on the add tile, so this listener cannot fire there.
            holder.iv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logoIndex = position;
                    coverLogoPath = picturePaths.get(position);
                    PictureAdapter.this.notifyDataSetChanged();
                }
            });
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;// 图片
            @BindView(R.id.iv_choose)
            ImageView iv_choose;// 选择
            @BindView(R.id.tv_fengmian)
            TextView tv_fengmian;// 封面

            public PictureViewHolder(View itemView) {
                super(itemView);
                // Fills the three annotated fields from the tile's views.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 检查图片选择权限
     */
    private void checkPicturePermission() {
        // Same rule as for video: both storage permissions must be granted, otherwise both are
        // requested under REQUEST_PERMISSION.
        int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadPermission == PackageManager.PERMISSION_GRANTED && hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            openImageSelector();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    private void openImageSelector() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        // The current count goes as "pictureAmount"; the picker returns Image items under
        // "EXTRA_RESULT" with REQUEST_IMAGE_SELECT.
        intent.putExtra("pictureAmount", picturePaths.size());
        intent.putExtra("tag", "edit");
        startActivityForResult(intent, REQUEST_IMAGE_SELECT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0], the read permission, is checked. A denial asks again straight
        // away while the system still lets the app ask.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two storage requests are handled; a grant opens the picker matching the
        // requestCode that asked for it.
        if (requestCode == REQUEST_PERMISSION || requestCode == REQUEST_VIDEO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == REQUEST_VIDEO_PERMISSION) {
                    openVideoSelector();
                } else {
                    openImageSelector();
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
                ToastUtil.showToast(this, "需要您的存储权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO_SELECT:// 视频
                    if (data != null) {
                        // Only this local path leads to an upload later; an empty result resets
                        // the preview to the empty-video image and hides the play marker.
                        videoPath = data.getStringExtra("videoUrl");
                        if (!TextUtils.isEmpty(videoPath)) {
                            Glide.with(this).load(videoPath).into(iv_video_default);
                            iv_video_open.setVisibility(View.VISIBLE);
                        } else {
                            iv_video_default.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_shipin_huidi);
                            iv_video_open.setVisibility(View.GONE);
                        }
                        LogUtil.isE("视频路径是：" + videoPath);
                    }
                    break;
                case REQUEST_IMAGE_SELECT:// 图片
                    // New picks are appended unless their path is already in the list, so
                    // selecting the same image again does not duplicate it.
                    ArrayList list = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    selectedImages.clear();
                    selectedImages.addAll(list);
                    if (selectedImages != null) {
                        for (Image image : selectedImages) {
                            if (!picturePaths.contains(image.getPath())) {
                                picturePaths.add(image.getPath());
                            }
                        }
                    }
                    // 设置封面
                    if (picturePaths.contains(coverLogoPath)) {
                        logoIndex = picturePaths.indexOf(coverLogoPath);
                    } else {
                        if (picturePaths.size() == 0) {
                            coverLogoPath = "";
                            logoIndex = -1;
                        } else {
                            coverLogoPath = picturePaths.get(0);
                            logoIndex = 0;
                        }
                    }
                    pictureAdapter.notifyDataSetChanged();
                    break;
                case 102:// 图片
                    // The preview returns the full edited list, which replaces picturePaths; a
                    // missing extra leaves the list as it was.
                    ArrayList<String> pictureList = data.getStringArrayListExtra("picturelist");
                    if (pictureList != null) {
                        picturePaths.clear();
                        picturePaths.addAll(pictureList);
                    }
                    // Cover rule after the list changes, shared with the picker branch: keep the
                    // chosen cover if its path remains, otherwise fall back to the first picture,
                    // or to none (-1 and an empty path) when the list is empty. Example: cover at
                    // index 2 and the preview removes index 0, so indexOf now finds it at 1.
                    if (picturePaths.contains(coverLogoPath)) {
                        logoIndex = picturePaths.indexOf(coverLogoPath);
                    } else {
                        if (picturePaths.size() == 0) {
                            coverLogoPath = "";
                            logoIndex = -1;
                        } else {
                            coverLogoPath = picturePaths.get(0);
                            logoIndex = 0;
                        }
                    }
                    pictureAdapter.notifyDataSetChanged();
                    break;
                case 100:// 描述
                    if (data != null) {
                        // description is overwritten even when the result is empty; only a
                        // non-empty one changes the label and its color.
                        description = data.getStringExtra("html");
                        if (!TextUtils.isEmpty(description)) {
                            tv_description.setText("已描述");
                            tv_description.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        }
                    }
                    break;
                case 110:// 推荐课程
                    if (data != null) {
                        // New picks are merged after a contains check and then passed through a
                        // HashSet, both relying on CourseInfo equality; the HashSet pass can
                        // reorder the grid.
                        ArrayList<RecommendCourse.CourseInfo> recommendCourses = (ArrayList<RecommendCourse.CourseInfo>) data.getSerializableExtra("data");
                        if (recommendCourses != null && recommendCourses.size() > 0) {
                            for (int i = 0; i < recommendCourses.size(); i++) {
                                if (!selectedRecommends.contains(recommendCourses.get(i))) {
                                    selectedRecommends.add(recommendCourses.get(i));
                                }
                            }
                        }
                        HashSet set = new HashSet(selectedRecommends);
                        selectedRecommends = new ArrayList<>(set);
                        recommendCourseAdapter.notifyDataSetChanged();
                    }
                    break;
                case 200:// 试听设置
                    if (data != null) {
                        // An empty result clears trialSettingJson, so saveCourse refuses to save
                        // until the settings screen returns a value again.
                        trialSettingJson = data.getStringExtra("data");
                        if (TextUtils.isEmpty(trialSettingJson)) {
                            tv_aduition_amount.setText("暂未设置");
                            tv_aduition_amount.setTextColor(getResources().getColor(R.color.bg_text_gray));
                        } else {
                            tv_aduition_amount.setText("已设置");
                            tv_aduition_amount.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 推荐课程
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {
        /**
         * The recommend adapter draws selectedRecommends in a three-column grid with an add tile
         * while there are fewer than six. A course tile shows logo, name, optional subtitle,
         * status and type badges and a price, and its remove button drops the course.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((RecommendCourseViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Same six-tile cap as the picture list, e.g. 2 courses give 3 items.
            return selectedRecommends.size() == 6 ? selectedRecommends.size() : selectedRecommends.size() + 1;
        }

        @NonNull
        public RecommendCourseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(CreateTrialCourseActivity.this).inflate(R.layout.item_recommend_course_logo, parent, false);
            return new RecommendCourseViewHolder(inflate);
        }

        public void bindViewHolder(@NonNull RecommendCourseViewHolder holder, final int position) {
            // Branch for a full list; its course tile code matches the course tile in the else
            // branch, so a change to tile rendering has to be made in both.
            if (selectedRecommends.size() == 6) {
                holder.rl_course_info.setVisibility(View.VISIBLE);
                holder.iv_remove.setVisibility(View.VISIBLE);
                final RecommendCourse.CourseInfo info = selectedRecommends.get(position);
                Glide.with(getApplicationContext()).load(info.getCourseLogo()).into(holder.iv_course);
                holder.tv_course_name.setText(info.getCourseName());
                if (TextUtils.isEmpty(info.getSubheading())) {
                    holder.tv_course_subtitle.setVisibility(View.GONE);
                } else {
                    holder.tv_course_subtitle.setVisibility(View.VISIBLE);
                    holder.tv_course_subtitle.setText(info.getSubheading());
                }

                //上下架状态
                int courseStatus = info.getCourseStatus();
                // Status 1 shows iv_already_soldout, 3 shows iv_already_ban, any other status
                // neither. Type "normal" then hides iv_status, "trial" shows the audition badge
                // and any other value, null included, the group badge.
                if (courseStatus == 1) {
                    holder.iv_already_soldout.setVisibility(View.VISIBLE);
                    holder.iv_already_ban.setVisibility(View.GONE);
                } else if (courseStatus == 3) {
                    holder.iv_already_soldout.setVisibility(View.GONE);
                    holder.iv_already_ban.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_already_soldout.setVisibility(View.GONE);
                    holder.iv_already_ban.setVisibility(View.GONE);
                }

                //课程类型
                if (TextUtils.equals("normal", info.getCourseType())) {
                    holder.iv_status.setVisibility(View.GONE);
                } else if (TextUtils.equals("trial", info.getCourseType())) {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.audition_course);
                } else {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.group_course);
                }

                // Above 10000 the price is divided by 10000, cut to two decimals and shown with
                // tv_number_unit. Example: 12345.6 gives 1.23456, then 1.23, formatted "1.23" and
                // split into "1" and ".23"; 99.5 stays and becomes "99" and ".50". A trial course
                // priced 0 or less shows tv_free instead of a price.
                double number = Double.valueOf(info.getFloorPrice());
                if (!TextUtils.equals("trial", info.getCourseType())) {//除试听
                    holder.tv_free.setVisibility(View.GONE);
                    holder.ll_floor_price.setVisibility(View.VISIBLE);
                    if (number > 10000) {
                        // String.valueOf keeps the double's shortest decimal form, so ROUND_DOWN
                        // cuts that text rather than the binary expansion new BigDecimal(double)
                        // would give.
                        String s = String.valueOf(number / 10000);
                        BigDecimal b = new BigDecimal(s);
                        number = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }

                    // priceFormat is always set when this adapter exists, since both are created
                    // in the same branch of populateCourseInfo.
                    String format = priceFormat.format(number);
                    String[] split = format.split("\\.");
                    holder.tv_integer.setText(split[0] + "");
                    if (split.length > 1) {
                        holder.tv_decimal.setText("." + split[1]);
                    }
                } else {
                    if (number > 0) {
                        holder.tv_free.setVisibility(View.GONE);
                        holder.ll_floor_price.setVisibility(View.VISIBLE);
                        if (number > 10000) {
                            String s = String.valueOf(number / 10000);
                            BigDecimal b = new BigDecimal(s);
                            number = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }
                        String format = priceFormat.format(number);
                        String[] split = format.split("\\.");
                        holder.tv_integer.setText(split[0] + "");
                        if (split.length > 1) {
                            holder.tv_decimal.setText("." + split[1]);
                        }
                    } else {
                        holder.tv_free.setVisibility(View.VISIBLE);
                        holder.ll_floor_price.setVisibility(View.GONE);
                        holder.ll_highest_price.setVisibility(View.GONE);
                    }
                }

                // 设置最低价格的小数和整数位的字体样式
                CommonUtil.setPriceTextType(CreateTrialCourseActivity.this, holder.tv_integer);
                CommonUtil.setPriceTextType(CreateTrialCourseActivity.this, holder.tv_decimal);

                holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removal is by equals, then a full redraw brings back the add tile once
                        // the list drops below six.
                        selectedRecommends.remove(info);
                        RecommendCourseAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                if (position == selectedRecommends.size()) {
                    holder.rl_course_info.setVisibility(View.GONE);
                    holder.iv_remove.setVisibility(View.GONE);
                    holder.iv_course.setImageResource(R.mipmap.btn_course_add);
                    holder.iv_course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CreateTrialCourseActivity.this, RecommendCourseActivity.class);
                            // Current ids go to the picker comma-joined, e.g. "3,8"; its result
                            // comes back under request code 110 and is merged into
                            // selectedRecommends.
                            if (selectedRecommends != null && selectedRecommends.size() > 0) {
                                String ids = "";
                                for (int i = 0; i < selectedRecommends.size(); i++) {
                                    if (i == 0) {
                                        ids = selectedRecommends.get(0).getId();
                                    } else {
                                        ids = ids + "," + selectedRecommends.get(i).getId();
                                    }
                                }
                                intent.putExtra("recommendCourseIds", ids);
                            }
                            intent.putExtra("tag", "createTrial");
                            startActivityForResult(intent, 110);
                        }
                    });
                } else {
                    holder.rl_course_info.setVisibility(View.VISIBLE);
                    holder.iv_remove.setVisibility(View.VISIBLE);
                    // Course tile for a list below six; the position equal to the list size was
                    // handled above as the add tile.
                    final RecommendCourse.CourseInfo info = selectedRecommends.get(position);

                    //上下架状态
                    int courseStatus = info.getCourseStatus();
                    if (courseStatus == 1) {
                        holder.iv_already_soldout.setVisibility(View.VISIBLE);
                        holder.iv_already_ban.setVisibility(View.GONE);
                    } else if (courseStatus == 3) {
                        holder.iv_already_soldout.setVisibility(View.GONE);
                        holder.iv_already_ban.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_already_soldout.setVisibility(View.GONE);
                        holder.iv_already_ban.setVisibility(View.GONE);
                    }


                    Glide.with(getApplicationContext()).load(info.getCourseLogo()).into(holder.iv_course);
                    holder.tv_course_name.setText(info.getCourseName());
                    if (TextUtils.isEmpty(info.getSubheading())) {
                        holder.tv_course_subtitle.setVisibility(View.GONE);
                    } else {
                        holder.tv_course_subtitle.setVisibility(View.VISIBLE);
                        holder.tv_course_subtitle.setText(info.getSubheading());
                    }

                    //课程类型
                    if (TextUtils.equals("normal", info.getCourseType())) {
                        holder.iv_status.setVisibility(View.GONE);
                    } else if (TextUtils.equals("trial", info.getCourseType())) {
                        holder.iv_status.setVisibility(View.VISIBLE);
                        holder.iv_status.setImageResource(R.mipmap.audition_course);
                    } else {
                        holder.iv_status.setVisibility(View.VISIBLE);
                        holder.iv_status.setImageResource(R.mipmap.group_course);
                    }

                    // Same price rule as the full-list branch: divide by 10000 above 10000 with
                    // the unit shown, two truncated decimals, and a free label for a trial course
                    // priced 0 or less.
                    double number = Double.valueOf(info.getFloorPrice());
                    if (!TextUtils.equals("trial", info.getCourseType())) {//除试听
                        holder.tv_free.setVisibility(View.GONE);
                        holder.ll_floor_price.setVisibility(View.VISIBLE);
                        if (number > 10000) {
                            String s = String.valueOf(number / 10000);
                            BigDecimal b = new BigDecimal(s);
                            number = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }

                        String format = priceFormat.format(number);
                        String[] split = format.split("\\.");
                        holder.tv_integer.setText(split[0] + "");
                        if (split.length > 1) {
                            holder.tv_decimal.setText("." + split[1]);
                        }
                    } else {
                        if (number > 0) {
                            holder.tv_free.setVisibility(View.GONE);
                            holder.ll_floor_price.setVisibility(View.VISIBLE);
                            if (number > 10000) {
                                String s = String.valueOf(number / 10000);
                                BigDecimal b = new BigDecimal(s);
                                number = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                                holder.tv_number_unit.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_number_unit.setVisibility(View.GONE);
                            }
                            String format = priceFormat.format(number);
                            String[] split = format.split("\\.");
                            holder.tv_integer.setText(split[0] + "");
                            if (split.length > 1) {
                                holder.tv_decimal.setText("." + split[1]);
                            }
                        } else {
                            holder.tv_free.setVisibility(View.VISIBLE);
                            holder.ll_floor_price.setVisibility(View.GONE);
                            holder.ll_highest_price.setVisibility(View.GONE);
                        }
                    }

                    // 设置最低价格的小数和整数位的字体样式
                    CommonUtil.setPriceTextType(CreateTrialCourseActivity.this, holder.tv_integer);
                    CommonUtil.setPriceTextType(CreateTrialCourseActivity.this, holder.tv_decimal);

                    holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedRecommends.remove(info);
                            RecommendCourseAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_course)
            ImageView iv_course;
            @BindView(R.id.iv_remove)
            ImageView iv_remove;
            @BindView(R.id.rl_course_info)
            RelativeLayout rl_course_info;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;// 课程名称
            @BindView(R.id.tv_course_subtitle)
            TextView tv_course_subtitle;// 课程副标题
            @BindView(R.id.ll_floor_price)
            LinearLayout ll_floor_price;// 价格布局 最低价
            @BindView(R.id.tv_integer)
            TextView tv_integer;// 价格整数位
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;// 价格小数位
            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;// 价格布局  最高价
            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;// 最高价格整数位
            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;// 最高价格小数位
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;// 数量单位
            @BindView(R.id.iv_already_soldout)
            ImageView iv_already_soldout;
            @BindView(R.id.iv_already_ban)
            ImageView iv_already_ban;
            @BindView(R.id.tv_free)
            TextView tv_free;//免费
            @BindView(R.id.iv_status)
            ImageView iv_status;

            public RecommendCourseViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from the tile's views.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
