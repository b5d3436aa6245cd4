/*
 * Shows one school campus's detail page: it loads the campus details from the server by the id
 * passed in the intent, then fills a square banner carousel with indicator dots, the name and
 * address, and tabbed detail pages below. initData wires the views and starts loadSchoolDetail,
 * whose success callback stores the result in schoolData and calls showSchoolData. Scrolling the
 * app bar switches between a transparent status bar over the banner and a white one with the
 * toolbar showing. The edit icons open an edit screen. A successful return from it, the static
 * isRefresh flag on resume, or the retry button each reload the data through the same path.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mgschool.SchoolIndexBottomPagerAdapter;
import com.valrevo.edugroup.adapter.mgschool.SchoolIndexTopPagerAdapter;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.schoolmg.SchoolDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.CustomCoordinatorLayout;
import com.valrevo.edugroup.widget.NoScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ccl_school_index)
    CustomCoordinatorLayout ccl_school_index;

    @BindView(R.id.iv_school_index_default)
    ImageView iv_school_index_default;

    @BindView(R.id.rl_vp)
    RelativeLayout rl_vp;

    @BindView(R.id.vp_school_index_icon)
    ViewPager vp_school_index_icon;

    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    @BindView(R.id.iv_school_index_back)
    ImageView iv_school_index_back;

    /**
     * 机构编辑图片
     */
    @BindView(R.id.iv_school_index_edit)
    ImageView iv_school_index_edit;

    @BindView(R.id.tv_school_index_name)
    TextView tv_school_index_name;

    @BindView(R.id.iv_school_index_share)
    ImageView iv_school_index_share;

    @BindView(R.id.tv_school_index_address)
    TextView tv_school_index_address;

    @BindView(R.id.iv_school_index_phone)
    ImageView iv_school_index_phone;

    @BindView(R.id.v_60)
    View v_60;

    @BindView(R.id.tl_school_index)
    TabLayout tl_school_index;

    @BindView(R.id.vp_school_index_detail)
    NoScrollViewPager vp_school_index_detail;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_back_toolbar)
    ImageView iv_back_toolbar;

    /**
     * 标题栏的编辑图片
     */
    @BindView(R.id.iv_edit_toolbar)
    ImageView iv_edit_toolbar;

    @BindView(R.id.tv_school_name_toolbar)
    TextView tv_school_name_toolbar;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * The banner dot currently drawn white; the page listener resets it to the dim drawable before
     * highlighting the next one.
     */
    private TextView currentPoint;
    private int screenWidth;
    private ArrayList<String> bannerImages;
    /**
     * Null until the first load whose response has code 200 and a non-null data object;
     * showSchoolData, the edit launch and fragmentGetData all read it.
     */
    private SchoolDetail.Data schoolData;
    public String schoolId;
    private String type;
    private String token;
    /**
     * Public and static, so other code can ask for a reload without an instance; onResume reads it
     * and clears it.
     */
    public static boolean isRefresh = false;
    private boolean unusedFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_index;
    }

    @Override
    protected void initData() {
        // The stored token is sent with the details request; it is null if none was saved.
        token = SharedPrefsUtil.getString(this, "token", null);
        mImmersionBar
                .reset()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarAlpha(0.4f)
                .statusBarDarkFont(false)
                .init();
        Intent intent = getIntent();
        // schoolId becomes the orgId query parameter of the details request and is also passed on
        // to the edit screen.
        schoolId = intent.getStringExtra("schoolId");
        type = intent.getStringExtra("type");
        // 判断当前是否是编辑机构状态
        if (TextUtils.equals(type, "edit")) {
            iv_school_index_edit.setVisibility(View.VISIBLE);
            iv_edit_toolbar.setVisibility(View.VISIBLE);
        } else {
            iv_school_index_edit.setVisibility(View.GONE);
            iv_edit_toolbar.setVisibility(View.GONE);
        }
        // 根据屏幕的大小设置图片的显示及获取图片区域的高度
        LinearLayout.LayoutParams ll_Param = (LinearLayout.LayoutParams) rl_vp.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bar areas, so widthPixels is
        // the full physical width.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        // Setting the height to the width makes the banner area square; a 1080 px wide screen
        // gives a 1080 x 1080 banner.
        ll_Param.height = screenWidth;
        rl_vp.setLayoutParams(ll_Param);
        iv_school_index_back.setOnClickListener(this);
        iv_school_index_edit.setOnClickListener(this);
        iv_school_index_phone.setOnClickListener(this);
        iv_school_index_share.setOnClickListener(this);
        iv_back_toolbar.setOnClickListener(this);
        iv_edit_toolbar.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // When the coordinator layout reports an intercepted touch, the detail pager's nested
        // scroll is stopped.
        ccl_school_index.setOnInterceptTouchListener(new CustomCoordinatorLayout.OnInterceptTouchListener() {
            @Override
            public void onInterceptTouch() {
                LogUtil.isE("setOnInterceptTouchListener");
                vp_school_index_detail.stopNestedScroll();
            }
        });
        // 获取机构信息
        loadSchoolDetail();
        // Registered after the first load starts; onDestroy unregisters it, so events reach this
        // page only while it exists.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event; an event tagged "publish"
     * closes this page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        if (TextUtils.equals("publish", event.getTag()))
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.isNetWifiConnect(this)) {
            // The flag is cleared before the reload, so one request gives one reload. Without a
            // connection the flag stays set, and the reload waits for a later resume that has
            // network.
            if (isRefresh) {
                isRefresh = false;
                // 重新获取机构信息
                loadSchoolDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadSchoolDetail() {
        // With no connection, only the retry panel is shown and no request is made; its button
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The gray loading overlay stays up until either callback runs; both hide it first.
            rl_loading_gray.setVisibility(View.VISIBLE);
            OkHttpUtil.getWithTokenAsync("https://edu.school-app.example/api/organization/campus/campusDetails?orgId=" + schoolId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(SchoolIndexActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取机构详情数据的结果是：" + response);
                    SchoolDetail schoolDetail = mGson.fromJson(response, SchoolDetail.class);
                    // Only code 200 fills schoolData. A 200 response with null data leaves the
                    // page as it was, and other codes go to the shared error-toast handler.
                    if (schoolDetail.getCode() == 200) {
                        schoolData = schoolDetail.getData();
                        if (schoolData != null)
                            showSchoolData();
                    } else {
                        ToastUtil.handleErrorResponse(SchoolIndexActivity.this, response);
                    }
                }
            });
        }
    }


    /**
     * Called after every successful load, so it also rebuilds the banner, texts and pagers on a
     * reload.
     */
    private void showSchoolData() {
        setSupportActionBar(toolbar);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. At -40 the toolbar stays hidden over a translucent status bar with
                // light icons. At -150 the toolbar shows with a white status bar and dark icons.
                if (Math.abs(verticalOffset) < 100) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    toolbar.setVisibility(View.GONE);
                    mImmersionBar
                            .reset()
                            .fitsSystemWindows(false)
                            .transparentStatusBar()
                            .statusBarAlpha(0.4f)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    toolbar.setVisibility(View.VISIBLE);
                    mImmersionBar
                            .reset()
                            .fitsSystemWindows(false)
                            .statusBarColor(R.color.bg_white)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        });
        // The logo is saved under "currentOrgPortrait", and the same logo is copied into the saved
        // user list.
        bannerImages = schoolData.getOrgBannerImg();
        // 本地保存学校头像
        SharedPrefsUtil.saveString(this, "currentOrgPortrait", schoolData.getLogoFile());
        // 更新Preferences中的用户列表,修改学校机构头像
        ArrayList<UserData> list = SharedPrefsUtil.getUserList(this, "user");
        // Each saved user whose interaction number equals the stored "userno" (0 when none is
        // stored) gets the logo as its current photo. The list is written back only when it has
        // entries.
        long userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (userNo == list.get(i).getInteractionNumber()) {
                    list.get(i).setCurrentPhoto(schoolData.getLogoFile());
                }
            }
            SharedPrefsUtil.saveUserList(this, list, "user");
        }
        // An empty or missing banner list falls back to the default image and hides the pager.
        if (bannerImages != null && bannerImages.size() > 0) {
            iv_school_index_default.setVisibility(View.GONE);
            vp_school_index_icon.setVisibility(View.VISIBLE);
            SchoolIndexTopPagerAdapter topAdapter = new SchoolIndexTopPagerAdapter(this, bannerImages);
            vp_school_index_icon.setAdapter(topAdapter);
            // 给图片添加下面的小圆点
            Bitmap bitmap = CommonUtil.getBitmap(this, R.drawable.bg_circle_80ffffff_10dp);
            // Clearing the old dots first keeps a reload from appending a second row.
            ll_point.removeAllViews();
            // One dot per banner image, each 15 px from the one before. Three images give three
            // dots with child indexes 0 to 2.
            for (int i = 0; i < bannerImages.size(); i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(R.drawable.bg_circle_80ffffff_10dp);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.leftMargin = 15;
                textView.setLayoutParams(params);
                ll_point.addView(textView);
            }
            vp_school_index_icon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentPoint is null only before the first highlight. Selecting page 2 dims
                    // the previous dot and turns child 2 of ll_point white.
                    if (currentPoint != null) {
                        currentPoint.setBackgroundResource(R.drawable.bg_circle_80ffffff_10dp);
                    }
                    TextView textView = (TextView) ll_point.getChildAt(position);
                    textView.setBackgroundResource(R.drawable.bg_circle_white_10dp);
                    currentPoint = textView;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            topAdapter.notifyDataSetChanged();
            // The page listener may not fire for the item already shown, so dot 0 is highlighted
            // by hand below.
            vp_school_index_icon.setCurrentItem(0);
            currentPoint = (TextView) ll_point.getChildAt(0);
            currentPoint.setBackgroundResource(R.drawable.bg_circle_white_10dp);
        } else {
            iv_school_index_default.setVisibility(View.VISIBLE);
            vp_school_index_icon.setVisibility(View.GONE);
            iv_school_index_default.setImageResource(R.mipmap.xq_image_bk);
        }
        // The title shown is the organization name and the campus name joined by a hyphen.
        tv_school_index_name.setText(schoolData.getOrgName() + "-" + schoolData.getCampusName());
        // 判断机构名字是否超过两行，超过两行要以省略号的形式显示
        final ViewTreeObserver viewTreeObserverName = tv_school_index_name.getViewTreeObserver();
        // Line counts are known only after layout, so the check runs on the first global layout.
        // The listener removes itself first, so the setText below does not trigger it again.
        viewTreeObserverName.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewTreeObserverName.isAlive()) {
                    viewTreeObserverName.removeGlobalOnLayoutListener(this);
                }
                if (tv_school_index_name.getLineCount() > 2) {
                    // getLineEnd(1) is the end index of the second line. If that is 40, characters
                    // 0 to 38 are kept and "..." is appended, so the text fits about two lines.
                    int lineEndIndex = tv_school_index_name.getLayout().getLineEnd(1);
                    String text = tv_school_index_name.getText().subSequence(0, lineEndIndex - 1) + "...";
                    tv_school_index_name.setText(text);
                }
            }
        });
        // 设置机构地址
        tv_school_index_address.setText(schoolData.getOrgAddress());
        // 判断机构地址是否超过两行，超过两行要以省略号的形式显示
        final ViewTreeObserver viewTreeObserverAddress = tv_school_index_address.getViewTreeObserver();
        // Same two-line truncation as the name, applied to the address once it has been laid out.
        viewTreeObserverAddress.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewTreeObserverAddress.isAlive()){
                    viewTreeObserverAddress.removeGlobalOnLayoutListener(this);
                }
                if (tv_school_index_address.getLineCount() > 2){
                    int lineEnd = tv_school_index_address.getLayout().getLineEnd(1);
                    String text = tv_school_index_address.getText().subSequence(0, lineEnd - 1) + "...";
                    tv_school_index_address.setText(text);
                }
            }
        });
        // The collapsed toolbar shows only the organization name, without the campus.
        tv_school_name_toolbar.setText(schoolData.getOrgName());
        tl_school_index.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        tl_school_index.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's custom text view is inflated on first use. The text colour comes from
                // the TabLayout's own tab colours, so only the typeface changes: bold when
                // selected, normal when not.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_school_index.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_school_index.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        SchoolIndexBottomPagerAdapter pagerAdapter = new SchoolIndexBottomPagerAdapter(getSupportFragmentManager());
        vp_school_index_detail.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages and keeps tab selection and
        // the current page in step.
        tl_school_index.setupWithViewPager(vp_school_index_detail);
        vp_school_index_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // While the toolbar is showing, a page change re-applies the white status bar with
                // dark icons to match the collapsed app bar.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    mImmersionBar
                            .reset()
                            .fitsSystemWindows(false)
                            .statusBarColor(R.color.bg_white)
                            .statusBarDarkFont(true)
                            .init();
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
            case R.id.btn_get_net_again:
                loadSchoolDetail();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_school_index_back:
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.iv_school_index_share:
                ToastUtil.showToast(this, "暂不支持分享");
                break;
            case R.id.iv_school_index_edit:
            case R.id.iv_edit_toolbar:
                // Passes the loaded data, the id and the banner list to the edit screen. Request
                // code 100 is matched in onActivityResult to reload on success.
                Intent intent = new Intent(this, SchoolIndexEditActivity.class);
                intent.putExtra("schoolIndexData", schoolData);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("banner", bannerImages);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_school_index_phone:
                // No loaded data, or an empty number, shows the "no number" toast. Otherwise
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                String orgTelephone = schoolData == null ? null : schoolData.getOrgTelephone();
                if (TextUtils.isEmpty(orgTelephone)) {
                    ToastUtil.showToast(this, "暂无号码");
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    intent1.setData(Uri.parse("tel:" + orgTelephone));
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // The added 0.5 rounds to the nearest pixel before the int cast truncates. At density 3.0,
        // 10 dp gives 30.5, which becomes 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Gives the detail fragments the same data object this activity holds; it is null before the
     * first successful load.
     */
    public SchoolDetail.Data fragmentGetData() {
        return schoolData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100, the edit screen, triggers a reload; cancelled or
        // other results leave the page as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    loadSchoolDetail();
                    break;
                default:
                    break;
            }
        }
    }

}
