/*
 * Serves four sign-in management tabs (sign in, undo sign-in, leave, undo leave) with fragments
 * from SignInFragmentFactory, keyed by tab index. The titles list fixes the count at four and
 * supplies the labels, so the label at each index must match the page the factory builds for that
 * index.
 */
package com.valrevo.edugroup.adapter.mgsignin;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.mgsignin.SignInFragmentFactory;

import java.util.ArrayList;

/**
 * 描    述：签到管理页适配器
 */

public class SignInManagerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    public SignInManagerPagerAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("签到");
        titles.add("撤销签到");
        titles.add("请假");
        titles.add("撤销请假");
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
        // fragment for this index.
        return SignInFragmentFactory.createFragment(position);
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
