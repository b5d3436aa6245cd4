/*
 * Maps a tab position to a newly built fragment, one per call: 0 gives SignInFragment, 1
 * RepealSignInFragment, 2 LeaveFragment and 3 RepealLeaveFragment.
 */
package com.valrevo.edugroup.fragment.mgsignin;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;

public class SignInFragmentFactory {

    public static Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SignInFragment();
                break;
            case 1:
                fragment = new RepealSignInFragment();
                break;
            case 2:
                fragment = new LeaveFragment();
                break;
            case 3:
                fragment = new RepealLeaveFragment();
                break;
            // Any other position, negative ones included, returns null, so callers must pass only
            // 0 to 3.
            default:
                break;
        }
        return fragment;
    }
}
