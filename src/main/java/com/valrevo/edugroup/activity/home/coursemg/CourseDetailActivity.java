/*
 * Loads one course by id from the course server and shows it as a detail page: a square carousel
 * with an optional video first, then the name, price ranges, an HTML description, up to three
 * price tiers, recommendations, and controls to list, delist, ban, unban, edit, delete or share
 * the course. Each onResume calls loadCourseDetail, and its success callback stores courseInfo and
 * runs bindCourseDetail, which fills the price lists and adapters and ends with bindSharePreview.
 * That builds an off-screen share card, chains two image loads and then captures shareBitmap. The
 * status dialogs change courseStatus locally after a 200 reply, so later clicks use the new status
 * without a reload.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.adapter.mgcourse.CourseDetailTopPagerAdapter;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.bean.coursemg.CourseErroData;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.MineShareDialog;
import com.valrevo.edugroup.utils.BitmapSaveUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.MyNestedScrollView;
import com.valrevo.edugroup.widget.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick method serves every registered view and dispatches on the view id, so a new
 * clickable view needs both a setOnClickListener call in initData or bindCourseDetail and a
 * matching case in onClick.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields by view id from the layout. initData and the network
     * callbacks use them with no null checks, so binding must already have happened before any of
     * them run.
     */
    @BindView(R.id.rl_vp)
    RelativeLayout rl_vp;
    @BindView(R.id.tv_tag_video)
    TextView tv_tag_video;
    @BindView(R.id.tv_tag_picture)
    TextView tv_tag_picture;
    @BindView(R.id.tv_tag_picture_amount)
    TextView tv_tag_picture_amount;
    @BindView(R.id.vp_course_detail)
    ViewPager vp_course_detail;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.wv_course_description_use)
    WebView wv_course_description_use;
    @BindView(R.id.tv_course_price_original)
    TextView tv_course_price_original;
    @BindView(R.id.iv_course_back)
    ImageView iv_course_back;
    @BindView(R.id.iv_course_more)
    ImageView iv_course_more;
    @BindView(R.id.tv_course_share2)
    ImageView tv_course_share2;
    @BindView(R.id.rv_course_price)
    RecyclerView rv_course_price;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.rl_recommend_course)
    RelativeLayout rl_recommend_course;
    @BindView(R.id.tv_sold)
    TextView tv_sold;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.rl_original_price)
    RelativeLayout rl_original_price;
    @BindView(R.id.rl_all_price)
    RelativeLayout rl_all_price;
    @BindView(R.id.rl_description_course)
    RelativeLayout rl_description_course;
    @BindView(R.id.ll_see_more_layout)
    LinearLayout ll_see_more_layout;
    @BindView(R.id.v_original_price)
    View v_original_price;
    @BindView(R.id.rl_audition_layout)
    RelativeLayout rl_audition_layout;
    @BindView(R.id.fl_status)
    FrameLayout fl_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rl_state)
    RelativeLayout rl_state;
    @BindView(R.id.tv_state1)
    TextView tv_state1;
    @BindView(R.id.tv_state2)
    TextView tv_state2;
    @BindView(R.id.tv_state3)
    TextView tv_state3;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.nsv_course_detail)
    MyNestedScrollView nsv_course_detail;
    @BindView(R.id.rl_course_top)
    RelativeLayout rl_course_top;
    @BindView(R.id.iv_back_toolbar)
    ImageView iv_back_toolbar;
    @BindView(R.id.iv_more_toolbar)
    ImageView iv_more_toolbar;
    @BindView(R.id.tv_course_name_toolbar)
    TextView tv_course_name_toolbar;
    @BindView(R.id.ll_price_highest)
    LinearLayout ll_price_highest;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;
    @BindView(R.id.tv_number_unit_highest_price)
    TextView tv_number_unit_highest_price;
    @BindView(R.id.rl_share_layout)
    RelativeLayout rl_share_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.ll_course_no_layout)
    LinearLayout ll_course_no_layout;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_empty_title)
    TextView tv_common_empty_title;
    @BindView(R.id.tv_price_text)
    TextView tv_price_text;
    @BindView(R.id.tv_integer_lowest)
    TextView tv_integer_lowest;
    @BindView(R.id.tv_decimal_lowest)
    TextView tv_decimal_lowest;
    @BindView(R.id.tv_integer_highest)
    TextView tv_integer_highest;
    @BindView(R.id.tv_decimal_highest)
    TextView tv_decimal_highest;
    @BindView(R.id.tv_free)
    TextView tv_free;

    /**
     * Sources for the carousel. Index 0 holds the video address when the course has one, and the
     * cover images follow. onPageSelected, the tag clicks and bindCourseDetail all test element 0
     * for ".mp4" to decide whether page 0 is the video.
     */
    private ArrayList<String> coverUrls = new ArrayList<String>();
    /**
     * Tier prices gathered by bindCourseDetail, keeping only values of zero or more. currentPrices
     * gives the range for "normal" courses and grouponPrices the range for other non-trial types.
     * originalPrices gives the struck-through range and the share card's original price.
     */
    private ArrayList<Double> currentPrices = new ArrayList<>();
    private ArrayList<Double> originalPrices = new ArrayList<>();
    private ArrayList<Double> grouponPrices = new ArrayList<>();
    /**
     * Replaced by a new adapter on every bind that finds at least one cover. The field keeps the
     * previous one so that it can be notified after coverUrls is cleared.
     */
    private CourseDetailTopPagerAdapter topPagerAdapter;
    /**
     * Read once in initData from shared preferences and sent with every request this screen makes.
     * It stays null if no token was stored.
     */
    private String token;
    private String courseId;
    /**
     * Set from the intent ("recommend", "school" or absent). It decides which status controls
     * appear after loading and whether the more popup offers edit and delete.
     */
    private String tag;
    //课程类型
    private String courseType;
    //商品状态
    private int courseStatus;
    /**
     * The full tier list from the server. It is kept apart from visiblePriceList so that the
     * see-more screen receives every tier, not just the first three.
     */
    private ArrayList<CourseDetail.PriceInfo> priceInfoList;
    /**
     * Created with Locale.US so the decimal separator is always '.', which the split("\\.") calls
     * depend on. It is assigned in bindCourseDetail before the recommendation adapter is created,
     * and that adapter also uses it.
     */
    private DecimalFormat priceFormat;
    /**
     * The first three tiers at most, read live by PriceAdapter for its item count and rows.
     */
    private ArrayList<CourseDetail.PriceInfo> visiblePriceList = new ArrayList<>();
    /**
     * Holds the most recently shown popup. The share case in onClick dismisses it if it exists,
     * and the popup's own handlers dismiss it after acting.
     */
    private PopupWindow popupWindow;
    /**
     * Starts true so that the first onResume resumes the player. onPause sets it to true and the
     * resume paths set it to false, so goOnPlayOnResume is not called twice in a row.
     */
    private boolean videoPaused = true;
    private CourseDetail.CourseInfo courseInfo;
    //试听课设置返回的数据
    private CourseDetail.TrialSetting trialSetting;
    //当前登录机构的id
    private String currentOrgId;
    //课程的所属机构id
    private String orgId;
    /**
     * Real display width in pixels, including system decorations. It is used as both the width and
     * the height of the carousel.
     */
    private int screenWidth;
    private Bitmap logoBitmap;
    //分享用的预览图
    private Bitmap shareBitmap;
    /**
     * The course's suite value from the server. The edit action opens the single-course editor for
     * 0 and the package editor for 2, and does nothing for any other value.
     */
    private int suite;
    //返回时是否发送courseType事件
    public static boolean isRefresh = false;
    /**
     * Tab index from the caller, default 0. It is appended to the broadcast action so that only
     * the list for the matching tab receives the result.
     */
    private int tabPosition;
    private CourseTypeReceiver courseTypeReceiver;
    /**
     * Only the value "fragment" makes getCourseListCast send its broadcast. Any other value,
     * including null, suppresses it.
     */
    private String courseFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    /**
     * Rounds dp to the nearest pixel for positive inputs. For example, 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, which truncates to 28.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Reads the saved token and the intent extras, squares the carousel, and wires every
        // static click target. Data loading waits for onResume, so this method only prepares views
        // and listeners.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("课程详情");
        tv_common_empty_title.setText("课程不存在");
        iv_common_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        LogUtil.isE("课程id是：" + courseId);
        //tag可为recommend或school
        tag = intent.getStringExtra("tag");
        // Falls back to 0 when the caller sent no tabPosition, which makes the broadcast action
        // end in 0.
        tabPosition = intent.getIntExtra("tabPosition",0);
        courseFrom = intent.getStringExtra("courseFrom");
        // The cast requires rl_vp's parent to be a LinearLayout. Changing the parent type in the
        // layout would make this throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_vp.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽度，轮播区域高度与宽度相同
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        // Height equals width, so the carousel is square; a 1080 px wide screen gives a 1080 x
        // 1080 area.
        layoutParams.height = screenWidth;
        rl_vp.setLayoutParams(layoutParams);
        adjustShareLayoutMargin();

        // EventBus throws if the same subscriber registers twice, hence the check. Registration
        // lets getCourseType close this page when a "courseType" event arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_course_back.setOnClickListener(this);
        iv_course_more.setOnClickListener(this);
        tv_tag_video.setOnClickListener(this);
        tv_tag_picture.setOnClickListener(this);
        tv_course_share2.setOnClickListener(this);
        tv_state1.setOnClickListener(this);
        tv_state2.setOnClickListener(this);
        tv_state3.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        rl_audition_layout.setOnClickListener(this);
        iv_back_toolbar.setOnClickListener(this);
        iv_more_toolbar.setOnClickListener(this);
        //rv_course_price的布局管理器
        LinearLayoutManager coursePriceLlm = new LinearLayoutManager(this);
        rv_course_price.setLayoutManager(coursePriceLlm);
        GridLayoutManager recommendLlm = new GridLayoutManager(this, 3);
        rv_recommend.setLayoutManager(recommendLlm);

        vp_course_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page numbering depends on whether element 0 is a video. With a video, page p ≥ 1
                // shows "p/(n-1)", so one video plus three images (n = 4) on page 2 reads "2/3".
                // Without a video, page p shows "(p+1)/n", so page 0 of 4 reads "1/4". The method
                // reads coverUrls.get(0), so it expects at least one cover.
                String contentUrl = coverUrls.get(0);
                if (position == 0) {
                    if (contentUrl.contains(".mp4")) {
                        tv_tag_video.setVisibility(View.VISIBLE);
                        tv_tag_video.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                        tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_gray_5dp));
                        tv_tag_picture_amount.setVisibility(View.GONE);
                        // Returning to the video page resumes playback only if it was paused by
                        // leaving it, which keeps the flag and the player in step.
                        if (videoPaused) {
                            JZVideoPlayerStandard.goOnPlayOnResume();
                            videoPaused = false;
                        }
                    } else {
                        tv_tag_video.setVisibility(View.GONE);
                        tv_tag_video.setBackground(getResources().getDrawable(R.drawable.bg_gray_5dp));
                        tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                        tv_tag_picture_amount.setVisibility(View.VISIBLE);
                        tv_tag_picture_amount.setText("1/" + coverUrls.size());
                    }
                } else {
                    // Any page other than 0 pauses the video and marks it paused, so swiping back
                    // to page 0 resumes it.
                    JZVideoPlayerStandard.goOnPlayOnPause();
                    videoPaused = true;
                    tv_tag_video.setBackground(getResources().getDrawable(R.drawable.bg_gray_5dp));
                    tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                    tv_tag_picture_amount.setVisibility(View.VISIBLE);
                    if (contentUrl.contains(".mp4")) {
                        tv_tag_picture_amount.setText(position + "/" + (coverUrls.size() - 1));
                    } else {
                        tv_tag_video.setVisibility(View.GONE);
                        tv_tag_video.setBackground(getResources().getDrawable(R.drawable.bg_gray_5dp));
                        tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                        tv_tag_picture_amount.setVisibility(View.VISIBLE);
                        tv_tag_picture_amount.setText((position + 1) + "/" + coverUrls.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nsv_course_detail.setOnScrollChanged(new MyNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // scrollY is kept so that bindCourseDetail can restore the right toolbar state
                // after a reload. The threshold is 60 px of scroll.
                scrollY = t;
                // The shown and hidden flags make the toolbar and status-bar change run once per
                // crossing of 60 px, instead of on every scroll event. At 59 → 61 it switches to
                // the white bar with dark icons; at 61 → 59 it returns to the transparent bar at
                // 0.4 alpha.
                if (t >= 60) {
                    if (!scrollTopShown) {
                        scrollTopShown = true;
                        scrollTopHidden = false;
                        rl_course_top.setVisibility(View.VISIBLE);
                        mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
                    }
                } else {
                    if (!scrollTopHidden) {
                        scrollTopHidden = true;
                        scrollTopShown = false;
                        rl_course_top.setVisibility(View.GONE);
                        mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
                    }

                }
            }
        });
    }

    /**
     * 适配状态栏出现的时候，右上角图标被遮挡的情况
     */
    private void adjustShareLayoutMargin() {
        //获取状态栏高度
        int statusBarHeight = getStatusBarHeight();
        // A zero from getStatusBarHeight means the system dimension was not found, so 20 dp is
        // used instead.
        if (statusBarHeight <= 0) {
            //获取不到状态栏高度的话
            statusBarHeight = CommonUtil.dip2px(this, 20);
        }
        // New layout params replace whatever rl_share_layout had before, including any
        // RelativeLayout rules from XML. The view wraps its width and fills its parent's height.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds 10 px below the status bar; a 63 px status bar gives a 73 px top margin, which
        // keeps the top-right icons clear of it.
        statusBarHeight += 10;
        lp1.setMargins(0, statusBarHeight, 0, 0);
        rl_share_layout.setLayoutParams(lp1);
    }

    private int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            return statusBarHeight;
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a video that onPause paused. The detail is then reloaded in full on every
        // resume, so returning from the edit or status screens shows fresh data.
        if (videoPaused) {
            JZVideoPlayerStandard.goOnPlayOnResume();
            videoPaused = false;
        }
        // The grey loading overlay stays up until the request's success or failure callback hides
        // it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadCourseDetail();
    }

    /**
     * 加载课程详情数据
     */
    private void loadCourseDetail() {
        // When CommonUtil reports no connection, no request is sent. The retry layout appears and
        // the status bar goes back to white with dark icons, since the page header is not drawn.
        if (!CommonUtil.isNetWifiConnect(this)) {
            //没有联网
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        } else {
            // Before the request the status bar is made transparent over the carousel.
            // bindCourseDetail may switch it again based on scrollY.
            mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
            rl_get_net_again.setVisibility(View.GONE);
            // The course id goes straight into the query string of the course detail endpoint. The
            // token is sent separately through OkHttpUtil.
            String courseDetailUrl = "http://courses.example/api/organization/course/detail?courseId=" + courseId;
            OkHttpUtil.getWithTokenAsync(courseDetailUrl, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request hides the loader and offers the retry button, which calls
                    // loadCourseDetail again.
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(CourseDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    // "school" hides both the action bar and the status badge. "recommend" shows
                    // only the badge. Any other tag, including none, shows the action bar, which
                    // holds list, delist and ban controls.
                    if (TextUtils.equals(tag, "school")) {
                        rl_state.setVisibility(View.GONE);
                        fl_status.setVisibility(View.GONE);
                    } else if(TextUtils.equals(tag, "recommend")){
                        rl_state.setVisibility(View.GONE);
                        fl_status.setVisibility(View.VISIBLE);
                    }else {
                        rl_state.setVisibility(View.VISIBLE);
                        fl_status.setVisibility(View.GONE);
                    }
                    LogUtil.loge("TAG", "获取课程详情的结果是：" + response);
                    // Only code 200 binds data. Any other code is passed whole to
                    // ToastUtil.handleErrorResponse.
                    CourseDetail courseDetail = mGson.fromJson(response, CourseDetail.class);
                    if (courseDetail.getCode() == 200) {
                        courseInfo = courseDetail.getData();
                        // A null data object leaves the page empty apart from the visibility
                        // changes above. A status of -1 shows the not-found layout with a white
                        // status bar and skips binding.
                        if (courseInfo != null) {
                            //课程状态为-1 ，是课程不存在，没有其他数据,否则显示课程详情其他内容
                            if (courseInfo.getCourseStatus() == -1) {
                                mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
                                ll_course_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                ll_course_no_layout.setVisibility(View.GONE);
                                bindCourseDetail();
                            }
                        }
                    } else {
                        ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                    }
                }
            });
        }
    }

    /**
     * 绑定课程详情信息
     */
    private void bindCourseDetail() {
        // loadCourseDetail reset the status bar to transparent, so the toolbar state is rebuilt
        // from the last scroll offset; a page reloaded while scrolled 200 px keeps its white
        // toolbar.
        if (scrollY >= 60) {
            rl_course_top.setVisibility(View.VISIBLE);
            mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        } else {
            rl_course_top.setVisibility(View.GONE);
            mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
        }

        // This method runs on every resume, so the lists from the previous load are emptied before
        // new values are added.
        currentPrices.clear();
        originalPrices.clear();
        grouponPrices.clear();
        visiblePriceList.clear();
        tv_course_name_toolbar.setText(courseInfo.getCourseName());


        priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // courseType is stored for the price logic below, the adapters and the share card. "trial"
        // hides the price blocks and shows the audition row; "normal" and every other value show
        // both price blocks.
        suite = courseInfo.getSuite();
        //课程类型
        courseType = courseInfo.getCourseType();
        // Only the trial branch stores trialSetting, so for other types the audition row, which is
        // hidden, would pass a stale or null value.
        if (TextUtils.equals("normal", courseInfo.getCourseType())) {
            rl_original_price.setVisibility(View.VISIBLE);
            //课程价格详情
            rl_all_price.setVisibility(View.VISIBLE);
            rl_audition_layout.setVisibility(View.GONE);
        } else if (TextUtils.equals("trial", courseInfo.getCourseType())) {
            rl_original_price.setVisibility(View.GONE);
            trialSetting = courseInfo.getTrialCourseSettingVo();
            rl_all_price.setVisibility(View.GONE);
            rl_audition_layout.setVisibility(View.VISIBLE);
        } else {
            rl_original_price.setVisibility(View.VISIBLE);
            rl_all_price.setVisibility(View.VISIBLE);
            rl_audition_layout.setVisibility(View.GONE);
        }

        // The service line reads "supports seven-day no-reason refund" or "no refund" depending on
        // the server flag.
        if (courseInfo.isSupportRefund()) {
            tv_service.setText("支持七天无理由退款");
        } else {
            tv_service.setText("不支持退款");
        }
        //课程状态，-1：不存在或者已删除；0：待上架；1：已下架；2：上架中；3：已禁售；4：禁售解除后未上架。
        courseStatus = courseInfo.getCourseStatus();
        // The logged-in organization is re-read on every bind. Ownership is decided by comparing
        // it with the course's orgId, and the same comparison later controls the popup and the
        // tv_state3 click.
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        //课程所属机构id
        orgId = courseInfo.getOrgId();
        // For the owning organization, statuses 0, 1 and 4 offer the list action, 2 offers delist,
        // and 3 shows the single banned control. The badge image and text are set here only for 1,
        // 2 and 3; for 0 and 4 they keep their previous content.
        if (TextUtils.equals(currentOrgId, orgId)) {
            if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {
                tv_state1.setText("上架");
                ll_state.setVisibility(View.VISIBLE);
                tv_state3.setVisibility(View.GONE);
                if (courseStatus == 1) {
                    iv_status.setImageResource(R.mipmap.img_downed);
                    tv_status.setText("已下架");
                }
            } else if (courseStatus == 2) {
                tv_state1.setText("下架");
                ll_state.setVisibility(View.VISIBLE);
                tv_state3.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.img_uping);
                tv_status.setText("上架中");
            } else if (courseStatus == 3) {
                ll_state.setVisibility(View.GONE);
                tv_state3.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.img_no_sell);
                tv_status.setText("已禁售");
            }
        } else {
            // For other organizations only tv_state3 is shown, labelled unban when the status is 3
            // and ban otherwise. The onClick case for tv_state3 follows the same split.
            ll_state.setVisibility(View.GONE);
            tv_state3.setVisibility(View.VISIBLE);
            if (courseStatus == 3) {
                tv_state3.setText("解除禁售");
                iv_status.setImageResource(R.mipmap.img_no_sell);
                tv_status.setText("已禁售");
            } else {
                tv_state3.setText("禁售");
            }
        }

        // The listener is added before the text is set below and removes itself on its first call.
        // It therefore measures the final text in the next layout pass and truncates only once per
        // bind.
        tv_course_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_course_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = tv_course_name.getLineCount();
                if (lineCount > 2) {
                    int end = tv_course_name.getLayout().getLineEnd(1);
                    String textOne = tv_course_name.getText().subSequence(0, end - 1) + "...";
                    tv_course_name.setText(textOne);
                }
            }
        });


        // The displayed name is "name-subheading" when a subheading exists, otherwise the name
        // alone. The toolbar shows the name alone.
        if (TextUtils.isEmpty(courseInfo.getSubheading())) {
            tv_course_name.setText(courseInfo.getCourseName());
        } else {
            tv_course_name.setText(courseInfo.getCourseName() + "-" + courseInfo.getSubheading());
        }

        //封面地址被逗号分割
        coverUrls.clear();
        // The old adapter is notified while coverUrls is empty, so it stops showing stale pages
        // before the list is refilled and a new adapter is set.
        if (topPagerAdapter != null) {
            topPagerAdapter.notifyDataSetChanged();
        }

        // The video is placed first so that page 0 is the video whenever one exists, which the
        // ".mp4" checks rely on.
        if (courseInfo.getVideo() != null) {
            String video = courseInfo.getVideo();
            //如果课程封面是视频，将视频地址放入第一个位置上
            coverUrls.add(video);
        }
        if (courseInfo.getCourseCoversAddress() != null) {
            String coverUrl = courseInfo.getCourseCoversAddress();
            // The cover field holds comma-separated addresses, so "a.jpg,b.jpg" adds two entries.
            // String.split drops trailing empty strings, so a trailing comma adds nothing.
            if (coverUrl.contains(",")) {
                String[] coverUrlArray = coverUrl.split(",");
                for (int i = 0; i < coverUrlArray.length; i++) {
                    coverUrls.add(coverUrlArray[i]);
                }
            } else {
                coverUrls.add(coverUrl);
            }
        }

        // A new adapter is built on every bind, which returns the pager to page 0. The tag state
        // is therefore set here for page 0 and not left to onPageSelected.
        if (coverUrls != null && coverUrls.size() > 0) {
            topPagerAdapter = new CourseDetailTopPagerAdapter(this, coverUrls);
            vp_course_detail.setAdapter(topPagerAdapter);
            topPagerAdapter.notifyDataSetChanged();
            if (coverUrls.get(0).contains(".mp4")) {
                tv_tag_video.setVisibility(View.VISIBLE);
                tv_tag_video.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_gray_5dp));
                tv_tag_picture_amount.setVisibility(View.GONE);
            } else {
                tv_tag_video.setVisibility(View.GONE);
                tv_tag_picture.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                tv_tag_picture_amount.setVisibility(View.VISIBLE);
                tv_tag_picture_amount.setText("1/" + coverUrls.size());
            }
        }
        //课程描述内容
        String value = CommonUtil.getFromAssets();
        // The description HTML is inserted into an asset template at its "%@" marker. With no
        // description, both the section and the WebView are hidden and the template is not used.
        String descriptionCourseContent = courseInfo.getDescription();
        if (!TextUtils.isEmpty(descriptionCourseContent)) {
            rl_description_course.setVisibility(View.VISIBLE);
            wv_course_description_use.setVisibility(View.VISIBLE);
            value = value.replace("%@", descriptionCourseContent);
            // SINGLE_COLUMN and overview mode fit the content to the WebView's width. JavaScript
            // is enabled for the loaded page, and a plain WebViewClient keeps link navigation
            // inside the WebView.
            WebSettings settings = wv_course_description_use.getSettings();
            //自适应
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //设置网页自适应屏幕大小
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            //防止自己跳到自带的浏览器
            wv_course_description_use.setWebViewClient(new WebViewClient());
            LogUtil.loge("TAG", value);
            // A null base URL means relative links in the description resolve against no origin.
            // The content is treated as UTF-8 HTML.
            wv_course_description_use.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
        } else {
            rl_description_course.setVisibility(View.GONE);
            wv_course_description_use.setVisibility(View.GONE);
        }

        // A sales volume of 0 hides the sold line; otherwise it reads "sold N items".
        if (courseInfo.getSalesVolume() == 0) {
            tv_sold.setVisibility(View.GONE);
        } else {
            tv_sold.setText("已售" + courseInfo.getSalesVolume() + "件");
        }

        currentPrices.clear();
        originalPrices.clear();
        grouponPrices.clear();
        //课程价格信息
        ArrayList<CourseDetail.PriceInfo> priceVoList = courseInfo.getPriceVoList();
        if (priceVoList != null) {
            for (CourseDetail.PriceInfo priceInfo : priceVoList) {
                double currentPrice = priceInfo.getCurrentPrice();
                double originalPrice = priceInfo.getOriginalPrice();
                double grouponPrice = priceInfo.getGrouponPrice();
                // Negative tier prices are skipped, so each list holds only prices of zero or
                // more. Tiers priced 99, -1 and 199 give a current range of 99 to 199.
                if (currentPrice >= 0) {
                    currentPrices.add(currentPrice);
                }
                if (originalPrice >= 0) {
                    originalPrices.add(originalPrice);
                }
                if (grouponPrice >= 0) {
                    grouponPrices.add(grouponPrice);
                }
            }
        }


        // Collections.min and max need at least one element, so non-trial binding relies on the
        // server sending at least one tier with a non-negative price of the relevant kind.
        Double lowestPrice = null;
        Double highestPrice = null;
        // "normal" courses take their range from current prices; every other non-trial type takes
        // it from groupon prices. Trial courses use the floor price for both ends.
        if (!TextUtils.equals("trial", courseType)) {
            if (TextUtils.equals("normal", courseType)) {
                lowestPrice = Collections.min(currentPrices);
                highestPrice = Collections.max(currentPrices);
            } else {
                lowestPrice = Collections.min(grouponPrices);
                highestPrice = Collections.max(grouponPrices);
            }

            tv_price_text.setVisibility(View.VISIBLE);
            tv_integer_lowest.setVisibility(View.VISIBLE);
            tv_decimal_lowest.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
        } else {
            //试听课取最低价
            lowestPrice = Double.valueOf(courseInfo.getFloorPrice());
            //试听课的价格为0的话，显示为免费
            if (lowestPrice == 0 || lowestPrice == 0 || lowestPrice == 0) {
                // A trial floor price of 0 shows the free label in place of the price digits and
                // hides the upper price block.
                tv_price_text.setVisibility(View.GONE);
                tv_integer_lowest.setVisibility(View.GONE);
                tv_decimal_lowest.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
                ll_price_highest.setVisibility(View.GONE);
            }
            // Setting the high price equal to the low price sends trial courses through the
            // single-price branch below.
            highestPrice = lowestPrice;
        }

        //最高价和最低价相等
        if (lowestPrice.doubleValue() == highestPrice.doubleValue()) {
            //隐藏最高价
            ll_price_highest.setVisibility(View.GONE);
            // Amounts over 10000 are shown in ten-thousands, truncated to two decimals. 25000
            // becomes 2.5 and is displayed as "2" and ".50" with the unit label shown; 12345.678
            // becomes 1.23. Exactly 10000 stays "10000.00". Going through String.valueOf keeps
            // BigDecimal from picking up the double's binary expansion.
            if (lowestPrice > 10000) {
                lowestPrice = lowestPrice / 10000;
                lowestPrice = new BigDecimal(String.valueOf(lowestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_number_unit.setVisibility(View.VISIBLE);
            } else {
                tv_number_unit.setVisibility(View.GONE);
            }
            String price = priceFormat.format(lowestPrice);
            // Because of the "0.00" pattern the formatted text always has one '.', so index 1
            // always exists. 1.5 formats as "1.50" and splits into "1" and "50".
            String[] arr1 = price.split("\\.");
            tv_integer_lowest.setText(arr1[0]);
            tv_decimal_lowest.setText("." + arr1[1]);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, tv_integer_lowest);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, tv_decimal_lowest);
        } else {
            //显示最高价
            ll_price_highest.setVisibility(View.VISIBLE);
            // With a range, each end is scaled on its own and has its own unit label. Prices of
            // 8000 and 15000 show "8000.00" with no unit and "1.50" with the unit.
            if (lowestPrice > 10000) {
                lowestPrice = lowestPrice / 10000;
                lowestPrice = new BigDecimal(String.valueOf(lowestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_number_unit.setVisibility(View.VISIBLE);
            } else {
                tv_number_unit.setVisibility(View.GONE);
            }
            String lowPrice = priceFormat.format(lowestPrice);
            String[] arr_low = lowPrice.split("\\.");

            if (highestPrice > 10000) {
                highestPrice = highestPrice / 10000;
                highestPrice = new BigDecimal(String.valueOf(highestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_number_unit_highest_price.setVisibility(View.VISIBLE);
            } else {
                tv_number_unit_highest_price.setVisibility(View.GONE);
            }
            String highPrice = priceFormat.format(highestPrice);
            String[] arr_high = highPrice.split("\\.");

            tv_integer_lowest.setText(arr_low[0]);
            tv_decimal_lowest.setText("." + arr_low[1]);
            tv_integer_highest.setText(arr_high[0]);
            tv_decimal_highest.setText("." + arr_high[1]);
            
            CommonUtil.setPriceTextType(CourseDetailActivity.this,tv_integer_lowest);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, tv_decimal_lowest);
            CommonUtil.setPriceTextType(CourseDetailActivity.this,tv_integer_highest);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, tv_decimal_highest);
        }
        //原价的范围
        if (!TextUtils.equals("trial", courseType)) {
            // The struck-through range comes from the original tier prices for non-trial courses
            // and from the floor price for trials. It has the same need for a non-empty list as
            // the range above.
            lowestPrice = Collections.min(originalPrices);
            highestPrice = Collections.max(originalPrices);
        } else {
            lowestPrice = Double.valueOf(courseInfo.getFloorPrice());
            highestPrice = Double.valueOf(courseInfo.getFloorPrice());
        }

        // Unlike the main price, the original price is built as one string with the unit character
        // appended. Equal ends of 30000 give "¥3.00万".
        String originalPrice = "";
        if (lowestPrice.doubleValue() == highestPrice.doubleValue()) {
            //原价区间的最小价格、最大价格一样
            if (lowestPrice > 10000) {
                // With equal ends, a single value is shown, scaled the same way as the main price.
                lowestPrice = lowestPrice / 10000;
                lowestPrice = new BigDecimal(String.valueOf(lowestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                originalPrice = "¥" + priceFormat.format(lowestPrice) + "万";
            } else {
                originalPrice = "¥" + priceFormat.format(lowestPrice);
            }
        } else {
            // The low end of a range gets its own unit suffix only when it exceeds 10000.
            if (lowestPrice > 10000) {
                lowestPrice = lowestPrice / 10000;
                lowestPrice = new BigDecimal(String.valueOf(lowestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                originalPrice = "¥" + priceFormat.format(lowestPrice) + "万";
            } else {
                originalPrice = "¥" + priceFormat.format(lowestPrice);
            }

            if (highestPrice > 10000) {
                highestPrice = highestPrice / 10000;
                highestPrice = new BigDecimal(String.valueOf(highestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // The high end is appended after a dash. 9999 and 20000 give "¥9999.00-2.00万", and
                // 15000 and 30000 give "¥1.50万-3.00万".
                originalPrice = originalPrice + "-" + priceFormat.format(highestPrice) + "万";
            } else {
                originalPrice = originalPrice + "-" + priceFormat.format(highestPrice);
            }
        }
        tv_course_price_original.setText(originalPrice);

        // The strike line is sized to the measured width of the original-price text once that text
        // has been laid out. The listener removes itself after one run.
        tv_course_price_original.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_course_price_original.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = tv_course_price_original.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = v_original_price.getLayoutParams();
                layoutParams.width = width;
                v_original_price.setLayoutParams(layoutParams);
            }
        });

        // Only the first three tiers are shown inline. A fourth tier or more makes the whole price
        // area open the full list and shows the see-more row.
        visiblePriceList.clear();
        priceInfoList = courseInfo.getPriceVoList();
        if (priceInfoList != null && priceInfoList.size() > 0) {
            if (priceInfoList.size() > 3) {
                rl_all_price.setOnClickListener(CourseDetailActivity.this);
                ll_see_more_layout.setVisibility(View.VISIBLE);
                // subList is a view of priceInfoList; addAll copies its items into
                // visiblePriceList, so the two lists stay separate.
                List<CourseDetail.PriceInfo> priceList = priceInfoList.subList(0, 3);
                visiblePriceList.addAll(priceList);
            } else {
                ll_see_more_layout.setVisibility(View.GONE);
                visiblePriceList.addAll(priceInfoList);
            }
            // A new adapter is set on each bind rather than notifying the old one, since
            // visiblePriceList was cleared and refilled above.
            PriceAdapter priceAdapter = new PriceAdapter();
            rv_course_price.setAdapter(priceAdapter);
        }

        // Each recommendation opens another instance of this activity tagged "recommend"; see
        // RecommendCourseAdapter.
        ArrayList<CourseDetail.RecommendCourseInfo> courseRecommends = courseInfo.getCourseRecommends();
        if (courseRecommends != null && courseRecommends.size() > 0) {
            RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(courseRecommends);
            rv_recommend.setAdapter(recommendCourseAdapter);
            rl_recommend_course.setVisibility(View.VISIBLE);
        } else {
            rl_recommend_course.setVisibility(View.GONE);
        }

        // Runs last because the share card reads originalPrices and priceFormat, which are filled
        // above.
        bindSharePreview();
    }

    /**
     * 绑定分享预览布局
     */
    private void bindSharePreview() {
        // The card is inflated with no parent and never added to the window. It exists only to be
        // drawn into shareBitmap after both logos have loaded.
        final View view = getLayoutInflater().inflate(R.layout.share_wechat_layout, null, false);
        CircleImageView civ_org_icon = view.findViewById(R.id.civ_org_icon);
        TextView tv_org_name = view.findViewById(R.id.tv_org_name);
        RoundCornerImageView iv_image = (RoundCornerImageView) view.findViewById(R.id.iv_image);
        TextView tv_current_price = view.findViewById(R.id.tv_current_price);
        TextView tv_original_money = view.findViewById(R.id.tv_original_money);
        final View v_original_price = view.findViewById(R.id.v_original_price);
        TextView tv_free = view.findViewById(R.id.tv_free);
        TextView tv_go = view.findViewById(R.id.tv_go);
        View ll_price_layout = view.findViewById(R.id.ll_price_layout);
        View rl_original_price = view.findViewById(R.id.rl_original_price);
        View ll_background_layout = view.findViewById(R.id.ll_background_layout);
        View ll_school_layout = view.findViewById(R.id.ll_school_layout);
        ImageView iv_top_img = view.findViewById(R.id.iv_top_img);
        ImageView iv_trial = view.findViewById(R.id.iv_trial);

        // The share card follows the same price layout as the page: non-trial courses show the
        // floor price with the lowest original price, and trials show the floor price or a free
        // label.
        CommonUtil.setPriceTextType(CourseDetailActivity.this, tv_current_price);

        tv_org_name.setText(courseInfo.getOrgName());
        // Without an organization object the logo address stays empty, and the second image load
        // falls back to the placeholder when Glide fails.
        CourseDetail.Organization organization = courseInfo.getOrganization();
        String orgLogo = "";
        if (organization != null) {
            orgLogo = organization.getLogoFile();
        }

        // The floor price arrives as a string and is parsed here, so it must be numeric.
        double tempCurrentPrice = Double.parseDouble(courseInfo.getFloorPrice());
        double originalPrice;
        if (!TextUtils.equals("trial", courseType)) {
            // The crossed price on the card is the lowest original tier price, not a range.
            originalPrice = Collections.min(originalPrices);
            ll_price_layout.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
            //拼团课程
            if (TextUtils.equals("groupon", courseType)) {
                // Groupon cards hide the original price and the school row and use the group
                // header, label, background and outlined button. Other non-trial cards show the
                // original price and use the plain frame with a filled button.
                rl_original_price.setVisibility(View.GONE);
                ll_school_layout.setVisibility(View.GONE);
                iv_top_img.setVisibility(View.VISIBLE);
                iv_trial.setVisibility(View.VISIBLE);
                iv_trial.setImageResource(R.mipmap.img_group_label);
                iv_top_img.setImageResource(R.mipmap.group_head);
                ll_background_layout.setBackgroundResource(R.mipmap.group_trial_bac);
                tv_go.setBackgroundResource(R.drawable.bg_green_stoke_12dp);
                tv_go.setTextColor(getResources().getColor(R.color.bg_green));
            } else {
                rl_original_price.setVisibility(View.VISIBLE);
                ll_school_layout.setVisibility(View.VISIBLE);
                iv_top_img.setVisibility(View.GONE);
                iv_trial.setVisibility(View.GONE);
                ll_background_layout.setBackgroundResource(R.drawable.share_stoke_8dp);
                tv_go.setBackgroundResource(R.drawable.bg_green_12dp);
                tv_go.setTextColor(getResources().getColor(R.color.bg_white));
            }
            // Scaled like the page prices: 15000 shows "1.50万" and 9800 shows "9800.00".
            if (tempCurrentPrice > 10000) {
                tempCurrentPrice = tempCurrentPrice / 10000;
                tempCurrentPrice = new BigDecimal(String.valueOf(tempCurrentPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_current_price.setText(priceFormat.format(tempCurrentPrice) + "万");
            } else {
                tv_current_price.setText(priceFormat.format(tempCurrentPrice));
            }
        } else {
            // A positive trial price is shown and scaled; zero or less hides the price block and
            // shows the free label.
            if (tempCurrentPrice > 0) {
                tv_free.setVisibility(View.GONE);
                tv_original_money.setVisibility(View.VISIBLE);
                if (tempCurrentPrice > 10000) {
                    tempCurrentPrice = tempCurrentPrice / 10000;
                    tempCurrentPrice = new BigDecimal(String.valueOf(tempCurrentPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_current_price.setText(priceFormat.format(tempCurrentPrice) + "万");
                } else {
                    tv_current_price.setText(priceFormat.format(tempCurrentPrice));
                }
            } else {
                ll_price_layout.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
            }
            // For trials the original price equals the floor price, but its row is hidden on the
            // card.
            originalPrice = Double.parseDouble(courseInfo.getFloorPrice());
            rl_original_price.setVisibility(View.GONE);
            ll_school_layout.setVisibility(View.GONE);
            iv_top_img.setVisibility(View.VISIBLE);
            iv_trial.setVisibility(View.VISIBLE);
            iv_trial.setImageResource(R.mipmap.img_trial_label);
            iv_top_img.setImageResource(R.mipmap.trial_top_img);
            ll_background_layout.setBackgroundResource(R.mipmap.trial_share_bac);
            tv_go.setBackgroundResource(R.drawable.bg_green_stoke_12dp);
            tv_go.setTextColor(getResources().getColor(R.color.bg_green));
        }

        // Formats the card's original price with the same ten-thousand rule: 12000 becomes
        // "¥1.20万".
        if (originalPrice > 10000) {
            originalPrice = originalPrice / 10000;
            originalPrice = new BigDecimal(String.valueOf(originalPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            tv_original_money.setText("¥" + priceFormat.format(originalPrice) + "万");
        } else {
            tv_original_money.setText("¥" + priceFormat.format(originalPrice));
        }

        // Sizes the card's strike line to the original-price text once it has been measured,
        // removing the listener after one run.
        tv_original_money.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_original_money.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = tv_original_money.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = v_original_price.getLayoutParams();
                layoutParams.width = width;
                v_original_price.setLayoutParams(layoutParams);
            }
        });

        // Starts the load chain: course logo, then organization logo, then the capture into
        // shareBitmap.
        initNetWorkImage(view, courseInfo.getCourseLogo(), orgLogo, iv_image, civ_org_icon);
    }

    /**
     * 初始化课程logo
     */
    public void initNetWorkImage(final View storeImage, String courseLogo, String orgLogo, ImageView iv_image, CircleImageView civ_org_icon) {
        // Loads the course logo on a background thread and sets it on the card. Its onPostExecute
        // starts the organization logo load, so the two loads run one after the other and the
        // capture waits for both.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return loadImage(params);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                showImage(result);
            }

            // The logo is requested at 85 dp square. Glide's submit().get() blocks this background
            // thread until the bitmap is ready, and any failure leaves the result null.
            protected Bitmap loadImage(Void... params) {
                int width = CommonUtil.dipToPx(CourseDetailActivity.this.getResources(), 85);
                int height = width;
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(getApplicationContext()).asBitmap().load(courseLogo)
                            .submit(width, height).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            protected void showImage(Bitmap bm) {
                if (bm != null) {
                    //转成圆角图，失败时使用原图
                    Bitmap bitmap = CommonUtil.getRoundedCornerBitmap(bm, 15);
                    // Corners are rounded with a radius of 15 through CommonUtil; if that gives
                    // null, the square bitmap is used. A null download shows the placeholder
                    // image.
                    if (bitmap != null) {
                        iv_image.setImageBitmap(bitmap);
                    } else {
                        iv_image.setImageBitmap(bm);
                    }
                } else {
                    iv_image.setImageResource(R.mipmap.zhanweifu);
                }
                // Calls the three-argument overload, passing on the card view, so the capture
                // happens after the organization icon is set.
                initNetWorkImage(storeImage, orgLogo, civ_org_icon);

            }
        }.execute();
    }

    /**
     * 初始化机构头像
     */
    public void initNetWorkImage(final View storeImage, String orgLogo, CircleImageView civ_org_icon) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return loadImage(params);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                showImage(result);
            }

            protected Bitmap loadImage(Void... params) {
                // The organization icon is loaded at 25 dp square in the same blocking way, with
                // null on any failure.
                int width = CommonUtil.dipToPx(CourseDetailActivity.this.getResources(), 25);
                int height = width;
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(getApplicationContext()).asBitmap().load(orgLogo)
                            .submit(width, height).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            protected void showImage(Bitmap bitmap) {
                if (bitmap != null) {
                    civ_org_icon.setImageBitmap(bitmap);
                } else {
                    civ_org_icon.setImageResource(R.mipmap.zhanweifu);
                }
                // Draws the card into a 190 x 152 dp bitmap. Until this runs, shareBitmap keeps
                // its earlier value, which is null on first load, and a share opened sooner
                // receives that value.
                shareBitmap = BitmapSaveUtil.captureViewBitmap(storeImage, CommonUtil.dip2px(CourseDetailActivity.this, 190),
                        CommonUtil.dip2px(CourseDetailActivity.this, 152));
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header back buttons finish and tell the list screen that nothing was deleted.
            // The toolbar back button only finishes.
            case R.id.iv_course_back:
            case R.id.iv_back:
                finish();
                getCourseListCast(false);
                break;
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.iv_course_more:
                showMorePopup(false);
                break;
            case R.id.iv_more_toolbar:
                showMorePopup(true);
                break;
            // Opens the see-more screen with every tier and the course type. This listener is
            // attached only when there are more than three tiers.
            case R.id.rl_all_price:
                Intent intent = new Intent(CourseDetailActivity.this, MoreCoursePriceActivity.class);
                intent.putParcelableArrayListExtra("coursePriceList", priceInfoList);
                intent.putExtra("courseType", courseType);
                startActivity(intent);
                break;
            // The video tag jumps to page 0. The picture tag jumps to page 1 when page 0 is the
            // video and to page 0 otherwise.
            case R.id.tv_tag_video:
                vp_course_detail.setCurrentItem(0);
                if (topPagerAdapter != null) {
                    topPagerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_tag_picture:
                if (coverUrls != null && coverUrls.size() > 0) {
                    String coverFirst = coverUrls.get(0);
                    if (coverFirst.contains(".mp4")) {
                        vp_course_detail.setCurrentItem(1);
                    } else {
                        vp_course_detail.setCurrentItem(0);
                    }
                }
                if (topPagerAdapter != null) {
                    topPagerAdapter.notifyDataSetChanged();
                }
                break;
            // Sharing is allowed only while the course is listed (status 2); otherwise a "not
            // listed" toast appears.
            case R.id.tv_course_share2:
                if (courseStatus == 2) {
                    new MineShareDialog(CourseDetailActivity.this, R.style.NewDialog, courseInfo, shareBitmap).show();
                } else {
                    ToastUtil.showToast(CourseDetailActivity.this, "未上架课程不支持分享");
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.tv_state1:
                String url = null;
                String msg = null;
                int errorMode = 0;
                // List is sent as status=2 for statuses 0, 1 and 4, and delist as status=1 for
                // status 2. errorMode 0 marks a listing so that showStatusDialog can read its
                // special error reply.
                if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {
                    url = "?courseId=" + courseId + "&status=2";
                    msg = "你正在执行课程上架操作，是否确认？";
                    errorMode = 0;
                } else if (courseStatus == 2) {
                    url = "?courseId=" + courseId + "&status=1";
                    msg = "下架后，用户将不能再看到和购买该课程，您确定要下架吗？";
                    errorMode = 1;
                }
                // For any other status, url and msg stay null and are passed on as they are.
                showStatusDialog(url, msg, errorMode);
                break;
            case R.id.tv_state2:
                showForbidDialog();
                break;
            case R.id.tv_state3:
                //用户所在机构是课程所属机构
                if (TextUtils.equals(currentOrgId, orgId)) {
                    // An owner only sees tv_state3 while the course is banned, so the click offers
                    // unbanning. Other organizations get unban for status 3 and ban otherwise,
                    // matching the label set in bindCourseDetail.
                    showUnforbidDialog();
                } else {
                    if (courseStatus == 3) {
                        showUnforbidDialog();
                    } else {
                        showForbidDialog();
                    }
                }
                break;
            // Retry shows the loader again and repeats the full detail request.
            case R.id.btn_get_net_again:
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadCourseDetail();
                break;
            case R.id.rl_audition_layout:
                Intent intent2 = new Intent(CourseDetailActivity.this, AuditionSettingDetailActivity.class);
                intent2.putExtra("data", trialSetting);
                startActivity(intent2);
                break;
            // When isRefresh is set, it is cleared and a "courseType" event is posted. Every
            // registered instance of this activity, including this one, finishes through
            // getCourseType. Otherwise the list screen receives a not-deleted broadcast.
            case R.id.iv_common_back:
                if (isRefresh) {
                    isRefresh = false;
                    EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
                } else {
                    getCourseListCast(false);
                }
                finish();
                break;
        }
    }

    /**
     * 显示更多的popupWindow
     */
    private void showMorePopup(boolean isToolBar) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.pop_course_detail, null, false);
        // A new popup is built on each call and stored in popupWindow. The window is dimmed to
        // half alpha and restored to 1 when the popup is dismissed.
        popupWindow = new PopupWindow(CourseDetailActivity.this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        setScreenAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1f);
            }
        });
        // With TOP|RIGHT gravity the x offset counts from the right edge. The popup sits 28 px or
        // 25 px from the right, just below the icon; an icon at y = 100 with height 48 places it
        // at y = 148.
        int[] location = new int[2];
        if (isToolBar) {
            iv_more_toolbar.getLocationOnScreen(location);
            popupWindow.showAtLocation(iv_more_toolbar, Gravity.TOP | Gravity.RIGHT, 28, location[1] + iv_more_toolbar.getHeight());
        } else {
            iv_course_more.getLocationOnScreen(location);
            popupWindow.showAtLocation(iv_course_more, Gravity.TOP | Gravity.RIGHT, 25, location[1] + iv_course_more.getHeight());

        }

        TextView tv_share = contentView.findViewById(R.id.tv_share);
        final TextView tv_edit = contentView.findViewById(R.id.tv_edit);
        final TextView tv_delete = contentView.findViewById(R.id.tv_delete);
        // Edit and delete appear only for the owning organization and only when the page was not
        // opened from the school home or a recommendation.
        if (TextUtils.equals(tag, "school") || TextUtils.equals(tag, "recommend")) {
            //学校首页、推荐课程进入详情，不显示编辑、删除功能
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(currentOrgId, orgId)) {
                tv_edit.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_edit.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            }
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseStatus == 2) {
                    new MineShareDialog(CourseDetailActivity.this, R.style.NewDialog, courseInfo, shareBitmap).show();
                } else {
                    ToastUtil.showToast(CourseDetailActivity.this, "未上架课程不支持分享");
                }
                popupWindow.dismiss();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and delete are refused while the course is listed (status 2), with a
                // "delist first" toast. The popup is closed in every case.
                if (courseStatus == 2) {
                    ToastUtil.showToast(CourseDetailActivity.this, "请先下架");
                } else {
                    // suite 0 opens the course editor with courseId; suite 2 opens the package
                    // editor, passing the same id as coursePackageId.
                    if (suite == 0) {
                        Intent intent = new Intent(CourseDetailActivity.this, EditCourseActivity.class);
                        intent.putExtra("courseId", courseId);
                        startActivity(intent);
                    } else if (suite == 2) {
                        Intent intent = new Intent(CourseDetailActivity.this, EditCoursePackageActivity.class);
                        intent.putExtra("coursePackageId", courseId);
                        startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseStatus == 2) {
                    ToastUtil.showToast(CourseDetailActivity.this, "请先下架");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
                    View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.setting_dialog_layout, null);
                    builder.setView(view);
                    TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
                    TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
                    TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
                    tv_dialog_text.setText("你确定删除当前课程吗？");
                    // The dialog window's background is made transparent so that only the inflated
                    // layout's own background shows.
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Deletion is a GET on the remove endpoint with the course id and
                            // token. A 200 reply shows the server message, tells the list screen
                            // the course was deleted, and closes this page.
                            String deleteCourseUrl = "http://courses.example/api/organization/course/removeCourse?id=" + courseId;
                            OkHttpUtil.getWithTokenAsync(deleteCourseUrl, token, new OkHttpUtil.ResultCallback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    ToastUtil.showToast(CourseDetailActivity.this, "网络异常,请稍后再试");
                                }

                                @Override
                                public void onSuccess(String response) {
                                    HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                                    if (httpBaseBean.getCode() == 200) {
                                        ToastUtil.showToast(CourseDetailActivity.this, httpBaseBean.getMsg());
                                        getCourseListCast(true);
                                        finish();
                                    } else {
                                        ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                                    }
                                }
                            });
                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 将dp转换为px
     */
    public static int dip2px(Context context, float dpValue) {
        // Same rounding as the instance dip2px but takes any Context: 20 dp at density 3 gives
        // 60.5, which truncates to 60.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态请求的dialog
     */
    private void showStatusDialog(final String url, final String msg, final int errorMode) {
        // Confirms a list or delist, then sends url as the query of the change-status endpoint.
        // The reply is handled in the callback below.
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
        View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText(msg);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String courseListUrl = "http://courses.example/api/organization/course/changeStatus" + url;
                OkHttpUtil.getWithTokenAsync(courseListUrl, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(CourseDetailActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                        if (httpBaseBean.getCode() == 200) {
                            ToastUtil.showToast(CourseDetailActivity.this, "操作成功");
                            // After a 200 reply the local status changes without a reload: 0, 1 or
                            // 4 becomes 2, and 2 becomes 1. A course at status 4 that is listed
                            // then shows the delist label.
                            if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {
                                courseStatus = 2;
                            } else if (courseStatus == 2) {
                                courseStatus = 1;
                            }

                            // The controls are redrawn from the new status. These branches set a
                            // background colour on the status text, where bindCourseDetail sets
                            // images.
                            if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {
                                tv_state1.setText("上架");
                                ll_state.setVisibility(View.VISIBLE);
                                tv_state3.setVisibility(View.GONE);
                                if (courseStatus == 1) {
                                    tv_status.setText("已下架");
                                    tv_status.setBackgroundColor(getResources().getColor(R.color.bg_status_course));
                                }
                            } else if (courseStatus == 2) {
                                tv_state1.setText("下架");
                                ll_state.setVisibility(View.VISIBLE);
                                tv_state3.setVisibility(View.GONE);
                                tv_status.setText("上架中");
                                tv_status.setBackgroundColor(getResources().getColor(R.color.feedback_submit));
                            }
                        } else {
                            // Only a failed listing (errorMode 0) is parsed as CourseErroData.
                            // Code 600 has its own dialogs; every other error goes to the generic
                            // handler.
                            if (errorMode == 0) {
                                CourseErroData courseErroData = mGson.fromJson(response, CourseErroData.class);
                                if (courseErroData.getCode() == 600) {
                                    CourseErroData.ErroData errodata = courseErroData.getData();
                                    if (errodata != null) {
                                        // A type 0 error means the organization must finish
                                        // publishing in campus management, so the dialog's action
                                        // goes there (mode 0). Other types show a support number
                                        // when extendData is present; without it nothing is shown.
                                        if (errodata.getType() == 0) {
                                            showContactDialog("请前往校区管理完成机构发布", errodata.getReason(), 0,"");
                                        } else {
                                            CourseErroData.ExtendData extendData = errodata.getExtendData();
                                            if (extendData != null) {
                                                showContactDialog("机构被下架，请联系客服，电话：" + extendData.getPhone(), "提示", -1, extendData.getPhone());
                                            }
                                        }
                                    } else {
                                        ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                                    }
                                } else {
                                    ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                                }
                            } else {
                                ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                            }
                        }
                    }
                });
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示联系客服的dialog
     */
    private void showContactDialog(String msg, String title, int mode, final String phone) {

        // Builds a two-button dialog whose confirm action depends on mode. The phone is used only
        // when mode is not 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
        View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.dialog_course_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText(title);
        tv_dialog_text.setText(msg);
        //mode为0时前往校区管理，否则联系客服
        if (mode == 0) {
            // The confirm label reads "go to campus management" for mode 0 and "contact support"
            // otherwise.
            tv_dialog_sure.setText("前往校区管理");
        } else {
            tv_dialog_sure.setText("联系客服");
        }

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Non-cancelable, so back presses and outside touches do not close it; only its two
        // buttons dismiss it.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the current organization id when the button is clicked and passes it as
                // the campus to edit.
                String currentOrgId = SharedPrefsUtil.getString(CourseDetailActivity.this, "currentOrgId", null);
                if (mode == 0) {
                    //跳转到校区管理
                    Intent intent = new Intent(CourseDetailActivity.this, SchoolIndexEditActivity.class);
                    intent.putExtra("schoolId", currentOrgId);
                    startActivity(intent);
                } else {
                    //联系客服
                    if (TextUtils.isEmpty(phone)) {
                        // An empty phone shows a "no number" toast. Otherwise ACTION_DIAL opens
                        // the dialer with the number filled in, without placing the call.
                        ToastUtil.showToast(CourseDetailActivity.this, "暂无号码");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 禁售dialog
     */
    private void showForbidDialog() {

        // Banning sends status=3 to the change-status endpoint after confirmation. The dialog text
        // warns that a ban also delists the course and removes it from recommendations.
        final String url = "?courseId=" + courseId + "&status=3";
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
        View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("禁售后，将自动下架且推荐中不再继续展示，确定禁售吗?");


        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String courseListUrl = "http://courses.example/api/organization/course/changeStatus" + url;
                OkHttpUtil.getWithTokenAsync(courseListUrl, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(CourseDetailActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("禁售返回的结果是：" + response);
                        HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                        if (httpBaseBean.getCode() == 200) {
                            ToastUtil.showToast(CourseDetailActivity.this, "操作成功");
                            // On success the status becomes 3 locally and the single tv_state3
                            // control replaces the list and delist row; its label is not changed
                            // here.
                            courseStatus = 3;
                            ll_state.setVisibility(View.GONE);
                            tv_state3.setVisibility(View.VISIBLE);
                            tv_status.setText("已禁售");
                            tv_status.setBackgroundColor(getResources().getColor(R.color.bg_status_course));
                        } else {
                            ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                        }
                    }
                });
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 解除禁售dialog
     */
    private void showUnforbidDialog() {

        // Unbanning sends status=4, the state in which the course must be listed again.
        final String url = "?courseId=" + courseId + "&status=4";
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
        View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("解除禁售后，商品需重新上架");


        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String courseListUrl = "http://courses.example/api/organization/course/changeStatus" + url;
                OkHttpUtil.getWithTokenAsync(courseListUrl, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(CourseDetailActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("解除禁售返回的结果是：" + response);
                        HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                        if (httpBaseBean.getCode() == 200) {
                            ToastUtil.showToast(CourseDetailActivity.this, "操作成功");
                            // On success the status becomes 4 locally and the list action returns,
                            // so tv_state1 will next send status=2.
                            courseStatus = 4;
                            tv_state1.setText("上架");
                            ll_state.setVisibility(View.VISIBLE);
                            tv_state3.setVisibility(View.GONE);
                        } else {
                            ToastUtil.handleErrorResponse(CourseDetailActivity.this,response);
                        }
                    }
                });
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the rows of visiblePriceList. getItemCount reads that list each time, so a fresh
     * adapter is set after the list is refilled.
     */
    public class PriceAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.item_course_detail_price, parent, false);
            return new PriceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final PriceViewHolder viewHolder = (PriceViewHolder) holder;
            // Groupon tiers show the groupon price in large digits with the current price struck
            // through as the single-buy price. Other tiers show the current price with the
            // original price struck through.
            CourseDetail.PriceInfo priceInfo = visiblePriceList.get(position);
            viewHolder.tv_price_name.setText(priceInfo.getPriceName());
            viewHolder.tv_amount.setText(priceInfo.getClassTimeCount() + "课时");
            double price = 0;
            double originalPrice;
            if (TextUtils.equals("groupon", courseType)) {
                price = priceInfo.getGrouponPrice();
                originalPrice = priceInfo.getCurrentPrice();
                viewHolder.tv_group_price_text.setVisibility(View.VISIBLE);
                viewHolder.tv_original_money_text.setText("单购价：");
            } else {
                price = priceInfo.getCurrentPrice();
                originalPrice = priceInfo.getOriginalPrice();
                viewHolder.tv_group_price_text.setVisibility(View.GONE);
                viewHolder.tv_original_money_text.setText("原价：");
            }
            // Same rule as the page header: a price over 10000 is divided by 10000, truncated to
            // two decimals, and shown with the unit label. 23456 shows as "2" and ".34".
            if (price > 10000) {
                price = price / 10000;
                price = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                viewHolder.tv_number_unit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_number_unit.setVisibility(View.GONE);
            }

            // Uses its own Locale.US formatter so that the split on '.' always finds two parts.
            DecimalFormat fnum = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String priceText = fnum.format(price);
            String[] arr = priceText.split("\\.");
            viewHolder.tv_integer.setText(arr[0]);
            viewHolder.tv_decimal.setText("." + arr[1]);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, viewHolder.tv_integer);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, viewHolder.tv_decimal);

            if (originalPrice > 10000) {
                originalPrice = originalPrice / 10000;
                originalPrice = new BigDecimal(String.valueOf(originalPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                viewHolder.tv_course_price_original.setText("¥" + fnum.format(originalPrice) + "万");
            } else {
                viewHolder.tv_course_price_original.setText("¥" + fnum.format(originalPrice));
            }
            // Each bind adds a one-time listener that sizes the row's strike line to its
            // original-price text after layout.
            viewHolder.tv_course_price_original.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewHolder.tv_course_price_original.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = viewHolder.tv_course_price_original.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = viewHolder.v_original_price.getLayoutParams();
                    layoutParams.width = width;
                    viewHolder.v_original_price.setLayoutParams(layoutParams);
                }
            });
        }

        @Override
        public int getItemCount() {
            return visiblePriceList.size();
        }

        /**
         * ButterKnife binds these views from each inflated row.
         */
        class PriceViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_price_name)
            TextView tv_price_name;
            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_original_money_text)
            TextView tv_original_money_text;
            @BindView(R.id.tv_course_price_original)
            TextView tv_course_price_original;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.v_original_price)
            View v_original_price;
            @BindView(R.id.tv_group_price_text)
            TextView tv_group_price_text;

            public PriceViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Keeps the list passed in, not a copy, and shows one grid cell per recommended course.
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {
        private ArrayList<CourseDetail.RecommendCourseInfo> courseList;

        public RecommendCourseAdapter(ArrayList<CourseDetail.RecommendCourseInfo> courseList) {
            this.courseList = courseList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.item_course_recommend, parent, false);
            return new RecommendCourseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecommendCourseViewHolder viewHolder = (RecommendCourseViewHolder) holder;
            final CourseDetail.RecommendCourseInfo course = courseList.get(position);
            // Glide shows a loading image while fetching and a failure image if the logo cannot be
            // loaded.
            Glide.with(CourseDetailActivity.this.getApplicationContext()).load(course.getCourseLogo())
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.load_fail).into(viewHolder.iv_course_icon);
            viewHolder.tv_course_name.setText(course.getCourseName());
            String subheading = course.getSubheading();
            if (TextUtils.isEmpty(subheading)) {
                viewHolder.tv_course_subheading.setVisibility(View.GONE);
            } else {
                viewHolder.tv_course_subheading.setVisibility(View.VISIBLE);
                viewHolder.tv_course_subheading.setText(subheading);
            }
            // The type badge is hidden for "normal", shows the audition image for "trial", and
            // shows the group image for any other type.
            if (TextUtils.equals("normal", course.getCourseType())) {
                viewHolder.iv_status.setVisibility(View.GONE);
            } else if (TextUtils.equals("trial", course.getCourseType())) {
                //试听课
                viewHolder.iv_status.setVisibility(View.VISIBLE);
                viewHolder.iv_status.setImageResource(R.mipmap.audition_course);
            } else {
                //课程类型为拼团课程
                viewHolder.iv_status.setVisibility(View.VISIBLE);
                viewHolder.iv_status.setImageResource(R.mipmap.group_course);
            }

            // Non-trial courses always show their floor price. Trials show it only when it is
            // above 0 and otherwise show the free label. Amounts over 10000 are scaled as
            // elsewhere.
            double tempCurrentPrice = course.getFloorPrice();
            if (!TextUtils.equals("trial", course.getCourseType())) {
                viewHolder.tv_free.setVisibility(View.GONE);
                viewHolder.ll_price_layout.setVisibility(View.VISIBLE);
                if (tempCurrentPrice > 10000) {
                    tempCurrentPrice = tempCurrentPrice / 10000;
                    tempCurrentPrice = new BigDecimal(String.valueOf(tempCurrentPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    viewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_number_unit.setVisibility(View.GONE);
                }
                String priceText = priceFormat.format(tempCurrentPrice);
                String[] arr1 = priceText.split("\\.");
                viewHolder.tv_integer.setText("" + arr1[0]);
                // The length check guards the decimal part. When the check fails, the previous
                // text of tv_decimal stays.
                if (arr1.length > 1) {
                    viewHolder.tv_decimal.setText("." + arr1[1]);
                }
            } else {
                if (tempCurrentPrice > 0) {
                    viewHolder.tv_free.setVisibility(View.GONE);
                    viewHolder.ll_price_layout.setVisibility(View.VISIBLE);
                    if (tempCurrentPrice > 10000) {
                        tempCurrentPrice = tempCurrentPrice / 10000;
                        tempCurrentPrice = new BigDecimal(String.valueOf(tempCurrentPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        viewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String priceText = priceFormat.format(tempCurrentPrice);
                    String[] arr1 = priceText.split("\\.");
                    viewHolder.tv_integer.setText("" + arr1[0]);
                    if (arr1.length > 1) {
                        viewHolder.tv_decimal.setText("." + arr1[1]);
                    }
                } else {
                    viewHolder.tv_free.setVisibility(View.VISIBLE);
                    viewHolder.ll_price_layout.setVisibility(View.GONE);
                }
            }
            CommonUtil.setPriceTextType(CourseDetailActivity.this, viewHolder.tv_integer);
            CommonUtil.setPriceTextType(CourseDetailActivity.this, viewHolder.tv_decimal);

            int courseStatus = course.getCourseStatus();
            //课程状态1：已下架；3：已禁售
            if (courseStatus == 1) {
                // Status 1 shows the delisted mark, 3 shows the banned mark, and any other status
                // shows neither.
                viewHolder.iv_already_soldout.setVisibility(View.VISIBLE);
                viewHolder.iv_already_ban.setVisibility(View.GONE);
            } else if (courseStatus == 3) {
                viewHolder.iv_already_soldout.setVisibility(View.GONE);
                viewHolder.iv_already_ban.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_already_soldout.setVisibility(View.GONE);
                viewHolder.iv_already_ban.setVisibility(View.GONE);
            }
            viewHolder.rl_recommend_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a new instance of this screen for the recommended course. The
                    // "recommend" tag hides the action bar and the edit and delete options there.
                    Intent intent = new Intent(CourseDetailActivity.this, CourseDetailActivity.class);
                    intent.putExtra("courseId", course.getRecommendCourseId());
                    intent.putExtra("tag", "recommend");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return courseList.size();
        }

        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.iv_already_ban)
            ImageView iv_already_ban;
            @BindView(R.id.iv_already_soldout)
            ImageView iv_already_soldout;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.rl_recommend_course_item)
            RelativeLayout rl_recommend_course_item;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.tv_free)
            TextView tv_free;

            public RecommendCourseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Dims the whole activity window; 0.5 while the popup is open, back to 1 on dismiss.
     */
    public void setScreenAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //可设置0~1之间，值越小背景越暗
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Finishes the activity on any broadcast it receives, without reading the intent.
     */
    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * 从课程列表进入时，发送广播通知课程列表
     */
    public void getCourseListCast(boolean isDelete) {
        // Sends the result only when the page was opened from the course list fragment. The action
        // is the fixed prefix with tabPosition appended, so tab 2 yields an action ending in 2;
        // isDelete tells the list whether to drop the course.
        if (TextUtils.equals("fragment", courseFrom)) {
            Intent intent = new Intent();
            intent.putExtra("isDelete", isDelete);
            intent.setAction("com.valrevo.edugroup.mgcoursedetailactivity" + tabPosition);
            sendBroadcast(intent);
        }
    }


    /**
     * Mirrors the common back button: it posts the "courseType" event when isRefresh is set and
     * broadcasts otherwise. super is not called; finish() is called directly.
     */
    @Override
    public void onBackPressed() {
        if (isRefresh) {
            isRefresh = false;
            EventBus.getDefault().post(new MessageEvent("courseType", "courseType", "courseType"));
        } else {
            getCourseListCast(false);
        }
        finish();
    }

    /**
     * Pauses the video whenever the page leaves the foreground and records that, so onResume can
     * resume it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.goOnPlayOnPause();
        videoPaused = true;
    }

    /**
     * 收到courseType事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent messageEvent) {
        // Closes this page for any event tagged "courseType", including the one this activity
        // posts when leaving with isRefresh set.
        if (TextUtils.equals("courseType", messageEvent.getTag())) {
            finish();
        }
    }

    /**
     * Releases every video player and unregisters from EventBus so that later "courseType" events
     * no longer reach a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Last vertical scroll offset reported by the scroll view, in pixels, read by
     * bindCourseDetail.
     */
    private int scrollY;
    /**
     * Both flags start false, so the first scroll event applies a toolbar state whichever side of
     * 60 px it is on.
     */
    private boolean scrollTopShown = false;
    private boolean scrollTopHidden = false;
}
