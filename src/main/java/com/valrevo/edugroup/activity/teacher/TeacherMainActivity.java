/*
 * Hosts the teacher's four pages, timetable, class, messages and mine, in a ViewPager and links
 * the four tab texts to it through MainActivity.ShellTabs. Tag mine starts on the last page, and
 * each attaching MineFragment receives the code extra.
 */
package com.valrevo.edugroup.activity.teacher;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.adapter.teacher.TeacherMainPagerAdapter;
import com.valrevo.edugroup.fragment.main.MineFragment;

/**
 * 教师主页：课表、班级、消息、我的 四个页面（额外参数 tag、code）
 */
public class TeacherMainActivity extends BaseActivity {
    ViewPager vp_main;
    TextView tv_tab_kebiao;
    TextView tv_tab_banji;
    TextView tv_tab_message;
    TextView tv_tab_mine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    protected void initData() {
        vp_main = findViewById(R.id.vp_main);
        tv_tab_kebiao = findViewById(R.id.tv_tab_kebiao);
        tv_tab_banji = findViewById(R.id.tv_tab_banji);
        tv_tab_message = findViewById(R.id.tv_tab_message);
        tv_tab_mine = findViewById(R.id.tv_tab_mine);
        vp_main.setAdapter(new TeacherMainPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps every one of the four pages alive from any position.
        vp_main.setOffscreenPageLimit(3);
        // Tabs go in adapter page order, so with four tabs, tag mine selects page 3.
        MainActivity.ShellTabs.bind(vp_main, getIntent().getStringExtra("tag"), tv_tab_kebiao, tv_tab_banji, tv_tab_message, tv_tab_mine);
    }

    /** 邀请码（extra code）交给“我的”页，由它查一次邀请的机构 */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only a MineFragment gets the code, which is null when the extra is absent.
        if (fragment instanceof MineFragment) {
            ((MineFragment) fragment).setInviteCode(getIntent().getStringExtra("code"));
        }
    }
}
