/*
 * Builds a new main-screen fragment for a tab position, mapping positions 0 to 4 to five different
 * BaseFragment subclasses.
 */
package com.valrevo.edugroup.fragment.main;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;

/**
 * 描    述：Fragment工厂
 */
public class FragmentFactory {

    public static Fragment createFragment(int position){

        BaseFragment fragment = null;

        switch (position){
            case 0:
                fragment = new NewHomeFragment();
                break;
            case 1:
                fragment = new FinancialFragment();
                break;
            case 2:
                fragment = new GeneralizeFragment();
                break;
            case 3:
                fragment = new MessageFragment();
                break;
            case 4:
                fragment = new MineFragment();
                break;
        }
        // Each call creates a fresh instance, with nothing cached, and a position outside 0 to 4
        // matches no case and returns null.
        return fragment;
    }
}
