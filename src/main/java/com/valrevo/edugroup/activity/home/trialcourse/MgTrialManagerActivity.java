/*
 * Shows the trial-course management screen: a back button and a tab strip linked to a view pager
 * whose pages come from TrailCourseManagerPagerAdapter. initData adds the tab listener before
 * setupWithViewPager, so selection changes among the tabs that call creates get bold or regular
 * text. Each tab's text sits in a custom view that is inflated the first time a callback sees the
 * tab.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.trailcourse.TrailCourseManagerPagerAdapter;

public class MgTrialManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tl_trail_course)
    TabLayout tl_trail_course;
    @BindView(R.id.vp_trial_course)
    ViewPager vp_trial_course;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_trial_manager;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tl_trail_course.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab may not have a custom view yet; inflating custom_tab_layout_text here lets
                // the lookup below find android.R.id.text1, which that layout must provide as a
                // TextView.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                final TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                //设置选中颜色
                textView.setTextColor(tl_trail_course.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                final TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                //设置未选中字体颜色
                textView.setTextColor(tl_trail_course.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Built on the support fragment manager, so the pages are fragments owned by this
        // activity.
        TrailCourseManagerPagerAdapter adapter = new TrailCourseManagerPagerAdapter(getSupportFragmentManager());
        vp_trial_course.setAdapter(adapter);
        // Populates the tabs from the pager's adapter and keeps tab and page selection in step.
        tl_trail_course.setupWithViewPager(vp_trial_course);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
