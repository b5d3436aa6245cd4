/*
 * Maps a pager position to a new trial-course fragment: positions 0 to 3 each give a fresh
 * instance of a different BaseFragment subclass.
 */
package com.valrevo.edugroup.adapter.trailcourse;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.fragment.trialcourse.AllTrialFragment;
import com.valrevo.edugroup.fragment.trialcourse.AppointmentTrialFragment;
import com.valrevo.edugroup.fragment.trialcourse.OverdueTrialFragment;
import com.valrevo.edugroup.fragment.trialcourse.SignUpTrialFragment;

public class TrailCourseFragmentFactory {

    public static Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AllTrialFragment();
                break;
            case 1:
                fragment = new SignUpTrialFragment();
                break;
            case 2:
                fragment = new AppointmentTrialFragment();
                break;
            case 3:
                fragment = new OverdueTrialFragment();
                break;
        }
        // Any other position, such as 4 or -1, matches no case and returns null, which the calling
        // pager adapter then passes on as that page's fragment.
        return fragment;
    }
}
