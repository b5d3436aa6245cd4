/*
 * Serves four course-management tabs, each backed by a fresh MgCourseFragment that is told its tab
 * index through the "position" argument, so one fragment class can show a different list per tab.
 * The titles list fixes both the tab count and the labels. FragmentPagerAdapter calls getItem only
 * when the FragmentManager does not already hold the fragment for that index.
 */
package com.valrevo.edugroup.adapter.mgcourse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.mgcourse.MgCourseFragment;

import java.util.ArrayList;

/**
 * 描    述：课程管理页适配器
 */

public class MgCoursePagerAdapter extends FragmentPagerAdapter {
    private MgCourseFragment fragment;
    private ArrayList<String> titles;

    public MgCoursePagerAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        // Label order matches the index handed to the fragment: 0 all, 1 listed, 2 delisted, 3
        // banned from sale.
        titles.add("全部");
        titles.add("已上架");
        titles.add("已下架");
        titles.add("禁售");
    }

    @Override
    public Fragment getItem(int position) {
        // The field holds only the most recently created fragment, and each call replaces it.
        fragment = new MgCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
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
