/*
 * Feeds a ViewPager exactly two pages and builds the fragment for position 0 or 1 through
 * ServiceFragmentFactory. Since getCount is fixed at 2, the factory must handle both positions.
 */
package com.valrevo.edugroup.adapter.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.service.ServiceFragmentFactory;

public class ServiceMainPagerAdapter extends FragmentPagerAdapter {

    public ServiceMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return ServiceFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
