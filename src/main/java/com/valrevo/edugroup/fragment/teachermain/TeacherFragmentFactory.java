/*
 * Maps a tab position to a new fragment instance: 0 gives KeBiaoFragment, 1 BanJiFragment, 2
 * MessageFragment and 3 MineFragment. Every call builds a fresh fragment, and any other position
 * returns null, so callers must pass only positions 0 to 3.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.support.v4.app.Fragment;

import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.fragment.main.MessageFragment;
import com.valrevo.edugroup.fragment.main.MineFragment;

public class TeacherFragmentFactory {

    public static Fragment createFragment(int position) {
        BaseFragment baseFragment = null;

        switch (position) {
            case 0:
                // 课表
                baseFragment = new KeBiaoFragment();
                break;
            case 1:
                // 班级
                baseFragment = new BanJiFragment();
                break;
            case 2:
                // 消息
                baseFragment = new MessageFragment();
                break;
            case 3:
                // 我的
                baseFragment = new MineFragment();
                break;
        }

        return baseFragment;
    }
}
