/*
 * Hosts the administrator's five tab pages in one ViewPager and links the bottom tab texts to it
 * through ShellTabs, which TeacherMainActivity also uses. initData finds the pager and tabs, sets
 * the pager adapter, then binds them, and the tag extra picks the start page. Whenever the home
 * fragment attaches, onAttachFragment hands it the code extra.
 */
package com.valrevo.edugroup.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.main.MainPagerAdapter;
import com.valrevo.edugroup.fragment.main.NewHomeFragment;

/**
 * 管理员主页：首页、财务、推广、消息、我的 五个页面
 * 额外参数 tag（index 首页 / mine 我的）和 code（邀请码）
 */
public class MainActivity extends BaseActivity {
    ViewPager vp_main;
    TextView tv_tab_home;
    TextView tv_tab_financial;
    TextView tv_tab_generalize;
    TextView tv_tab_message;
    TextView tv_tab_mine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        vp_main = findViewById(R.id.vp_main);
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_financial = findViewById(R.id.tv_tab_financial);
        tv_tab_generalize = findViewById(R.id.tv_tab_generalize);
        tv_tab_message = findViewById(R.id.tv_tab_message);
        tv_tab_mine = findViewById(R.id.tv_tab_mine);
        vp_main.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With a limit of 4, every page is within four of any selected page, so all five pages
        // stay alive and are not rebuilt on switching.
        vp_main.setOffscreenPageLimit(4);
        // Tabs are passed in page order: tab i opens page i, so this order must match the
        // adapter's page order.
        ShellTabs.bind(vp_main, getIntent().getStringExtra("tag"), tv_tab_home, tv_tab_financial, tv_tab_generalize, tv_tab_message, tv_tab_mine);
    }

    /** 邀请码（extra code）交给首页，由它查一次邀请的机构 */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for each attached fragment. Only a NewHomeFragment receives the code, which is null
        // when the extra is absent.
        if (fragment instanceof NewHomeFragment) {
            ((NewHomeFragment) fragment).setInviteCode(getIntent().getStringExtra("code"));
        }
    }

    /** 底部标签和页面的联动（三个主页共用） */
    public static final class ShellTabs {
        private ShellTabs() {
        }

        /** tag "mine" 选中最后一页（我的），其余选中第一页 */
        public static void bind(final ViewPager pager, String tag, final TextView... tabs) {
            for (int i = 0; i < tabs.length; i++) {
                final int page = i;
                tabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false turns off the smooth scroll, so a tab jumps straight to
                        // its page.
                        pager.setCurrentItem(page, false);
                    }
                });
            }
            // Keeps exactly one tab selected: the one whose index equals the new page.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < tabs.length; i++) {
                        tabs[i].setSelected(i == position);
                    }
                }
            });
            // With five tabs, tag mine gives 5 - 1 = 4, the last page. A null tag or any other tag
            // gives 0.
            int current = "mine".equals(tag) ? tabs.length - 1 : 0;
            pager.setCurrentItem(current, false);
            // Marked here directly because moving a pager to the page it already shows reports no
            // page change. So for page 0 the listener above would not fire.
            tabs[current].setSelected(true);
        }
    }
}
