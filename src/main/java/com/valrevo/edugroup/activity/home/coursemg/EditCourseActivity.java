/*
 * Shows an editable summary of one course, fetched by the id in the launching intent, and routes
 * each section tap to a separate editing screen. initData configures the two lists and the click
 * targets, registers with EventBus and calls loadCourseDetail, whose success callback stores
 * courseInfo and hands off to updateViews. updateViews fills the labels, picks which settings rows
 * are visible from the course type, and attaches fresh adapters built over pictureList and
 * recommendCourses. Every reload path clears pictureList before fetching, because updateViews
 * appends cover URLs to it. Both adapters show a trailing add slot until their list holds six
 * items.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.ServiceDescribeDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One listener serves every clickable view registered in initData; onClick dispatches on the view
 * id.
 */
public class EditCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.iv_video_default)
    ImageView iv_video_default;

    @BindView(R.id.iv_video_open)
    ImageView iv_video_open;

    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;

    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;

    @BindView(R.id.tv_course_subtitle)
    TextView tv_course_subtitle;

    @BindView(R.id.tv_group_setting)
    TextView tv_group_setting;

    @BindView(R.id.rl_group_layout)
    RelativeLayout rl_group_layout;

    @BindView(R.id.tv_audition_amount)
    TextView tv_audition_amount;

    @BindView(R.id.rl_audition_describe)
    View rl_audition_describe;

    @BindView(R.id.tv_price_amount)
    TextView tv_price_amount;

    @BindView(R.id.rl_price_describe)
    RelativeLayout rl_price_describe;

    @BindView(R.id.tv_describe)
    TextView tv_describe;

    @BindView(R.id.tv_description)
    TextView tv_description;

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.rl_course_name)
    RelativeLayout rl_course_name;

    @BindView(R.id.rl_course_subtitle)
    RelativeLayout rl_course_subtitle;

    @BindView(R.id.rl_service_describe)
    RelativeLayout rl_service_describe;

    @BindView(R.id.rl_description)
    RelativeLayout rl_description;

    @BindView(R.id.ll_recommend_course)
    LinearLayout ll_recommend_course;

    /**
     * Read once in initData with a null default and sent with every request made here.
     */
    private String token;
    /**
     * Cover image URLs split from courseCovers. updateViews appends to this list, so every caller
     * clears it before a reload.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    /**
     * Taken from the intent extra and used for the detail query, the media editor and the
     * recommendation picker.
     */
    private String courseId;
    /**
     * URL of the chosen cover. The picture adapter highlights the entry whose URL equals it.
     */
    private String courseLogo;
    private CourseTypeReceiver courseTypeReceiver;
    /**
     * Null until the first successful detail response. onClick and both adapters read it after
     * that.
     */
    private CourseDetail.CourseInfo courseInfo;
    /**
     * Refund flag from the last detail load, a successful dialog update or an OK result under
     * request code 500. It seeds ServiceDescribeDialog.
     */
    private boolean supportRefund;
    /**
     * Only assigned in the updateViews branch for that course type. It is passed, possibly null,
     * to the matching settings screen.
     */
    private CourseDetail.GrouponCourseSettingVo grouponSetting;
    private CourseDetail.TrialSetting trialSetting;
    /**
     * Raw comma-separated cover list as received, forwarded unchanged to the media editor.
     */
    private String courseCovers;
    private String video;
    private String videoCover;
    /**
     * Public and static, so one value is shared by all instances. onResume clears it and reloads
     * once whenever it is true.
     */
    public static boolean isRefresh = false;
    /**
     * Created in updateViews before the recommendation adapter is attached. It formats floor
     * prices with exactly two decimals.
     */
    private DecimalFormat decimalFormat;
    /**
     * Replaced on each updateViews. The recommendation adapter reads it directly, including in
     * getItemCount, so it must be non-null before that adapter binds.
     */
    private ArrayList<CourseDetail.RecommendCourseInfo> recommendCourses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_course;
    }

    @Override
    protected void initData() {
        // Missing token yields null, which is then passed as is to every request.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("编辑课程");
        tv_complete.setText("创建试听课");
        courseId = getIntent().getStringExtra("courseId");

        // Covers scroll in a single horizontal row, while recommendations use a three-column grid.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_picture.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_recommend_course.setLayoutManager(gridLayoutManager);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        rl_course_name.setOnClickListener(this);
        rl_course_subtitle.setOnClickListener(this);
        rl_service_describe.setOnClickListener(this);
        rl_description.setOnClickListener(this);
        rl_price_describe.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_audition_describe.setOnClickListener(this);
        rl_group_layout.setOnClickListener(this);

        // The loading overlay is shown and pictureList cleared before the first fetch, the same
        // sequence the reload paths use.
        rl_loading_gray.setVisibility(View.VISIBLE);
        pictureList.clear();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadCourseDetail();
    }

    /**
     * Unregisters so the bus no longer delivers to, or keeps a reference to, a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. An event tagged courseType closes this screen; any other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent event) {
        if (TextUtils.equals("courseType", event.getTag()))
            finish();
    }

    /**
     * Reloads only when a connection is available and isRefresh is set. The flag is cleared first,
     * so each set flag triggers one request. Without a connection the flag stays set and the
     * reload waits for a later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.isNetWifiConnect(this))
            if (isRefresh) {
                isRefresh = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                pictureList.clear();
                loadCourseDetail();
            }
    }

    /**
     * Without a connection it only shows the retry layout, whose button calls this method again.
     * Otherwise it hides that layout and requests the detail asynchronously.
     */
    private void loadCourseDetail() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://courses.example/api/organization/course/detail?courseId=" + courseId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Failure hides the overlay and brings back the retry layout so the user can
                    // start another attempt.
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(EditCourseActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取课程详情的结果是：" + response);
                    // Only code 200 counts as success. Any other code sends the raw body to the
                    // shared error handler, and the views keep their previous content.
                    CourseDetail courseDetail = mGson.fromJson(response, CourseDetail.class);
                    if (courseDetail.getCode() == 200) {
                        courseInfo = courseDetail.getData();
                        updateViews();
                    } else {
                        ToastUtil.handleErrorResponse(EditCourseActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Requires courseInfo to be set. It rebuilds the whole screen from courseInfo, so it also
     * serves as the refresh path after a removal or a resumed edit.
     */
    private void updateViews() {
        // US symbols force a dot as the decimal separator, which the price split on a literal dot
        // depends on. With pattern 0.00, the value 3.5 formats as 3.50.
        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        tv_course_name.setText(courseInfo.getCourseName());
        tv_course_subtitle.setText(courseInfo.getSubheading());
        supportRefund = courseInfo.isSupportRefund();
        // Three layouts by course type. Normal shows prices and the create-trial button. Trial
        // shows only the audition row. Any other value is handled as a group course, with prices
        // and group settings.
        if (TextUtils.equals("normal", courseInfo.getCourseType())) {
            rl_group_layout.setVisibility(View.GONE);
            tv_complete.setVisibility(View.VISIBLE);
            rl_audition_describe.setVisibility(View.GONE);
            rl_price_describe.setVisibility(View.VISIBLE);
            // The label embeds the number of price entries; three prices give a label containing
            // 3.
            tv_price_amount.setText("已设置" + courseInfo.getPriceVoList().size() + "个价格");
        } else if (TextUtils.equals("trial", courseInfo.getCourseType())) {
            tv_complete.setVisibility(View.GONE);
            rl_group_layout.setVisibility(View.GONE);
            rl_audition_describe.setVisibility(View.VISIBLE);
            rl_price_describe.setVisibility(View.GONE);
            trialSetting = courseInfo.getTrialCourseSettingVo();
            // A null trial setting selects the not-set label, and the field keeps that null for
            // the audition settings screen.
            if (trialSetting != null)
                tv_audition_amount.setText("已设置");
            else
                tv_audition_amount.setText("暂未设置");
        } else {
            rl_group_layout.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.GONE);
            rl_audition_describe.setVisibility(View.GONE);
            rl_price_describe.setVisibility(View.VISIBLE);
            tv_price_amount.setText("已设置" + courseInfo.getPriceVoList().size() + "个价格");
            grouponSetting = courseInfo.getGrouponCourseSettingVo();
            if (grouponSetting != null)
                tv_group_setting.setText("已设置");
            else
                tv_group_setting.setText("暂未设置");
        }
        // The label follows the server flag here; the dialog callback in onClick rewrites it after
        // a successful change.
        if (courseInfo.isSupportRefund())
            tv_describe.setText("支持七天无理由退款");
        else
            tv_describe.setText("不支持退款");

        recommendCourses = courseInfo.getCourseRecommends();
        // A fresh adapter is attached on every update, so the grid always reads the current
        // recommendCourses list.
        RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter();
        rv_recommend_course.setAdapter(recommendCourseAdapter);

        video = courseInfo.getVideo();
        videoCover = courseInfo.getVideoCover();
        // Without a video, the add-video image is shown and the play overlay hidden. With one, the
        // cover image is loaded if present; otherwise Glide is given the video URL itself.
        if (!TextUtils.isEmpty(video)) {
            Glide.with(getApplicationContext())
                    .load(TextUtils.isEmpty(videoCover) ? video : videoCover)
                    .into(iv_video_default);
            iv_video_open.setVisibility(View.VISIBLE);
        } else {
            iv_video_default.setImageResource(R.mipmap.btn_video_add);
            iv_video_open.setVisibility(View.GONE);
        }

        courseCovers = courseInfo.getCourseCoversAddress();
        if (!TextUtils.isEmpty(courseCovers)) {
            // Example: a,b,c becomes three entries, and a value without commas becomes one entry.
            // Entries are appended, so pictureList must already be cleared.
            if (courseCovers.contains(",")) {
                String[] split = courseCovers.split(",");
                for (int i = 0; i < split.length; i++) {
                    pictureList.add(split[i]);
                }
            } else
                pictureList.add(courseCovers);
        }

        // Read before the picture adapter is attached, because its binding compares every URL
        // against this value.
        courseLogo = courseInfo.getCourseLogo();
        PictureAdapter pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);
        pictureAdapter.notifyDataSetChanged();

        // The description button label depends only on whether the stored HTML description is
        // empty.
        if (TextUtils.isEmpty(courseInfo.getDescription())) {
            tv_description.setText("编辑");
        } else {
            tv_description.setText("修改");
        }
    }

    /**
     * Most branches read courseInfo, so they assume a detail response has already arrived. Every
     * target screen is started with startActivity, not for a result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Passes the whole courseInfo as the data extra. This button is only visible for
                // normal courses.
                Intent intent56 = new Intent(EditCourseActivity.this, CreateTrialCourseActivity.class);
                intent56.putExtra("data", courseInfo);
                startActivity(intent56);
                break;
            case R.id.btn_get_net_again:
                loadCourseDetail();
                break;
            case R.id.rl_course_name:
                // Name and subtitle share ChangeCourseInfoActivity. The tag extra selects which
                // field it edits, and courseInfo carries the current text.
                Intent intent2 = new Intent(EditCourseActivity.this, ChangeCourseInfoActivity.class);
                intent2.putExtra("tag", "name");
                intent2.putExtra("courseInfo", courseInfo.getCourseName());
                intent2.putExtra("courseId", courseInfo.getId());
                startActivity(intent2);
                break;
            case R.id.rl_course_subtitle:
                Intent intent3 = new Intent(EditCourseActivity.this, ChangeCourseInfoActivity.class);
                intent3.putExtra("tag", "subTitle");
                intent3.putExtra("courseInfo", courseInfo.getSubheading());
                intent3.putExtra("courseId", courseInfo.getId());
                startActivity(intent3);
                break;
            case R.id.rl_service_describe:
                // The dialog opens on the current supportRefund value. Its choice is sent to the
                // server before any local state changes.
                ServiceDescribeDialog serviceDescribeDialog = new ServiceDescribeDialog(EditCourseActivity.this, R.style.NewDialog, "create", supportRefund);
                serviceDescribeDialog.setListener(new ServiceDescribeDialog.ReturnOptionListener() {
                    @Override
                    public void onReturnChosen(boolean isSupport) {
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", courseInfo.getId());
                        // The boolean is sent as the string true or false.
                        paramsMap.put("supportRefund", "" + isSupport);
                        OkHttpUtil.postWithTokenAsync("http://courses.example/api/organization/course/updateCourse", paramsMap, token, new OkHttpUtil.ResultCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(EditCourseActivity.this, "网络异常,请稍后再试");
                            }

                            @Override
                            public void onSuccess(String response) {
                                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                                if (httpBaseBean.getCode() == 200) {
                                    // The field and label change only after a 200 response, so a
                                    // failed update leaves both on the last confirmed value.
                                    supportRefund = isSupport;
                                    ToastUtil.showToast(EditCourseActivity.this, httpBaseBean.getMsg());
                                    if (supportRefund)
                                        tv_describe.setText("支持七天无理由退款");
                                    else
                                        tv_describe.setText("不支持退款");
                                } else {
                                    ToastUtil.handleErrorResponse(EditCourseActivity.this, response);
                                }
                            }
                        });
                    }
                });
                serviceDescribeDialog.show();
                break;
            case R.id.rl_description:
                Intent intent = new Intent(EditCourseActivity.this, RichEditorActivity.class);
                intent.putExtra("tag", "editCourse");
                intent.putExtra("courseId", courseInfo.getId());
                intent.putExtra("html", courseInfo.getDescription());
                startActivity(intent);
                break;
            case R.id.rl_group_layout:
                // grouponSetting may be null when nothing is set yet; it is passed either way,
                // together with the edit tag.
                Intent intent5 = new Intent(EditCourseActivity.this, GroupCourseSettingActivity.class);
                intent5.putExtra("tag", "edit");
                intent5.putExtra("data", grouponSetting);
                startActivity(intent5);
                break;
            case R.id.rl_audition_describe:
                // Same pattern as the group row, passing trialSetting, which may be null.
                Intent intent51 = new Intent(EditCourseActivity.this, AuditionCourseSettingActivity.class);
                intent51.putExtra("tag", "edit");
                intent51.putExtra("data", trialSetting);
                startActivity(intent51);
                break;
            case R.id.rl_price_describe:
                // The price list screen receives the course type in addition to the id.
                Intent intent4 = new Intent(EditCourseActivity.this, EditCoursePriceListActivity.class);
                intent4.putExtra("courseId", courseInfo.getId());
                intent4.putExtra("courseType", courseInfo.getCourseType());
                startActivity(intent4);
                break;
            case R.id.rl_video:
                // Same extras as tapping a cover picture, so both entry points open the media
                // editor with the same data.
                Intent intent6 = new Intent(EditCourseActivity.this, UpdateVideoAndPictureActivity.class);
                intent6.putExtra("courseId", courseId);
                intent6.putExtra("pictures", courseCovers);
                intent6.putExtra("video", video);
                intent6.putExtra("videoCover", videoCover);
                intent6.putExtra("courseLogo", courseLogo);
                startActivity(intent6);
                break;
        }
    }

    /**
     * Only an OK result with request code 500 and non-null data changes supportRefund. It defaults
     * to false when the service extra is absent, and the refund label is not refreshed here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                if (data != null) {
                    supportRefund = data.getBooleanExtra("service", false);
                }
            }
        }
    }

    /**
     * Binds pictureList to the horizontal cover row, plus a trailing add slot while it holds fewer
     * than six URLs.
     */
    public class PictureAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditCourseActivity.this).inflate(R.layout.item_upload_picture, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // When the list is full, every position maps to a URL; otherwise the position equal to
            // the list size is the add slot. Example: two covers give three items: positions 0 and
            // 1 show images and position 2 shows the add button.
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            if (pictureList.size() == 6) {
                String imgUrl = pictureList.get(position);
                Glide.with(getApplicationContext())
                        .load(imgUrl)
                        .into(pictureViewHolder.iv_picture);
                pictureViewHolder.iv_choose.setVisibility(View.VISIBLE);
                // The URL equal to courseLogo gets the selected check image and the cover label.
                // Every other URL gets the plain check image with the label hidden.
                if (TextUtils.equals(courseLogo, imgUrl)) {
                    pictureViewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                    pictureViewHolder.tv_fengmian.setVisibility(View.VISIBLE);
                } else {
                    pictureViewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                    pictureViewHolder.tv_fengmian.setVisibility(View.GONE);
                }
            } else {
                if (position == pictureList.size()) {
                    pictureViewHolder.iv_picture.setImageResource(R.mipmap.btn_picture_add);
                    pictureViewHolder.iv_choose.setVisibility(View.GONE);
                } else {
                    String imgUrl = pictureList.get(position);
                    Glide.with(getApplicationContext())
                            .load(imgUrl)
                            .into(pictureViewHolder.iv_picture);
                    pictureViewHolder.iv_choose.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(courseLogo, imgUrl)) {
                        pictureViewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                        pictureViewHolder.tv_fengmian.setVisibility(View.VISIBLE);
                    } else {
                        pictureViewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                        pictureViewHolder.tv_fengmian.setVisibility(View.GONE);
                    }
                }
            }
            // Every item, the add slot included, opens the media editor with the current course
            // media.
            pictureViewHolder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent6 = new Intent(EditCourseActivity.this, UpdateVideoAndPictureActivity.class);
                    intent6.putExtra("courseId", courseId);
                    intent6.putExtra("pictures", courseCovers);
                    intent6.putExtra("video", video);
                    intent6.putExtra("videoCover", videoCover);
                    intent6.putExtra("courseLogo", courseLogo);
                    startActivity(intent6);
                }
            });
        }

        // at most six pictures; below that a trailing "add" item is shown
        @Override
        public int getItemCount() {
            // Example: six URLs give six items, and four URLs give five.
            return pictureList.size() == 6 ? pictureList.size() : pictureList.size() + 1;
        }

        /**
         * Its three views are bound from the inflated item in the constructor.
         */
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
        }
    }

    /**
     * Shows recommendCourses in the three-column grid, each item with logo, name, status badges
     * and floor price, plus an add slot while fewer than six are present. The full and non-full
     * branches bind course items the same way; only the add slot differs.
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecommendCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditCourseActivity.this).inflate(R.layout.item_recommend_course_logo, parent, false);
            return new RecommendCourseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecommendCourseViewHolder recommendCourseViewHolder = (RecommendCourseViewHolder) holder;
            // Six entries mean the grid is full: every position is a course and no add slot is
            // shown.
            if (recommendCourses.size() == 6) {
                recommendCourseViewHolder.rl_course_info.setVisibility(View.VISIBLE);
                recommendCourseViewHolder.iv_remove.setVisibility(View.VISIBLE);
                CourseDetail.RecommendCourseInfo recommendCourseInfo = recommendCourses.get(position);
                Glide.with(getApplicationContext())
                        .load(recommendCourseInfo.getCourseLogo())
                        .into(recommendCourseViewHolder.iv_course);
                recommendCourseViewHolder.tv_course_name.setText(recommendCourseInfo.getCourseName());
                if (TextUtils.isEmpty(recommendCourseInfo.getSubheading())) {
                    recommendCourseViewHolder.tv_course_subtitle.setVisibility(View.GONE);
                } else {
                    recommendCourseViewHolder.tv_course_subtitle.setVisibility(View.VISIBLE);
                    recommendCourseViewHolder.tv_course_subtitle.setText(recommendCourseInfo.getSubheading());
                }
                // Status 1 shows only iv_already_soldout, status 3 shows only iv_already_ban, and
                // any other value hides both.
                int courseStatus = recommendCourseInfo.getCourseStatus();
                if (courseStatus == 1) {
                    recommendCourseViewHolder.iv_already_soldout.setVisibility(View.VISIBLE);
                    recommendCourseViewHolder.iv_already_ban.setVisibility(View.GONE);
                } else if (courseStatus == 3) {
                    recommendCourseViewHolder.iv_already_soldout.setVisibility(View.GONE);
                    recommendCourseViewHolder.iv_already_ban.setVisibility(View.VISIBLE);
                } else {
                    recommendCourseViewHolder.iv_already_soldout.setVisibility(View.GONE);
                    recommendCourseViewHolder.iv_already_ban.setVisibility(View.GONE);
                }
                // Badge by course type: none for normal, the audition image for trial, and the
                // group image for anything else.
                if (TextUtils.equals("normal", recommendCourseInfo.getCourseType()))
                    recommendCourseViewHolder.iv_status.setVisibility(View.GONE);
                else if (TextUtils.equals("trial", recommendCourseInfo.getCourseType())) {
                    recommendCourseViewHolder.iv_status.setVisibility(View.VISIBLE);
                    recommendCourseViewHolder.iv_status.setImageResource(R.mipmap.audition_course);
                } else {
                    recommendCourseViewHolder.iv_status.setVisibility(View.VISIBLE);
                    recommendCourseViewHolder.iv_status.setImageResource(R.mipmap.group_course);
                }

                // May be reassigned below when it is rescaled to units of ten thousand.
                double floorPrice = recommendCourseInfo.getFloorPrice();

                // Non-trial courses always show a price, even zero. Trial courses show the free
                // label instead when the floor price is zero or less.
                if (!TextUtils.equals("trial", recommendCourseInfo.getCourseType())) {
                    recommendCourseViewHolder.tv_free.setVisibility(View.GONE);
                    recommendCourseViewHolder.ll_floor_price.setVisibility(View.VISIBLE);
                    // Above 10000, the price is shown in units of ten thousand with the unit
                    // label. Example: 12345.0 becomes 1.2345, which is truncated (not rounded) to
                    // 1.23 and shown as 1 and .23. Going through String.valueOf lets BigDecimal
                    // start from the printed decimal rather than the exact binary double.
                    if (floorPrice > 10000) {
                        String priceText = String.valueOf(floorPrice / 10000.0d);
                        BigDecimal bigDecimal = new BigDecimal(priceText);
                        floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        recommendCourseViewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        recommendCourseViewHolder.tv_number_unit.setVisibility(View.GONE);
                    }
                    // Splits on the dot that the US-symbol format guarantees: 99.5 formats as
                    // 99.50, giving 99 for the integer view and .50 for the decimal view.
                    String floatPrice = decimalFormat.format(floorPrice);
                    String[] split = floatPrice.split("\\.");
                    recommendCourseViewHolder.tv_integer.setText("" + split[0]);
                    if (split.length > 1)
                        recommendCourseViewHolder.tv_decimal.setText("." + split[1]);
                } else {
                    // Same formatting as for non-trial courses, applied only when the trial has a
                    // positive price.
                    if (floorPrice > 0) {
                        recommendCourseViewHolder.tv_free.setVisibility(View.GONE);
                        recommendCourseViewHolder.ll_floor_price.setVisibility(View.VISIBLE);
                        if (floorPrice > 10000) {
                            String priceText = String.valueOf(floorPrice / 10000.0d);
                            BigDecimal bigDecimal = new BigDecimal(priceText);
                            floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            recommendCourseViewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            recommendCourseViewHolder.tv_number_unit.setVisibility(View.GONE);
                        }
                        String floatPrice = decimalFormat.format(floorPrice);
                        String[] split = floatPrice.split("\\.");
                        recommendCourseViewHolder.tv_integer.setText("" + split[0]);
                        if (split.length > 1)
                            recommendCourseViewHolder.tv_decimal.setText("." + split[1]);
                    } else {
                        // Zero-price trials hide both price rows and show the free label.
                        recommendCourseViewHolder.tv_free.setVisibility(View.VISIBLE);
                        recommendCourseViewHolder.ll_floor_price.setVisibility(View.GONE);
                        recommendCourseViewHolder.ll_highest_price.setVisibility(View.GONE);
                    }
                }
                // Applied to both price parts after every bind, whether or not a price was set.
                CommonUtil.setPriceTextType(EditCourseActivity.this, recommendCourseViewHolder.tv_integer);
                CommonUtil.setPriceTextType(EditCourseActivity.this, recommendCourseViewHolder.tv_decimal);

                // The tap removes this particular entry on the server. The grid is then rebuilt by
                // the reload in removeRecommendCourse.
                recommendCourseViewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeRecommendCourse(recommendCourseInfo);
                    }
                });
            } else {
                // The position equal to the list size is the add slot: it hides the course info
                // and remove button and shows the add image.
                if (position == recommendCourses.size()) {
                    recommendCourseViewHolder.rl_course_info.setVisibility(View.GONE);
                    recommendCourseViewHolder.iv_remove.setVisibility(View.GONE);
                    recommendCourseViewHolder.iv_course.setImageResource(R.mipmap.btn_course_add);
                    recommendCourseViewHolder.iv_course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(EditCourseActivity.this, RecommendCourseActivity.class);
                            intent.putExtra("tag", "editCourse");
                            intent.putExtra("courseId", courseId);
                            // Joins the existing recommendation ids with commas for the picker;
                            // for example, ids x, y and z give x,y,z. With no recommendations the
                            // loop appends nothing.
                            String recommendCourseIds = "";
                            for (int i = 0; i < recommendCourses.size(); i++) {
                                if (i == 0)
                                    recommendCourseIds = recommendCourses.get(0).getRecommendCourseId();
                                else {
                                    recommendCourseIds += ("," + recommendCourses.get(i).getRecommendCourseId());
                                }
                            }
                            intent.putExtra("recommendCourseIds", recommendCourseIds);
                            startActivity(intent);
                        }
                    });
                } else {
                    // A regular course item while the grid is below six; it binds the same content
                    // as the full-grid branch.
                    recommendCourseViewHolder.rl_course_info.setVisibility(View.VISIBLE);
                    recommendCourseViewHolder.iv_remove.setVisibility(View.VISIBLE);
                    CourseDetail.RecommendCourseInfo recommendCourseInfo = recommendCourses.get(position);
                    int courseStatus = recommendCourseInfo.getCourseStatus();
                    if (courseStatus == 1) {
                        recommendCourseViewHolder.iv_already_soldout.setVisibility(View.VISIBLE);
                        recommendCourseViewHolder.iv_already_ban.setVisibility(View.GONE);
                    } else if (courseStatus == 3) {
                        recommendCourseViewHolder.iv_already_soldout.setVisibility(View.GONE);
                        recommendCourseViewHolder.iv_already_ban.setVisibility(View.VISIBLE);
                    } else {
                        recommendCourseViewHolder.iv_already_soldout.setVisibility(View.GONE);
                        recommendCourseViewHolder.iv_already_ban.setVisibility(View.GONE);
                    }
                    Glide.with(getApplicationContext())
                            .load(recommendCourseInfo.getCourseLogo())
                            .into(recommendCourseViewHolder.iv_course);
                    recommendCourseViewHolder.tv_course_name.setText(recommendCourseInfo.getCourseName());
                    if (TextUtils.isEmpty(recommendCourseInfo.getSubheading())) {
                        recommendCourseViewHolder.tv_course_subtitle.setVisibility(View.GONE);
                    } else {
                        recommendCourseViewHolder.tv_course_subtitle.setVisibility(View.VISIBLE);
                        recommendCourseViewHolder.tv_course_subtitle.setText(recommendCourseInfo.getSubheading());
                    }
                    if (TextUtils.equals("normal", recommendCourseInfo.getCourseType()))
                        recommendCourseViewHolder.iv_status.setVisibility(View.GONE);
                    else if (TextUtils.equals("trial", recommendCourseInfo.getCourseType())) {
                        recommendCourseViewHolder.iv_status.setVisibility(View.VISIBLE);
                        recommendCourseViewHolder.iv_status.setImageResource(R.mipmap.audition_course);
                    } else {
                        recommendCourseViewHolder.iv_status.setVisibility(View.VISIBLE);
                        recommendCourseViewHolder.iv_status.setImageResource(R.mipmap.group_course);
                    }

                    // Reassigned below when it is rescaled to units of ten thousand, as in the
                    // full-grid branch.
                    double floorPrice = recommendCourseInfo.getFloorPrice();

                    if (!TextUtils.equals("trial", recommendCourseInfo.getCourseType())) {
                        recommendCourseViewHolder.tv_free.setVisibility(View.GONE);
                        recommendCourseViewHolder.ll_floor_price.setVisibility(View.VISIBLE);
                        if (floorPrice > 10000) {
                            String priceText = String.valueOf(floorPrice / 10000.0d);
                            BigDecimal bigDecimal = new BigDecimal(priceText);
                            floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            recommendCourseViewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            recommendCourseViewHolder.tv_number_unit.setVisibility(View.GONE);
                        }
                        String floatPrice = decimalFormat.format(floorPrice);
                        String[] split = floatPrice.split("\\.");
                        recommendCourseViewHolder.tv_integer.setText("" + split[0]);
                        if (split.length > 1)
                            recommendCourseViewHolder.tv_decimal.setText("." + split[1]);
                    } else {
                        if (floorPrice > 0) {
                            recommendCourseViewHolder.tv_free.setVisibility(View.GONE);
                            recommendCourseViewHolder.ll_floor_price.setVisibility(View.VISIBLE);
                            if (floorPrice > 10000) {
                                String priceText = String.valueOf(floorPrice / 10000.0d);
                                BigDecimal bigDecimal = new BigDecimal(priceText);
                                floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                                recommendCourseViewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                            } else {
                                recommendCourseViewHolder.tv_number_unit.setVisibility(View.GONE);
                            }
                            String floatPrice = decimalFormat.format(floorPrice);
                            String[] split = floatPrice.split("\\.");
                            recommendCourseViewHolder.tv_integer.setText("" + split[0]);
                            if (split.length > 1)
                                recommendCourseViewHolder.tv_decimal.setText("." + split[1]);
                        } else {
                            recommendCourseViewHolder.tv_free.setVisibility(View.VISIBLE);
                            recommendCourseViewHolder.ll_floor_price.setVisibility(View.GONE);
                            recommendCourseViewHolder.ll_highest_price.setVisibility(View.GONE);
                        }
                    }
                    CommonUtil.setPriceTextType(EditCourseActivity.this, recommendCourseViewHolder.tv_integer);
                    CommonUtil.setPriceTextType(EditCourseActivity.this, recommendCourseViewHolder.tv_decimal);

                    recommendCourseViewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeRecommendCourse(recommendCourseInfo);
                        }
                    });
                }
            }
        }

        // at most six recommended courses; below that a trailing "add" item is shown
        @Override
        public int getItemCount() {
            // Example: two recommendations give three cells, the last one being the add slot; six
            // give exactly six.
            return recommendCourses.size() == 6 ? recommendCourses.size() : recommendCourses.size() + 1;
        }

        /**
         * Holds the sixteen views of item_recommend_course_logo, bound from the inflated item in
         * the constructor.
         */
        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_course)
            ImageView iv_course;

            @BindView(R.id.iv_remove)
            ImageView iv_remove;

            @BindView(R.id.rl_course_info)
            RelativeLayout rl_course_info;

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

            @BindView(R.id.iv_already_soldout)
            ImageView iv_already_soldout;

            @BindView(R.id.iv_already_ban)
            ImageView iv_already_ban;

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

    /**
     * Asks the server to drop one recommendation, using the entry's course id and its own id. On a
     * 200 response it shows the server message and reloads the full detail, clearing pictureList
     * first because updateViews appends covers. Other codes go to the shared error handler, and no
     * local state changes.
     */
    private void removeRecommendCourse(CourseDetail.RecommendCourseInfo recommendCourseInfo) {
        OkHttpUtil.getWithTokenAsync("http://courses.example/api/organization/course/removeRecommend?courseId=" + recommendCourseInfo.getCourseId() + "&recommendId=" + recommendCourseInfo.getId(), token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EditCourseActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {
                    ToastUtil.showToast(EditCourseActivity.this, httpBaseBean.getMsg());
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    pictureList.clear();
                    loadCourseDetail();
                } else {
                    ToastUtil.handleErrorResponse(EditCourseActivity.this, response);
                }
            }
        });
    }

    /**
     * Finishes the activity on any broadcast it receives, without inspecting the intent.
     */
    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
