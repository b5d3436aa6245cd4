/*
 * Screen for composing a new course and submitting it: name, subtitle, prices, refund policy,
 * trial or group-buy settings, a rich-text description, up to six pictures with one cover, an
 * optional video and up to six recommended courses, kept as a draft in shared preferences between
 * visits. Submitting runs a chain of asynchronous steps, each started from the previous step's
 * callback: an optional format conversion and compression of the video, its upload plus a
 * first-frame cover, then one picture at a time, and finally the create-course request. Uploads
 * try the OSS uploader first and move to HTTP endpoints on an OSS client or service error. Steps
 * hand results on through fields, so uploadIndex, courseCovers, courseLogo and the video URLs must
 * be filled before createCourse reads them. Two inner adapters draw the picture strip and the
 * recommended grid from the same lists the upload uses.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ConvertListener so the VideoConvertTask started in validateAndSubmit reports back
 * through onPrePared, onSuccess, onFail and onProgress; only onSuccess and onFail change anything.
 */
public class CreateCourseActivity extends BaseActivity implements View.OnClickListener, ConvertListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_price_amount)
    TextView tv_price_amount;
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.rl_price_describe)
    RelativeLayout rl_price_describe;
    @BindView(R.id.rl_service_describe)
    RelativeLayout rl_service_describe;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_video_default)
    ImageView iv_video_default;
    @BindView(R.id.iv_video_open)
    ImageView iv_video_open;
    @BindView(R.id.rl_description)
    RelativeLayout rl_description;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_top_layout)
    View ll_top_layout;
    @BindView(R.id.tv_common_course)
    TextView tv_common_course;
    @BindView(R.id.tv_audition_course)
    TextView tv_audition_course;
    @BindView(R.id.rl_aduition_describe)
    RelativeLayout rl_aduition_describe;
    @BindView(R.id.tv_aduition_amount)
    TextView tv_aduition_amount;
    @BindView(R.id.et_course_name)
    EditText et_course_name;
    @BindView(R.id.et_subtitle)
    EditText et_subtitle;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_group_setting)
    TextView tv_group_setting;
    @BindView(R.id.rl_group_layout)
    RelativeLayout rl_group_layout;
    @BindView(R.id.tv_save_shelves)
    TextView tv_save_shelves;
    @BindView(R.id.tv_type_text)
    TextView tv_type_text;

    /**
     * Rebuilt on every recommended-course bind with US symbols, so the "0.00" output always uses
     * '.' and the adapter's split on a dot finds the fraction regardless of the device locale.
     */
    private DecimalFormat priceFormat;
    //选择视频的requestCode
    private static final int SELECT_VIDEO_REQUEST_CODE = 1;
    //选择图片的requestCode
    private static final int SELECT_IMAGE_REQUEST_CODE = 3;
    //请求存储权限的requestCode
    private static final int PERMISSION_REQUEST_CODE = 0;
    //选择视频前请求存储权限的requestCode
    private static final int VIDEO_PERMISSION_REQUEST_CODE = 2;

    //存储Tmp视频的地址
    private static final String TMP_VIDEO_PATH = String.format(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/tmp.mp4");
    /**
     * Login token read once in initData; it goes only with the create-course request, as the
     * picture and video uploads are sent without it.
     */
    private String token;
    /**
     * Intent extra "type", compared against "normal", "groupon" and "trial" to choose the header
     * and visible rows, the checks before submit, and the settings sent with the create request.
     */
    private String courseType;
    //课程价格列表
    private ArrayList<CreateCoursePrice> priceList;
    //0表示普通班，1表示试听班
    private int courseMode = 0;
    //是否支持七天退款
    private boolean supportRefund = false;
    /**
     * Draws selectedImages; it has to be notified after that list changes, as the image result in
     * onActivityResult does.
     */
    private ChoosePictureAdapter pictureAdapter;
    /**
     * Local path of the chosen video. It keeps the user's pick; a format conversion writes to
     * TMP_VIDEO_PATH instead.
     */
    private String videoPath;
    /**
     * Chosen pictures in display and upload order; the entry whose isCover() is true becomes
     * courseLogo. Restored from the "image" preference in initData and written back whenever the
     * draft is saved.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * HTML returned by RichEditorActivity under request 100; it is passed back into the editor to
     * prefill it and sent with the course only when non-empty.
     */
    private String description;
    /**
     * Position of the next picture to upload. It advances only after a successful upload and
     * returns to 0 only when the server rejects the create request, so after a failed picture the
     * next submit continues from that picture with the earlier URLs still in courseCovers.
     */
    private int uploadIndex = 0;
    /**
     * URL of the uploaded picture whose cover flag was set, sent as the courseLogo parameter.
     */
    private String courseLogo;
    /**
     * Reused with inJustDecodeBounds set, so decodeFile only fills outWidth and outHeight for the
     * cover and builds no bitmap.
     */
    private BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
    /**
     * Pixel size read from the cover's original file, not from any re-encoded JPEG copy; sent as
     * width and height, and 0 while no cover has been recorded.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Comma-joined URLs of the uploaded pictures in upload order, e.g. three pictures give
     * "u0,u1,u2"; the success with uploadIndex 0 overwrites whatever an earlier run left here.
     */
    private String courseCovers;
    /**
     * Path of the cover picture. After a new pick it stays if that path is still among the chosen
     * ones, otherwise the first picture takes over; removing the cover in the strip also moves it
     * to the first picture.
     */
    private String coverPath;
    /**
     * Paths of selectedImages, rebuilt after each pick and used only to test whether coverPath
     * survived it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Video and first-frame cover URLs from OSS or from the HTTP uploads; createCourse sends both
     * only when the video URL is non-empty.
     */
    private String uploadedVideoUrl;
    private String uploadedVideoCoverUrl;
    /**
     * Format conversion task for non-MP4 videos, kept so onDestroy can reach it while it runs.
     */
    private VideoConvertTask compressTask;
    /**
     * Result of SiliCompressor, assigned on the background thread in compressVideo; while it is
     * empty the upload steps read videoPath instead.
     */
    private String compressedVideoPath;
    /**
     * Courses in the recommended grid and in the create request; loaded from the
     * "createCourseRecommendCourse" preference and saved back to it on every removal.
     */
    private ArrayList<RecommendCourse.CourseInfo> recommendCourses = new ArrayList<>();
    private RecommendCourseAdapter recommendAdapter;
    /**
     * Comma-joined recommended IDs. initData restores and the back paths save a stored value, but
     * createCourse rebuilds it from recommendCourses before sending.
     */
    private String recommendCourseIds;
    /**
     * Chosen by the button pressed: tv_save sets false and tv_save_shelves sets true; sent as the
     * onSale parameter.
     */
    private boolean onSale = false;
    /**
     * Time of the last accepted submit tap, for a one-second debounce shared by both submit
     * buttons.
     */
    private long lastClickTime;
    /**
     * courseName and subtitle hold the trimmed input text, refreshed when the draft is saved and
     * again right before submitting.
     */
    private String courseName;
    private String subtitle;
    /**
     * JSON from AuditionCourseSettingActivity under request 200; required before a trial course is
     * submitted, sent as trialCourseSettingJson and passed back to that screen to prefill it.
     */
    private String auditionSettingJson;
    /**
     * External storage root with a trailing slash; re-encoded JPEG copies of pictures are written
     * directly under it.
     */
    private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
    /**
     * Path of the most recent re-encoded picture copy. Success and final-failure callbacks delete
     * the file it names, but the field keeps the path, so later checks test exists() first.
     */
    private String tempImagePath;
    /**
     * Intent extra sent unchanged as the courseTypeCode parameter.
     */
    private String levelThreeCode;
    /**
     * JSON from GroupCourseSettingActivity under request 120; required before a group-buy course
     * is submitted and sent as grouponCourseSettingJson.
     */
    private String groupSettingJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_course;
    }

    /**
     * Restores the draft from shared preferences into fields and views, caps the text inputs and
     * registers this activity as click listener for every interactive row and button. Step order
     * matters for tv_describe: applyCourseType runs before supportRefund is read, so the refund
     * text is set again further down.
     */
    @Override
    protected void initData() {
        // May be null when no token is stored; it is passed unchanged to the create request.
        token = SharedPrefsUtil.getString(this, "token", null);
        CommonUtil.setEmojiFilter(et_course_name, 100);
        CommonUtil.setEmojiFilter(et_subtitle,100);
        tv_common_title.setText("创建课程");
        tv_complete.setVisibility(View.GONE);

        Intent intent = getIntent();
        // applyCourseType needs courseType and the bound views, so it runs right after the extra
        // is read; its refund text still sees the field default false.
        courseType = intent.getStringExtra("type");
        applyCourseType();

        levelThreeCode = intent.getStringExtra("levelThreeCode");

        iv_common_back.setOnClickListener(this);
        rl_price_describe.setOnClickListener(this);
        rl_service_describe.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_description.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_save_shelves.setOnClickListener(this);
        tv_common_course.setOnClickListener(this);
        tv_audition_course.setOnClickListener(this);
        rl_aduition_describe.setOnClickListener(this);
        rl_group_layout.setOnClickListener(this);

        // Caps the course name at 10 characters: longer input, e.g. a 12-character paste, is cut
        // to the first 10 with a toast and the cursor moved to the end. The setText call fires
        // this watcher again, but the text is then exactly 10 long, so no second cut or toast
        // follows.
        et_course_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = et_course_name.getText().toString();
                if (input.length() > 10) {
                    input = input.substring(0, 10);
                    ToastUtil.showToast(CreateCourseActivity.this, "课程名称已达到上限");
                    et_course_name.setText(input);
                    et_course_name.setSelection(input.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same capping as the name field, with a limit of 25 characters for the subtitle.
        et_subtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = et_subtitle.getText().toString();
                if (input.length() > 25) {
                    input = input.substring(0, 25);
                    ToastUtil.showToast(CreateCourseActivity.this, "副标题名称已达到上限");
                    et_subtitle.setText(input);
                    et_subtitle.setSelection(input.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Draft keys written by onBackPressed and the toolbar back button; missing keys give null
        // or false, which leave the related views at their layout defaults below.
        recommendCourseIds = SharedPrefsUtil.getString(this, "createCourseRecommend", null);
        courseName = SharedPrefsUtil.getString(this, "createCourseName", null);
        subtitle = SharedPrefsUtil.getString(this, "createCourseSubhead", null);
        supportRefund = SharedPrefsUtil.getBoolean(this, "isCanReturn", false);
        description = SharedPrefsUtil.getString(this, "createCourseDescribe", null);

        // Rebuilds the recommended list from preferences, skipping any entry whose ID is already
        // present, so a stored list holding the same ID twice shows it once.
        recommendCourses.clear();
        ArrayList<RecommendCourse.CourseInfo> list = SharedPrefsUtil.getCourseInfoList(this, "createCourseRecommendCourse");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!containsCourseId(list.get(i).getId())) {
                    recommendCourses.add(list.get(i));
                }
            }
        }
        // Three columns: six courses make two full rows, and below six the extra add cell takes
        // the next slot.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_recommend_course.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendCourseAdapter();
        rv_recommend_course.setAdapter(recommendAdapter);

        // Only a non-empty description changes the row to the described text in the normal text
        // colour.
        if (!TextUtils.isEmpty(description)) {
            tv_description.setText("已描述");
            tv_description.setTextColor(getResources().getColor(R.color.bg_black_normal));
        }

        // Restores the chosen pictures; a null result means no saved list and leaves
        // selectedImages empty.
        ArrayList<Image> temp = SharedPrefsUtil.getImageList(this, "image");
        selectedImages.clear();
        if(temp != null) {
            selectedImages.addAll(temp);
        }

        // Only the path is restored; it drives the thumbnail and play icon below and is reused
        // when submitting.
        videoPath = SharedPrefsUtil.getString(this, "createCourseVideo", null);

        if (!TextUtils.isEmpty(courseName)) {
            et_course_name.setText(courseName);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            et_subtitle.setText(subtitle);
        }

        // Sets the refund text again because applyCourseType ran before supportRefund was loaded.
        if (supportRefund) {
            tv_describe.setText("支持七天无理由退款");
        } else {
            tv_describe.setText("不支持退款");
        }

        // Glide draws a frame of the local video as the thumbnail; without a path the play icon is
        // hidden.
        if (!TextUtils.isEmpty(videoPath)) {
            Glide.with(this).load(videoPath).into(iv_video_default);
            iv_video_open.setVisibility(View.VISIBLE);
        } else {
            iv_video_open.setVisibility(View.GONE);
        }


        // Horizontal picture strip; its adapter is created after selectedImages is filled, so the
        // first layout already shows the restored pictures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_picture.setLayoutManager(layoutManager);
        pictureAdapter = new ChoosePictureAdapter();
        rv_picture.setAdapter(pictureAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Linear scan by ID with TextUtils.equals, which also counts two null IDs as equal.
     */
    private boolean containsCourseId(String id) {
        for (RecommendCourse.CourseInfo info : recommendCourses) {
            if (TextUtils.equals(info.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-reads the price list on every resume because CoursePriceListActivity is started without a
     * result callback, so this is the only refresh of priceList. A null list shows the unset
     * prompt in gray; otherwise the label shows the count, e.g. three stored prices give 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        priceList = SharedPrefsUtil.getCreateCoursePriceList(this, "coursePrice");
        if (priceList == null) {
            tv_price_amount.setText("未设置价格");
            tv_price_amount.setTextColor(getResources().getColor(R.color.bg_text_gray));
        } else {
            tv_price_amount.setText("已设置" + priceList.size() + "个价格");
            tv_price_amount.setTextColor(getResources().getColor(R.color.bg_black_normal));
        }
    }

    /**
     * Sets the header image and visible settings row for courseType: normal shows the price row,
     * groupon shows the price and group rows, and any other value shows the audition row and sets
     * courseMode to 1. groupon leaves courseMode at its initial 0.
     */
    private void applyCourseType() {
        if (TextUtils.equals("normal", courseType)) {
            ll_top_layout.setBackgroundResource(R.mipmap.common_course);
            //默认普通班
            courseMode = 0;
            rl_price_describe.setVisibility(View.VISIBLE);
            rl_aduition_describe.setVisibility(View.GONE);
            rl_group_layout.setVisibility(View.GONE);
        } else if(TextUtils.equals("groupon",courseType)){
            ll_top_layout.setBackgroundResource(R.mipmap.img_head_picture);
            rl_price_describe.setVisibility(View.VISIBLE);
            rl_aduition_describe.setVisibility(View.GONE);
            rl_group_layout.setVisibility(View.VISIBLE);
        } else {
            courseMode = 1;
            ll_top_layout.setBackgroundResource(R.mipmap.audition_course_top);
            rl_price_describe.setVisibility(View.GONE);
            rl_aduition_describe.setVisibility(View.VISIBLE);
            rl_group_layout.setVisibility(View.GONE);
        }
        if (supportRefund) {
            tv_describe.setText("支持七天无理由退款");
        } else {
            tv_describe.setText("不支持退款");
        }
    }

    /**
     * Saves the draft and closes without calling super. The toolbar back button repeats the same
     * eight writes in onClick, so a new draft value must be saved in both places and also cleared
     * in clearDraft.
     */
    @Override
    public void onBackPressed() {
        courseName = et_course_name.getText().toString().trim();
        subtitle = et_subtitle.getText().toString().trim();
        //保存草稿信息
        SharedPrefsUtil.saveString(this, "createCourseName", courseName);
        SharedPrefsUtil.saveString(this, "createCourseSubhead", subtitle);
        SharedPrefsUtil.saveCreateCoursePriceList(this, priceList, "coursePrice");
        SharedPrefsUtil.saveBoolean(this, "isCanReturn", supportRefund);
        SharedPrefsUtil.saveString(this, "createCourseRecommend", recommendCourseIds);
        SharedPrefsUtil.saveString(this, "createCourseVideo", videoPath);
        SharedPrefsUtil.saveImageList(this,selectedImages,"image");
        SharedPrefsUtil.saveString(this, "createCourseDescribe", description);
        finish();
    }

    /**
     * Single handler for every view registered in initData, chosen by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Same draft save as onBackPressed, with the trimmed text stored.
                courseName = et_course_name.getText().toString().trim();
                subtitle = et_subtitle.getText().toString().trim();
                //保存草稿信息
                SharedPrefsUtil.saveString(this, "createCourseName", courseName);
                SharedPrefsUtil.saveString(this, "createCourseSubhead", subtitle);
                SharedPrefsUtil.saveCreateCoursePriceList(this, priceList, "coursePrice");
                SharedPrefsUtil.saveBoolean(this, "isCanReturn", supportRefund);
                SharedPrefsUtil.saveString(this, "createCourseRecommend", recommendCourseIds);
                SharedPrefsUtil.saveString(this, "createCourseVideo", videoPath);
                SharedPrefsUtil.saveImageList(this,selectedImages,"image");
                SharedPrefsUtil.saveString(this, "createCourseDescribe", description);
                finish();
                break;
            // Started without a result, so the chosen prices only reach this screen through the
            // read in onResume.
            case R.id.rl_price_describe:
                Intent intent = new Intent(this, CoursePriceListActivity.class);
                intent.putExtra("type",this.courseType);
                startActivity(intent);
                break;
            case R.id.rl_service_describe:
                // The dialog opens with the current supportRefund and reports the choice through
                // the listener, which updates the field and the label; the value is persisted only
                // with the draft or sent on create.
                final ServiceDescribeDialog describeDialog = new ServiceDescribeDialog(this, R.style.NewDialog, "create", supportRefund);
                describeDialog.setListener(new ServiceDescribeDialog.ReturnOptionListener() {
                    @Override
                    public void onReturnChosen(boolean isSupportRefund) {
                        supportRefund = isSupportRefund;
                        if (supportRefund) {
                            tv_describe.setText("支持七天无理由退款");
                        } else {
                            tv_describe.setText("不支持退款");
                        }
                    }
                });
                describeDialog.show();
                break;
            // The video picker opens only after the storage permission check, either now or from
            // onRequestPermissionsResult.
            case R.id.rl_video:
                checkVideoPermission();
                break;
            case R.id.rl_description:
                // Passes the current HTML so the editor opens with it; the edited text comes back
                // under request 100 with key "html".
                Intent intent1 = new Intent(this, RichEditorActivity.class);
                intent1.putExtra("html", description);
                intent1.putExtra("tag","course");
                startActivityForResult(intent1, 100);
                break;
            case R.id.rl_group_layout:
                // Passes the previous group JSON for editing with tag "add"; the result comes back
                // under request 120 with key "json".
                Intent intent5 = new Intent(this,GroupCourseSettingActivity.class);
                intent5.putExtra("json",groupSettingJson);
                intent5.putExtra("tag","add");
                startActivityForResult(intent5,120);
                break;
            case R.id.rl_aduition_describe:
                // Passes the previous audition JSON; the result comes back under request 200 with
                // key "data".
                Intent intent2 = new Intent(this, AuditionCourseSettingActivity.class);
                intent2.putExtra("json", auditionSettingJson);
                startActivityForResult(intent2, 200);
                break;
            // Switches the form to audition mode in place: courseMode 1, audition row shown, price
            // row hidden, and the refund row disabled with a fixed payment text. courseType itself
            // is not changed, so validation and createCourse still follow the intent's type.
            case R.id.tv_audition_course:
                courseMode = 1;
                ll_top_layout.setBackgroundResource(R.mipmap.audition_course_top);
                tv_audition_course.setBackgroundResource(R.drawable.bg_green_22dp);
                tv_audition_course.setTextColor(getResources().getColor(R.color.bg_white));
                tv_common_course.setBackgroundResource(R.drawable.bg_gray_22dp);
                tv_common_course.setTextColor(getResources().getColor(R.color.bg_text_gray));
                rl_price_describe.setVisibility(View.GONE);
                rl_aduition_describe.setVisibility(View.VISIBLE);
                rl_service_describe.setEnabled(false);
                tv_describe.setText("到店付款");
                break;
            // Reverses the audition switch: courseMode 0, price row back, refund row enabled and
            // its text restored from supportRefund.
            case R.id.tv_common_course:
                ll_top_layout.setBackgroundResource(R.mipmap.common_course);
                courseMode = 0;
                tv_common_course.setBackgroundResource(R.drawable.bg_green_22dp);
                tv_common_course.setTextColor(getResources().getColor(R.color.bg_white));
                tv_audition_course.setBackgroundResource(R.drawable.bg_gray_22dp);
                tv_audition_course.setTextColor(getResources().getColor(R.color.bg_text_gray));
                rl_price_describe.setVisibility(View.VISIBLE);
                rl_aduition_describe.setVisibility(View.GONE);
                rl_service_describe.setEnabled(true);
                if (supportRefund) {
                    tv_describe.setText("支持七天无理由退款");
                } else {
                    tv_describe.setText("不支持退款");
                }
                break;
            // onSale is set before the debounce. A tap within 1000 ms of the last accepted one is
            // dropped: taps at 5000 and 5800 ms submit once, and a third at 6100 ms submits again.
            case R.id.tv_save:
                onSale = false;
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    validateAndSubmit();
                }
                break;
            // Same path as tv_save, except the course is published on creation.
            case R.id.tv_save_shelves:
                onSale = true;
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    validateAndSubmit();
                }
                break;
        }
    }

    /**
     * 上传图片或视频前，先对输入框进行校验
     */
    private void validateAndSubmit() {
        // Name and subtitle are read again here so createCourse sends the current text rather than
        // the draft values.
        courseName = et_course_name.getText().toString().trim();
        subtitle = et_subtitle.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.showToast(this, "请输入课程名称");
        } else {
            // Type-specific checks: trial needs audition settings, groupon needs a price list and
            // group settings, and any other type needs a price list. Each failed check shows a
            // toast and returns before the loading overlay appears.
            if(TextUtils.equals("trial",courseType)){
                if(TextUtils.isEmpty(auditionSettingJson)){
                    ToastUtil.showToast(this,"请进行试听设置");
                    return;
                }
            } else if (TextUtils.equals("groupon",courseType)){
                if(priceList == null) {
                    ToastUtil.showToast(this, "请设置课程价格");
                    return;
                } else if(TextUtils.isEmpty(groupSettingJson)){
                    ToastUtil.showToast(this,"请进行团购设置");
                    return;
                }
            } else {
                if(priceList == null) {
                    ToastUtil.showToast(this, "请设置课程价格");
                    return;
                }
            }
            // At least one picture is required even when a video is set, because the picture
            // uploads always run after the video steps.
            if (selectedImages.size() == 0) {
                ToastUtil.showToast(this, "请选择上传图片（1-6张）");
            } else {
                //如果有视频的话，先上传视频，没有视频就上传图片
                rl_loading.setVisibility(View.VISIBLE);
                // With a video the chain is conversion (non-MP4 only), compression, video and
                // cover upload, then pictures; without one it starts at the picture at
                // uploadIndex. The overlay stays up until a final callback hides it.
                if (!TextUtils.isEmpty(videoPath)) {
                    // MP4 is detected by file extension only, in all-lower or all-upper case; any
                    // other ending, such as ".Mp4", goes through conversion.
                    if(videoPath.endsWith(".mp4") || videoPath.endsWith(".MP4")){
                        compressVideo(videoPath);
                    } else {
                        tv_notice.setText("正在转换格式，请稍后...");
                        // Conversion writes to TMP_VIDEO_PATH. SERIAL_EXECUTOR runs the task off
                        // the main thread, one at a time with other serial AsyncTasks, and
                        // onSuccess or onFail continues or ends the chain.
                        compressTask = new VideoConvertTask(videoPath, TMP_VIDEO_PATH, this);
                        compressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    uploadImage(uploadIndex);
                }
            }
        }
    }

    /**
     * 读取视频宽高后在子线程中压缩视频，压缩完成后上传
     */
    private void compressVideo(String videoPath) {
        // Runs on the main thread; the metadata read and frame grab below happen here before the
        // background thread starts.
        tv_notice.setText("正在压缩，请稍后...");
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // Width and height come from the video metadata when present. Only if both are still 0 is
        // the first sync frame's bitmap size used, and if that frame is also missing both stay 0
        // and go to the compressor as 0.
        if (!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))) {
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        }
        if (!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))) {
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        }
        if(width == 0 && height == 0){
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }
        CommonUtil.releaseRetriever(retriever);
        final int finalWidth = width;
        final int finalHeight = height;
        final String path = videoPath;
        // Compression runs on a plain thread with a target bitrate of 1200000 into DCIM/Camera.
        // Whether it returns or throws URISyntaxException, the UI-thread step below still runs,
        // and uploadVideoToOss decides which file to send.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assigned on this background thread and read on the main thread only after
                    // runOnUiThread posts the next step.
                    compressedVideoPath = SiliCompressor.with(CreateCourseActivity.this).compressVideo(path,
                            Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera", finalWidth, finalHeight, 1200000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_notice.setText("正在创建，请稍后...");
                        uploadVideoToOss();
                    }
                });
                LogUtil.isE("压缩后的地址是：" + compressedVideoPath);
            }
        }).start();
    }

    /**
     * 上传视频到OSS
     */
    private void uploadVideoToOss() {
        // Chooses the compressed file when compressedVideoPath is set, otherwise videoPath, and
        // grabs its first sync frame to serve as the video cover.
        Bitmap bitmap = null;
        final File file;
        final String path;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(videoPath);
            path = videoPath;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(compressedVideoPath);
            path = compressedVideoPath;
        }
        // The size check comes before the frame check, so a file that is too large reports its
        // size even if it is also unreadable.
        if (!CommonUtil.isCanUpload(file)) {
            rl_loading.setVisibility(View.GONE);
            ToastUtil.showToast(this, "选择上传的视频过大，请重新选择");
            return;
        }
        // No frame means the file cannot be used as a video. The compressed copy and the converted
        // temp file are removed and the loading overlay is hidden.
        if(bitmap == null){
            rl_loading.setVisibility(View.GONE);
            ToastUtil.showToast(this,"选择的视频无效，请选择其它视频");
            if(!TextUtils.isEmpty(compressedVideoPath) && file.exists()){
                file.delete();
            }
            // The temp path is deleted whether or not a conversion produced a file there.
            if(!TextUtils.isEmpty(TMP_VIDEO_PATH)){
                File file1 = new File(TMP_VIDEO_PATH);
                file1.delete();
            }
            return;
        }
        // CommonUtil.getFile turns the frame into the File whose path is uploaded as the cover
        // once the video is stored.
        final File finalFile = CommonUtil.getFile(bitmap);
        // Video first, cover second, nested so the cover only uploads after uploadedVideoUrl is
        // set. An OSS client or service error at either stage switches to uploadVideoToServer,
        // which sends the video and a cover together in one request.
        OssUploader.getInstance().upload(CreateCourseActivity.this, path, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                Log.e("TAG", "上传视频返回的结果是：" + url);
                uploadedVideoUrl = url;
                OssUploader.getInstance().upload(CreateCourseActivity.this, finalFile.getAbsolutePath(), new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        // Deleted only now, because the HTTP fallback of a failed cover reads them.
                        //先删除压缩后的文件,如果有的话
                        if (!TextUtils.isEmpty(compressedVideoPath) && file.exists()) {
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
                            File file1 = new File(TMP_VIDEO_PATH);
                            file1.delete();
                        }
                        // Both URLs are in place before the picture chain starts at uploadIndex.
                        uploadedVideoCoverUrl = url;
                        uploadImage(uploadIndex);
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure ends the chain: the overlay hides and the compressed
                        // and temp files are left on disk.
                        rl_loading.setVisibility(View.GONE);
                        ToastUtil.showToast(CreateCourseActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onFailure(ClientException code, ServiceException message) {
                        // Here the video already reached OSS, yet the server request sends it
                        // again along with the cover.
                        uploadVideoToServer();
                    }
                });
            }

            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(CreateCourseActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onFailure(ClientException code, ServiceException message) {
                uploadVideoToServer();
            }
        });
    }

    /**
     * OSS上传失败时接着上传到服务器
     */
    private void uploadVideoToServer() {
        // First HTTP upload: repeats the file and frame choice of uploadVideoToOss, then posts the
        // video and a new frame file together to the file host.
        Bitmap bitmap = null;
        File file;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(videoPath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(compressedVideoPath);
        }
        // finalFile lets the callback delete the compressed copy it sent.
        final File finalFile = file;
        OkHttpUtil.postVideoAsync("https://files.course-platform.example/api/oss/file/videoAndCover", file,
                CommonUtil.getFile(bitmap), new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        //先删除压缩后的文件,如果有的话
                        if (!TextUtils.isEmpty(compressedVideoPath) && finalFile.exists()) {
                            // Files are removed as soon as any response arrives, before its code
                            // is checked.
                            finalFile.delete();
                        }
                        if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
                            File file1 = new File(TMP_VIDEO_PATH);
                            file1.delete();
                        }
                        Log.e("TAG", "上传视频返回的结果是：" + result);
                        // A code of 200 carries both URLs in data and continues with the pictures;
                        // any other code ends the chain with the server's error shown.
                        UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                        if (uploadVideo.getCode() == 200) {
                            uploadedVideoUrl = uploadVideo.getData().getVideo();
                            uploadedVideoCoverUrl = uploadVideo.getData().getCover();
                            uploadImage(uploadIndex);
                        } else {
                            rl_loading.setVisibility(View.GONE);
                            ToastUtil.handleErrorResponse(CreateCourseActivity.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure moves on to the main site host instead of ending the
                        // chain.
                        uploadVideoToEdu();
                    }
                });
    }
    /**
     * 上传到服务器失败时改用另一地址上传
     */
    private void uploadVideoToEdu() {
        // Last video upload: the same request to the main site host; here a network failure ends
        // the chain with a toast.
        Bitmap bitmap = null;
        File file;
        if (TextUtils.isEmpty(compressedVideoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(videoPath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(compressedVideoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            CommonUtil.releaseRetriever(retriever);
            file = new File(compressedVideoPath);
        }
        final File finalFile = file;
        OkHttpUtil.postVideoAsync("https://www.course-platform.example/api/oss/file/videoAndCover", file,
                CommonUtil.getFile(bitmap), new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        //先删除压缩后的文件,如果有的话
                        if (!TextUtils.isEmpty(compressedVideoPath) && finalFile.exists()) {
                            finalFile.delete();
                        }
                        if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
                            File file1 = new File(TMP_VIDEO_PATH);
                            file1.delete();
                        }
                        Log.e("TAG", "上传视频返回的结果是：" + result);
                        UploadVideo uploadVideo = mGson.fromJson(result, UploadVideo.class);
                        if (uploadVideo.getCode() == 200) {
                            uploadedVideoUrl = uploadVideo.getData().getVideo();
                            uploadedVideoCoverUrl = uploadVideo.getData().getCover();
                            uploadImage(uploadIndex);
                        } else {
                            rl_loading.setVisibility(View.GONE);
                            ToastUtil.handleErrorResponse(CreateCourseActivity.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogUtil.isE(e.getLocalizedMessage());
                        ToastUtil.showToast(CreateCourseActivity.this,"上传失败,请稍后再试");
                        rl_loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Uploads selectedImages[index] and, on success, calls itself with the next index, so pictures
     * go one at a time in list order. When index reaches the list size it calls createCourse: with
     * three pictures the calls are 0, 1, 2, then 3, which creates the course.
     */
    private void uploadImage(int index) {
        if (index < selectedImages.size()) {
            final Image image = selectedImages.get(index);
            String path = "";
            // Files whose path doesn't end in jpg, png, PNG or JPG are decoded and saved again as
            // a JPEG under rootPath named by the current milliseconds. "a.jpeg" ends in "peg" and
            // is re-encoded, while "a.jpg" is sent as it is.
            if(!image.getPath().endsWith("jpg") && !image.getPath().endsWith("png") && !image.getPath().endsWith("PNG") && !image.getPath().endsWith("JPG")){
                Bitmap bitmap = ImageUtil.readBitmap(image.getPath());
                tempImagePath = rootPath+System.currentTimeMillis()+".jpg";
                ImageUtil.saveBitmap(tempImagePath,bitmap);
                path = tempImagePath;
            } else {
                path = image.getPath();
            }
            // The size check measures the file actually sent, so a re-encoded copy is checked
            // rather than the original.
            if(!CommonUtil.isCanUpload(new File(path))){
                ToastUtil.showToast(this,"文件不能大于50M");
                rl_loading.setVisibility(View.GONE);
                return;
            }
            // The HTTP upload after an OSS error must send the same file, so the chosen path is
            // captured here.
            final String finalPath = path;
            OssUploader.getInstance().upload(this, path, new OssUploader.UploadCallback() {

                @Override
                public void onSuccess(String url) {
                    // The temp copy is deleted after success; tempImagePath keeps naming it, hence
                    // the exists() check.
                    if(!TextUtils.isEmpty(tempImagePath)){
                        File file = new File(tempImagePath);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                    // uploadIndex decides whether to start or extend courseCovers; it equals index
                    // here because every call to this method passes uploadIndex.
                    if (uploadIndex == 0) {
                        courseCovers = url;
                    } else {
                        courseCovers += "," + url;
                    }
                    // The cover's pixel size is read from the original path, not from a JPEG copy
                    // made above.
                    if (image.isCover()) {
                        courseLogo = url;
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(image.getPath(), boundsOptions);
                        coverWidth = boundsOptions.outWidth;
                        coverHeight = boundsOptions.outHeight;
                    }
                    uploadIndex++;
                    uploadImage(uploadIndex);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    // A network error ends the chain without advancing uploadIndex, so the next
                    // submit retries this picture.
                    ToastUtil.showToast(CreateCourseActivity.this, "网络异常,请稍后再试");
                    rl_loading.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(tempImagePath)){
                        File file = new File(tempImagePath);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                }

                @Override
                public void onFailure(ClientException code, ServiceException message) {
                    // An OSS client or service error sends this picture over HTTP, which resumes
                    // the same recursion on success.
                    uploadImageFile(index, finalPath);
                }
            });
        } else {
            //全部图片上传完成，上传课程
            createCourse();
        }
    }

    /**
     * First HTTP upload for one picture; an empty path means the Image's own path. Success records
     * the URL exactly as the OSS branch does and resumes uploadImage. A network failure hands the
     * same path to uploadImageFileToEdu, so the temp copy is kept until that last attempt ends.
     */
    private void uploadImageFile(final int index, String path) {
        final Image image = selectedImages.get(index);
        final String finalPath;
        if (TextUtils.isEmpty(path)) {
            finalPath = image.getPath();
        } else {
            finalPath = path;
        }
        OkHttpUtil.postFileAsync("https://files.course-platform.example/api/oss/file/uploadFile", finalPath, new OkHttpUtil.ResultCallback() {

            @Override
            public void onSuccess(String result) {
                if(!TextUtils.isEmpty(tempImagePath)){
                    File file = new File(tempImagePath);
                    if(file.exists()){
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + result);
                // Creates a Gson only if the shared field is still null.
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(result, UploadPicture.class);
                if (200 == uploadPicture.getCode()) {
                    if (uploadIndex == 0) {
                        courseCovers = uploadPicture.getData().getAddress();
                    } else {
                        courseCovers += "," + uploadPicture.getData().getAddress();
                    }
                    if (image.isCover()) {
                        courseLogo = uploadPicture.getData().getAddress();
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(image.getPath(), boundsOptions);
                        coverWidth = boundsOptions.outWidth;
                        coverHeight = boundsOptions.outHeight;
                    }
                    uploadIndex++;
                    uploadImage(uploadIndex);
                } else {
                    //上传失败
                    rl_loading.setVisibility(View.GONE);
                    // A code other than 200 ends the chain with the server's message; uploadIndex
                    // stays on this picture.
                    ToastUtil.showToast(CreateCourseActivity.this, uploadPicture.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                uploadImageFileToEdu(index,finalPath);
            }
        });
    }

    /**
     * Second HTTP upload for one picture, on the main site host. It records results like
     * uploadImageFile, but a network failure here is final and deletes the temp copy.
     */
    private void uploadImageFileToEdu(final int index, String path) {
        final Image image = selectedImages.get(index);
        final String finalPath;
        if (TextUtils.isEmpty(path)) {
            finalPath = image.getPath();
        } else {
            finalPath = path;
        }
        OkHttpUtil.postFileAsync("https://www.course-platform.example/api/oss/file/uploadFile", finalPath, new OkHttpUtil.ResultCallback() {

            @Override
            public void onSuccess(String result) {
                if(!TextUtils.isEmpty(tempImagePath)){
                    File file = new File(tempImagePath);
                    if(file.exists()){
                        file.delete();
                    }
                }
                LogUtil.isE("上传文件返回的结果是：" + result);
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(result, UploadPicture.class);
                if (200 == uploadPicture.getCode()) {
                    if (uploadIndex == 0) {
                        courseCovers = uploadPicture.getData().getAddress();
                    } else {
                        courseCovers += "," + uploadPicture.getData().getAddress();
                    }
                    if (image.isCover()) {
                        courseLogo = uploadPicture.getData().getAddress();
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(image.getPath(), boundsOptions);
                        coverWidth = boundsOptions.outWidth;
                        coverHeight = boundsOptions.outHeight;
                    }
                    uploadIndex++;
                    uploadImage(uploadIndex);
                } else {
                    //上传失败
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(CreateCourseActivity.this, uploadPicture.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                if(!TextUtils.isEmpty(tempImagePath)){
                    File file = new File(tempImagePath);
                    if(file.exists()){
                        file.delete();
                    }
                }
                LogUtil.isE(e.getLocalizedMessage());
                ToastUtil.showToast(CreateCourseActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 图片上传完成之后，各种参数都有了，上传服务器
     */
    private void createCourse() {
        // Runs after the last picture is uploaded. The recommended list is deduplicated through a
        // HashSet, which relies on CourseInfo's equals and hashCode and may change the order; the
        // IDs are then comma-joined, so courses with IDs 7 and 9 give "7,9".
        recommendCourseIds = "";
        //去除推荐课程里的重复元素，再拼接成字符串
        HashSet<RecommendCourse.CourseInfo> hashSet = new HashSet<>(recommendCourses);
        // The field gets a new list; the grid adapter reads the field on each bind, so it shows
        // the deduplicated list on its next redraw.
        recommendCourses = new ArrayList<>(hashSet);
        for (int i = 0; i < recommendCourses.size(); i++) {
            if (i == 0) {
                recommendCourseIds = recommendCourses.get(i).getId();
            } else {
                recommendCourseIds += "," + recommendCourses.get(i).getId();
            }
        }
        // The price list is serialised for every type but sent only for normal and group-buy
        // courses; Gson turns a null list into "null".
        String coursePriceJson = mGson.toJson(priceList);
        Map<String, String> params = new HashMap<>();
        params.put("courseName", courseName);
        params.put("courseTypeCode", levelThreeCode);
        if (!TextUtils.isEmpty(subtitle)) {
            params.put("subheading", subtitle);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        params.put("courseLogo", courseLogo);
        // Sizes are sent as text: a 1080x720 cover gives width "1080" and height "720".
        params.put("height", coverHeight + "");
        params.put("width", coverWidth + "");
        params.put("courseCovers", courseCovers);
        // trialCourse follows courseMode, 0 or 1, which the mode buttons can change while
        // courseType keeps the intent's value.
        params.put("trialCourse", courseMode + "");
        params.put("courseType", courseType);
        // courseType decides the settings sent: trial sends the audition JSON, normal the prices,
        // and any other value both the prices and the group JSON.
        if(TextUtils.equals("trial",courseType)){
            params.put("trialCourseSettingJson",auditionSettingJson);
        } else if (TextUtils.equals("normal",courseType)){
            params.put("coursePrice",coursePriceJson);
        } else {
            params.put("coursePrice",coursePriceJson);
            params.put("grouponCourseSettingJson",groupSettingJson);
        }
        // videoCover is sent only together with a non-empty video URL.
        if (!TextUtils.isEmpty(uploadedVideoUrl)) {
            params.put("video", uploadedVideoUrl);
            params.put("videoCover", uploadedVideoCoverUrl);
        }
        params.put("supportRefund", supportRefund + "");
        if (!TextUtils.isEmpty(recommendCourseIds)) {
            params.put("recommendCourses", recommendCourseIds);
        }
        params.put("onSale", onSale + "");
        LogUtil.isE("json" + auditionSettingJson);
        LogUtil.isE("创建课程的map是：" + params);
        // Sent with the login token; the response decides between closing the screen and showing a
        // notice dialog.
        OkHttpUtil.postWithTokenAsync("https://www.course-platform.example/api/organization/course/addCourse", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.isE("创建课程返回的结果是：" + result);
                SaveCourseData saveCourseData = mGson.fromJson(result, SaveCourseData.class);
                // With code 200 the course exists. No data, or data type 1, posts the refresh
                // MessageEvent, finishes and clears the draft; type 0 shows the publish-first
                // dialog, and any other type a contact dialog with the returned phone. finish()
                // only schedules the close, so clearDraft after it still runs.
                if (saveCourseData.getCode() == 200) {
                    SaveCourseData.SaveData data = saveCourseData.getData();
                    ToastUtil.showToast(CreateCourseActivity.this, "课程创建成功");
                    if (data == null) {
                        EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                        finish();
                        //清空草稿箱
                        clearDraft();
                    } else {
                        int type = data.getType();
                        if (type == 0) {
                            showNoticeDialog("请先前往校区管理完成机构发布", "机构未发布,无法上架课程", type, "");
                        } else if (type == 1) {
                            EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                            finish();
                            //清空草稿箱
                            clearDraft();
                        } else {
                            showNoticeDialog("机构被下架，请联系客服，电话：" + data.getPhone(), "提示", -1, data.getPhone());
                        }
                    }
                } else {
                    // Only a rejected create resets uploadIndex, so the next submit uploads every
                    // picture again and rebuilds courseCovers from the first.
                    uploadIndex = 0;
                    ToastUtil.handleErrorResponse(CreateCourseActivity.this, result);
                }
                // The overlay hides after any parsed response, on both the success and rejection
                // branches.
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CreateCourseActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 创建课程需要按提示执行相应操作时触发的弹窗
     */
    private void showNoticeDialog(String content, String title, final int type, final String phone) {
        // The confirm button opens SchoolIndexEditActivity with the stored currentOrgId for type
        // 0, and for any other type dials phone or shows a toast when phone is empty. Both buttons
        // then post the refresh event, finish and clear the draft, since the course was already
        // created.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_course_layout, null);
        builder.setView(dialogView);
        TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText(title);
        tv_dialog_text.setText(content);
        if (type == 0) {
            tv_dialog_sure.setText("前往校区管理");
        } else {
            tv_dialog_sure.setText("联系客服");
        }
        final AlertDialog dialog = builder.create();
        // Transparent window background so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back and outside taps cannot dismiss the dialog, so one of the two buttons must be
        // pressed to leave.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the value current then is passed as schoolId.
                String currentOrgId = SharedPrefsUtil.getString(CreateCourseActivity.this, "currentOrgId", null);
                if (type == 0) {
                    Intent intent = new Intent(CreateCourseActivity.this, SchoolIndexEditActivity.class);
                    intent.putExtra("schoolId", currentOrgId);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(CreateCourseActivity.this, "暂无号码");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
                EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                finish();
                //清空草稿箱
                clearDraft();
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                finish();
                //清空草稿箱
                clearDraft();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 清空保存的草稿信息
     */
    private void clearDraft() {
        // Writes null or false to each draft key so the next initData starts empty. Recommended
        // courses are cleared through the list key "createCourseRecommendCourse"; "coursePrice" is
        // written twice.
        SharedPrefsUtil.saveString(this, "createCourseName", null);
        SharedPrefsUtil.saveString(this, "createCourseSubhead", null);
        SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");
        SharedPrefsUtil.saveBoolean(this, "isCanReturn", false);
        SharedPrefsUtil.saveCourseInfoList(this, null, "createCourseRecommendCourse");
        SharedPrefsUtil.saveString(this, "createCourseVideo", null);
        SharedPrefsUtil.saveImageList(this, null,"image");
        SharedPrefsUtil.saveString(this, "createCourseDescribe", null);
        SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");
    }

    /**
     * 选择视频之前检测读取存储权限
     */
    private void checkVideoPermission() {
        // Opens the picker directly only when read and write storage are both granted; otherwise
        // both are requested under VIDEO_PERMISSION_REQUEST_CODE and onRequestPermissionsResult
        // opens the picker after a grant.
        int readCode = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeCode = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readCode == PackageManager.PERMISSION_GRANTED && writeCode == PackageManager.PERMISSION_GRANTED) {
            openVideoSelector();
        } else {
            //申请动态权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, VIDEO_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 打开选择视频的窗口
     */
    private void openVideoSelector() {
        Intent intent = new Intent(this, SelectVideoActivity.class);
        // Passes the current path so the picker can show the existing choice; the result comes
        // back under SELECT_VIDEO_REQUEST_CODE with key "videoUrl".
        intent.putExtra("videoUrl", videoPath);
        startActivityForResult(intent, SELECT_VIDEO_REQUEST_CODE);
    }

    /**
     * 打开图片选择控件之前，先检测读取存储空间权限
     */
    private void checkImagePermission() {
        // Same check as for video, but with PERMISSION_REQUEST_CODE so a later grant reopens the
        // image picker.
        int readCode = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeCode = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readCode == PackageManager.PERMISSION_GRANTED && writeCode == PackageManager.PERMISSION_GRANTED) {
            openImageSelector();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 打开选择图片的窗口
     */
    private void openImageSelector() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        // Passes the current selection and the "six" tag; the returned list replaces
        // selectedImages entirely.
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        intent.putExtra("tag", "six");
        startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
    }

    /**
     * 权限申请结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the two storage request codes are handled, and grantResults[0], the read-storage
        // entry, alone decides success. On denial it asks again when a rationale should be shown,
        // then always shows a toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE || requestCode == VIDEO_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == VIDEO_PERMISSION_REQUEST_CODE) {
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

    /**
     * Acts only on RESULT_OK, so cancelling a sub-screen leaves its setting unchanged. Codes:
     * SELECT_VIDEO_REQUEST_CODE video, 100 description, SELECT_IMAGE_REQUEST_CODE pictures, 110
     * recommended courses, 200 audition and 120 group settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_VIDEO_REQUEST_CODE:
                    // An empty path from the picker clears the video and puts the add icon back.
                    videoPath = data.getStringExtra("videoUrl");
                    if (!TextUtils.isEmpty(videoPath)) {
                        Glide.with(this).load(videoPath).into(iv_video_default);
                        iv_video_open.setVisibility(View.VISIBLE);
                    } else {
                        iv_video_default.setImageResource(R.mipmap.btn_video_add);
                        iv_video_open.setVisibility(View.GONE);
                    }
                    LogUtil.isE("视频路径是：" + videoPath);
                    break;
                case 100:
                    description = data.getStringExtra("html");
                    if (!TextUtils.isEmpty(description)) {
                        tv_description.setText("已描述");
                        tv_description.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                    break;
                case SELECT_IMAGE_REQUEST_CODE:
                    // The new pick replaces the old one and the strip is redrawn before the cover
                    // is settled.
                    ArrayList<Image> imageList = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    selectedImages.clear();
                    imagePaths.clear();
                    selectedImages.addAll(imageList);
                    pictureAdapter.notifyDataSetChanged();
                    for (Image image : selectedImages) {
                        imagePaths.add(image.getPath());
                    }
                    // Keeps the cover when its path is among the new ones, otherwise the first
                    // picture gets the cover flag. With old cover b.jpg, a pick of [a.jpg, b.jpg]
                    // keeps coverPath b.jpg, while [c.jpg, d.jpg] makes c.jpg the cover.
                    if (!imagePaths.contains(coverPath)) {
                        coverPath = imagePaths.get(0);
                        selectedImages.get(0).setCover(true);
                    }
                    break;
                case 110:
                    //推荐课程
                    recommendCourses.clear();
                    // The list comes from the "createCourseRecommendCourse" preference, not from
                    // the result intent, and is then deduplicated through a HashSet like
                    // createCourse does.
                    ArrayList<RecommendCourse.CourseInfo> list = SharedPrefsUtil.getCourseInfoList(this, "createCourseRecommendCourse");
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!recommendCourses.contains(list.get(i).getId())) {
                                recommendCourses.add(list.get(i));
                            }
                        }
                    }
                    //去除推荐课程里的重复元素
                    HashSet<RecommendCourse.CourseInfo> hashSet = new HashSet<>(recommendCourses);
                    // A new list object replaces the field; the adapter reads the field on each
                    // bind, so notifying it is enough.
                    recommendCourses = new ArrayList<>(hashSet);
                    recommendAdapter.notifyDataSetChanged();
                    break;
                case 200:
                    // A null intent keeps the previous JSON and label; an empty string shows the
                    // unset text in gray.
                    if (data != null) {
                        auditionSettingJson = data.getStringExtra("data");
                        if(TextUtils.isEmpty(auditionSettingJson)){
                            tv_aduition_amount.setText("暂未设置");
                            tv_aduition_amount.setTextColor(getResources().getColor(R.color.bg_text_gray));
                        } else {
                            tv_aduition_amount.setText("已设置");
                            tv_aduition_amount.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        }
                    }
                    break;
                case 120:
                    if(data != null){
                        // Same handling as the audition result, with key "json" and the group
                        // label.
                        groupSettingJson = data.getStringExtra("json");
                        if(TextUtils.isEmpty(groupSettingJson)){
                            tv_group_setting.setText("暂未设置");
                            tv_group_setting.setTextColor(getResources().getColor(R.color.bg_text_gray));
                        } else {
                            tv_group_setting.setText("已设置");
                            tv_group_setting.setTextColor(getResources().getColor(R.color.bg_black_normal));
                            LogUtil.isE("group=" + groupSettingJson);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPrePared() {

    }

    /**
     * Conversion finished. The converted file is compressed and uploaded, while videoPath keeps
     * the user's pick for retries and the saved draft.
     */
    @Override
    public void onSuccess(String inputFile, String outputFile) {
        compressVideo(outputFile);
    }

    /**
     * Ends the chain after a failed conversion: the overlay hides and nothing is uploaded.
     */
    @Override
    public void onFail() {
        ToastUtil.showToast(this, "格式转换失败");
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * 选择图片的适配器
     */
    public class ChoosePictureAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ChoosePictureViewHolder.
            bindViewHolder((ChoosePictureViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public ChoosePictureViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.item_upload_picture, parent, false);
            ChoosePictureViewHolder viewHolder = new ChoosePictureViewHolder(view);
            return viewHolder;
        }

        /**
         * Cell roles follow getItemCount: with six pictures every cell is a picture; otherwise the
         * cell at position size is the add cell and the others are pictures. Two pictures give
         * cells 0 and 1 as pictures and cell 2 as the add button.
         */
        public void bindViewHolder(@NonNull ChoosePictureViewHolder holder, final int position) {
            final Image image;
            if (selectedImages.size() == 6) {
                holder.iv_remove.setVisibility(View.VISIBLE);
                image = selectedImages.get(position);
                Glide.with(CreateCourseActivity.this).load(image.getPath()).into(holder.iv_picture);
                holder.iv_choose.setVisibility(View.VISIBLE);
                // The cover shows the selected tick and the cover label; the others show the plain
                // tick.
                if (image.isCover()) {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                    holder.tv_fengmian.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                    holder.tv_fengmian.setVisibility(View.GONE);
                }
            } else if (position == selectedImages.size()) {
                holder.iv_remove.setVisibility(View.GONE);
                holder.iv_picture.setImageResource(R.mipmap.btn_picture_add);
                holder.iv_choose.setVisibility(View.GONE);
                holder.tv_fengmian.setVisibility(View.GONE);
                image = null;
            } else {
                holder.iv_remove.setVisibility(View.VISIBLE);
                image = selectedImages.get(position);
                Glide.with(CreateCourseActivity.this).load(image.getPath()).into(holder.iv_picture);
                holder.iv_choose.setVisibility(View.VISIBLE);
                if (image.isCover()) {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                    holder.tv_fengmian.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                    holder.tv_fengmian.setVisibility(View.GONE);
                }
            }
            // Cover choice by path: every Image with this path gets the flag and every other Image
            // loses it, then the whole strip redraws.
            holder.iv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Image item : selectedImages) {
                        if (TextUtils.equals(image.getPath(), item.getPath())) {
                            item.setCover(true);
                        } else {
                            item.setCover(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // Any picture tap, the add cell included, reopens the picker after the permission
            // check.
            holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkImagePermission();
                }
            });
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; notifyDataSetChanged rebinds
                    // every cell after the removal, so later taps use fresh positions. Removing
                    // the cover moves the flag and coverPath to the new first picture; removing
                    // the last picture empties coverPath.
                    boolean isCover = false;
                    isCover = selectedImages.get(position).isCover();
                    selectedImages.remove(position);
                    if (selectedImages.size() > 0) {
                        if (isCover) {
                            selectedImages.get(0).setCover(true);
                            coverPath = selectedImages.get(0).getPath();
                        }
                    } else {
                        coverPath = "";
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One add cell below six pictures: 0 pictures give 1 cell, 5 give 6, and 6 give 6 with
            // no add cell.
            return selectedImages.size() == 6 ? selectedImages.size() : selectedImages.size() + 1;
        }

        /**
         * Fields are filled by ButterKnife.bind through the matching _ViewBinding class.
         */
        class ChoosePictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;
            @BindView(R.id.tv_fengmian)
            TextView tv_fengmian;
            @BindView(R.id.iv_remove)
            ImageView iv_remove;

            public ChoosePictureViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 推荐课程适配器
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((RecommendCourseViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public RecommendCourseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.item_recommend_course_logo, parent, false);
            RecommendCourseViewHolder viewHolder = new RecommendCourseViewHolder(view);
            return viewHolder;
        }

        public void bindViewHolder(@NonNull RecommendCourseViewHolder holder, int position) {
            // A new formatter per bind; the "0.00" pattern always gives two decimals after a '.',
            // so the split below yields the integer and fraction parts.
            priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Same cell rule as the picture strip: six courses fill the grid, fewer add an add
            // cell at position size.
            if (recommendCourses.size() == 6) {
                holder.rl_course_info.setVisibility(View.VISIBLE);
                holder.iv_remove.setVisibility(View.VISIBLE);
                final RecommendCourse.CourseInfo course = recommendCourses.get(position);
                Glide.with(CreateCourseActivity.this).load(course.getCourseLogo()).into(holder.iv_course);
                holder.tv_course_name.setText(course.getCourseName());
                if (TextUtils.isEmpty(course.getSubheading())) {
                    holder.tv_course_subtitle.setVisibility(View.GONE);
                } else {
                    holder.tv_course_subtitle.setVisibility(View.VISIBLE);
                    holder.tv_course_subtitle.setText(course.getSubheading());
                }
                // floorPrice is parsed as a double; it decides the free label for trial courses
                // and the amount shown.
                double price = Double.valueOf(course.getFloorPrice());
                if (TextUtils.equals("normal", course.getCourseType())) {
                    holder.iv_status.setVisibility(View.GONE);
                } else if(TextUtils.equals("trial", course.getCourseType())) {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.audition_course);
                } else {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.group_course);
                }
                // Only trial courses can show the free label, for a price of 0 or less; other
                // types show a zero price as "0" and ".00".
                if (TextUtils.equals("trial", course.getCourseType())) {
                    if (price <= 0) {
                        holder.tv_free.setVisibility(View.VISIBLE);
                        holder.ll_floor_price.setVisibility(View.GONE);
                        holder.ll_highest_price.setVisibility(View.GONE);
                    } else {
                        holder.tv_free.setVisibility(View.GONE);
                        holder.ll_floor_price.setVisibility(View.VISIBLE);
                        // Prices above 10000 are shown in units of 10000, cut to two decimals,
                        // with the unit label: 123456 gives 12.3456, then 12.34, shown as "12" and
                        // ".34". Going through String.valueOf keeps BigDecimal from taking the
                        // exact binary value of the double.
                        if (price > 10000) {
                            String text = String.valueOf(price / 10000);
                            price = new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }
                        // Smaller prices keep their value: 99.5 formats to "99.50" and splits into
                        // "99" and ".50".
                        String[] price1 = priceFormat.format(price).split("\\.");
                        holder.tv_integer.setText("" + price1[0]);
                        if (price1.length > 1) {
                            holder.tv_decimal.setText("." + price1[1]);
                        }
                    }
                } else {
                    holder.tv_free.setVisibility(View.GONE);
                    holder.ll_floor_price.setVisibility(View.VISIBLE);
                    if (price > 10000) {
                        String text = String.valueOf(price / 10000);
                        price = new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String[] price1 = priceFormat.format(price).split("\\.");
                    holder.tv_integer.setText("" + price1[0]);
                    if (price1.length > 1) {
                        holder.tv_decimal.setText("." + price1[1]);
                    }
                }
                CommonUtil.setPriceTextType(CreateCourseActivity.this,holder.tv_integer);
                CommonUtil.setPriceTextType(CreateCourseActivity.this,holder.tv_decimal);
                // Removes by object and writes the list to "createCourseRecommendCourse" at once,
                // so a later reload in initData or onActivityResult does not bring the course
                // back.
                holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommendCourses.remove(course);
                        SharedPrefsUtil.saveCourseInfoList(CreateCourseActivity.this, recommendCourses, "createCourseRecommendCourse");
                        notifyDataSetChanged();
                    }
                });
            } else if (position == recommendCourses.size()) {
                holder.rl_course_info.setVisibility(View.GONE);
                holder.iv_remove.setVisibility(View.GONE);
                holder.iv_course.setImageResource(R.mipmap.btn_course_add);
                // Sends the current IDs comma-joined, such as "7,9", to RecommendCourseActivity;
                // the outcome is read back under request 110.
                holder.iv_course.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CreateCourseActivity.this, RecommendCourseActivity.class);
                        if (recommendCourses != null && recommendCourses.size() > 0) {
                            String ids = "";
                            for (int i = 0; i < recommendCourses.size(); i++) {
                                if (i == 0) {
                                    ids = recommendCourses.get(0).getId();
                                } else {
                                    ids += "," + recommendCourses.get(i).getId();
                                }
                            }
                            intent.putExtra("recommendCourseIds", ids);
                        }
                        startActivityForResult(intent, 110);
                    }
                });
            } else {
                // Same rendering as the six-course branch above, for a course cell in a grid that
                // still has an add cell.
                holder.rl_course_info.setVisibility(View.VISIBLE);
                holder.iv_remove.setVisibility(View.VISIBLE);
                final RecommendCourse.CourseInfo course = recommendCourses.get(position);
                Glide.with(CreateCourseActivity.this).load(course.getCourseLogo()).into(holder.iv_course);
                holder.tv_course_name.setText(course.getCourseName());
                if (TextUtils.isEmpty(course.getSubheading())) {
                    holder.tv_course_subtitle.setVisibility(View.GONE);
                } else {
                    holder.tv_course_subtitle.setVisibility(View.VISIBLE);
                    holder.tv_course_subtitle.setText(course.getSubheading());
                }
                double price = Double.valueOf(course.getFloorPrice());
                if (TextUtils.equals("normal", course.getCourseType())) {
                    holder.iv_status.setVisibility(View.GONE);
                } else if(TextUtils.equals("trial", course.getCourseType())) {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.audition_course);
                } else {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.group_course);
                }
                if (TextUtils.equals("trial", course.getCourseType())) {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    if (price <= 0) {
                        holder.tv_free.setVisibility(View.VISIBLE);
                        holder.ll_floor_price.setVisibility(View.GONE);
                        holder.ll_highest_price.setVisibility(View.GONE);
                    } else {
                        holder.tv_free.setVisibility(View.GONE);
                        holder.ll_floor_price.setVisibility(View.VISIBLE);
                        if (price > 10000) {
                            String text = String.valueOf(price / 10000);
                            price = new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }
                        String[] price1 = priceFormat.format(price).split("\\.");
                        holder.tv_integer.setText("" + price1[0]);
                        if (price1.length > 1) {
                            holder.tv_decimal.setText("." + price1[1]);
                        }
                    }
                } else {
                    if (TextUtils.equals("normal", course.getCourseType())) {
                        holder.iv_status.setVisibility(View.GONE);
                    }
                    holder.tv_free.setVisibility(View.GONE);
                    holder.ll_floor_price.setVisibility(View.VISIBLE);
                    if (price > 10000) {
                        String text = String.valueOf(price / 10000);
                        price = new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String[] price1 = priceFormat.format(price).split("\\.");
                    holder.tv_integer.setText("" + price1[0]);
                    if (price1.length > 1) {
                        holder.tv_decimal.setText("." + price1[1]);
                    }
                }
                CommonUtil.setPriceTextType(CreateCourseActivity.this,holder.tv_integer);
                CommonUtil.setPriceTextType(CreateCourseActivity.this,holder.tv_decimal);
                holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommendCourses.remove(course);
                        SharedPrefsUtil.saveCourseInfoList(CreateCourseActivity.this, recommendCourses, "createCourseRecommendCourse");
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // 0 courses give 1 add cell, 5 give 6 cells, and 6 give 6 cells with no add cell.
            return recommendCourses.size() == 6 ? recommendCourses.size() : recommendCourses.size() + 1;
        }

        /**
         * Fields are filled by ButterKnife.bind through the matching _ViewBinding class.
         */
        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_course_info)
            RelativeLayout rl_course_info;
            @BindView(R.id.iv_course)
            ImageView iv_course;
            @BindView(R.id.iv_remove)
            ImageView iv_remove;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subtitle)
            TextView tv_course_subtitle;
            @BindView(R.id.ll_floor_price)
            LinearLayout ll_floor_price;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;
            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;
            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.iv_status)
            ImageView iv_status;

            public RecommendCourseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task that exists, isn't cancelled and reports RUNNING gets the a() call; pending
        // or finished tasks are left alone.
        if (compressTask != null && !compressTask.isCancelled()) {
            if (compressTask.getStatus() == AsyncTask.Status.RUNNING) {
                compressTask.a();
            }
        }
    }
}
