/*
 * Runs the approval-management screen. initData sets the title text, makes the back arrow call
 * finish(), and fills the pager with MgApplyListPagerAdapter pages. It then links the TabLayout to
 * the pager, so the tabs follow the adapter's pages. A tab listener swaps each tab to a custom
 * text view and marks the selected tab in bold. The view fields are filled from
 * R.layout.activity_apply_list_mg by MgApplyListActivity_ViewBinding.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mgapplylist.MgApplyListPagerAdapter;

public class MgApplyListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tl_apply_list_mg)
    TabLayout tl_apply_list_mg;
    @BindView(R.id.vp_apply_list_mg)
    ViewPager vp_apply_list_mg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_list_mg;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("审批管理");
        iv_common_back.setOnClickListener(this);

        tl_apply_list_mg.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Each callback sets up the custom layout the first time a tab is selected or unselected.
        // The android.R.id.text1 view inside it gets the TabLayout's own color state list, so the
        // normal and selected colors are kept. Only the typeface changes with selection.
        tl_apply_list_mg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    tab.setCustomView(R.layout.custom_tab_layout_text);

                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_apply_list_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    tab.setCustomView(R.layout.custom_tab_layout_text);

                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_apply_list_mg.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MgApplyListPagerAdapter adapter = new MgApplyListPagerAdapter(getSupportFragmentManager());
        vp_apply_list_mg.setAdapter(adapter);
        // This runs after setAdapter, so the TabLayout builds its tabs from the adapter's pages
        // and keeps tab and page selection in step.
        tl_apply_list_mg.setupWithViewPager(vp_apply_list_mg);

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow registers this listener in initData, so every other id falls through
        // to default.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    //dp转px
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For 3dp at density 1.5, 4.5
        // + 0.5 = 5.0 gives 5 px, where truncation alone would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
