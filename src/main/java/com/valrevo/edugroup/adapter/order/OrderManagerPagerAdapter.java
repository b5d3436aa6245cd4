/*
 * Feeds a ViewPager three pages, each a new MgOrderFragment that learns its index from a
 * "position" argument. A fixed title list sets both the page count and the tab labels.
 */
package com.valrevo.edugroup.adapter.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.order.MgOrderFragment;

import java.util.ArrayList;

public class OrderManagerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> pageTitles;
    /**
     * Set to the fragment made by the latest getItem call. FragmentPagerAdapter only calls getItem
     * for pages its FragmentManager does not already hold, so this need not be the page on screen.
     */
    private MgOrderFragment currentFragment;

    public OrderManagerPagerAdapter(FragmentManager fm) {
        super(fm);
        if (pageTitles == null) {
            pageTitles = new ArrayList<>();
        } else {
            pageTitles.clear();
        }
        pageTitles.add("全部");
        pageTitles.add("未成团");
        pageTitles.add("待确认");
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = new MgOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    @Override
    public
    @Nullable
    CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 throw IndexOutOfBoundsException.
        return pageTitles.get(position);
    }
}
