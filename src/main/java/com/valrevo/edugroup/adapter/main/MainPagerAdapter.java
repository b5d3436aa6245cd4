/*
 * Backs the main screen pager with five pages, each built by FragmentFactory from its position, so
 * the factory must handle positions 0 through 4.
 */
package com.valrevo.edugroup.adapter.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.main.FragmentFactory;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
