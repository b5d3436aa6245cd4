/*
 * Chat reply whose data is a list of boxed Long values, so the list and any element may be null.
 */
package com.valrevo.edugroup.bean.chat.chatrecorddatelist;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

import java.util.ArrayList;

/**
 * 有聊天记录的日期列表（300111，querytype为3）
 */
public class ChatRecordDateList extends BaseChatGetData {

    private ArrayList<Long> data;

    public ArrayList<Long> getData() {
        return data;
    }
}
