/*
 * Shows the fragment_generalize layout with no bound views; loadData is empty, so nothing is
 * fetched or wired.
 */
package com.valrevo.edugroup.fragment.main;

import android.view.View;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.fragment.BaseFragment;

public class GeneralizeFragment extends BaseFragment{
    @Override
    protected View createView() {

        return View.inflate(context, R.layout.fragment_generalize,null);
    }

    @Override
    protected void loadData() {
    }
}
