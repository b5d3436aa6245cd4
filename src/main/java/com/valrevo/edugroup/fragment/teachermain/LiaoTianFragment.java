/*
 * Fragment whose createView returns null and whose loadData does nothing, so it shows no content.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.view.View;

import com.valrevo.edugroup.fragment.BaseFragment;

public class LiaoTianFragment extends BaseFragment {
    @Override
    protected View createView() {
        return null;
    }

    @Override
    protected void loadData() {
    }
}
