/*
 * Hosts the customer-service role's two pages, messages and mine, in a ViewPager with two tab
 * texts. Tab clicks move the pager, the page listener restyles the tabs, and the tag extra picks
 * the start page. Whenever a MineFragment attaches, it gets the code extra.
 */
package com.valrevo.edugroup.activity.service;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.service.ServiceMainPagerAdapter;
import com.valrevo.edugroup.fragment.main.MineFragment;

/**
 * 客服（kefu）的主页：消息、我的两个标签页。extra tag为"mine"时打开"我的"，否则打开消息
 */
public class ServiceMainActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vp_service_main;
    private TextView tv_tab_message;
    private TextView tv_tab_mine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_main;
    }

    @Override
    protected void initData() {
        vp_service_main = findViewById(R.id.vp_service_main);
        tv_tab_message = findViewById(R.id.tv_tab_message);
        tv_tab_mine = findViewById(R.id.tv_tab_mine);
        tv_tab_message.setOnClickListener(this);
        tv_tab_mine.setOnClickListener(this);
        vp_service_main.setAdapter(new ServiceMainPagerAdapter(getSupportFragmentManager()));
        // Keeps the tabs in step with swipes as well as with tab clicks, since both end in a page
        // change.
        vp_service_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Tag mine gives page 1, and a null tag or any other tag gives page 0.
        int position = TextUtils.equals("mine", getIntent().getStringExtra("tag")) ? 1 : 0;
        vp_service_main.setCurrentItem(position);
        // Called directly because setting the page the pager already shows, page 0 at start,
        // reports no page change to the listener.
        selectTab(position);
    }

    /** 邀请码（extra code）交给“我的”页，由它查一次邀请的机构 */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MineFragment) {
            ((MineFragment) fragment).setInviteCode(getIntent().getStringExtra("code"));
        }
    }

    /**
     * Tab 0 is messages and tab 1 is mine. The tab matching position is marked selected and
     * colored green, and the other is unselected and gray.
     */
    private void selectTab(int position) {
        tv_tab_message.setSelected(position == 0);
        tv_tab_mine.setSelected(position == 1);
        tv_tab_message.setTextColor(getResources().getColor(position == 0 ? R.color.bg_green_line : R.color.bg_gray_normal));
        tv_tab_mine.setTextColor(getResources().getColor(position == 1 ? R.color.bg_green_line : R.color.bg_gray_normal));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_message:
                // Only moves the pager; the tab look changes through the page listener.
                vp_service_main.setCurrentItem(0);
                break;
            case R.id.tv_tab_mine:
                vp_service_main.setCurrentItem(1);
                break;
        }
    }
}
