/*
 * Drives a two-tab pager for student enrollment and job applications. ApplyFragmentFactory builds
 * each tab's fragment from its position, and the title list set in the constructor fixes both the
 * tab count and the tab labels.
 */
package com.valrevo.edugroup.adapter.mgapplylist;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.mgapplylist.ApplyFragmentFactory;

import java.util.ArrayList;

public class MgApplyListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles = new ArrayList<>();

    public MgApplyListPagerAdapter(FragmentManager fm) {
        super(fm);
        titles.clear();
        titles.add("学生报名");
        titles.add("入职申请");
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 pairs with the first title and position 1 with the second.
        return ApplyFragmentFactory.createFragment(position);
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
