/*
 * Feeds a ViewPager four pages whose fragments come from SignInFragmentFactory and whose tab
 * labels come from a title list built in the constructor. The list drives both getCount and
 * getPageTitle, so adding a title adds a page, and the factory must then handle the new position.
 */
package com.valrevo.edugroup.adapter.teacher;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.teachermain.signin.SignInFragmentFactory;

import java.util.ArrayList;

public class TeacherSignInPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> pageTitles;

    public TeacherSignInPagerAdapter(FragmentManager fm) {
        super(fm);
        if (pageTitles == null) {
            pageTitles = new ArrayList<>();
        } else {
            pageTitles.clear();
        }
        pageTitles.add("签到");
        pageTitles.add("撤销签到");
        pageTitles.add("请假");
        pageTitles.add("撤销请假");
    }

    @Override
    public Fragment getItem(int position) {
        return SignInFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    @Override
    public
    @Nullable
    CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 throw IndexOutOfBoundsException.
        return pageTitles.get(position);
    }
}
