/*
 * Feeds a ViewPager four pages and hands the building of each position from 0 to 3 to
 * TeacherFragmentFactory. getCount is a fixed 4, so the factory must cover every one of those
 * positions.
 */
package com.valrevo.edugroup.adapter.teacher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.teachermain.TeacherFragmentFactory;

public class TeacherMainPagerAdapter extends FragmentPagerAdapter {

    public TeacherMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return TeacherFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
