/*
 * Feeds a ViewPager three fragment pages whose tab titles come from one array. The page count
 * follows the array length, so the titles and the getItem switch must stay in the same order.
 */
package com.valrevo.edugroup.adapter.chat;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord.HistoryRecordCustomerFragment;
import com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord.HistoryRecordDateFragment;
import com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord.HistoryRecordServiceFragment;

/**
 * 历史记录的三个标签页：按客户、按客服、按日期
 */
public class HistoryRecordAdapter extends FragmentPagerAdapter {

    private final String[] pageTitles = {"客户", "客服", "日期"};

    public HistoryRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // call builds a new one. Any position from 2 up falls to the date page.
        switch (position) {
            case 0:
                return new HistoryRecordCustomerFragment();
            case 1:
                return new HistoryRecordServiceFragment();
            default:
                return new HistoryRecordDateFragment();
        }
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
