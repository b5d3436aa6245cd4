/*
 * Returns a new fragment for positions 0 to 3, in order TeacherSingInFragment,
 * TeacherRepealSignInFragment, TeacherLeaveFragment and TeacherRepealLeaveFragment, and creates a
 * fresh instance on every call.
 */
package com.valrevo.edugroup.fragment.teachermain.signin;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;

public class SignInFragmentFactory {
    public static Fragment createFragment(int  position){
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TeacherSingInFragment();
                break;
            case 1:
                fragment = new TeacherRepealSignInFragment();
                break;
            case 2:
                fragment = new TeacherLeaveFragment();
                break;
            case 3:
                fragment = new TeacherRepealLeaveFragment();
                break;
        }
        // Any position outside 0 to 3 falls through the switch and returns null.
        return fragment;
    }
}
