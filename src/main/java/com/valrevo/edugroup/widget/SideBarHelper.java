/*
 * A subclass that adds nothing: its constructor passes the side bar, layout manager and letter map
 * unchanged to SideBarController.
 */
package com.valrevo.edugroup.widget;

import android.support.v7.widget.LinearLayoutManager;

import java.util.Map;

/**
 * 类描述：同 SideBarController（字母索引条与列表联动）
 */
public class SideBarHelper extends SideBarController {

    public SideBarHelper(PhoneBookSideBar sideBar, LinearLayoutManager layoutManager, Map<String, Integer> letterPositions) {
        super(sideBar, layoutManager, letterPositions);
    }
}
