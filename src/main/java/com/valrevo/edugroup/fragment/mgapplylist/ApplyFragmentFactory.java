/*
 * Maps a tab position to a new list fragment: 0 gives a StudentApplyFragment, 1 a
 * StaffApplyFragment, and any other position returns null.
 */
package com.valrevo.edugroup.fragment.mgapplylist;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;

/**
 * 该类的作用：创建各个界面的实例
 */
public class ApplyFragmentFactory {

    public static Fragment createFragment(int position){
        BaseFragment fragment = null;
        switch (position){
            case 0:
                fragment = new StudentApplyFragment();
                break;
            case 1:
                fragment = new StaffApplyFragment();
                break;
        }
        return fragment;
    }
}
