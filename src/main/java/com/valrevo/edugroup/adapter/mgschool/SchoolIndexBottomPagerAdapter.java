/*
 * Serves the three tabs of a school home page (introduction, courses, teachers) by handing the tab
 * index to SchoolIndexFragmentFactory. The titles list supplies both the count and the labels, so
 * each label's position must match the index the factory expects for that page.
 */
package com.valrevo.edugroup.adapter.mgschool;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.mgschool.SchoolIndexFragmentFactory;

import java.util.ArrayList;

/**
 * 描    述：学校首页底部适配器
 */

public class SchoolIndexBottomPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    public SchoolIndexBottomPagerAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("简介");
        titles.add("课程");
        titles.add("老师");
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for indices whose fragment the FragmentManager does
        // not already hold.
        return SchoolIndexFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
