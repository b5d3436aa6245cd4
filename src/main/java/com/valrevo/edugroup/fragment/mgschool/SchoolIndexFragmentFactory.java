/*
 * Maps a tab position to a new school-index page fragment: 0 introduction, 1 courses, 2 teachers.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;

public class SchoolIndexFragmentFactory {
    public static Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SchoolIndexIntroductionFragment();
                break;
            case 1:
                fragment = new SchoolIndexCourseFragment();
                break;
            case 2:
                fragment = new SchoolIndexTeacherFragment();
                break;
        }
        // Any position outside 0 to 2 leaves fragment null, so null is returned.
        return fragment;
    }
}
