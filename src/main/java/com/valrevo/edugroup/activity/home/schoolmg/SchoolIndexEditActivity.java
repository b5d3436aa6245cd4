/*
 * Edits and publishes a campus home page made of a logo, banner pictures, a rich-text description
 * and star teachers. initData starts two independent loads, the campus detail and the star teacher
 * list. Each reply rebinds its part of the page and recomputes the completion score that
 * updateProgress shows. Edits come back through onActivityResult from the picker, crop, teacher,
 * picture and editor screens under request codes 2, 3, 100, 200 and 300, and they change the
 * shared state logoPath, bannerUrls, localPictures, selectedTeachers and description. Publishing
 * runs as a chain of callbacks: it uploads the local logo if there is one, then each local banner
 * picture in order, each with two fallback upload endpoints, and finally posts the form and
 * reloads the detail.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseSelectTypeActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.schoolmg.SchoolDetail;
import com.valrevo.edugroup.bean.schoolmg.SchoolIndexTeacher;
import com.valrevo.edugroup.dialog.schoolmg.SchoolIndexEditDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.ImageUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.ProgressView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

//编辑校区主页
public class SchoolIndexEditActivity extends BaseActivity implements View.OnClickListener {

    private String schoolId; //机构的id
    private String userToken; //用户的token
    /**
     * Last campus detail from the server; bindSchoolInfo reads every displayed campus field from
     * it.
     */
    private SchoolDetail.Data schoolData;

    private String logoUrl; //如果不更改图片,返回的数据是原图片地址,且需要提交到服务器
    /**
     * Rich-text HTML of the introduction. An empty value or exactly "<br>" counts as no
     * description for the label and the score, but publishOrg sends any non-empty value.
     */
    private String description;

    public static boolean isRefresh = false;

    @BindView(R.id.rl_school_introduction)
    RelativeLayout rl_school_introduction; //机构介绍
    @BindView(R.id.iv_add_logo)
    ImageView iv_add_logo;
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    @BindView(R.id.tv_description)
    TextView tv_description;

    /**
     * Only read inside the star teacher callback; the adapter draws selectedTeachers instead.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> teacherList; //获取到的明星老师列表
    /**
     * Teachers currently chosen; this list drives the teacher row, the teacher part of the score
     * and the teachers field that publishOrg sends.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> selectedTeachers = new ArrayList<>();
    private TeacherInfoAdapter teacherAdapter;

    @BindView(R.id.tv_create_course)
    TextView tv_create_course;
    @BindView(R.id.tv_see_again)
    TextView tv_see_again;

    //logo
    private String logoPath;
    /**
     * File URI that the crop screen writes to. It is created when the pick result (code 2) arrives
     * and decoded again when the crop result (code 3) arrives.
     */
    private Uri cropOutputUri;
    private ItemTouchHelper itemTouchHelper;

    private String tempImagePath; //转换格式后的临时图片路径


    private String teacherIds; //明星老师的id， 提交到服务器上

    /**
     * Holds server URLs and local file paths together, in display order. Each successful upload
     * replaces a local path in place with its remote URL, and publishOrg joins the list as it
     * stands.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>(); //机构的办学环境
    /**
     * Paths from the latest picture result that are not in the server's banner list; they are
     * uploaded in this order before publishing.
     */
    private ArrayList<String> localPictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Comma-joined bannerUrls that is sent as banners; for example, [a, b, c] becomes "a,b,c".
     */
    private String bannerJoined;
    /**
     * Banner list as the server last returned it; the picture result is compared with it to find
     * the new local pictures.
     */
    private ArrayList<String> orgBannerImages;
    /**
     * Unchanged copy of the latest picture result. It is copied back into bannerUrls before
     * uploads start, so the indexOf lookups in the upload callbacks find local paths that an
     * earlier attempt had already swapped for URLs.
     */
    private ArrayList<String> originalPictures = new ArrayList<>();

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back; //返回键
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete; //发布
    @BindView(R.id.tv_school_name)
    TextView tv_school_name; //学校名称
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name; //校区名称
    @BindView(R.id.tv_campus_ID)
    TextView tv_campus_ID; //校区的ID
    @BindView(R.id.tv_region)
    TextView tv_region; //校区所在的地区
    @BindView(R.id.tv_address)
    TextView tv_address; //详细地址
    @BindView(R.id.tv_campus_phone)
    TextView tv_campus_phone;
    @BindView(R.id.rl_school_logo)
    RelativeLayout rl_school_logo;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.rl_publish_success)
    RelativeLayout rl_publish_success;

    @BindView(R.id.iv_notice_close)
    ImageView iv_notice_close; //公告的关闭按钮
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;

    /**
     * Index into localPictures of the next upload. It advances only after a successful upload and
     * is reset to 0 when a publish starts, and on a non-200 publish reply.
     */
    private int uploadIndex = 0;


    @BindView(R.id.tv_percent)
    TextView tv_percent; //完成的百分比
    @BindView(R.id.pv_school_edit)
    ProgressView pv_school_edit; //进度条

    /**
     * Completion score from 10 to 100, rebuilt from scratch by updateProgress; checkBeforePublish
     * refuses to publish below 60.
     */
    private int progress = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_index_edit;
    }

    @Override
    protected void initData() {
        // The token is read first because both requests started at the end of this method send it.
        userToken = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("编辑校区主页");
        tv_complete.setText("发布");
        pv_school_edit.setProgColor(new int[]{R.color.bg_pb1, R.color.bg_pb2,
                R.color.bg_pb3, R.color.bg_pb4});
        tv_notice_green.setText("正在发布，请稍后...");

        schoolId = getIntent().getStringExtra("schoolId");

        // Teachers scroll in one horizontal row, while banner pictures sit in a three-column grid.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_teacher.setLayoutManager(manager);

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        rv_picture.setLayoutManager(manager1);

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_notice_close.setOnClickListener(this);
        rl_school_logo.setOnClickListener(this);
        rl_school_introduction.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_see_again.setOnClickListener(this);
        tv_create_course.setOnClickListener(this);

        // Clear the lists before loading; the detail response replaces bannerUrls.
        localPictures.clear();
        bannerUrls.clear();

        // The two requests run independently, and both replies end in updateProgress, so the score
        // covers both lists once the slower reply has arrived.
        loadSchoolDetail();
        loadStarTeachers();
    }

    //获取机构的详情
    private void loadSchoolDetail() {
        // Offline, only the retry layout is shown and no request is made; its button calls this
        // method again.
        if (!CommonUtil.isNetWifiConnect(this)) { //网络未连接
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            String url = "https://api.school-platform.example/api/organization/campus/campusDetails?orgId=" + schoolId;
            OkHttpUtil.getWithTokenAsync(url, userToken, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A transport failure only shows a toast and leaves the views as they were.
                    ToastUtil.showToast(SchoolIndexEditActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取机构详情数据的结果是：" + response);
                    SchoolDetail schoolDetail = mGson.fromJson(response, SchoolDetail.class);
                    // Only a code of 200 with non-null data is bound. Other codes go to the shared
                    // error handler, and a 200 reply with null data changes nothing.
                    if (schoolDetail.getCode() == 200) {
                        schoolData = schoolDetail.getData();
                        if (schoolData != null) {
                            bindSchoolInfo();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SchoolIndexEditActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Copies the campus detail into the views and shared state in this order: logo, text fields,
     * banner list, cached user portrait and description label. It then rebuilds the picture grid
     * and the score, which reads the banner list filled here.
     */
    private void bindSchoolInfo() {
        String logo = schoolData.getLogoFile();
        // logoUrl is overwritten only by a non-empty server logo, so an earlier value survives an
        // empty one. The preview falls back to the local logoPath and then to the add-logo icon.
        if (!TextUtils.isEmpty(logo)) {
            logoUrl = logo;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).placeholder(R.mipmap.zhanweifu_new)
                    .error(R.mipmap.zhanweifu_new).into(iv_add_logo);
        } else {
            if (!TextUtils.isEmpty(logoPath)) {
                Glide.with(this).load(logoPath).placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new).into(iv_add_logo);

            } else {
                iv_add_logo.setImageResource(R.mipmap.img_add_logo);
            }
        }

        tv_school_name.setText(schoolData.getOrgName());
        tv_campus_name.setText(schoolData.getCampusName());
        tv_campus_ID.setText(schoolData.getOrgNumber());
        String tradeArea = schoolData.getTradeArea();
        if (!TextUtils.isEmpty(tradeArea)) {
            // City name and trade area are joined with no separator.
            tv_region.setText(schoolData.getCityName() + tradeArea);
        } else {
            tv_region.setText(schoolData.getCityName());
        }
        tv_address.setText(schoolData.getOrgAddress());
        String tel = schoolData.getOrgTelephone();
        if (TextUtils.isEmpty(tel)) {
            tv_campus_phone.setText("未填写");
        } else {
            tv_campus_phone.setText(tel);
        }
        // bannerUrls is replaced, not appended, so a reload after publishing shows exactly the
        // server's list.
        if (schoolData != null) {
            bannerUrls.clear();
            orgBannerImages = schoolData.getOrgBannerImg();
            if (orgBannerImages != null) {
                bannerUrls.addAll(orgBannerImages);
            }
        }

        // The server logo is stored as the current portrait and copied into every stored user
        // whose interaction number equals the saved user number. An empty or missing user list is
        // not written back.
        SharedPrefsUtil.saveString(this, "currentOrgPortrait", logo); //保存当前的logo

        ArrayList<UserData> userDataList = SharedPrefsUtil.getUserList(this, "user");
        long userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        if (userDataList != null) {
            if (userDataList.size() > 0) {
                for (int i = 0; i < userDataList.size(); i++) {
                    if (userNo == userDataList.get(i).getInteractionNumber()) {
                        userDataList.get(i).setCurrentPhoto(logo);
                    }
                }
                SharedPrefsUtil.saveUserList(this, userDataList, "user");
            }
        }

        description = schoolData.getDescription();
        // An editor result of exactly "<br>" is treated like an empty description.
        if (TextUtils.isEmpty(description) || TextUtils.equals("<br>", description)) {
            tv_description.setText("去描述");
        } else {
            tv_description.setText("已描述");
        }

        // A new adapter is set on every bind instead of notifying the old one, so each reload
        // redraws the whole grid.
        setupPictureAdapter();
        updateProgress();
    }

    private void setupPictureAdapter() {
        pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);
    }

    //更新完成进度
    private void updateProgress() {
        // Recomputes the score from scratch. The base is 10; a logo URL or local logo adds 10; one
        // to six banners add 10, 15, 20, 25, 30 or 35; a real description adds 20; and one, two,
        // three or four or more teachers add 10, 15, 20 or 25. For example, a logo, three banners,
        // a description and two teachers give 10+10+20+20+15 = 75.
        progress = 10;

        if (!TextUtils.isEmpty(logoUrl)) {
            progress += 10;
        } else {
            if (!TextUtils.isEmpty(logoPath)) {
                progress += 10;
            } else {
                // With neither a logo URL nor a local logo, the preview is also reset to the
                // add-logo icon here.
                iv_add_logo.setImageResource(R.mipmap.img_add_logo);
            }
        }

        // More than six banners add nothing, because no branch matches those counts.
        if (bannerUrls.size() == 1) {
            progress += 10;
        } else if (bannerUrls.size() == 2) {
            progress += 15;
        } else if (bannerUrls.size() == 3) {
            progress += 20;
        } else if (bannerUrls.size() == 4) {
            progress += 25;
        } else if (bannerUrls.size() == 5) {
            progress += 30;
        } else if (bannerUrls.size() == 6) {
            progress += 35;
        }

        if (!TextUtils.isEmpty(description) && !TextUtils.equals("<br>", description)) {
            progress += 20;
        }

        if (selectedTeachers.size() == 1) {
            progress += 10;
        } else if (selectedTeachers.size() == 2) {
            progress += 15;
        } else if (selectedTeachers.size() == 3) {
            progress += 20;
        } else if (selectedTeachers.size() >= 4) {
            progress += 25;
        }

        // The bar and the percent label always show the same value.
        pv_school_edit.setProgress(progress);
        tv_percent.setText(progress + "%");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadSchoolDetail();
                break;
            case R.id.iv_common_back: //返回键
                finish();
                break;
            case R.id.iv_notice_close: //关闭公告
                rl_notice.setVisibility(View.GONE);
                break;
            case R.id.rl_school_introduction:
                intent = new Intent(this, RichEditorActivity.class);
                intent.putExtra("tag", "editSchool");
                intent.putExtra("html", description);
                // The editor returns the edited HTML under the same key, and the code-300 branch
                // of onActivityResult stores it.
                startActivityForResult(intent, 300);
                break;
            case R.id.rl_school_logo: //点击LOGO
                pickLogoImage();
                break;
            case R.id.tv_complete: //发布
                checkBeforePublish();
                break;
            case R.id.tv_create_course:
                finish();
                // The publish event goes out over EventBus after this screen finishes, so
                // subscribed screens can react before the course type screen opens.
                EventBus.getDefault().post(new MessageEvent("publish", "publish", "finish activity"));
                intent = new Intent(this, CourseSelectTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_see_again:
                finish();
                // Same close-and-notify step as above, without opening another screen.
                EventBus.getDefault().post(new MessageEvent("publish", "publish", "finish activity"));
                break;
        }
    }

    //判断是否可以发布
    private void checkBeforePublish() {
        // Checks run in order, and only the first failing one shows its dialog: missing logo, no
        // banner, then a score below 60. Otherwise a confirm dialog starts the upload chain. For
        // example, a logo and one banner alone give 10+10+10 = 30, so the below-60 dialog shows.
        if (TextUtils.isEmpty(logoUrl) && TextUtils.isEmpty(logoPath)) { //必须上传校区LOGO
            new SchoolIndexEditDialog(this, R.style.NewDialog, "logo").show();
        } else if (bannerUrls.size() == 0) { //必须上传轮播图
            new SchoolIndexEditDialog(this, R.style.NewDialog, "banner").show();
        } else if (progress < 60) {
            new SchoolIndexEditDialog(this, R.style.NewDialog, "60").show();
        } else {
            SchoolIndexEditDialog confirmSchoolDialog = new SchoolIndexEditDialog(this, R.style.NewDialog, "ok");
            confirmSchoolDialog.setConfirmListener(new SchoolIndexEditDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Uploads start only after the user confirms in the dialog.
                    rl_loading_green.setVisibility(View.VISIBLE);
                    // uploadIndex restarts at 0 so that a new attempt uploads every local picture
                    // from the first one.
                    uploadIndex = 0;
                    // A local logo goes first, and its success callbacks continue with the banner
                    // pictures, so the order is always logo, pictures, publish.
                    if (!TextUtils.isEmpty(logoPath)) { //先上传logo
                        tv_notice_green.setText("正在上传校区logo");
                        uploadLogo();
                    } else if (localPictures.size() > 0) { //上传轮播图
                        tv_notice_green.setText("正在上传轮播图");
                        // Restoring bannerUrls from the picker copy puts back local paths that an
                        // earlier attempt may have swapped for URLs, so the index lookup in the
                        // upload callbacks can find them.
                        if (originalPictures.size() > 0) {
                            bannerUrls.clear();
                            bannerUrls.addAll(originalPictures);
                        }
                        uploadLocalPicture(uploadIndex);
                    } else {
                        // With no local logo and no local picture, the existing URLs are published
                        // directly.
                        publishOrg(); //发布机构
                    }
                }
            });
            confirmSchoolDialog.show();
        }
    }

    //上传logo
    private void uploadLogo() {
        // A file that CommonUtil.isCanUpload rejects stops the chain before any upload and hides
        // the loading overlay.
        if (!CommonUtil.isCanUpload(new File(logoPath))) {
            ToastUtil.showToast(this, "上传文件不能大于50M");
            rl_loading_green.setVisibility(View.GONE);
        } else {
            OssUploader.getInstance().upload(this, logoPath, new OssUploader.UploadCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SchoolIndexEditActivity.this, "网络异常,请稍后再试");
                    rl_loading_green.setVisibility(View.GONE);
                }

                @Override
                public void onServiceError(ClientException e, ServiceException e1) {
                    // A client or service error from the OSS SDK moves to the file-upload endpoint
                    // instead of stopping.
                    uploadLogoOss();
                }

                @Override
                public void onSuccess(String response) {
                    // The OSS response string is used as the logo URL that publishOrg sends.
                    logoUrl = response;
                    LogUtil.isE("课程Logo是：" + logoUrl);
                    tv_notice_green.setText("正在上传轮播图");

                    if (originalPictures.size() > 0) {
                        bannerUrls.clear();
                        bannerUrls.addAll(originalPictures);
                    }
                    // Continues at the current uploadIndex, which is 0 here; with no local
                    // pictures this goes straight to publishOrg.
                    uploadLocalPicture(uploadIndex);
                }
            });
        }
    }

    //OSS上传出错时，改用文件上传接口上传logo
    private void uploadLogoOss() {
        // Second attempt for the logo, through a multipart file endpoint. A transport failure
        // moves on to the third endpoint, while a reply whose code is not 200 ends the chain with
        // the error handler.
        OkHttpUtil.postFileAsync("https://files.school-platform.example/api/oss/file/uploadFile", logoPath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadLogoEdu();
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("上传LOGO返回的数据是：" + result);
                UploadPicture uploadLogo = mGson.fromJson(result, UploadPicture.class);
                if (uploadLogo.getCode() == 200) {
                    // The address field of the reply becomes logoUrl.
                    logoUrl = uploadLogo.getData().getAddress();

                    // The same banner restore as in the confirm step, so the picture uploads start
                    // from the picker's list.
                    if (originalPictures.size() > 0) {
                        bannerUrls.clear();
                        bannerUrls.addAll(originalPictures);
                    }

                    uploadLocalPicture(uploadIndex);
                } else {
                    ToastUtil.handleErrorResponse(SchoolIndexEditActivity.this, result);
                }
            }
        });
    }

    //文件上传接口失败时，改用备用地址上传logo
    private void uploadLogoEdu() {
        // Last attempt for the logo, through a second host. A transport failure here ends the
        // chain with a toast and hides the overlay.
        OkHttpUtil.postFileAsync("https://api.school-platform.example/api/oss/file/uploadFile", logoPath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolIndexEditActivity.this, "上传失败,请稍后再试");
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("上传LOGO返回的数据是：" + result);
                UploadPicture uploadLogo = mGson.fromJson(result, UploadPicture.class);
                if (uploadLogo.getCode() == 200) {
                    logoUrl = uploadLogo.getData().getAddress();

                    if (originalPictures.size() > 0) {
                        bannerUrls.clear();
                        bannerUrls.addAll(originalPictures);
                    }

                    uploadLocalPicture(uploadIndex);
                } else {
                    ToastUtil.handleErrorResponse(SchoolIndexEditActivity.this, result);
                }
            }
        });
    }

    //上传本地图片
    private void uploadLocalPicture(final int index) {
        // Uploads localPictures[index] and, on success, calls itself with the next index, so
        // pictures go up one at a time in list order. Once the index reaches the list size, it
        // calls publishOrg. For example, with two local pictures, the calls run for index 0 and 1,
        // and the call for index 2 publishes.
        if (index < localPictures.size()) {
            final String image = localPictures.get(index);
            String imagePath = null;
            // Files ending in jpg or png are sent as they are. Anything else is decoded and
            // re-saved as a JPEG named by the current time in the external storage root, and
            // tempImagePath keeps that path for the fallback uploads.
            if (image.endsWith("jpg") || image.endsWith("png")) {
                imagePath = image;
            } else {
                Bitmap bitmap = ImageUtil.getBitmap(image);
                tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + System.currentTimeMillis() + ".jpg";
                ImageUtil.saveBitmap(tempImagePath, bitmap);
                imagePath = tempImagePath;
            }
            // An oversized file ends the chain without publishing.
            if (!CommonUtil.isCanUpload(new File(imagePath))) {
                ToastUtil.showToast(this, "上传文件不能大于50M");
                rl_loading_green.setVisibility(View.GONE);
            } else {
                OssUploader.getInstance().upload(this, imagePath, new OssUploader.UploadCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(SchoolIndexEditActivity.this, "网络异常，请稍后再试");
                        rl_loading_green.setVisibility(View.GONE);
                        // The temporary JPEG, if there is one, is deleted on failure as well as on
                        // success.
                        if (!TextUtils.isEmpty(tempImagePath)) {
                            File file = new File(tempImagePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onServiceError(ClientException e, ServiceException e1) {
                        // A service error moves to the fallback endpoint for the same index, and
                        // the temporary file is kept for it.
                        uploadPictureOss(index);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(tempImagePath)) {
                            File file = new File(tempImagePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // The uploaded URL replaces the local path at the same position, so banner
                        // order is kept; for example, [url1, localA] becomes [url1, urlA].
                        int position = bannerUrls.indexOf(image);
                        bannerUrls.remove(image);
                        bannerUrls.add(position, response);
                        // The next index comes from the shared uploadIndex, not from the argument.
                        uploadIndex++;
                        uploadLocalPicture(uploadIndex);

                    }
                });

            }
        } else {
            publishOrg();
        }
    }

    //OSS上传出错时，改用文件上传接口上传轮播图
    private void uploadPictureOss(final int index) {
        // Re-uploads the same picture through the file endpoint. A transport failure moves on to
        // the second host, and a code other than 200 stops the chain with the server's message.
        final String image = localPictures.get(index);
        // The path follows the same suffix rule as in uploadLocalPicture, so a converted picture
        // sends the same temporary JPEG as the first attempt.
        String uploadPath = (image.endsWith("jpg") || image.endsWith("png")) ? image : tempImagePath;
        OkHttpUtil.postFileAsync("https://files.school-platform.example/api/oss/file/uploadFile", uploadPath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadPictureEdu(index);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("上传文件返回的结果是：" + result);
                if (!TextUtils.isEmpty(tempImagePath)) {
                    File file = new File(tempImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                UploadPicture uploadLogo = mGson.fromJson(result, UploadPicture.class);
                if (200 == uploadLogo.getCode()) { //上传成功
                    int position = bannerUrls.indexOf(image);
                    bannerUrls.remove(image);
                    bannerUrls.add(position, uploadLogo.getData().getAddress());
                    uploadIndex++;
                    uploadLocalPicture(uploadIndex);
                } else {
                    ToastUtil.showToast(SchoolIndexEditActivity.this, uploadLogo.getMsg());
                    rl_loading_green.setVisibility(View.GONE);
                }
            }
        });
    }

    //文件上传接口失败时，改用备用地址上传轮播图
    private void uploadPictureEdu(final int index) {
        // Final attempt for a picture; a transport failure ends the chain, hides the overlay and
        // deletes the temporary file.
        final String image = localPictures.get(index);
        String uploadPath = (image.endsWith("jpg") || image.endsWith("png")) ? image : tempImagePath;
        OkHttpUtil.postFileAsync("https://api.school-platform.example/api/oss/file/uploadFile", uploadPath, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.isE(e.getLocalizedMessage());
                ToastUtil.showToast(SchoolIndexEditActivity.this, "上传失败，请稍后再试");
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
                UploadPicture uploadLogo = mGson.fromJson(result, UploadPicture.class);
                if (200 == uploadLogo.getCode()) { //上传成功
                    int position = bannerUrls.indexOf(image);
                    // When the local path is no longer in bannerUrls, the list is left unchanged
                    // and the chain still moves on to the next picture.
                    if (position >= 0) {
                        bannerUrls.remove(image);
                        bannerUrls.add(position, uploadLogo.getData().getAddress());
                    }
                    uploadIndex++;
                    uploadLocalPicture(uploadIndex);
                } else {
                    ToastUtil.showToast(SchoolIndexEditActivity.this, uploadLogo.getMsg());
                    rl_loading_green.setVisibility(View.GONE);
                }
            }
        });
    }

    //发布校区
    private void publishOrg() {
        // Builds the publish form from the current state: orgId, logo and banners are always put,
        // while teachers and description are added only when non-empty.
        tv_notice_green.setText("正在发布");
        Map<String, String> map = new HashMap<>();
        bannerJoined = null;
        teacherIds = null;

        // Banners are comma-joined in display order; for example, URLs a, b and c give "a,b,c". An
        // empty list leaves bannerJoined null.
        for (String s : bannerUrls) {
            if (TextUtils.isEmpty(bannerJoined)) {
                bannerJoined = s;
            } else {
                bannerJoined = bannerJoined + "," + s;
            }
        }

        // Teacher ids are joined the same way, in selection order.
        for (SchoolIndexTeacher.TeacherInfo info : selectedTeachers) {
            if (TextUtils.isEmpty(teacherIds)) {
                teacherIds = info.getId();
            } else {
                teacherIds = teacherIds + "," + info.getId();
            }
        }

        map.put("orgId", schoolId);
        map.put("logo", logoUrl);
        map.put("banners", bannerJoined);
        if (!TextUtils.isEmpty(teacherIds)) {
            map.put("teachers", teacherIds);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        LogUtil.isE("发布机构的map是：" + map);

        OkHttpUtil.postWithTokenAsync("https://api.school-platform.example/api/organization/org/publishOrg", map, userToken, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.isE("错误是：" + e.getLocalizedMessage());
                ToastUtil.showToast(SchoolIndexEditActivity.this, "发布失败，请重试");
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("发布成功返回的结果是：" + result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                // On 200, the status bar is made transparent at 40% alpha while the success
                // overlay shows, and the detail is reloaded so the page shows the published data.
                if (200 == httpBaseBean.getCode()) {
                    mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
                    rl_publish_success.setVisibility(View.VISIBLE);
                    loadSchoolDetail();
                } else {
                    // On a rejected publish, uploadIndex is reset, so the next attempt starts
                    // again from the first picture.
                    uploadIndex = 0;
                    ToastUtil.handleErrorResponse(SchoolIndexEditActivity.this, result);
                }
            }
        });

    }

    //获取明星老师
    private void loadStarTeachers() {
        // Requests the campus members flagged as stars; like the detail load, it only shows the
        // retry layout when offline.
        if (!CommonUtil.isNetWifiConnect(this)) { //网络未连接
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            String isStar = "true";

            map.put("orgId", schoolId);
            map.put("isStar", isStar);

            OkHttpUtil.postWithTokenAsync("https://api.school-platform.example/api/organization/member/starMembers", map, userToken, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SchoolIndexEditActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取校区主页中教师列表的数据是：" + response);
                    SchoolIndexTeacher starTeachers = mGson.fromJson(response, SchoolIndexTeacher.class);
                    if (starTeachers.getCode() == 200) {
                        teacherList = starTeachers.getData();
                        if (teacherList != null) {
                            if (teacherList != null) {
                                // Star teachers are appended to selectedTeachers, which then
                                // drives both the score and the teacher row.
                                selectedTeachers.addAll(teacherList);
                            }
                            updateProgress();
                            // The adapter is created only after the list is filled, so a null list
                            // leaves the row without an adapter.
                            setupTeacherAdapter();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SchoolIndexEditActivity.this, response);
                    }
                }
            });
        }
    }

    private void setupTeacherAdapter() {
        teacherAdapter = new TeacherInfoAdapter();
        rv_teacher.setAdapter(teacherAdapter);
    }

    /**
     * Shows each selected teacher, followed by an add tile and a remove tile; with no selection,
     * only the add tile is shown.
     */
    public class TeacherInfoAdapter extends RecyclerView.Adapter<TeacherInfoAdapter.TeacherInfoViewHolder> {

        @Override
        @NonNull
        public TeacherInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SchoolIndexEditActivity.this)
                    .inflate(R.layout.teacher_list_item_new, parent, false);
            return new TeacherInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TeacherInfoViewHolder holder, final int position) {

            if (selectedTeachers.size() == 0) {
                holder.ci_head_icon.setImageDrawable(getResources()
                        .getDrawable(R.mipmap.add_teacher));
                holder.tv_student_name.setVisibility(View.GONE);
            } else {
                // Positions past the teachers map to the trailing tiles: with three teachers,
                // positions 0 to 2 are teachers, 3 is add and 4 is remove.
                if (position == selectedTeachers.size()) {
                    holder.ci_head_icon.setImageDrawable(getResources()
                            .getDrawable(R.mipmap.add_teacher));
                    holder.tv_student_name.setVisibility(View.GONE);
                } else if (position == selectedTeachers.size() + 1) {
                    holder.ci_head_icon.setImageDrawable(getResources()
                            .getDrawable(R.mipmap.sub_teacher));
                    holder.tv_student_name.setVisibility(View.GONE);
                } else {
                    SchoolIndexTeacher.TeacherInfo teacherInfo = selectedTeachers.get(position);
                    String portraitAdress = teacherInfo.getPortraitAddress();
                    // The avatar falls back to a placeholder when the portrait address is empty,
                    // and the name falls back to the nickname when the real name is empty.
                    if (!TextUtils.isEmpty(portraitAdress)) {
                        Glide.with(SchoolIndexEditActivity.this).load(portraitAdress)
                                .placeholder(R.mipmap.zhanweifu_new)
                                .error(R.mipmap.zhanweifu_new)
                                .into(holder.ci_head_icon);
                    } else {
                        holder.ci_head_icon.setImageResource(R.mipmap.zhanweifu);
                    }
                    holder.tv_student_name.setVisibility(View.VISIBLE);
                    String realName = teacherInfo.getRealName();
                    if (!TextUtils.isEmpty(realName)) {
                        holder.tv_student_name.setText(realName);
                    } else {
                        holder.tv_student_name.setText(teacherInfo.getNickName());
                    }
                }
            }

            // Clicks on teacher positions do nothing. The add and remove tiles open the same
            // teacher screen with tag add or remove and the current selection, and its result
            // comes back under code 100.
            holder.ll_student_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (selectedTeachers.size() == 0) {
                        intent = new Intent(SchoolIndexEditActivity.this, AddOrRemoveTeacherActivity.class);
                        intent.putExtra("tag", "add");
                        intent.putExtra("currentTeacherSize", selectedTeachers.size());
                        LogUtil.isE("加老师");
                        intent.putExtra("schoolId", schoolId);
                        intent.putParcelableArrayListExtra("data", selectedTeachers);
                        intent.putExtra("isSchoolIndexEdit", true);
                        startActivityForResult(intent, 100);
                    } else {
                        if (position == selectedTeachers.size()) {
                            intent = new Intent(SchoolIndexEditActivity.this, AddOrRemoveTeacherActivity.class);
                            intent.putExtra("tag", "add");
                            intent.putExtra("currentTeacherSize", selectedTeachers.size());
                            LogUtil.isE("加老师");
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("isSchoolIndexEdit", true);
                            intent.putParcelableArrayListExtra("data", selectedTeachers);
                            startActivityForResult(intent, 100);
                        } else if (position == selectedTeachers.size() + 1) {
                            intent = new Intent(SchoolIndexEditActivity.this, AddOrRemoveTeacherActivity.class);
                            intent.putExtra("tag", "remove");
                            LogUtil.isE("减老师");
                            intent.putExtra("schoolId", schoolId);
                            intent.putParcelableArrayListExtra("data", selectedTeachers);
                            intent.putExtra("isSchoolIndexEdit", true);
                            startActivityForResult(intent, 100);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is 1 for an empty selection and size plus 2 otherwise, which matches the
            // tiles laid out in onBindViewHolder.
            return selectedTeachers.size() == 0 ? selectedTeachers.size() + 1:selectedTeachers.size() + 2;
        }

        class TeacherInfoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_student_layout)
            LinearLayout ll_student_layout;
            @BindView(R.id.ci_head_icon)
            ImageView ci_head_icon;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;

            public TeacherInfoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the banner list in the grid, with a trailing add tile until six pictures are reached.
     */
    public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

        @Override
        @NonNull
        public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SchoolIndexEditActivity.this)
                    .inflate(R.layout.item_school_add_picture, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureViewHolder holder, final int position) {
            if (bannerUrls != null) {
                if (bannerUrls.size() > 0) {
                    // At six pictures there is no add tile and every position is a picture; below
                    // six, the position equal to the size is the add tile.
                    if (bannerUrls.size() == 6) {
                        Glide.with(getApplicationContext()).load(bannerUrls.get(position))
                                .error(R.mipmap.xq_jiazai).into(holder.iv_picture);
                    } else {
                        if (position == bannerUrls.size()) {
                            holder.iv_picture.setImageResource(R.mipmap.img_school_add);
                        } else {
                            Glide.with(getApplicationContext()).load(bannerUrls.get(position))
                                    .error(R.mipmap.xq_jiazai).into(holder.iv_picture);
                        }
                    }
                } else {
                    holder.iv_picture.setImageResource(R.mipmap.img_school_add);
                }
            } else {
                holder.iv_picture.setImageResource(R.mipmap.img_school_add);
            }

            // Any tile, whether a picture or the add tile, opens the picture screen with the whole
            // bannerUrls list, and its result comes back under code 200.
            holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(SchoolIndexEditActivity.this, UpdatePictureActivity.class);
                    intent1.putExtra("schoolId", schoolId);
                    intent1.putExtra("pictures", bannerUrls);
                    intent1.putExtra("isSchoolIndexEdit", true);
                    startActivityForResult(intent1, 200);
                }
            });
        }

        @Override
        public int getItemCount() {
            // No pictures give 1 tile, one to five give size plus 1, and six or more give size.
            // For example, four banners give five tiles, with the add tile at position 4.
            return bannerUrls.size() > 0 ? (bannerUrls.size() >= 6 ? bannerUrls.size() : bannerUrls.size() + 1) : 1;
        }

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
     * Opens the system image picker; the chosen image comes back under code 2 and is then cropped.
     */
    private void pickLogoImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);

    }

    /**
     * Turns a file-scheme image URI into the matching MediaStore content URI by finding the row
     * whose DATA column equals the decoded path. Other URIs, and paths with no matching row, come
     * back unchanged. When several rows match, the last id wins; for example, id 42 gives the
     * external images content URI ending in /42.
     */
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    }
                    cur.close();
                }
                // An id of 0 means no row matched, so the original URI is kept.
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Asks the system crop action for a square 1:1 crop scaled to 300 by 300 and written as JPEG
     * to mOutputUri. The result arrives under code 3, where that file is read back.
     */
    private void cropImage(Uri scanUri, Uri mOutputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(scanUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri scanUri;
        String imagePath;
        // Every branch runs only for RESULT_OK, so a cancelled screen leaves the state untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: //返回的logo
                    if (resultCode == RESULT_OK && data != null) {
                        Uri uri = data.getData();
                        scanUri = geturi(data);
                        // The DATA column gives the file path behind the content URI, and the crop
                        // output file is named by the current time in the external storage root.
                        Cursor c = managedQuery(scanUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        if (c != null) {
                            int column_index = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                            c.moveToFirst();
                            imagePath = c.getString(column_index);

                            cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/"
                                    + System.currentTimeMillis() + ".jpg");

                            cropImage(scanUri, cropOutputUri);
                        }

                    }

                    break;
                case 100: //返回的老师列表
                    ArrayList<SchoolIndexTeacher.TeacherInfo> chooseTeacher = data.getParcelableArrayListExtra("chooseTeacherList");
                    String tag = data.getStringExtra("tag");
                    if (TextUtils.equals("add", tag)) {
                        // Tag add appends the returned teachers and tag remove drops them by
                        // equality; then the row is redrawn and the score recomputed.
                        selectedTeachers.addAll(chooseTeacher);
                    } else if (TextUtils.equals("remove", tag)) {
                        selectedTeachers.removeAll(chooseTeacher);
                    }
                    teacherAdapter.notifyDataSetChanged();
                    updateProgress();

                    break;
                case 200: //返回的轮播图列表
                    LogUtil.isE("case 200");
                    ArrayList<String> pictures = data.getStringArrayListExtra("pictures");
                    // The picture result replaces bannerUrls and originalPictures, and
                    // localPictures becomes the result minus the server's banner list. For
                    // example, server [a, b] and result [a, c, d] give bannerUrls [a, c, d] and
                    // localPictures [c, d].
                    bannerUrls.clear();
                    localPictures.clear();
                    originalPictures.clear();
                    originalPictures.addAll(pictures);
                    bannerUrls.addAll(pictures);

                    //取这个pictures和orgBannerImages的差集作为本地图片上传
                    if (orgBannerImages != null && orgBannerImages.size() > 0) {
                        for (String url : orgBannerImages) {
                            // These removals change pictures itself, after the copies into
                            // bannerUrls and originalPictures have already been taken.
                            if (pictures.contains(url)) {
                                pictures.remove(url);
                            }
                        }
                        localPictures.addAll(pictures);
                    } else {
                        localPictures.addAll(pictures);
                    }
                    pictureAdapter.notifyDataSetChanged();
                    updateProgress();

                    break;
                case 3: //裁剪后的logo
                    // Only a decodable crop result sets logoPath. From then on, checkBeforePublish
                    // sees a local logo and uploads it before the pictures.
                    Bitmap bitmap = BitmapFactory.decodeFile(cropOutputUri.getPath());
                    if (bitmap != null) {
                        iv_add_logo.setImageBitmap(bitmap);
                        logoPath = cropOutputUri.getPath();
                        LogUtil.isE("allPictureList的长度是：" + bannerUrls.size());
                        updateProgress();
                    }
                    break;
                case 300: //加载介绍
                    // The editor's HTML replaces description, and the label and score use the same
                    // empty-or-"<br>" rule as bindSchoolInfo.
                    description = data.getStringExtra("html");
                    if (TextUtils.isEmpty(description) || TextUtils.equals("<br>", description)) {
                        tv_description.setText("去描述");
                    } else {
                        tv_description.setText("已描述");
                    }
                    updateProgress();
                    break;
            }
        }
    }
}
