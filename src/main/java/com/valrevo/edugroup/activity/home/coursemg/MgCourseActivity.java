/*
 * Runs the course management screen: a TabLayout paired with a ViewPager of course pages, plus a
 * back button, a filter button and a "more" popup. initData reads the stored token and branch
 * flag, fetches the user's organization for non-branch accounts, registers a receiver for filter
 * choices, and links the tabs to the pages. currentId and currentName are shared state that both
 * the user info response and the receiver overwrite. openFiltrate sends whichever values are
 * current to the filter screen.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mgcourse.MgCoursePagerAdapter;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 课程管理页面
 */

public class MgCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.iv_filtrate)
    ImageView iv_filtrate;

    @BindView(R.id.tl_course_mg)
    TabLayout tl_course_mg;
    @BindView(R.id.vp_course_mg)
    ViewPager vp_course_mg;

    private UserInfoData.DataInfo dataInfo;
    private UserInfoData.OrgInfo orgInfo;
    /**
     * currentId and currentName are null until the user info call succeeds or a filter broadcast
     * arrives, and openFiltrate forwards them as they are.
     */
    private String token, currentId, currentName;
    private MgCourseFiltrateReceiver filtrateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_mg;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("课程管理");
        tv_complete.setText("更多");
        token = SharedPrefsUtil.getString(this, "token", null);
        boolean isBranch = SharedPrefsUtil.getBoolean(this, "isBranch", false);
        // Only non-branch accounts load their organization, so for a branch account the filter
        // screen starts with no current id or name.
        if (!isBranch) {
            //加载用户信息
            loadUserInfo();
        }
        iv_common_back.setOnClickListener(this);
        iv_filtrate.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // The receiver is registered here and unregistered in onDestroy, so filter results arrive
        // only while this activity exists.
        registerFiltrateReceiver();

        tl_course_mg.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        tl_course_mg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs created by setupWithViewPager start without a custom view, so one is
                // inflated on the first select or unselect. Its text1 view is then restyled: bold
                // when selected, regular otherwise, with the TabLayout's own colour list.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_course_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_course_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MgCoursePagerAdapter mgCoursePagerAdapter = new MgCoursePagerAdapter(getSupportFragmentManager());
        vp_course_mg.setAdapter(mgCoursePagerAdapter);
        // The tabs are created from the pager adapter's pages, and the listener above styles them
        // as the selection changes.
        tl_course_mg.setupWithViewPager(vp_course_mg);
        vp_course_mg.setCurrentItem(0);
    }

    private void loadUserInfo() {
        // The token is read again rather than taken from the field, so the request uses whatever
        // value is stored at call time.
        token = SharedPrefsUtil.getString(this, "token", null);
        String url = "https://courses.example/api/organization/orgUser/userInfo";
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("用户信息:" + response);
                UserInfoData userInfoData = mGson.fromJson(response, UserInfoData.class);
                int code = userInfoData.getCode();
                // Only code 200 counts as success. Each nested object is null-checked, so a
                // response without data or orgMain leaves currentId and currentName unchanged. Any
                // other code goes to the shared error handler.
                if (200 == code) {
                    dataInfo = userInfoData.getData();
                    if (dataInfo != null) {
                        orgInfo = dataInfo.getOrgMain();
                        if (orgInfo != null) {
                            currentId = orgInfo.getId();
                            currentName = orgInfo.getOrgName();
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(MgCourseActivity.this, response);
                }
            }
        });
    }

    /**
     * 注册筛选界面的广播接收器
     */
    private void registerFiltrateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrevo.edugroup.mgcoursefiltrateactivity");
        filtrateReceiver = new MgCourseFiltrateReceiver();
        registerReceiver(filtrateReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // filtrateReceiver is assigned only in registerFiltrateReceiver, so this check skips
        // unregistering when that never happened.
        if (filtrateReceiver != null) {
            unregisterReceiver(filtrateReceiver);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_filtrate:
                //跳转到筛选页面
                openFiltrate();
                break;
            case R.id.tv_complete:
                showMorePopup();
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到筛选页面
     */
    private void openFiltrate() {
        Intent intent = new Intent(this, MgCourseFiltrateActivity.class);
        // The filter screen is started with startActivity, so its choice comes back only through
        // the broadcast handled by MgCourseFiltrateReceiver.
        intent.putExtra("tag", "course");
        intent.putExtra("currentId", currentId);
        intent.putExtra("currentName", currentName);
        startActivity(intent);
    }

    /**
     * 显示PopWindow
     */
    private void showMorePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_course_mg, null, false);
        final PopupWindow popupWidow = new PopupWindow(this);

        TextView courseCreate = view.findViewById(R.id.tv_course_create);
        TextView courseAllot = view.findViewById(R.id.tv_course_allot);
        boolean isBranch = SharedPrefsUtil.getBoolean(this, "isBranch", false);
        // Branch accounts see only the create option because the allot option is hidden for them.
        if (isBranch) {
            courseAllot.setVisibility(View.GONE);
        } else {
            courseAllot.setVisibility(View.VISIBLE);
            popupWidow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWidow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWidow.setContentView(view);
        popupWidow.setBackgroundDrawable(null);
        popupWidow.setOutsideTouchable(true);
        popupWidow.setFocusable(true);

        //设置屏幕背景色变暗
        setWindowAlpha(0.5f);
        //popWindow消失监听方法
        popupWidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popWindow消失屏幕变亮
                setWindowAlpha(1f);
            }
        });

        int[] location = new int[2];
        tv_complete.getLocationOnScreen(location);
        // This anchors the popup's top-right corner 10 px from the right edge and directly under
        // the button. For example, if the button's top is at 60 px and its height is 48 px, then y
        // is 108.
        popupWidow.showAtLocation(tv_complete, Gravity.RIGHT | Gravity.TOP, 10, location[1] + tv_complete.getHeight());

        courseCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before starting the next screen restores the window alpha through the
                // dismiss listener.
                popupWidow.dismiss();
                Intent intent = new Intent(MgCourseActivity.this, CourseSelectTypeActivity.class);
                startActivity(intent);
            }
        });
        courseAllot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWidow.dismiss();
                Intent intent = new Intent(MgCourseActivity.this, AllotCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changing the attributes object alone has no effect; setAttributes applies the new alpha.
        // A value of 0.5 dims the window and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /***
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // density is pixels per dp, and adding 0.5 before the int cast rounds positive results to
        // the nearest pixel. For example, 3.3 dp at density 1.5 gives 4.95 + 0.5 = 5.45, which
        // becomes 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * This is a non-static inner receiver, so it writes the activity's currentId and currentName
     * directly. The next openFiltrate then sends the latest filter choice back to the filter
     * screen.
     */
    public class MgCourseFiltrateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentId = intent.getStringExtra("filtrateId");
            currentName = intent.getStringExtra("currentSchoolName");
        }
    }
}
