/*
 * Maps a tab index to a newly created fragment: 0 gives ServiceMessageFragment and 1 gives
 * MineFragment.
 */
package com.valrevo.edugroup.fragment.service;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.fragment.main.MineFragment;

/**
 * 服务页面工厂
 */

public class ServiceFragmentFactory {
    public static Fragment createFragment(int position){
        BaseFragment fragment = null;
        // Any index other than 0 or 1 matches no case and returns null, so callers must stay
        // within those two.
        switch (position){
            case 0:
                fragment = new ServiceMessageFragment();
                break;
            case 1:
                fragment = new MineFragment();
                break;
        }
        return fragment;
    }
}
