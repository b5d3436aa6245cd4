/*
 * Feeds a ViewPager four trial-course pages built by TrailCourseFragmentFactory and labels them
 * from a title list set up in the constructor.
 */
package com.valrevo.edugroup.adapter.trailcourse;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TrailCourseManagerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> pageTitles;

    public TrailCourseManagerPagerAdapter(FragmentManager fm) {
        super(fm);
        if (pageTitles == null) {
            pageTitles = new ArrayList<>();
        } else {
            pageTitles.clear();
        }
        // The title at index i labels the page the factory builds for position i, so this order
        // must match cases 0 to 3. A fifth title would raise getCount to 5, and the factory would
        // return null for position 4.
        pageTitles.add("全部");
        pageTitles.add("已报名");
        pageTitles.add("已预约");
        pageTitles.add("已失效");

    }

    @Override
    public Fragment getItem(int position) {
        return TrailCourseFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    @Override
    public
    @Nullable
    CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
