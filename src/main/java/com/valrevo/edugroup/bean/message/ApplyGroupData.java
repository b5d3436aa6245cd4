/*
 * Groups a list of message entries under a title and an int type. Implementing Comparable on that
 * type lets a list of groups be sorted so that lower type values come first.
 */
package com.valrevo.edugroup.bean.message;

import android.support.annotation.NonNull;

import com.valrevo.edugroup.bean.mine.UserMessageData;

import java.util.List;

public class ApplyGroupData implements Comparable<ApplyGroupData>{

    private String groupTitle;
    private List<UserMessageData.MessageInfo> list;

    /**
     * 用于排序
     */
    private int type;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<UserMessageData.MessageInfo> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<UserMessageData.MessageInfo> list) {
        this.list = list;
    }

    /**
     * Sorts in ascending order of type. Equal types compare as 0.
     */
    @Override
    public int compareTo(@NonNull ApplyGroupData applyGroupData) {
        // Integer.compare gives the sign without subtracting, so types such as Integer.MIN_VALUE
        // and 1 still order correctly; for types 2 and 5 it returns a negative value.
        return Integer.compare(getType(), applyGroupData.getType());
    }
}
