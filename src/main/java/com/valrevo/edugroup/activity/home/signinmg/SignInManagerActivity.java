/*
 * Class sign-in management screen, driven by the ids and class name it receives from its launching
 * Intent. initData reads those extras and wires the back and record clicks. It then fills a
 * ViewPager from SignInManagerPagerAdapter and links the TabLayout to it. A posted task resizes
 * each tab to its text width with fixed side margins, and a tab listener bolds the selected tab's
 * text. Tapping the record text opens ClassSignDetailActivity with the same three extras, and the
 * class time id and class id are also exposed through getters.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mgsignin.SignInManagerPagerAdapter;

import java.lang.reflect.Field;

/**
 * 课堂签到管理
 */

public class SignInManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in initData; null if the Intent lacked the extra.
     */
    private String classTimeId; //课时Id
    private String classId;//班级Id
    private String className; //班级名称（传递给签到页面的）

    //返回按钮
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    //签到记录
    @BindView(R.id.tv_sign_in_record)
    TextView tv_sign_in_record;
    @BindView(R.id.tl_sign_in)
    TabLayout tl_sign_in;
    @BindView(R.id.vp_sign_in)
    ViewPager vp_sign_in;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_manager;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 20 dp at density 1.33
     * gives 26.6 + 0.5 = 27.1, so 27 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        classTimeId = intent.getStringExtra("classTimeId");
        classId = intent.getStringExtra("classId");
        className = intent.getStringExtra("className");
        iv_common_back.setOnClickListener(this);
        tv_sign_in_record.setOnClickListener(this);

        // The task runs on a later pass of the main loop, after setupWithViewPager below has
        // created the tabs, so it adjusts those tabs.
        tl_sign_in.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Treats the TabLayout's first child as the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tl_sign_in.getChildAt(0);
                    int dp = dpToPx(tl_sign_in.getContext(), 20);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //通过反射拿到tabView的mTextView字段
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is removed so each tab is exactly as wide as its text.
                        tabView.setPadding(0, 0, 0, 0);


                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A zero width means the text view has not been laid out; measure(0, 0)
                        // asks for its unconstrained natural size instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab gets its text width plus 20 dp on each side, so two
                        // neighbouring texts sit 40 dp apart.
                        params.width = width;
                        params.leftMargin = dp;
                        params.rightMargin = dp;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        tl_sign_in.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is created lazily, the first time a tab is selected or
                // unselected; the lookup below expects that layout to contain android.R.id.text1.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Reusing the TabLayout's text color list keeps the normal selected and unselected
                // colors; only the weight changes, to bold.
                textView.setTextColor(tl_sign_in.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Same lazy setup, so a tab that was never selected also gets the custom view when
                // it is unselected.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_sign_in.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // The adapter is set before setupWithViewPager so the TabLayout builds its tabs from the
        // adapter's pages.
        SignInManagerPagerAdapter adapter = new SignInManagerPagerAdapter(getSupportFragmentManager());
        vp_sign_in.setAdapter(adapter);
        tl_sign_in.setupWithViewPager(vp_sign_in);
    }

    /**
     * Returns the value read in initData; null before that call or when the extra was absent.
     */
    public String getClassTimeId() {
        return classTimeId;
    }

    public String getClassId() {
        return classId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_sign_in_record:
                // Passes on the same three extras this screen received.
                Intent intent = new Intent(this, ClassSignDetailActivity.class);
                intent.putExtra("classTimeId", classTimeId);
                intent.putExtra("classId", classId);
                intent.putExtra("className", className);
                startActivity(intent);
                break;
        }
    }
}
