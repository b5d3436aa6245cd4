/*
 * Shows a capital-details screen as a ViewPager of pages from CapitalDetailAdapter, with a
 * TabLayout linked to it in which the selected tab's label is bold. initData wires the back button
 * to close the screen, installs the tab listener and then attaches the adapter, opening on the
 * first page.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.financial.CapitalDetailAdapter;

/**
 * 资金明细
 */
public class CapitalDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tl_capital_mg)
    TabLayout tl_capital_mg;
    @BindView(R.id.vp_capital_mg)
    ViewPager vp_capital_mg;
    @BindView(R.id.rl_student_layout)
    RelativeLayout rl_student_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_details;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        rl_student_layout.setOnClickListener(this);
        // Selected tab text is bold, unselected tab text is normal
        tl_capital_mg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets its custom view on its first select or unselect callback, so both
                // callbacks create it. The layout must hold a TextView with id android.R.id.text1,
                // or findViewById returns null and the next call throws.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // The colour list is copied from the TabLayout so the custom label keeps the tab's
                // normal colours; only the typeface differs between the two states.
                textView.setTextColor(tl_capital_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_capital_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        CapitalDetailAdapter adapter = new CapitalDetailAdapter(getSupportFragmentManager());
        vp_capital_mg.setAdapter(adapter);
        // Tabs are built here from the adapter's pages, after the listener is already registered.
        tl_capital_mg.setupWithViewPager(vp_capital_mg);
        vp_capital_mg.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
