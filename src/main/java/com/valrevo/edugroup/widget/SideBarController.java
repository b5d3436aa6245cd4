/*
 * Links a PhoneBookSideBar to a list. The constructor installs a listener that, for each letter
 * reported, looks up that letter's position in the map and scrolls the list there. The map is read
 * at touch time, so later changes to it take effect.
 */
package com.valrevo.edugroup.widget;

import android.support.v7.widget.LinearLayoutManager;

import java.util.Map;

/**
 * 类描述：把字母索引条和列表连起来：按到某个字母时，列表滚到该字母第一项（letterPositions给出位置）
 */
public class SideBarController {

    public SideBarController(PhoneBookSideBar sideBar, final LinearLayoutManager layoutManager, final Map<String, Integer> letterPositions) {
        sideBar.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                Integer position = letterPositions.get(letter);
                // Letters with no entry in the map are ignored, and the list stays where it is.
                if (position != null) {
                    // An offset of 0 puts that item at the top of the list rather than anywhere
                    // visible.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }
}
