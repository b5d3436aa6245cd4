/*
 * Supplies a tabbed pager with one CapitalDetailFragment per tab and tells each fragment which tab
 * it belongs to through a "position" argument. The constructor fixes four tab titles, and that
 * list sets both the page count and the page titles.
 */
package com.valrevo.edugroup.adapter.financial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.financial.CapitalDetailFragment;

import java.util.ArrayList;

public class CapitalDetailAdapter extends FragmentPagerAdapter {

    private CapitalDetailFragment fragment;
    private ArrayList<String> titles;

    public CapitalDetailAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        }else {
            titles.clear();
        }
        titles.add("全部");
        titles.add("收入");
        titles.add("支出");
        titles.add("提现");
    }

    @Override
    public Fragment getItem(int i) {
        fragment = new CapitalDetailFragment();
        Bundle args = new Bundle();
        // Index i lines up with titles.get(i), so page 0 is the fragment for the first title.
        args.putInt("position", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Four, one for each title added in the constructor.
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
